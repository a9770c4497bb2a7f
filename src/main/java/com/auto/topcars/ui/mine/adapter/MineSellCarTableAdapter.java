/*
 * Binds car sources to table rows showing spec name, colours, price, state and configuration. A
 * row is inflated, and its five text views cached in a ViewHolder, only when no recycled view is
 * given. Later calls reuse that holder and overwrite every text.
 */
package com.auto.topcars.ui.mine.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.auto.topcars.R;
import com.auto.topcars.base.ArrayListAdapter;
import com.auto.topcars.ui.home.entity.CarSourceEntity;

/**
 * Listview 列表适配器
 */
public class MineSellCarTableAdapter extends ArrayListAdapter<CarSourceEntity> {

	public MineSellCarTableAdapter(Activity activity) {
		super(activity);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		CarSourceEntity item = mList.get(position);
		if (convertView == null) {
			convertView = mActivity.getLayoutInflater().inflate(R.layout.mine_sellcar_table_item, null);
			holder = new ViewHolder();
			holder.tvspecname = (TextView) convertView.findViewById(R.id.tvspecname);
			holder.tvcolor = (TextView) convertView.findViewById(R.id.tvcolor);
			holder.tvdealerprice = (TextView) convertView.findViewById(R.id.tvdealerprice);
			holder.tvstate = (TextView) convertView.findViewById(R.id.tvstate);
			holder.tvconfig = (TextView) convertView.findViewById(R.id.tvconfig);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.tvspecname.setText(item.getSpecName());
		// Outer and inner colours are shown as outer/inner, for example 白/黑.
		holder.tvcolor.setText(item.getOutColor() + "/" + item.getInColor());
		// The price gets a 万 suffix, so 20 becomes 20万.
		holder.tvdealerprice.setText(item.getPrice() + "万");
		holder.tvconfig.setText(item.getConfig());
		// State and ShouXu share one cell, joined by a comma, while the config text has its own
		// view.
		holder.tvstate.setText(item.getCarState_Str() + "," + item.getShouXu());
		return convertView;
	}

	static class ViewHolder {
		TextView tvspecname, tvcolor, tvdealerprice, tvstate, tvconfig;
	}

}
