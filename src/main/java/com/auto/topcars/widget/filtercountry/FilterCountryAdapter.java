/*
 * Binds each CountryEntity to a row showing its country name, reusing recycled rows and the
 * TextView cached in their tag.
 */
package com.auto.topcars.widget.filtercountry;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.auto.topcars.R;
import com.auto.topcars.base.ArrayListAdapter;
import com.auto.topcars.entity.CountryEntity;

public class FilterCountryAdapter extends ArrayListAdapter<CountryEntity>
{

	public FilterCountryAdapter(Activity activity)
	{
		super(activity);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View row = convertView;
		ViewHolder holder = null;
		final CountryEntity entity = mList.get(position);
			// A new row is inflated with no parent, and its ViewHolder is stored as the tag, so
			// the cast in the else branch holds for rows this adapter created.
			if (row == null)
			{
				row = mActivity.getLayoutInflater().inflate(
						R.layout.view_filtercountry_item, null);
				holder = new ViewHolder();
				holder.tvcountry = (TextView) row.findViewById(R.id.tvcountry);
				row.setTag(holder);
			}
			else
			{
				holder = (ViewHolder) row.getTag();
			}
			// The text is set on every call because a recycled row still shows the previous
			// entry's name.
			holder.tvcountry.setText(entity.getCountryName());
		return row;
	}

	static class ViewHolder
	{
		TextView tvcountry;
	}
}
