/*
 * Binds contact entries to list rows showing a round avatar, name, type, address and phone number.
 * getView inflates a row and caches its child views in a ViewHolder only when no recycled view is
 * given. Every call then rebinds all fields, so a recycled row never keeps an earlier contact's
 * texts.
 */
package com.auto.topcars.ui.mine.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.auto.topcars.R;
import com.auto.topcars.base.ArrayListAdapter;
import com.auto.topcars.ui.mine.entity.LinkManEntity;
import com.auto.topcars.widget.RemoteImageView;

/**
 * Listview 列表适配器
 */
public class MineLinkManAdapter extends ArrayListAdapter<LinkManEntity> {

	public MineLinkManAdapter(Activity activity) {
		super(activity);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		LinkManEntity item = mList.get(position);
		if (convertView == null) {
			convertView = mActivity.getLayoutInflater().inflate(R.layout.mine_linkman_item, null);
			holder = new ViewHolder();
			holder.ivlogo = (RemoteImageView) convertView.findViewById(R.id.ivlogo);
			// Rounding is set once when the row is created, since the same cached image view
			// serves every later bind of this row.
			holder.ivlogo.setIsRound(true);
			holder.tvname = (TextView) convertView.findViewById(R.id.tvname);
			holder.tvtype = (TextView) convertView.findViewById(R.id.tvtype);
			holder.tvaddress = (TextView) convertView.findViewById(R.id.tvaddress);
			holder.tvphonetxt = (TextView) convertView.findViewById(R.id.tvphonetxt);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The default_man background is reset on each bind, so a reused row shows the placeholder
		// again. The contact's head image URL is then stored as the view's tag and passed to
		// setImageUrl.
		holder.ivlogo.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.default_man));
		holder.ivlogo.setTag(item.getLinkManHeadImg());
		holder.ivlogo.setImageUrl(item.getLinkManHeadImg());

		holder.tvname.setText(item.getLinkManName());
		holder.tvtype.setText(item.getLinkManType());
		holder.tvaddress.setText(item.getAddress());
		holder.tvphonetxt.setText(item.getTel());
		return convertView;
	}

	static class ViewHolder {
		RemoteImageView ivlogo;
		TextView tvname, tvtype, tvaddress, tvphonetxt;
	}

}
