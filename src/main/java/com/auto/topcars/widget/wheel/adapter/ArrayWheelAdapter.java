/*
 * Turns an array into wheel items. getItemsCount reports the array length. getItem fills a single
 * TextView with the item's text and then applies the style from configureTextView, reusing the
 * view the wheel passes back. textSize is only read inside configureTextView, so a new size takes
 * effect the next time an item view is requested.
 */
package com.auto.topcars.widget.wheel.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 数组滚轮适配器: each item is a centred TextView showing items[index].toString().
 */
public class ArrayWheelAdapter<T> implements WheelViewAdapter {

	protected Context context;
	private T[] items;
	private int textSize = 24;

	public ArrayWheelAdapter(Context context, T[] items) {
		this.context = context;
		this.items = items;
	}

	/**
	 * 文字大小，单位 sp
	 */
	public void setTextSize(int textSize) {
		this.textSize = textSize;
	}

	public CharSequence getItemText(int index) {
		if (index >= 0 && index < items.length) {
			T item = items[index];
			// An index outside the array gives null, which the TextView shows as empty text.
			// CharSequence items are set as they are, keeping any spans.
			return item instanceof CharSequence ? (CharSequence) item : item.toString();
		}
		return null;
	}

	@Override
	public int getItemsCount() {
		return items.length;
	}

	@Override
	public View getItem(int index, View cachedView, ViewGroup parent) {
		TextView view;
		// instanceof is false for null, so the first call, or a cached view of another type, gets
		// a new TextView.
		if (cachedView instanceof TextView) {
			view = (TextView) cachedView;
		} else {
			view = new TextView(context);
			// setText on a laid-out view reads its layout params
			view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
		}
		view.setText(getItemText(index));
		// Styling runs on every call, including for reused views, so any changes a subclass makes
		// are reapplied each time.
		configureTextView(view);
		return view;
	}

	/**
	 * 设置项的样式; subclasses call super first, then change what they need.
	 */
	protected void configureTextView(TextView view) {
		view.setTextColor(0xFF585858);
		view.setGravity(Gravity.CENTER);
		view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
		view.setLines(1);
	}
}
