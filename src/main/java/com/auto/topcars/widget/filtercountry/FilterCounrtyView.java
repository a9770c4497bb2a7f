/*
 * Shows a full-screen popup list of country entries and hands the tapped entry to a registered
 * listener. Construction inflates the layout, connects a FilterCountryAdapter to the country list,
 * fills that list with fixed entries and dims the host activity's window. The dismiss listener
 * undoes the dimming. The context passed in must be an Activity, because it is cast to one for the
 * adapter and for the window changes.
 */
package com.auto.topcars.widget.filtercountry;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.auto.topcars.R;
import com.auto.topcars.entity.CountryEntity;

import java.util.ArrayList;

public class FilterCounrtyView extends PopupWindow implements
		AdapterView.OnItemClickListener
{
	private Context mContext;
	private ListView lvcountry;
	private ArrayList<CountryEntity> mCountryDataList = new ArrayList<CountryEntity>();
	/**
	 * Null until setOnFilteCountryItemClickListener is called, and while it is null, taps on rows
	 * are ignored.
	 */
	private OnFilterCountryItemClickListener mFilterCountryItemClickListener;
	private FilterCountryAdapter countryAdapter;
	
	public void setOnFilteCountryItemClickListener(OnFilterCountryItemClickListener filterCountryItemClickListener)
	{
		this.mFilterCountryItemClickListener=filterCountryItemClickListener;
	}
	
	public FilterCounrtyView(Context context)
	{
		super(context);
		this.mContext = context;
		init();
	}

	private void init()
	{
		setWidth(ViewGroup.LayoutParams.FILL_PARENT);
		setHeight(ViewGroup.LayoutParams.FILL_PARENT);
		View view = LayoutInflater.from(mContext).inflate(
				R.layout.view_filtercountry, null);
		lvcountry = (ListView) view.findViewById(R.id.lvcountry);
		lvcountry.setOnItemClickListener(this);
		countryAdapter=new FilterCountryAdapter((Activity) mContext);
		lvcountry.setAdapter(countryAdapter);
		// The adapter is given the list while it is still empty; getData fills it afterwards and
		// then notifies the adapter.
		countryAdapter.setList(mCountryDataList);
		setContentView(view);
		setOutsideTouchable(true);
		setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.white_bg));
		setTouchable(true);
		setFocusable(true);
		getData();
		// The window is dimmed here, when the popup is constructed, not when it is shown, and only
		// onDismiss sets alpha and dimAmount back to 1.0. An activity hosted inside a parent
		// activity dims the parent's window instead.
		Activity activity = (Activity) mContext;
		if (activity.getParent() != null)
			activity = activity.getParent();
		WindowManager.LayoutParams params = activity.getWindow().getAttributes();
		
		params.alpha = 0.8f;
		params.dimAmount = 0.8f;
		activity.getWindow().setAttributes(params);
		setOnDismissListener(onDismiss);
		
	}

	private void getData()
	{
			// Adds ten entries with ids 0 through 9, all with the same name.
			for (int i = 0; i < 10; i++)
			{
				CountryEntity countryEntity = new CountryEntity();
				countryEntity.setCountryId(i);
				countryEntity.setCountryName("中国");
				mCountryDataList.add(countryEntity);
			}
			countryAdapter.notifyDataSetChanged();
	}

	private OnDismissListener onDismiss = new OnDismissListener()
	{

		public void onDismiss()
		{
			Activity activity = (Activity) mContext;
			if (activity.getParent() != null)
				activity = activity.getParent();
			WindowManager.LayoutParams params = activity.getWindow()
					.getAttributes();
			params.alpha = 1.0f;
			params.dimAmount = 1.0f;
			activity.getWindow().setAttributes(params);
		}
	};

	public interface OnFilterCountryItemClickListener
	{
		public void onFilterCountryItemClick(CountryEntity countryEntity);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		if(mFilterCountryItemClickListener!=null)
		{
			// Dismissing first runs onDismiss, so the window is restored before the listener
			// receives the entry.
			dismiss();
			mFilterCountryItemClickListener.onFilterCountryItemClick((CountryEntity) countryAdapter.getItem(position));
		}
	}
}
