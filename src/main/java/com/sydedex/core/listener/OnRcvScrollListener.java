package com.sydedex.core.listener;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Calls onBottom() once each time scrolling brings the last item of a linear list into view
 * (load more).
 * onTop() and onChange() are not used here and do nothing unless overridden.
 */
public abstract class OnRcvScrollListener extends RecyclerView.OnScrollListener implements OnBottomListener {

    private int lastVisibleItem = -1;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // (0, 0) comes after a layout pass, not from the user; only real scrolling counts.
        if ((dx == 0 && dy == 0) || !(layoutManager instanceof LinearLayoutManager)) {
            return;
        }
        int last = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        int count = layoutManager.getItemCount();
        if (count > 0 && last == count - 1 && last != lastVisibleItem) {
            lastVisibleItem = last;
            onBottom();
        } else {
            lastVisibleItem = last;
        }
    }

    @Override
    public abstract void onBottom();

    @Override
    public void onTop() {
    }

    @Override
    public void onChange() {
    }
}
