package com.sydedex.utils.blurfast;

import android.graphics.Bitmap;

/**
 * Strategy for blurring a bitmap by round count; implementations return the blurred result.
 */
public interface IBlur {

    /**
     *  Time budget in ms for one frame at 60fps.
     */
    public final static int MS_THRESHOLD_FOR_SMOOTH = 16;


    /**
     * blur the bitmap.
     *
     * @param round  blur round.
     * @param bitmap the bitmap to blur.
     * @return blured bitmap.
     */
    public Bitmap blur(int round, Bitmap bitmap);

}
