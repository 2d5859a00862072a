/*
 * Lets the layout be dragged with one finger and zoomed with a pinch. Single-pointer moves call
 * layout directly. Multi-pointer events go to a ScaleGestureDetector, which applies a zero-length,
 * fill-after ScaleAnimation. isDoubleTrap is set by any multi-pointer event and cleared on
 * ACTION_UP, and it blocks dragging until then.
 */
package com.sydedex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;

public class ScaleRelativeLayout extends RelativeLayout{
	
	public ScaleRelativeLayout(Context context) {
		super(context);
	}

	public ScaleRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	private float mScale = 1.0f;
	private boolean isDoubleTrap = false;
	private ScaleGestureDetector mScaleDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener(){
		@Override
		public boolean onScale(ScaleGestureDetector detector){
			// Pinching out gives a factor above 1, so mScale falls. A factor of 1.1 turns 1.0 into
			// 0.9, and the animation goes from 1/1.0 to 1/0.9, about 1.11, enlarging the layout;
			// the clamp keeps the drawn scale between 0.1 and 10.
			float scaleFactor = 1- detector.getScaleFactor();
			float prev = mScale;
			mScale += scaleFactor;
			if (mScale < 0.1f)
				mScale = 0.1f;
			if (mScale > 10.0f)
				mScale = 10.0f;
			ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f/prev, 1.0f/mScale, 1.0f/prev, 1.0f/mScale, detector.getFocusX(), detector.getFocusY());
			scaleAnimation.setDuration(0);
			scaleAnimation.setFillAfter(true);
			startAnimation(scaleAnimation);               
			return true;
		}
	});
	
	private float x;
	private float y;
	private int mx;
	private int my;

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean b = true;
		if (event.getPointerCount() > 1) {
			isDoubleTrap = true;
			b = mScaleDetector.onTouchEvent(event);
		} else {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				x = event.getX(); 
				y = event.getY();
				// falls through: the layout is moved right away on touch down
			case MotionEvent.ACTION_MOVE:
				if (!isDoubleTrap) {
					// x and y are the touch point inside the view, so subtracting them from the
					// raw point keeps that spot under the finger.
					mx = (int) (event.getRawX() - x); 
					my = (int) (event.getRawY() - y);
					this.layout(mx, my, mx + getWidth(), my + getHeight());
				}
				break;
			case MotionEvent.ACTION_UP:
				isDoubleTrap = false;
				break;
			}
			Log.e("address",mx+"~~"+my);
		}
		return b;
	}
}
