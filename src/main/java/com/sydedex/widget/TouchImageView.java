/*
 * Lets the user drag this image view with one finger and resize it with two by changing its layout
 * bounds directly. The mode field switches between DRAG and ZOOM. Drags go through setPosition,
 * which also records the bounds in lastPosition, while pinch steps go through setScale and
 * setFrame. On release, the view is pushed back inside the parent's height and the screen width,
 * then slid there with a short translate animation.
 */
package com.sydedex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

public class TouchImageView extends ImageView {

	private int mode = NONE;
	private int start_x;
	private int start_y;
	private int stop_x;
	private int stop_y;
	private float beforeLenght;
	private float afterLenght;
	private TranslateAnimation trans;
	private int screenW;
	private int screenH;

	private boolean maxHorizontal;
	private boolean maxVertical;
	private boolean canMove = true;

	static final int NONE = 0;
	static final int DRAG = 1;
	static final int ZOOM = 2;
	static final int BIGGER = 3;
	static final int SMALLER = 4;
	/**
	 * Fraction of the current width and height added or removed on each side per pinch step.
	 */
	private float scale = 0.04f;

	public int initialWidth;
	public int initialHeight;
	private View parentView;

	/**
	 * Updated only by setPosition, so it holds the last dragged or snapped bounds, not those set
	 * by setScale.
	 */
	public LastPosition lastPosition = new LastPosition();

	public TouchImageView(Context context) {
		super(context);
		init(context);
	}

	public TouchImageView(Context context, int initWith, int initHeight) {
		super(context);
		setPadding(0, 0, 0, 0);
		init(context);
	}

	public TouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public TouchImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	protected void init(Context context) {
		screenW = context.getResources().getDisplayMetrics().widthPixels;
		screenH = context.getResources().getDisplayMetrics().heightPixels;
	}

	public void setParentView(View parentView) {
		this.parentView = parentView;
	}

	private float calculateBetweenPoints(MotionEvent event) {

		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);

		return (float) Math.sqrt(x * x + y * y);
	}

	public void setCanMove(boolean canMove) {
		this.canMove = canMove;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!canMove) {
			return super.onTouchEvent(event);
		}
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			mode = DRAG;
			stop_x = (int) event.getRawX();
			stop_y = (int) event.getRawY();
			// start_x is the finger's x inside the view and start_y is the raw y minus the view's
			// top, so the raw point minus start gives the view's new top-left.
			start_x = (int) event.getX();
			start_y = stop_y - this.getTop();

			if (event.getPointerCount() == 2) {
				beforeLenght = calculateBetweenPoints(event);
			}

			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			// Zoom starts only if the two pointers are more than 10 px apart, and that distance
			// becomes the baseline.
			if (calculateBetweenPoints(event) > 10f) {
				mode = ZOOM;
				beforeLenght = calculateBetweenPoints(event);
			}
			break;
		case MotionEvent.ACTION_MOVE:

			if (mode == DRAG) {
				// The view moves only if the target left and top, computed from the previous
				// event's raw point, are within 88 and 85 px of the current ones. The new raw
				// point is stored after layout, so each move applies the previous event's
				// position.
				if (Math.abs(stop_x - start_x - this.getLeft()) < 88 && Math.abs(stop_y - start_y - this.getTop()) < 85) {
					setPosition(stop_x - start_x, stop_y - start_y, stop_x + this.getWidth() - start_x, stop_y - start_y + this.getHeight());
					stop_x = (int) event.getRawX();
					stop_y = (int) event.getRawY();
				}
			} else if (mode == ZOOM) {
				if (calculateBetweenPoints(event) > 10f) {
					afterLenght = calculateBetweenPoints(event);
					float gapLenght = afterLenght - beforeLenght;

					if (gapLenght == 0) {
						break;
					} else if (Math.abs(gapLenght) > 5f) {
						if (gapLenght > 0) {
							setScale(scale, BIGGER);
						} else {
							setScale(scale, SMALLER);
						}
						beforeLenght = afterLenght;
					}
				}
			}
			break;
		case MotionEvent.ACTION_POINTER_UP:
			mode = NONE;
			break;
		case MotionEvent.ACTION_UP:
			int dis_x = 0, dis_y = 0;
			// parentView is read here and in setScale without a null check, so setParentView must
			// be called before touches arrive.
			int parentHeight = parentView.getHeight();
			// pull the view back inside the parent and animate the correction
			if (this.getHeight() <= screenH || getTop() < 0) {
				if (getTop() < 0) {
					// dis_y is the old top minus the new one: a top of -30 gives -30, and the
					// animation starts with the view drawn 30 px above its new place.
					dis_y = this.getTop(); 
					setPosition(this.getLeft(), 0, this.getRight(), 0 + this.getHeight());
					dis_y -= this.getTop(); 
				} else if (this.getBottom() > parentHeight) { 
					dis_y = this.getHeight() - parentHeight + (this.getTop()); 
					setPosition(this.getLeft(), parentHeight - this.getHeight(), this.getRight(), parentHeight);
				}
			}
			if (this.getWidth() <= screenW) {
				if (this.getLeft() < 0) { 
					dis_x = this.getLeft(); 
					setPosition(0, this.getTop(), 0 + this.getWidth(), this.getBottom());
				} else if (this.getRight() > screenW) { 
					dis_x = this.getWidth() - screenW + (this.getLeft()); 
					setPosition(screenW - this.getWidth(), this.getTop(), screenW, this.getBottom());
				}
			}
			if (this.getBottom() > parentHeight) { 
				dis_y = this.getHeight() - parentHeight + (this.getTop()); 
				setPosition(this.getLeft(), parentHeight - this.getHeight(), this.getRight(), parentHeight);
			}
			if (dis_x != 0 || dis_y != 0) {
				// Animates from the old offset to zero over 500 ms, so the view slides into its
				// corrected bounds.
				trans = new TranslateAnimation(dis_x, 0, dis_y, 0);
				trans.setDuration(500); 
				this.startAnimation(trans);
			}
			mode = NONE;
			break;
		}
		return true;
	}

	private void checkMaxHorizontal(int left, int right) {
		maxHorizontal = left == 0 && right == parentView.getWidth();
	}

	private void checkMaxVertical(int top, int bottom) {
		maxVertical = top == 0 && bottom == parentView.getHeight();
	}

	private void setScale(float temp, int flag) {
		if (flag == BIGGER) {
			// Growth stops once the last step left the frame spanning the full parent width or
			// height.
			if (maxHorizontal || maxVertical) {
				return;
			}
			// Each step grows every side by 4% of the current size. A width of 500 at left 100
			// gives left 80 and right 620, each clamped to the parent.
			int newLeft = this.getLeft() - (int) (this.getWidth() * temp);
			if (newLeft < 0) {
				newLeft = 0;
			}
			int newRight = this.getRight() + (int) (this.getWidth() * temp);
			if (newRight > parentView.getWidth()) {
				newRight = parentView.getWidth();
			}
			checkMaxHorizontal(newLeft, newRight);
			int newTop = this.getTop() - (int) (this.getHeight() * temp);
			if (newTop < 0) {
				newTop = 0;
			}
			int newBottom = this.getBottom() + (int) (this.getHeight() * temp);
			if (newBottom > parentView.getHeight()) {
				newBottom = parentView.getHeight();
			}
			checkMaxVertical(newTop, newBottom);
			setFrame(newLeft, newTop, newRight, newBottom);
		} else if (flag == SMALLER) {
			// Shrinking stops below 60% of the size given to setWidthHeight; if that was never
			// called, both values are 0 and this check never stops it.
			if (this.getWidth() < initialWidth * 0.6 || this.getHeight() < initialHeight * 0.6) {
				return;
			}

			int newLeft = this.getLeft() + (int) (this.getWidth() * temp);
			int newTop = this.getTop() + (int) (this.getHeight() * temp);
			int newRight = this.getRight() - (int) (this.getWidth() * temp);
			int newBottom = this.getBottom() - (int) (this.getHeight() * temp);
			checkMaxHorizontal(newLeft, newRight);
			checkMaxVertical(newTop, newBottom);
			setFrame(newLeft, newTop, newRight, newBottom);
		}
	}

	private void setPosition(int left, int top, int right, int bottom) {
		lastPosition.setPosition(left, top, right, bottom);
		this.layout(left, top, right, bottom);
	}

	public void setWidthHeight(int width, int height) {
		initialWidth = width;
		initialHeight = height;
	}

	public static class LastPosition {
		public int left, top, right, bottom;

		public void setPosition(int left, int top, int right, int bottom) {
			this.left = left;
			this.top = top;
			this.right = right;
			this.bottom = bottom;
		}
	}
}
