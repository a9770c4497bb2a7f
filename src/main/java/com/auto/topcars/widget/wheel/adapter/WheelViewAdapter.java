package com.auto.topcars.widget.wheel.adapter;

import android.view.View;
import android.view.ViewGroup;

/**
 * 滚轮的数据适配器
 */
public interface WheelViewAdapter {
	/**
	 * 项的个数，每次绘制时重新读取
	 */
	int getItemsCount();

	/**
	 * 第 index 项的视图; cachedView 是上一次返回的视图，可以复用
	 */
	View getItem(int index, View cachedView, ViewGroup parent);
}
