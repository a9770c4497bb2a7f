/*
 * Binds each SeriesEntity of the list to a row, reusing recycled rows through a ViewHolder kept in
 * the row tag, and writes only the series name into the title view.
 */
package com.auto.topcars.widget.filtercar;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.auto.topcars.R;
import com.auto.topcars.base.ArrayListAdapter;
import com.auto.topcars.entity.SeriesEntity;

public class FilterSeriesAdapter extends ArrayListAdapter<SeriesEntity> {
	private int mSelectSeriesId = -1;
	public FilterSeriesAdapter(Activity activity) {
		super(activity);
	}

	public void setSelectSeriesId(int seriesId) {
		this.mSelectSeriesId = seriesId;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View row = convertView;
		SeriesEntity item = mList.get(position);
		ViewHolder holder;

		// A new row is inflated only when no recycled view is offered; otherwise the holder saved
		// in its tag saves the findViewById lookups.
		if (row == null) {
			row = mActivity.getLayoutInflater().inflate(R.layout.view_filterseries_item, null);

			holder = new ViewHolder();
			holder.tvtitle = (TextView) row.findViewById(R.id.tvtitle);
			holder.price = (TextView) row.findViewById(R.id.tvprice);
			row.setTag(holder);
		} else {
			holder = (ViewHolder) row.getTag();
		}
		holder.tvtitle.setText(item.getSeriesName());
		return row;
	}

	static class ViewHolder {
		TextView tvtitle;
		TextView price;
	}
}
