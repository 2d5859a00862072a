/*
 * leftIndex and rightIndex are the only selection state; the x position of every stop is computed
 * again from the current width and padding each time it is needed. ACTION_DOWN picks which thumb
 * the gesture moves, and every touch event then maps x to a stop with nearestIndex and applies it
 * through moveThumb, clamped against the other thumb. The listener hears every change of stop and,
 * separately, the end of every gesture.
 */
package com.sydedex.core.widget.rangerbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Bar with evenly spaced stops and two thumbs that snap to them. A drag moves the thumb nearest
 * to the finger; the left thumb never passes the right one. Thumbs start on the first and the
 * last stop.
 */
public class RangeBar extends View {

    /**
     * Six stops give indices 0 to 5.
     */
    private static final int DEFAULT_TICK_COUNT = 6;
    private static final int BAR_COLOR = Color.parseColor("#dcdcdc");
    private static final int RANGE_COLOR = Color.parseColor("#0061bb");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    /**
     * tickX and nearestIndex divide by tickCount - 1, so it must stay at least 2.
     */
    private final int tickCount = DEFAULT_TICK_COUNT;
    private int leftIndex = 0;
    private int rightIndex = DEFAULT_TICK_COUNT - 1;
    /**
     * Set on ACTION_DOWN and kept until the finger lifts, so one gesture never switches thumbs.
     */
    private boolean draggingLeft;
    private OnRangeBarChangeListener listener;

    public RangeBar(Context context) {
        this(context, null);
    }

    public RangeBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RangeBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = getResources().getDisplayMetrics().density;
    }

    public void setOnRangeBarChangeListener(OnRangeBarChangeListener listener) {
        this.listener = listener;
    }

    /**
     * 10 dp; the bar is inset by it at both ends so a thumb on the first or last stop is fully
     * visible.
     */
    private float thumbRadius() {
        return 10 * density;
    }

    private float barLeft() {
        return getPaddingLeft() + thumbRadius();
    }

    private float barRight() {
        return getWidth() - getPaddingRight() - thumbRadius();
    }

    private float tickX(int index) {
        // With barLeft 20 and barRight 520, stop 2 of 6 lies at 20 + 500 * 2 / 5 = 220.
        return barLeft() + (barRight() - barLeft()) * index / (tickCount - 1);
    }

    private int nearestIndex(float x) {
        // Rounds to the closer stop: with step 100, a finger 170 px right of barLeft gives
        // round(1.7) = 2. A zero or negative step, before layout or in a too narrow view, sends
        // every x to 0; the result is clamped to 0 through tickCount - 1.
        float step = (barRight() - barLeft()) / (tickCount - 1);
        int index = step > 0 ? Math.round((x - barLeft()) / step) : 0;
        return Math.max(0, Math.min(tickCount - 1, index));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Preferred height is the thumb diameter plus 8 dp, plus the vertical padding; the width
        // is left to the parent.
        int height = (int) (2 * thumbRadius() + 8 * density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Vertical centre of the content area, used for the bar, the ticks and the thumbs.
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        paint.setStrokeWidth(2 * density);
        paint.setColor(BAR_COLOR);
        // The base line, then a short tick at each stop in the same colour.
        canvas.drawLine(barLeft(), y, barRight(), y, paint);
        for (int i = 0; i < tickCount; i++) {
            canvas.drawLine(tickX(i), y - 4 * density, tickX(i), y + 4 * density, paint);
        }
        paint.setColor(RANGE_COLOR);
        // The selected span and both thumbs are drawn over the base in the range colour.
        canvas.drawLine(tickX(leftIndex), y, tickX(rightIndex), y, paint);
        canvas.drawCircle(tickX(leftIndex), y, thumbRadius(), paint);
        canvas.drawCircle(tickX(rightIndex), y, thumbRadius(), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled bar reports the touch as not handled.
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a scrolling parent from taking over the drag; released again on up or
                // cancel.
                getParent().requestDisallowInterceptTouchEvent(true);
                float toLeft = Math.abs(x - tickX(leftIndex));
                float toRight = Math.abs(x - tickX(rightIndex));
                // On one stop, the side of the finger decides which thumb moves.
                draggingLeft = toLeft < toRight || (toLeft == toRight && x < tickX(leftIndex));
                // The chosen thumb jumps to the touched stop at once, not only after a move.
                moveThumb(x);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveThumb(x);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The last position counts even on cancel; onTouchUpListerner then reports the
                // final indices whether or not they changed.
                moveThumb(x);
                getParent().requestDisallowInterceptTouchEvent(false);
                if (listener != null) {
                    listener.onTouchUpListerner(this, leftIndex, rightIndex);
                }
                return true;
        }
        // Other actions, such as an extra pointer going down, get View's default handling.
        return super.onTouchEvent(event);
    }

    private void moveThumb(float x) {
        int index = nearestIndex(x);
        int newLeft = leftIndex;
        int newRight = rightIndex;
        if (draggingLeft) {
            // The left thumb stops at the right one; the two may share a stop but never cross, and
            // the right branch mirrors this.
            newLeft = Math.min(index, rightIndex);
        } else {
            newRight = Math.max(index, leftIndex);
        }
        // Redraw and listener call happen only when a stop actually changed, so a drag within one
        // stop reports nothing.
        if (newLeft != leftIndex || newRight != rightIndex) {
            leftIndex = newLeft;
            rightIndex = newRight;
            invalidate();
            if (listener != null) {
                listener.onIndexChangeListener(this, leftIndex, rightIndex);
            }
        }
    }

    public interface OnRangeBarChangeListener {
        /**
         * A thumb moved to another stop.
         */
        void onIndexChangeListener(RangeBar rangeBar, int leftThumbIndex, int rightThumbIndex);

        /**
         * The finger was lifted.
         */
        void onTouchUpListerner(RangeBar rangeBar, int leftThumbIndex, int rightThumbIndex);
    }
}
