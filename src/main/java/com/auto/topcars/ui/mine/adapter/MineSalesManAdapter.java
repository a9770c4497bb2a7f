/*
 * Shows salespeople as list rows with a round photo, name and job. A row is inflated, and its
 * views cached in a ViewHolder, only when no recycled view is passed in.
 */
package com.auto.topcars.ui.mine.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.auto.topcars.R;
import com.auto.topcars.base.ArrayListAdapter;
import com.auto.topcars.ui.mine.entity.SalesManEntity;
import com.auto.topcars.widget.RemoteImageView;

/**
 * Listview 列表适配器
 */
public class MineSalesManAdapter extends ArrayListAdapter<SalesManEntity> {

	public MineSalesManAdapter(Activity activity) {
		super(activity);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		SalesManEntity item = mList.get(position);
		if (convertView == null) {
			convertView = mActivity.getLayoutInflater().inflate(R.layout.mine_salesman_item, null);
			holder = new ViewHolder();
			holder.ivlogo = (RemoteImageView) convertView.findViewById(R.id.ivlogo);
			// Set only at inflation; recycled rows keep using this already configured image view.
			holder.ivlogo.setIsRound(true);
			holder.tvname = (TextView) convertView.findViewById(R.id.tvname);
			holder.tvjob = (TextView) convertView.findViewById(R.id.tvjob);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Each bind resets the default_man background and then sets the photo URL as both tag and
		// image source. This way a recycled row never keeps the previous salesperson's background.
		holder.ivlogo.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.default_man));
		holder.ivlogo.setTag(item.getSalesImg());
		holder.ivlogo.setImageUrl(item.getSalesImg());

		holder.tvname.setText(item.getSalesName());
		holder.tvjob.setText(item.getSalesJob());

		return convertView;
	}

	static class ViewHolder {
		RemoteImageView ivlogo;
		TextView tvname, tvjob;
	}

}
