/*
 * Lists color choices from maps holding "name" and "id" strings, and highlights the row whose
 * position is stored under COLORPOI in the "htc" preferences. The stored position is read once in
 * the constructor, so a later change to the preference shows only in a new adapter. When getView
 * inflates a row, it remembers the row's original background. On every bind it restores that
 * background before applying the orange highlight, so recycled rows lose an old highlight.
 */
package com.auto.topcars.ui.home.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.auto.topcars.R;

import java.util.List;
import java.util.Map;

/**
 * 描述:颜色适配器
 */
public class FIndSouceNewByColorAdapter extends BaseAdapter  {
	/**
	 * The literal "null" means no position is stored. Any other stored value must parse as an int,
	 * or getView throws NumberFormatException.
	 */
	private String selectPoi = "null";
	private List<Map<String, Object>> listItems;// 数据
	private LayoutInflater inflater;// 视图容器
	private Context context;
	private SharedPreferences sharedPreferences;

	public FIndSouceNewByColorAdapter(Context context,
			List<Map<String, Object>> data) {
		this.context = context;
		listItems = data;
		inflater = LayoutInflater.from(context);// 创建视图容器并设置上下文
		sharedPreferences = context.getSharedPreferences("htc",
				Context.MODE_PRIVATE);
		selectPoi= sharedPreferences.getString("COLORPOI", "null");
	}

	public int getCount() {
		return listItems.size();// 返回数组的长度
	}

	/**
	 * getItem returns null and getItemId returns 0 for every position; getView reads the data
	 * directly from listItems.
	 */
	public Object getItem(int arg0) {
		return null;
	}

	public long getItemId(int arg0) {
		return 0;
	}

	/*
	 * ListView的优化：convertView可以重复利用，没必要每次都inflate一个新的布局出来
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		ListItemView listItemView = null;
		/* 创建控件集合 */
		if (convertView == null) {
			listItemView = new ListItemView();
			convertView = inflater.inflate(
					R.layout.home_findsouce_new_color_list, null);
			// 获取控件对象
			listItemView.color = (RelativeLayout) convertView.findViewById(R.id.color1);
			// Captured once at inflation, before any highlight is applied, so it holds the
			// layout's own background.
			listItemView.colorBackground = listItemView.color.getBackground();
			listItemView.colorText = (TextView) convertView.findViewById(R.id.color);
			listItemView.colorId = (TextView) convertView.findViewById(R.id.colorid);
			// 设置控件集到convertView
			convertView.setTag(listItemView);
		} else {
			listItemView = (ListItemView) convertView.getTag();
		}
		listItemView.color.setBackgroundDrawable(listItemView.colorBackground);
		if (!"null".equals(selectPoi)) {
			// For example, with COLORPOI "2" only position 2 gets the orange ColorDrawable, and a
			// new drawable is made on each such bind.
			if (position == Integer.valueOf(selectPoi)) {
				listItemView.color.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.orange_bg_bt_normal)));
			}
		}
		// Both values are cast to String, so a map holding another type under "name" or "id"
		// throws ClassCastException.
		listItemView.colorText.setText((String) listItems.get(position).get("name"));
		listItemView.colorId.setText((String) listItems.get(position).get("id"));

		return convertView;
	}

	/**
	 * 分类控件集合
	 */
	public final class ListItemView {
		public RelativeLayout color;
		public Drawable colorBackground;
		public TextView colorText;
		public TextView colorId;
	}
}
