/*
 * Renders each AreaEntity in the base adapter's list as one row that shows only its name, and
 * reuses recycled rows through a small holder tagged onto each inflated view.
 */
package com.auto.topcars.ui.setting.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.auto.topcars.R;
import com.auto.topcars.base.ArrayListAdapter;
import com.auto.topcars.ui.setting.entity.AreaEntity;

public class AreaAdapter extends ArrayListAdapter<AreaEntity> {
	public AreaAdapter(Activity activity) {
		super(activity);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		View v = convertView;
		AreaEntity itemData = mList.get(position);

		// A fresh row is inflated and its TextView looked up once; a recycled row gets the holder
		// back from its tag, which skips findViewById.
		if (v == null) {
			v = mActivity.getLayoutInflater().inflate(R.layout.setting_area_item, null);
			holder = new ViewHolder();

			holder.tvname = (TextView) v.findViewById(R.id.tvname);
			v.setTag(holder);
		} else {
			holder = (ViewHolder) v.getTag();
		}

		holder.tvname.setText(itemData.getName());
		return v;
	}

	static class ViewHolder {
		TextView tvname;
	}
}
