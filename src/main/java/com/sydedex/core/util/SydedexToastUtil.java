/*
 * Shows a short toast from either a string or a string resource id.
 */
package com.sydedex.core.util;

import android.content.Context;
import android.widget.Toast;

public class SydedexToastUtil {

    public static void showShoreToast(Context context, String str) {
        Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
    }

    public static void showShoreToast(Context context, int id) {
        Toast.makeText(context, id, Toast.LENGTH_SHORT).show();
    }
}
