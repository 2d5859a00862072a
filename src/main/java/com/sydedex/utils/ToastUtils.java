/*
 * Thin toast helpers; the short forms hand the text or resource to SydedexToastUtil.
 */
package com.sydedex.utils;

import android.content.Context;
import android.widget.Toast;

import com.sydedex.core.util.SydedexToastUtil;

public class ToastUtils {

    public static void showShortToast(Context context, String text) {
        SydedexToastUtil.showShoreToast(context, text);
    }

    /**
     * resId is a string resource.
     */
    public static void showShortToast(Context context, int resId) {
        SydedexToastUtil.showShoreToast(context, resId);
    }

    public static void showLongToast(Context context, String text) {
        // Only the long form builds a platform Toast itself, with LENGTH_LONG, instead of
        // delegating.
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }
}
