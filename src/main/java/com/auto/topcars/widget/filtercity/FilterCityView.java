/*
 * Shows the cities of one province in a list and passes a tapped city to a listener.
 * FilterAreaView fills the list with getCityList after a province is picked and empties it with
 * clearList when going back. The adapter is given cityDataList once in init; later methods change
 * that list in place and then notify the adapter.
 */
package com.auto.topcars.widget.filtercity;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.auto.topcars.R;
import com.auto.topcars.jsonParser.AreaParser;
import com.auto.topcars.ui.setting.entity.AreaEntity;

import java.util.ArrayList;

public class FilterCityView extends RelativeLayout implements
		AdapterView.OnItemClickListener {
	private Context mContext;
	private ArrayList<AreaEntity> cityDataList = new ArrayList<AreaEntity>();
	private ListView lvcity;
	private FilterCityAdapter cityAdapter;
	private OnFilterCityItemClickListener mOnFilterCityItemClickListener;

	public FilterCityView(Context context) {
		super(context);
		mContext = context;
		init();
	}

	public FilterCityView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		init();
	}

	public FilterCityView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		init();
	}

	public void setOnFilteCityItemClickListener(
			OnFilterCityItemClickListener cityItemClickListener) {
		this.mOnFilterCityItemClickListener = cityItemClickListener;
	}

	private void init() {
		LayoutInflater.from(mContext).inflate(R.layout.view_filtercity, this);
		lvcity = (ListView) findViewById(R.id.lvcity);
		lvcity.setOnItemClickListener(this);
		// The cast requires an Activity context, since the adapter inflates rows from it.
		cityAdapter = new FilterCityAdapter((Activity) mContext);
		lvcity.setAdapter(cityAdapter);
		cityAdapter.setList(cityDataList);
	}

	/**
	 * Replaces the contents with the cities AreaParser returns for province id pid; clearing first
	 * keeps repeated calls from piling up entries.
	 */
	public void getCityList(int pid) {
		cityDataList.clear();
		cityDataList.addAll(AreaParser.getCityList(pid));
		cityAdapter.notifyDataSetChanged();
	}

	public void clearList() {
		cityDataList.clear();
		cityAdapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Without a listener, taps are ignored. bottom is the tapped row's lower edge within the
		// list, matching the province callback.
		if (mOnFilterCityItemClickListener != null) {
			mOnFilterCityItemClickListener
					.onFilterCityItemClick(
							(AreaEntity) cityAdapter.getItem(position), view
									.getBottom());
		}
	}

	public interface OnFilterCityItemClickListener {
		public abstract void onFilterCityItemClick(AreaEntity cityEntity,
				int bottom);
	}
}
