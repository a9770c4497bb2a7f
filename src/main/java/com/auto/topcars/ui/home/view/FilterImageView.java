package com.auto.topcars.ui.home.view;

import android.content.Context;
import android.widget.ImageView;

/**
 * 筛选列表分割动画用的图片块: shows a slice of a snapshot stretched to the view's bounds.
 */
public class FilterImageView extends ImageView {

	public FilterImageView(Context context) {
		super(context);
		setScaleType(ScaleType.FIT_XY);
	}
}
