package com.sydedex.widget;

import android.content.Context;
import android.widget.Scroller;

/**
 * Scroller for a ViewPager (set into its mScroller field) that turns pages slower, in
 * SCROLL_DURATION ms, whatever duration the pager asks for.
 */
public class ViewPagerScroller extends Scroller {

    private static final int SCROLL_DURATION = 800;

    public ViewPagerScroller(Context context) {
        super(context);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, SCROLL_DURATION);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, SCROLL_DURATION);
    }
}
