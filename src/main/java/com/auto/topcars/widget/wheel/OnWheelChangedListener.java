package com.auto.topcars.widget.wheel;

/**
 * 滚轮当前项改变的回调
 */
public interface OnWheelChangedListener {
	/**
	 * Called after the wheel's current item has changed, so wheel.getCurrentItem() already
	 * returns newValue.
	 */
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
