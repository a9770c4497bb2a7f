/*
 * Shows the full province list, loaded once when the view is built, and passes a tapped province
 * and its row's bottom edge to a listener. FilterAreaView uses that edge as the point where it
 * splits its snapshot.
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

public class FilterProvinceView extends RelativeLayout implements
		AdapterView.OnItemClickListener {
	private Context mContext;
	private ArrayList<AreaEntity> provinceDataList = new ArrayList<AreaEntity>();
	private ListView lvprovince;
	private FilterProvinceAdapter provinceAdapter;
	private OnFilterProvinceItemClickListener mOnFilterProvinceItemClickListener;

	public FilterProvinceView(Context context) {
		super(context);
		mContext = context;
		init();
	}

	public FilterProvinceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		init();
	}

	public FilterProvinceView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		init();
	}

	public void setOnFilteProvinceItemClickListener(
			OnFilterProvinceItemClickListener provinceItemClickListener) {
		this.mOnFilterProvinceItemClickListener = provinceItemClickListener;
	}

	private void init() {
		LayoutInflater.from(mContext)
				.inflate(R.layout.view_filterprovince, this);
		lvprovince = (ListView) findViewById(R.id.lvprovince);
		lvprovince.setOnItemClickListener(this);
		provinceAdapter = new FilterProvinceAdapter((Activity) mContext);
		lvprovince.setAdapter(provinceAdapter);
		// The adapter is attached before the list is filled, so the notifyDataSetChanged below is
		// what makes the rows appear.
		provinceAdapter.setList(provinceDataList);
		// Entries come from AreaParser.getProviceList(true); FilterAreaView treats any entry with
		// id 0 as nationwide.
		provinceDataList.addAll(AreaParser.getProviceList(true));
		provinceAdapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Without a listener, taps are ignored. The bottom edge is taken from the tapped row view
		// in list coordinates, and FilterAreaView clamps it to its snapshot height.
		if (mOnFilterProvinceItemClickListener != null) {
			mOnFilterProvinceItemClickListener
					.onFilterProvinceItemClick(
							(AreaEntity) provinceAdapter.getItem(position),
							view.getBottom());
		}
	}

	public interface OnFilterProvinceItemClickListener {
		public abstract void onFilterProvinceItemClick(
				AreaEntity provinceEntity, int bottom);
	}
}
