/*
 * Fills each list row with a buy request's brand name, colours, city and creation time. A row is
 * inflated only when no recycled view is given; otherwise its cached ViewHolder is reused.
 */
package com.auto.topcars.ui.mine.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.auto.topcars.R;
import com.auto.topcars.base.ArrayListAdapter;
import com.auto.topcars.entity.FindBuyEntity;

/**
 * Listview 列表适配器
 */
public class MineFindBuyAdapter extends ArrayListAdapter<FindBuyEntity> {

	public MineFindBuyAdapter(Activity activity) {
		super(activity);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		FindBuyEntity item = mList.get(position);
		// New rows look up their four text views once and keep them in a holder set as tag;
		// recycled rows read the holder back from the tag.
		if (convertView == null) {
			convertView = mActivity.getLayoutInflater().inflate(R.layout.view_findbuy_item, null);
			holder = new ViewHolder();
			holder.tvtitle = (TextView) convertView.findViewById(R.id.tvtitle);
			holder.tvcolor = (TextView) convertView.findViewById(R.id.tvcolor);
			holder.tvcityname = (TextView) convertView.findViewById(R.id.tvcityname);
			holder.tvpublishtime = (TextView) convertView.findViewById(R.id.tvpublishtime);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.tvtitle.setText(item.getBrand_name());
		// Outer and inner colour names are joined with a slash after a label, so 白 and 黑 give
		// 颜色:白/黑.
		holder.tvcolor.setText("颜色:" + item.getOutColorName() + "/" + item.getInColorName());
		holder.tvcityname.setText("地区:" + item.getCityName());
		holder.tvpublishtime.setText(item.getCreateTime());
		return convertView;
	}

	static class ViewHolder {
		TextView tvtitle, tvcolor, tvcityname, tvpublishtime;
	}

}
