/*
 * Subclasses the URL-loading image view without adding behavior; its three constructors pass their
 * arguments to the matching parent constructors, so it can be built in code or inflated from a
 * layout.
 */
package com.auto.topcars.ui.home.view;

import android.content.Context;
import android.util.AttributeSet;

import com.auto.topcars.widget.RemoteImageView;

/**
 * 特卖车列表的图片, loaded by URL like RemoteImageView
 */
public class TeMaiCheImage extends RemoteImageView {

	public TeMaiCheImage(Context context) {
		super(context);
	}

	public TeMaiCheImage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TeMaiCheImage(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
