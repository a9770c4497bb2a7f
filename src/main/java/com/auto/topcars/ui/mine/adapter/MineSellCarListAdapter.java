/*
 * Renders each car source as a list row with brand, spec name, price, a combined state-and-colour
 * line and creation time. Row views are inflated once and cached in a ViewHolder. Every getView
 * call rewrites all five texts.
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
public class MineSellCarListAdapter extends ArrayListAdapter<CarSourceEntity> {

	public MineSellCarListAdapter(Activity activity) {
		super(activity);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		CarSourceEntity item = mList.get(position);
		if (convertView == null) {
			convertView = mActivity.getLayoutInflater().inflate(R.layout.mine_sellcar_list_item, null);
			holder = new ViewHolder();
			holder.tvbrandname = (TextView) convertView.findViewById(R.id.tvbrandname);
			holder.tvspecname = (TextView) convertView.findViewById(R.id.tvspecname);
			holder.tvdealerprice = (TextView) convertView.findViewById(R.id.tvdealerprice);
			holder.tvconfig = (TextView) convertView.findViewById(R.id.tvconfig);
			holder.tvcreatetime = (TextView) convertView.findViewById(R.id.tvcreatetime);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.tvbrandname.setText(item.getBrandName());
		holder.tvspecname.setText(item.getSpecName());
		// The price is followed by 万, so a price of 12.5 shows as 12.5万.
		holder.tvdealerprice.setText(item.getPrice() + "万");
		// State, ShouXu and colours are packed into one line as state,ShouXu|outer/inner; with S,
		// X, 白 and 黑 it reads S,X|白/黑.
		holder.tvconfig.setText(item.getCarState_Str() + "," + item.getShouXu() + "|" + item.getOutColor() + "/"
				+ item.getInColor());
		holder.tvcreatetime.setText(item.getCreateTime());
		return convertView;
	}

	static class ViewHolder {
		TextView tvbrandname, tvspecname, tvdealerprice, tvconfig, tvcreatetime;
	}

}
