/*
 * Binds each SpecEntity of the list to a row, reusing recycled rows through a ViewHolder kept in
 * the row tag, and writes only the spec name into the title view.
 */
package com.auto.topcars.widget.filtercar;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.auto.topcars.R;
import com.auto.topcars.base.ArrayListAdapter;
import com.auto.topcars.entity.SpecEntity;

public class FilterSpecAdapter extends ArrayListAdapter<SpecEntity> {
	private int mSelectSpecId = -1;
	public FilterSpecAdapter(Activity activity) {
		super(activity);
	}

	public void setSelectSpecId(int specId) {
		this.mSelectSpecId = specId;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View row = convertView;
		SpecEntity item = mList.get(position);
		ViewHolder holder;

		// A row is inflated only when none is recycled; otherwise the holder in its tag saves the
		// view lookups.
		if (row == null) {
			row = mActivity.getLayoutInflater().inflate(R.layout.view_filterspec_item, null);

			holder = new ViewHolder();
			holder.tvtitle = (TextView) row.findViewById(R.id.tvtitle);
			holder.price = (TextView) row.findViewById(R.id.tvprice);
			row.setTag(holder);
		} else {
			holder = (ViewHolder) row.getTag();
		}
		holder.tvtitle.setText(item.getSpecName());
		return row;
	}

	static class ViewHolder {
		TextView tvtitle;
		TextView price;
	}
}
