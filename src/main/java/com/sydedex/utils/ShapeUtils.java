package com.sydedex.utils;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

public class ShapeUtils {

    /**
     * Gives the view a colour block background filled with fillColor (e.g. "#ff0000"), with a
     * 1px border in strokeColor when it is not null, and stores tag on the view.
     */
    public static void shapeBlock(View view, Object tag, String strokeColor, String fillColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(Color.parseColor(fillColor));
        if (strokeColor != null) {
            drawable.setStroke(1, Color.parseColor(strokeColor));
        }
        view.setBackgroundDrawable(drawable);
        view.setTag(tag);
    }
}
