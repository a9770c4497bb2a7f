/*
 * Full-screen popup that lists a fixed set of vehicle levels, each with a numeric id and a label,
 * and reports the tapped one to a listener. Construction inflates the list layout, binds an
 * adapter, fills seven entries and makes the host activity's window translucent. Any dismissal,
 * including the one after a tap, restores full opacity through the dismiss listener. The context
 * must be an Activity, because it is cast to one both for the adapter and for the window changes.
 */
package com.auto.topcars.widget.filterlevel;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.auto.topcars.R;
import com.auto.topcars.entity.LevelEntity;

import java.util.ArrayList;

public class FilterLevelView extends PopupWindow implements
		AdapterView.OnItemClickListener {

	private Context mContext;

	private ListView lvlevel;

	private FilterLevelAdapter levelAdapter;

	private ArrayList<LevelEntity> mLevelDataList = new ArrayList<LevelEntity>();
	/**
	 * Optional; when it is null a tap still closes the popup but reports nothing.
	 */
	private OnLevelViewItemClickListener mOnLevelViewItemClickListener;

	public void setOnLevelViewItemClickListener(
			OnLevelViewItemClickListener listener) {
		this.mOnLevelViewItemClickListener = listener;
	}

	public FilterLevelView(Context context) {
		super(context);
		this.mContext = context;
		init();
	}

	@SuppressWarnings("deprecation")
	private void init() {
		this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
		this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
		View view = LayoutInflater.from(mContext).inflate(
				R.layout.view_filter_level, null);
		lvlevel = (ListView) view.findViewById(R.id.lvlevel);
		lvlevel.setOnItemClickListener(this);
		levelAdapter = new FilterLevelAdapter(((Activity) mContext));
		lvlevel.setAdapter(levelAdapter);
		// The adapter receives the list while it is still empty; getData fills it afterwards and
		// calls notifyDataSetChanged so the rows appear.
		levelAdapter.setList(mLevelDataList);
		this.setContentView(view);
		// Outside touch, a background and focus let the popup close on a tap outside it or on
		// back, which still runs onDismiss.
		this.setOutsideTouchable(true);
		this.setBackgroundDrawable(mContext.getResources().getDrawable(
				R.drawable.white_bg));
		this.setTouchable(true);
		this.setFocusable(true);
		getData();

		// An activity embedded in a parent does not own the visible window, so the parent's window
		// is changed instead; onDismiss makes the same choice so it resets that same window.
		Activity activity = (Activity) mContext;
		if (activity.getParent() != null) {
			activity = activity.getParent();
		}
		WindowManager.LayoutParams params = activity.getWindow().getAttributes();
		// These 0.8 values stay in place until onDismiss sets both back to 1.0.
		params.alpha = 0.8f;
		params.dimAmount = 0.8f;
		activity.getWindow().setAttributes(params);
		this.setOnDismissListener(onDismiss);
	}

	private void getData() {
		// Id 0 is the catch-all first entry; the other ids are not consecutive (5 to 9, then 13).
		mLevelDataList.add(new LevelEntity(0, "全部级别"));
		mLevelDataList.add(new LevelEntity(5, "豪华车"));
		mLevelDataList.add(new LevelEntity(6, "MPV"));
		mLevelDataList.add(new LevelEntity(7, "SUV"));
		mLevelDataList.add(new LevelEntity(8, "跑车"));
		mLevelDataList.add(new LevelEntity(9, "皮卡"));
		mLevelDataList.add(new LevelEntity(13, "房车"));

		levelAdapter.notifyDataSetChanged();
	}

	private OnDismissListener onDismiss = new OnDismissListener() {

		@SuppressWarnings("deprecation")
		@Override
		public void onDismiss() {
			Activity activity = (Activity) mContext;
			if (activity.getParent() != null) {
				activity = activity.getParent();
			}
			WindowManager.LayoutParams params = activity.getWindow().getAttributes();
			params.alpha = 1.0f;
			params.dimAmount = 1.0f;
			activity.getWindow().setAttributes(params);
		}
	};

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Positions follow the order built in getData; for example, position 3 yields the entity
		// with id 7.
		LevelEntity levelEntity = (LevelEntity) levelAdapter.getItem(position);
		if (mOnLevelViewItemClickListener != null) {
			mOnLevelViewItemClickListener.onLevelViewItemClick(levelEntity);
		}
		// The listener runs first, then this dismissal triggers onDismiss, which restores the
		// window's opacity.
		FilterLevelView.this.dismiss();
	}

	public interface OnLevelViewItemClickListener {
		public void onLevelViewItemClick(LevelEntity levelEntity);
	}
}
