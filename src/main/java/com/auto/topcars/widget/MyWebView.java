/*
 * A WebView subclass with the two standard constructors and no behaviour of its own beyond
 * WebView.
 */
package com.auto.topcars.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 网页页面用的 WebView
 */
public class MyWebView extends WebView {

	public MyWebView(Context context) {
		super(context);
	}

	public MyWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
