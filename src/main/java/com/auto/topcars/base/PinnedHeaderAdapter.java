package com.auto.topcars.base;

import android.view.View;
import android.widget.BaseAdapter;

/**
 * 带悬浮头部的列表适配器, used by PinnedHeaderListView
 */
public abstract class PinnedHeaderAdapter extends BaseAdapter {

	/**
	 * 悬浮头部在 position (the list's first visible position) 的状态: gone, visible or pushed up
	 */
	public abstract int getPinnedHeaderState(int position);

	/**
	 * 按 position 设置悬浮头部的内容; alpha is 0..255
	 */
	public abstract void configurePinnedHeader(View header, int position, int alpha);
}
