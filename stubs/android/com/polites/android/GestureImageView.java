// Stand-in for com.polites.android.GestureImageView from the gesture-imageview library (not served by any Maven repository).
// A plain ImageView without pinch-zoom; it lets swipes through to its parent.
package com.polites.android;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ImageView;

/**
 * Shows its image centred inside the view, scaled down to fit.
 */
public class GestureImageView extends ImageView {

	public GestureImageView(Context context) {
		super(context);
		setScaleType(ScaleType.CENTER_INSIDE);
	}

	public GestureImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.CENTER_INSIDE);
	}

	public GestureImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setScaleType(ScaleType.CENTER_INSIDE);
	}

	private float downX;

	/**
	 * A tap stays its own (its click listener); every touch goes on to the parent as well, so that a
	 * gallery holding it turns the page on a swipe. Once the finger has moved past the touch slop it
	 * is a swipe, no tap: the press is cancelled.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downX = event.getX();
		} else if (Math.abs(event.getX() - downX) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
			event = MotionEvent.obtain(event);
			event.setAction(MotionEvent.ACTION_CANCEL);
		}
		super.onTouchEvent(event);
		return false;
	}
}
