package com.sydedex.utils;

import android.os.Build;

public class VersionUtils {

    /**
     * Android 4.4 (API 19) or later.
     */
    public static boolean hasKITKAT() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    /**
     * Android 6.0 (API 23) or later.
     */
    public static boolean hasM() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
}
