/*
 * Shows each sort option as one list row containing its name. A holder kept in the row's tag lets
 * recycled rows reuse the found TextView, so the lookup runs only when a row is first inflated.
 */
package com.auto.topcars.widget.filtersort;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.auto.topcars.R;
import com.auto.topcars.base.ArrayListAdapter;
import com.auto.topcars.entity.OrderEntity;

public class FilterOrderAdapter extends ArrayListAdapter<OrderEntity> {

	public FilterOrderAdapter(Activity activity) {
		super(activity);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// The item is fetched before the recycle check, so position must index into mList.
		OrderEntity item = mList.get(position);
		if (convertView == null) {
			convertView = mActivity.getLayoutInflater().inflate(
					R.layout.view_filterorder_item, null);
			viewHolder = new ViewHolder();

			viewHolder.tvorder = (TextView) convertView
					.findViewById(R.id.tvorder);

			// Without this tag, the else branch would get null back and fail when it sets the
			// text.
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.tvorder.setText(item.getOrderName());
		return convertView;
	}

	static class ViewHolder {
		TextView tvorder;
	}
}
