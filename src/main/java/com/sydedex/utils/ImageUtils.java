package com.sydedex.utils;

import android.content.Context;

import com.sydedex.core.util.SydedexDisplayUtil;

/**
 * Card image sizes, taken from the screen width.
 */
public class ImageUtils {

    /**
     * Art cards show a square image across the screen.
     */
    public static int getArtImageWidth(Context context) {
        return SydedexDisplayUtil.getWidth(context);
    }

    public static int getArtImageHeight(Context context) {
        return getArtImageWidth(context);
    }

    /**
     * Subject cards are half as high as the screen is wide.
     */
    public static int getSubjectImageHeight(Context context) {
        return SydedexDisplayUtil.getWidth(context) / 2;
    }
}
