/*
 * Binds a subclass's ButterKnife-annotated fields to the given row view on construction.
 */
package com.auto.topcars.base;

import android.view.View;

import butterknife.ButterKnife;

/**
 * ViewHolder基类
 */
public abstract class BaseViewHolder {
	public BaseViewHolder(View view) {
		// 注解
		ButterKnife.bind(this, view);
	}
}
