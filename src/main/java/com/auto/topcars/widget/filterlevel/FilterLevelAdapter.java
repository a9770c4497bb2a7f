/*
 * Shows each level entity as one list row containing its name. A holder stored in the row's tag
 * lets recycled rows skip the TextView lookup, so findViewById runs only when a row is first
 * inflated.
 */
package com.auto.topcars.widget.filterlevel;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.auto.topcars.R;
import com.auto.topcars.base.ArrayListAdapter;
import com.auto.topcars.entity.LevelEntity;

public class FilterLevelAdapter extends ArrayListAdapter<LevelEntity> {

	public FilterLevelAdapter(Activity activity) {
		super(activity);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FilterLevelAdapter.ViewHolder viewHolder;
		// The item is read before the recycle check, so position must be a valid index into mList.
		LevelEntity item = mList.get(position);
		if (convertView == null) {
			convertView = mActivity.getLayoutInflater().inflate(R.layout.view_filterlevel_item, null);
			viewHolder = new FilterLevelAdapter.ViewHolder();
			
			viewHolder.tvlevel = (TextView) convertView.findViewById(R.id.tvlevel);
			
			// Later calls that get this row back as convertView read the holder from the tag
			// instead of searching the view tree again.
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (FilterLevelAdapter.ViewHolder) convertView.getTag();
		}
		viewHolder.tvlevel.setText(item.getLevelName());
		return convertView;
	}

	static class ViewHolder {
		TextView tvlevel;
	}
}
