/*
 * Gives a LinearLayout a solid-colour divider drawn only between children, set up the same way by
 * each constructor.
 */
package com.sydedex.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * LinearLayout with a thin grey line between its children.
 */
public class LinearLayoutDivider extends LinearLayout {

    public LinearLayoutDivider(Context context) {
        super(context);
        initDivider();
    }

    public LinearLayoutDivider(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDivider();
    }

    public LinearLayoutDivider(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDivider();
    }

    private void initDivider() {
        // Half a density-independent pixel rounded down, but at least one pixel: density 3 gives
        // 1.5, so 1; density 1 gives 0.5, so 0, raised to 1.
        int size = Math.max(1, (int) (0.5f * getResources().getDisplayMetrics().density));
        GradientDrawable divider = new GradientDrawable();
        divider.setColor(Color.parseColor("#dcdcdc"));
        // Both sides get the size, so the line has that thickness whichever the orientation.
        divider.setSize(size, size);
        setDividerDrawable(divider);
        setShowDividers(SHOW_DIVIDER_MIDDLE);
    }
}
