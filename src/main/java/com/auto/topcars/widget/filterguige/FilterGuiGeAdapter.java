/*
 * Binds each GuiGeEntity to a row showing its name, creating the row and its ViewHolder once and
 * reusing both when the list recycles rows.
 */
package com.auto.topcars.widget.filterguige;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.auto.topcars.R;
import com.auto.topcars.base.ArrayListAdapter;
import com.auto.topcars.entity.GuiGeEntity;

public class FilterGuiGeAdapter extends ArrayListAdapter<GuiGeEntity>
{

	public FilterGuiGeAdapter(Activity activity)
	{
		super(activity);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View row = convertView;
		ViewHolder holder = null;
		final GuiGeEntity entity = mList.get(position);
		if (row == null)
		{
			row = mActivity.getLayoutInflater().inflate(
					R.layout.view_filterguige_item, null);
			holder = new ViewHolder();
			holder.tvguige = (TextView) row.findViewById(R.id.tvguige);
			row.setTag(holder);
		} else
		{
			holder = (ViewHolder) row.getTag();
		}
		// The text is set on every call because a reused row still holds the previous entry's
		// name.
		holder.tvguige.setText(entity.getGuigeName());
		return row;
	}

	static class ViewHolder
	{
		TextView tvguige;

	}
}
