package cn.sharesdk.framework;

import android.content.Context;

/**
 * Stand-in for ShareSDK's ShareSDK (sign-in and share SDK, not served by any registry). Nothing
 * is started, so there is nothing to stop.
 */
public class ShareSDK {

    public static void stopSDK(Context context) {
    }
}
