/*
 * Watches vertical drag moves while the list cannot scroll further up. The downward distance from
 * the point where that state began, times PULL_RATIO, is added to the container's starting height
 * through its layout params, and the move is consumed. On release or cancel the container animates
 * back to that starting height. downY and containerHeight carry the gesture between events;
 * containerHeight is read from the container once, on the first pull, and is cleared only by
 * setContainer.
 */
package com.sydedex.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.support.v7.widget.RecyclerView;

/**
 * RecyclerView whose header container (setContainer) grows when the list, already at its top,
 * is pulled further down, and springs back to its height when released.
 */
public class ScaleImageRecyclerView extends RecyclerView {

    /**
     * Share of the pull distance the container grows by.
     */
    private static final float PULL_RATIO = 0.5f;
    private static final long RESTORE_DURATION = 200;

    private ViewGroup container;
    private int containerHeight;
    /**
     * -1 means no pull start is recorded yet.
     */
    private float downY = -1;

    public ScaleImageRecyclerView(Context context) {
        super(context);
    }

    public ScaleImageRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScaleImageRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The view to stretch; a new one replaces the old.
     */
    public void setContainer(ViewGroup container) {
        this.container = container;
        // Forgets the old container's height so the new one's is read on its next pull.
        containerHeight = 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (container != null) {
            switch (e.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    if (!canScrollVertically(-1)) {
                        // The start is taken at the first move made at the top, not at the touch
                        // down, so scrolling up to the top and carrying on does not make the
                        // container jump.
                        if (downY < 0) {
                            downY = e.getY();
                        }
                        float pull = e.getY() - downY;
                        if (pull > 0) {
                            if (containerHeight == 0) {
                                containerHeight = container.getHeight();
                            }
                            // Example: a starting height of 300 and a pull of 100 px gives 350.
                            // Returning true skips the RecyclerView's own handling, so the list
                            // does not scroll during the pull.
                            setContainerHeight(containerHeight + (int) (pull * PULL_RATIO));
                            return true;
                        }
                    } else {
                        // Leaving the top drops the start, so a later pull measures from where the
                        // top is reached again.
                        downY = -1;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    downY = -1;
                    restore();
                    break;
            }
        }
        return super.onTouchEvent(e);
    }

    private void restore() {
        // Nothing to do before any pull has read the height, or when the container is not taller
        // than it.
        if (containerHeight == 0 || container.getHeight() <= containerHeight) {
            return;
        }
        ValueAnimator animator = ValueAnimator.ofInt(container.getHeight(), containerHeight);
        animator.setDuration(RESTORE_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame sets the height through the layout params, which also asks for a new
                // layout.
                setContainerHeight((Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    private void setContainerHeight(int height) {
        ViewGroup.LayoutParams params = container.getLayoutParams();
        params.height = height;
        container.setLayoutParams(params);
    }
}
