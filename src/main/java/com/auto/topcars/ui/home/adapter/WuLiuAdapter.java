/*
 * Fills WuLiuEntity rows with a title, a phone and an address. The layout is inflated only for
 * fresh views, and the three TextViews are kept in a holder stored as the view's tag.
 */
package com.auto.topcars.ui.home.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.auto.topcars.R;
import com.auto.topcars.base.ArrayListAdapter;
import com.auto.topcars.ui.home.entity.WuLiuEntity;

public class WuLiuAdapter extends ArrayListAdapter<WuLiuEntity> {

	public WuLiuAdapter(Activity a) {
		super(a);
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {
		View view = v;
		ViewHolder holder;
		WuLiuEntity entity = mList.get(position);
		
		if (v == null) {
			view = mActivity.getLayoutInflater().inflate(R.layout.home_wuliu_item, null);
			holder = new ViewHolder();
			holder.tvtitle = (TextView) view.findViewById(R.id.tvtitle);
			holder.tvphone = (TextView) view.findViewById(R.id.tvphone);
			holder.tvaddress = (TextView) view.findViewById(R.id.tvaddress);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		
		holder.tvtitle.setText(entity.getTitle());
		// Labels are prepended by plain concatenation: a phone of "12345" shows as "联系电话:12345",
		// and a null phone shows as "联系电话:null".
		holder.tvphone.setText("联系电话:"+entity.getPhone());
		holder.tvaddress.setText("公司地址:"+entity.getAddress());
				
		return view;
	}
	
	static class ViewHolder {
		TextView tvtitle,tvphone,tvaddress;
	}
}
