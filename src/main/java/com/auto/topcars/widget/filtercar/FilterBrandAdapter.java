/*
 * Renders each BrandEntity of the adapter's list as a row with a remote logo and a name. Recycled
 * rows are reused through a ViewHolder stored in the row's tag. An entry whose brand id is 0 shows
 * no logo.
 */
package com.auto.topcars.widget.filtercar;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.auto.topcars.R;
import com.auto.topcars.base.ArrayListAdapter;
import com.auto.topcars.entity.BrandEntity;
import com.auto.topcars.widget.RemoteImageView;

public class FilterBrandAdapter extends ArrayListAdapter<BrandEntity> {

	public FilterBrandAdapter(Activity activity) {
		super(activity);
	}
 
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View row = convertView;
		BrandEntity item = mList.get(position);
		ViewHolder holder;

		if (row == null) {
			row = mActivity.getLayoutInflater().inflate(R.layout.view_filterbrand_item, null);

			holder = new ViewHolder();
			holder.img = (RemoteImageView) row.findViewById(R.id.ivlogo);
			holder.name = (TextView) row.findViewById(R.id.tvtitle);

			row.setTag(holder);
		} else {
			holder = (ViewHolder) row.getTag();
		}
		// Visibility is set in both branches because rows are recycled: a row hidden for an id-0
		// entry would otherwise stay hidden when it is reused for a real brand.
		if(item.getBrandId()==0){
			holder.img.setVisibility(View.GONE);
		}else{
			holder.img.setVisibility(View.VISIBLE);
			holder.img.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.default_min));
			holder.img.setTag(item.getBrandLogo());
			holder.img.setImageUrl(item.getBrandLogo());
		}
		holder.name.setText(item.getBrandName());
		return row;
	}

	static class ViewHolder {
		RemoteImageView img;
		TextView name;
	}
}
