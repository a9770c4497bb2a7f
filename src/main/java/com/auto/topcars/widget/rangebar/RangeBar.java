/*
 * A two-thumb range selector over evenly spaced integer ticks. Touch events pick the nearer thumb
 * and snap it to the tick under the finger, and a thumb cannot pass the other one. indexToX and
 * xToIndex convert between tick indices and pixel positions inside the padding, inset by the thumb
 * radius. The listener receives the new index pair.
 */
package com.auto.topcars.widget.rangebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 双滑块区间选择条. Ticks run 0..tickCount-1 (302 by default, so 0..301) evenly along the bar; the
 * user drags either thumb to a tick. The listener fires on every thumb move and on
 * setThumbIndices.
 */
public class RangeBar extends View {

	private static final int DEFAULT_TICK_COUNT = 302;

	public interface OnRangeBarChangeListener {
		void onIndexChangeListener(RangeBar rangeBar, int leftThumbIndex, int rightThumbIndex);
	}

	/**
	 * No setter exists, so the tick count stays at DEFAULT_TICK_COUNT.
	 */
	private int mTickCount = DEFAULT_TICK_COUNT;
	private int mLeftIndex = 0;
	/**
	 * Starts at the last tick, so the initial range covers the whole bar.
	 */
	private int mRightIndex = DEFAULT_TICK_COUNT - 1;
	private OnRangeBarChangeListener mListener;

	private Paint mBarPaint;
	private Paint mConnectPaint;
	private Paint mThumbPaint;
	private float mDensity;
	private float mThumbRadius;

	// 正在拖动的滑块: 0 无, 1 左, 2 右
	private int mPressedThumb = 0;

	public RangeBar(Context context) {
		super(context);
		init();
	}

	public RangeBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public RangeBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		mDensity = getResources().getDisplayMetrics().density;
		// The bar is inset by this radius at each end, so a thumb at tick 0 or at the last tick
		// still fits inside the view.
		mThumbRadius = 12 * mDensity;
		mBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mBarPaint.setColor(0xFFCCCCCC);
		mBarPaint.setStrokeWidth(2 * mDensity);
		mConnectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mConnectPaint.setColor(0xFF0097DD);
		mConnectPaint.setStrokeWidth(4 * mDensity);
		mThumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mThumbPaint.setColor(0xFF0097DD);
	}

	public void setOnRangeBarChangeListener(OnRangeBarChangeListener listener) {
		mListener = listener;
	}

	/**
	 * Values are stored unclamped, so callers must keep 0 <= left <= right <= tickCount - 1. The
	 * listener fires even when nothing changed.
	 */
	public void setThumbIndices(int leftThumbIndex, int rightThumbIndex) {
		mLeftIndex = leftThumbIndex;
		mRightIndex = rightThumbIndex;
		invalidate();
		if (mListener != null) {
			mListener.onIndexChangeListener(this, mLeftIndex, mRightIndex);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Wants 250 dp of width. At density 2 the height is a 48 px thumb plus 32 px, plus the
		// vertical padding.
		int width = resolveSize((int) (250 * mDensity), widthMeasureSpec);
		int height = resolveSize((int) (2 * mThumbRadius + 16 * mDensity)
				+ getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
		setMeasuredDimension(width, height);
	}

	private float barLeft() {
		return getPaddingLeft() + mThumbRadius;
	}

	private float barLength() {
		return getWidth() - getPaddingLeft() - getPaddingRight() - 2 * mThumbRadius;
	}

	private float indexToX(int index) {
		// Example: width 600, no padding and density 2 give barLeft 24 and length 552, so index
		// 151 maps to 24 + 552 * 151 / 301, about 300.9.
		return barLeft() + barLength() * index / (mTickCount - 1);
	}

	private int xToIndex(float x) {
		float length = barLength();
		// A view too narrow for the thumbs would otherwise divide by zero or by a negative length.
		if (length <= 0) {
			return 0;
		}
		// Rounds to the nearest tick: x = 300 gives 276 * 301 / 552 = 150.5, which rounds to 151.
		// The result is then clamped to the tick range.
		int index = Math.round((x - barLeft()) * (mTickCount - 1) / length);
		return Math.max(0, Math.min(mTickCount - 1, index));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Vertical centre of the area inside the padding.
		float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
		float leftX = indexToX(mLeftIndex);
		float rightX = indexToX(mRightIndex);
		// Draw order: grey full bar, then the blue segment between the thumbs, then the thumbs on
		// top.
		canvas.drawLine(barLeft(), y, barLeft() + barLength(), y, mBarPaint);
		canvas.drawLine(leftX, y, rightX, y, mConnectPaint);
		canvas.drawCircle(leftX, y, mThumbRadius, mThumbPaint);
		canvas.drawCircle(rightX, y, mThumbRadius, mThumbPaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled()) {
			// Returning false lets a disabled bar pass touches to other views.
			return false;
		}
		float x = event.getX();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// 取离手指近的滑块; when they overlap, the side of the touch decides
			float dl = Math.abs(x - indexToX(mLeftIndex));
			float dr = Math.abs(x - indexToX(mRightIndex));
			// A tie happens when the thumbs share a tick. A touch left of them takes the left
			// thumb and any other touch takes the right thumb, so a drag can widen the range
			// either way.
			if (dl < dr || (dl == dr && x < indexToX(mLeftIndex))) {
				mPressedThumb = 1;
			} else {
				mPressedThumb = 2;
			}
			if (getParent() != null) {
				// Keeps a scrolling parent from taking over the drag.
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			// A tap alone also moves the chosen thumb to the touched tick.
			moveThumb(x);
			return true;
		case MotionEvent.ACTION_MOVE:
			moveThumb(x);
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mPressedThumb = 0;
			if (getParent() != null) {
				// Hands touch interception back to the parent once the gesture ends.
				getParent().requestDisallowInterceptTouchEvent(false);
			}
			return true;
		}
		// Other actions, such as extra pointers, get View's default handling.
		return super.onTouchEvent(event);
	}

	/**
	 * 把按下的滑块移到 x 处的刻度, never past the other thumb
	 */
	private void moveThumb(float x) {
		int index = xToIndex(x);
		int left = mLeftIndex;
		int right = mRightIndex;
		if (mPressedThumb == 1) {
			// Clamped to the right thumb, so the two thumbs may share a tick but never cross.
			left = Math.min(index, mRightIndex);
		} else if (mPressedThumb == 2) {
			right = Math.max(index, mLeftIndex);
		}
		// Unlike setThumbIndices, a move notifies the listener only when an index actually
		// changed.
		if (left != mLeftIndex || right != mRightIndex) {
			mLeftIndex = left;
			mRightIndex = right;
			invalidate();
			if (mListener != null) {
				mListener.onIndexChangeListener(this, mLeftIndex, mRightIndex);
			}
		}
	}
}
