/*
 * Supplies list rows that each show one large remote image for a BigImageEntity. Tapping the image
 * closes the hosting activity.
 */
package com.auto.topcars.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.auto.topcars.R;
import com.auto.topcars.base.ArrayListAdapter;
import com.auto.topcars.entity.BigImageEntity;
import com.auto.topcars.widget.BigRemoteImageView;

/**
 * 大图Adapter
 */
public class BigImageAdapter extends ArrayListAdapter<BigImageEntity> {

	public BigImageAdapter(Activity activity) {
		super(activity);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = new ViewHolder();
		BigImageEntity imageEntity = mList.get(position);
		// A row is inflated only when there is no recycled view. Its holder is stored as the
		// view's tag so recycled rows reuse the image view already looked up.
		if (convertView == null) {
			convertView = LayoutInflater.from(mActivity).inflate(R.layout.bigimage_item, null);
			holder.mImage = (BigRemoteImageView) convertView.findViewById(R.id.ivimg);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The URL is tagged on the image view before loading, so a recycled view carries the URL
		// of the entity it now shows.
		holder.mImage.setTag(imageEntity.getImgUrl());
		holder.mImage.setImageUrl(imageEntity.getImgUrl());
		holder.mImage.setClickable(true);
		holder.mImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mActivity.finish();
			}
		});
		return convertView;
	}

	private class ViewHolder {
		public BigRemoteImageView mImage;
	}
}
