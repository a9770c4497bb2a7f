/*
 * Lists size/spec choices from maps with "id" and "name" string entries, and marks in orange the
 * row whose position the constructor read from GUIGEPOI in the "htc" preferences. Rows are
 * inflated only when none is recycled, and their views plus the original background are cached in
 * a ListItemView tag. Each bind first puts that original background back, then applies the
 * highlight when the position matches. A recycled row therefore never shows a stale mark.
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

public class FIndSouceNewByGuigeAdapter extends BaseAdapter  {
	/**
	 * Holds "null" when no position is saved. Otherwise it must hold an int string, because
	 * getView parses it with Integer.valueOf.
	 */
	private String selectPoi = "null";
	private List<Map<String, Object>> listItems;// 数据
	private LayoutInflater inflater;// 视图容器
	private Context context;
	private SharedPreferences sharedPreferences;

	public FIndSouceNewByGuigeAdapter(Context context,
			List<Map<String, Object>> data) {
		this.context = context;
		listItems = data;
		inflater = LayoutInflater.from(context);// 创建视图容器并设置上下文
		sharedPreferences = context.getSharedPreferences("htc",
				Context.MODE_PRIVATE);
		selectPoi = sharedPreferences.getString("GUIGEPOI", "null");

	}

	public int getCount() {
		return listItems.size();// 返回数组的长度
	}

	/**
	 * Every position gives null and 0 here; rows are filled straight from listItems.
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
					R.layout.home_findsouce_new_guige_list, null);
			// 获取控件对象
			listItemView.guige = (RelativeLayout) convertView.findViewById(R.id.guige);
			// Read right after inflation, so this is the layout's default background, which is
			// restored on later binds.
			listItemView.guigeBg = listItemView.guige.getBackground();
			listItemView.guigeId = (TextView) convertView.findViewById(R.id.guige_id);
			listItemView.guigeText = (TextView) convertView.findViewById(R.id.guige_text);
			// 设置控件集到convertView
			convertView.setTag(listItemView);
		} else {
			listItemView = (ListItemView) convertView.getTag();
		}
		listItemView.guige.setBackgroundDrawable(listItemView.guigeBg);
		if (!"null".equals(selectPoi)) {
			// For example, GUIGEPOI "0" highlights the first row only, and every other position
			// keeps guigeBg.
			if (position == Integer.valueOf(selectPoi)) {
				listItemView.guige.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.orange_bg_bt_normal)));
			}
		}
		// The casts require String values under "id" and "name"; any other type fails with
		// ClassCastException.
		listItemView.guigeId.setText((String) listItems.get(position).get("id"));
		listItemView.guigeText.setText((String) listItems.get(position).get("name"));

		return convertView;
	}

	/**
	 * 分类控件集合
	 */
	public final class ListItemView {
		public RelativeLayout guige;
		public Drawable guigeBg;
		public TextView guigeText;
		public TextView guigeId;
	}

}
