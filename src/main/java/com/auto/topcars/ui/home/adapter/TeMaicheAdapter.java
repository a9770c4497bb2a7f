/*
 * Fills TeMaiCheEntity rows with a TeMaiCheImage, a title and a price. Recycled views are reused,
 * and the holder that keeps the three views is built once per inflation and stored as the view's
 * tag.
 */
package com.auto.topcars.ui.home.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.auto.topcars.R;
import com.auto.topcars.base.ArrayListAdapter;
import com.auto.topcars.ui.home.entity.TeMaiCheEntity;
import com.auto.topcars.ui.home.view.TeMaiCheImage;

public class TeMaicheAdapter extends ArrayListAdapter<TeMaiCheEntity> {

	public TeMaicheAdapter(Activity a) {
		super(a);
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {
		View view = v;
		ViewHolder holder;
		TeMaiCheEntity entity = mList.get(position);
		
		if (v == null) {
			view = mActivity.getLayoutInflater().inflate(R.layout.home_temaiche_item, null);
			holder = new ViewHolder();
			holder.ivimg = (TeMaiCheImage) view.findViewById(R.id.ivimg);
			holder.tvtitle = (TextView) view.findViewById(R.id.tvtitle);
			holder.tvprice = (TextView) view.findViewById(R.id.tvprice);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		
		// The placeholder background is reset on every bind, so a reused row starts from it rather
		// than from the previous row's background.
		holder.ivimg.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.default_middle));
		holder.ivimg.setTag(entity.getImageUrl());
		holder.ivimg.setImageUrl(entity.getImageUrl());
		holder.tvtitle.setText(entity.getTitle());
		// Example: a price of 9.8 shows as "9.8万起"; the value is concatenated as it is, without
		// formatting.
		holder.tvprice.setText(entity.getPrice()+"万起");
				
		return view;
	}
	
	static class ViewHolder {
		TeMaiCheImage ivimg;
		TextView tvtitle,tvprice;
	}
}
