/*
 * Binds chat messages to list rows. Each message appears on one of two sides of a shared row
 * layout, depending on whether the current member received it. The member id is read once in the
 * constructor and compared with each message's receiver id in getView.
 */
package com.auto.topcars.ui.mine.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.auto.topcars.R;
import com.auto.topcars.base.ArrayListAdapter;
import com.auto.topcars.ui.mine.entity.MessageEntity;
import com.auto.topcars.utils.SPUserHelper;

/**
 * Listview 列表适配器
 */
public class MineChartAdapter extends ArrayListAdapter<MessageEntity> {

	/**
	 * Current member's id, read from SPUserHelper under MemberID with 0 as fallback; it is not
	 * refreshed after construction.
	 */
	private int mMyId = 0;

	public MineChartAdapter(Activity activity) {
		super(activity);
		mMyId = SPUserHelper.getInstance().getInt("MemberID", 0);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		MessageEntity item = mList.get(position);
		// Only a new row is inflated and has its children looked up; recycled rows get their views
		// back from the holder stored as tag.
		if (convertView == null) {
			convertView = mActivity.getLayoutInflater().inflate(R.layout.mine_chart_item, null);
			holder = new ViewHolder();
			holder.fromlayout = convertView.findViewById(R.id.fromlayout);
			holder.tvfrom = (TextView) convertView.findViewById(R.id.tvfrom);
			holder.tvfromtime = (TextView) convertView.findViewById(R.id.tvfromtime);
			holder.tolayout = convertView.findViewById(R.id.tolayout);
			holder.tvto = (TextView) convertView.findViewById(R.id.tvto);
			holder.tvtotime = (TextView) convertView.findViewById(R.id.tvtotime);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Example: with mMyId 7, a message whose receiver is 7 fills the from side, while receiver
		// 3 fills the to side. The other side is hidden and its text cleared because a recycled
		// row may still show that side from an earlier message.
		if (item.getReceiveMemberId() == mMyId) {
			holder.fromlayout.setVisibility(View.VISIBLE);
			holder.tvfrom.setText(item.getMessageContent()); // 发来消息
			holder.tvfromtime.setText(item.getTime());

			holder.tolayout.setVisibility(View.GONE);
			holder.tvto.setText("");
		} else {
			holder.tolayout.setVisibility(View.VISIBLE);
			holder.tvto.setText(item.getMessageContent()); // 发送消息
			holder.tvtotime.setText(item.getTime());

			holder.fromlayout.setVisibility(View.GONE);
			holder.tvfrom.setText("");
		}
		return convertView;
	}

	static class ViewHolder {
		View fromlayout, tolayout;
		TextView tvfrom, tvfromtime, tvto, tvtotime;
	}

}
