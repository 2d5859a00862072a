package com.sydedex.utils.recyclerview;

import android.content.Context;
import android.support.v4.widget.ViewDragHelper;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Row that slides sideways to show a menu behind it. The row (topView) lies over the menu
 * (bgView); dragging it from the right edge (ViewDragHelper.EDGE_RIGHT, the default) moves it left
 * and shows a menu on the right, EDGE_LEFT the other way round. The RecyclerView gets
 * getDragViewHolder(); binding code gets this object back with getHolder().
 */
public abstract class RecyclerViewDragHolder {

    private final DragViewHolder dragViewHolder;
    private final DragLayout dragLayout;

    public RecyclerViewDragHolder(Context context, View bgView, View topView) {
        this(context, bgView, topView, ViewDragHelper.EDGE_RIGHT);
    }

    public RecyclerViewDragHolder(Context context, View bgView, View topView, int mTrackingEdges) {
        dragLayout = new DragLayout(context, bgView, topView, mTrackingEdges);
        dragViewHolder = new DragViewHolder(dragLayout, this);
        initView(dragLayout);
    }

    /**
     * Looks up the child views; itemView holds both the menu and the row.
     */
    public abstract void initView(View itemView);

    public RecyclerView.ViewHolder getDragViewHolder() {
        return dragViewHolder;
    }

    /**
     * The holder behind a view holder made by getDragViewHolder. The row is closed again, as a
     * reused row must not show the menu of the row it showed before.
     */
    public static RecyclerViewDragHolder getHolder(RecyclerView.ViewHolder viewHolder) {
        RecyclerViewDragHolder holder = ((DragViewHolder) viewHolder).holder;
        holder.dragLayout.close();
        return holder;
    }

    private static class DragViewHolder extends RecyclerView.ViewHolder {
        final RecyclerViewDragHolder holder;

        DragViewHolder(View itemView, RecyclerViewDragHolder holder) {
            super(itemView);
            this.holder = holder;
        }
    }

    private static class DragLayout extends FrameLayout {
        private final View bgView;
        private final View topView;
        private final boolean menuOnRight;
        private final ViewDragHelper dragHelper;

        DragLayout(Context context, View bgView, View topView, int trackingEdges) {
            super(context);
            this.bgView = bgView;
            this.topView = topView;
            this.menuOnRight = trackingEdges != ViewDragHelper.EDGE_LEFT;
            ViewGroup.LayoutParams bgParams = bgView.getLayoutParams();
            int bgWidth = bgParams != null ? bgParams.width : ViewGroup.LayoutParams.WRAP_CONTENT;
            addView(bgView, new LayoutParams(bgWidth, ViewGroup.LayoutParams.MATCH_PARENT,
                    menuOnRight ? Gravity.RIGHT : Gravity.LEFT));
            addView(topView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            dragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
                @Override
                public boolean tryCaptureView(View child, int pointerId) {
                    return child == DragLayout.this.topView;
                }

                @Override
                public void onViewCaptured(View capturedChild, int activePointerId) {
                    // The list must not take over the gesture while the row is dragged.
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }

                @Override
                public int getViewHorizontalDragRange(View child) {
                    return DragLayout.this.bgView.getWidth();
                }

                @Override
                public int clampViewPositionHorizontal(View child, int left, int dx) {
                    int range = DragLayout.this.bgView.getWidth();
                    if (menuOnRight) {
                        return Math.max(-range, Math.min(0, left));
                    }
                    return Math.max(0, Math.min(range, left));
                }

                @Override
                public void onViewReleased(View releasedChild, float xvel, float yvel) {
                    int range = DragLayout.this.bgView.getWidth();
                    // Opens when dragged past half of the menu, closes otherwise.
                    boolean open = Math.abs(releasedChild.getLeft()) > range / 2;
                    int left = open ? (menuOnRight ? -range : range) : 0;
                    dragHelper.settleCapturedViewAt(left, 0);
                    invalidate();
                }
            });
        }

        void close() {
            dragHelper.abort();
            topView.offsetLeftAndRight(-topView.getLeft());
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            return dragHelper.shouldInterceptTouchEvent(ev);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            dragHelper.processTouchEvent(event);
            return true;
        }

        @Override
        public void computeScroll() {
            if (dragHelper.continueSettling(true)) {
                invalidate();
            }
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            // A relayout keeps the row where it was dragged to.
            int offset = topView.getLeft();
            super.onLayout(changed, left, top, right, bottom);
            topView.offsetLeftAndRight(offset);
        }
    }
}
