/*
 * Turns each city entity into a single row that shows its name. A recycled row keeps a holder with
 * its text view, so the lookup is done only once per row.
 */
package com.auto.topcars.widget.filtercity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.auto.topcars.R;
import com.auto.topcars.base.ArrayListAdapter;
import com.auto.topcars.ui.setting.entity.AreaEntity;

public class FilterCityAdapter extends ArrayListAdapter<AreaEntity> {

	public FilterCityAdapter(Activity activity) {
		super(activity);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		ViewHolder holder = null;
		// mList is the data FilterCityView supplies through setList.
		AreaEntity item = mList.get(position);
		if (row == null) {
			// Rows use the same item layout as the province list, so both lists look alike.
			row = mActivity.getLayoutInflater().inflate(
					R.layout.view_filterprovince_item, null);
			holder = new ViewHolder();
			holder.name = (TextView) row.findViewById(R.id.tvtitle);
			row.setTag(holder);
		} else {
			holder = (ViewHolder) row.getTag();
		}
		holder.name.setText(item.getName());
		return row;
	}

	static class ViewHolder {
		TextView name;
	}
}
