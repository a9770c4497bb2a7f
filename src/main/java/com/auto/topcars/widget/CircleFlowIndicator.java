package com.auto.topcars.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆点页码指示器. Draws count dots centred in the view with the current one highlighted. Callers
 * assign count directly, so it is read at draw time; the width offered by the parent is used
 * whole so that a later count still fits.
 */
public class CircleFlowIndicator extends View {

	/** 圆点个数 */
	public int count;

	private int mCurrentIndex = 0;
	private float mRadius;
	private float mSpacing;
	private Paint mActivePaint;
	private Paint mInactivePaint;

	public CircleFlowIndicator(Context context) {
		super(context);
		init();
	}

	public CircleFlowIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		float density = getResources().getDisplayMetrics().density;
		mRadius = 3 * density;
		mSpacing = 8 * density;
		mActivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mActivePaint.setColor(0xFF0097DD);
		mInactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mInactivePaint.setColor(0xFFCCCCCC);
	}

	public void setCurrentIndex(int index) {
		mCurrentIndex = index;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width;
		if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
			width = (int) (count * 2 * mRadius + Math.max(count - 1, 0) * mSpacing)
					+ getPaddingLeft() + getPaddingRight();
		} else {
			width = MeasureSpec.getSize(widthMeasureSpec);
		}
		int height = resolveSize((int) (2 * mRadius) + getPaddingTop() + getPaddingBottom(),
				heightMeasureSpec);
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float total = count * 2 * mRadius + Math.max(count - 1, 0) * mSpacing;
		float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - total) / 2
				+ mRadius;
		float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
		for (int i = 0; i < count; i++) {
			canvas.drawCircle(x, y, mRadius, i == mCurrentIndex ? mActivePaint : mInactivePaint);
			x += 2 * mRadius + mSpacing;
		}
	}
}
