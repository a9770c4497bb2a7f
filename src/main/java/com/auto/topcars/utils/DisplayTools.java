/*
 * Static helpers that take resources and display metrics from the application instance.
 */
package com.auto.topcars.utils;

import android.view.LayoutInflater;

import com.auto.topcars.base.MyApplication;

/**
 * 用Application取布局、颜色和屏幕尺寸，不需要Context参数。
 */
public class DisplayTools {

	public static LayoutInflater getLayoutInflater() {
		return LayoutInflater.from(MyApplication.getInstance());
	}

	@SuppressWarnings("deprecation")
	public static int getColor(int colorResId) {
		// Uses the older single-argument getColor, hence the warning suppression.
		return MyApplication.getInstance().getResources().getColor(colorResId);
	}

	/**
	 * 屏幕宽度（px）
	 */
	public static int getScreenWidth() {
		return MyApplication.getInstance().getResources().getDisplayMetrics().widthPixels;
	}

	public static int dp2px(int dp) {
		float density = MyApplication.getInstance().getResources().getDisplayMetrics().density;
		// Rounds to the nearest pixel: 10 dp at density 1.5 gives 15 + 0.5 = 15.5, which truncates
		// to 15.
		return (int) (dp * density + 0.5f);
	}
}
