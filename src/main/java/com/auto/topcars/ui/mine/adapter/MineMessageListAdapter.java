/*
 * Binds conversation entries, held as contact entities, to rows with a round avatar, name, type
 * and a first-words text. Rows are inflated, and their views cached in a ViewHolder, only when no
 * recycled view is given. Each getView call rebinds every field.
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
public class MineMessageListAdapter extends ArrayListAdapter<LinkManEntity> {

	public MineMessageListAdapter(Activity activity) {
		super(activity);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		LinkManEntity item = mList.get(position);
		if (convertView == null) {
			convertView = mActivity.getLayoutInflater().inflate(R.layout.mine_messagelist_item, null);
			holder = new ViewHolder();
			holder.ivlogo = (RemoteImageView) convertView.findViewById(R.id.ivlogo);
			// Round display is configured only at creation, because the cached image view is
			// reused for all later binds of this row.
			holder.ivlogo.setIsRound(true);
			holder.tvname = (TextView) convertView.findViewById(R.id.tvname);
			holder.tvtype = (TextView) convertView.findViewById(R.id.tvtype);
			holder.tvfirstwords = (TextView) convertView.findViewById(R.id.tvfirstwords);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The placeholder background is restored on every bind. The avatar URL is both stored as
		// the view's tag and handed to setImageUrl.
		holder.ivlogo.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.default_man));
		holder.ivlogo.setTag(item.getLinkManHeadImg());
		holder.ivlogo.setImageUrl(item.getLinkManHeadImg());

		holder.tvname.setText(item.getLinkManName());
		holder.tvtype.setText(item.getLinkManType());
		holder.tvfirstwords.setText(item.getFirstWords());

		return convertView;
	}

	static class ViewHolder {
		RemoteImageView ivlogo;
		TextView tvname, tvtype, tvfirstwords;
	}

}
