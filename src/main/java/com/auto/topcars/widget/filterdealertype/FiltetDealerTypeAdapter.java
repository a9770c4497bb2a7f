/*
 * Binds each DealerTypeEntity to a row showing its type name, reusing recycled rows through the
 * ViewHolder kept in their tag.
 */
package com.auto.topcars.widget.filterdealertype;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.auto.topcars.R;
import com.auto.topcars.base.ArrayListAdapter;
import com.auto.topcars.entity.DealerTypeEntity;

public class FiltetDealerTypeAdapter extends ArrayListAdapter<DealerTypeEntity>
{

	public FiltetDealerTypeAdapter(Activity activity)
	{
		super(activity);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View row = convertView;
		ViewHolder holder = null;
		final DealerTypeEntity entity = mList.get(position);
			// Rows are inflated without a parent, and each new row gets its holder stored as the
			// tag here, so the cast in the else branch holds for rows this adapter made.
			if (row == null)
			{
				row = mActivity.getLayoutInflater().inflate(
						R.layout.view_filterdealertype_item, null);
				holder = new ViewHolder();
				holder.tvdealertype = (TextView) row
						.findViewById(R.id.tvdealertype);
				row.setTag(holder);
			}
			else
			{
				holder = (ViewHolder) row.getTag();
			}
			// The text is set on every call because a reused row still holds the previous entry's
			// name.
			holder.tvdealertype.setText(entity.getDealerTypeName());

		return row;
	}

	static class ViewHolder
	{
		TextView tvdealertype;

	}
}
