/*
 * Keeps a list of items for an Android list view and answers the count and item lookups from it,
 * while subclasses build each row. Both lookups treat a null list as empty, and item ids are plain
 * positions.
 */
package com.auto.topcars.base;

import android.app.Activity;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * 列表Adapter基类：子类只写getView，数据在mList。
 * setList保存调用者的列表本身（不复制），之后调用者改这个列表再notifyDataSetChanged。
 */
public abstract class ArrayListAdapter<T> extends BaseAdapter {
	protected ArrayList<T> mList;
	protected Activity mActivity;

	public ArrayListAdapter() {
	}

	public ArrayListAdapter(Activity activity) {
		mActivity = activity;
	}

	public void setList(ArrayList<T> list) {
		mList = list;
		notifyDataSetChanged();
	}

	public ArrayList<T> getList() {
		return mList;
	}

	@Override
	public int getCount() {
		// The list is null until setList is called, so the adapter reports zero rows instead of
		// failing.
		return mList == null ? 0 : mList.size();
	}

	/**
	 * 位置越界（如列表的footer行）时返回null。
	 */
	@Override
	public Object getItem(int position) {
		if (mList == null || position < 0 || position >= mList.size()) {
			return null;
		}
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id equals the position, so an item's id changes when rows are inserted or removed
		// before it.
		return position;
	}
}
