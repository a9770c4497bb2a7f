/*
 * Lets the user pick a province and then a city, and returns the chosen ids and names to the
 * caller as result extras. fillStaticUI fills the province list from AreaParser, with an optional
 * nationwide entry. A province tap either returns at once (for id 0) or loads that province's
 * cities into the second list and slides the drawer open. A city tap then finishes with RESULT_OK.
 * The province fields set by the first tap stay in place until the city tap reads them.
 */
package com.auto.topcars.ui.setting.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.auto.topcars.R;
import com.auto.topcars.base.BaseActivity;
import com.auto.topcars.jsonParser.AreaParser;
import com.auto.topcars.ui.setting.adapter.AreaAdapter;
import com.auto.topcars.ui.setting.entity.AreaEntity;
import com.auto.topcars.widget.MySlidingDrawer;

import java.util.ArrayList;

public class AreaActivity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener
{

	/** 返回 */
	private TextView ivback;

	/**
	 * The province pair is set by a province tap. The city pair is set by a city tap or by the
	 * nationwide branch. finishActivityForResult reads all four.
	 */
	private int mPid, mCid;
	private String mPName, mCName;

	private ListView lvprovince, lvcity;
	private AreaAdapter mProvinceAdapter, mCityAdapter;
	/**
	 * Both lists are changed in place and then followed by notifyDataSetChanged, rather than being
	 * replaced after setList.
	 */
	private ArrayList<AreaEntity> mProvinceDataList = new ArrayList<AreaEntity>();
	private ArrayList<AreaEntity> mCityDataList = new ArrayList<AreaEntity>();

	private MySlidingDrawer myDrawer;
	private RelativeLayout handlelayout, contentlayout;
	private boolean isNeedAllCity;// 是否需要显示全国选项

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Defaults to false when the caller leaves out "isneedallcity". The flag is passed to
		// AreaParser.getProviceList to decide whether a nationwide entry is included.
		isNeedAllCity = getIntent()
				.getBooleanExtra("isneedallcity", false);
		setContentView(R.layout.setting_area_activity);
	}

	@Override
	protected void fillStaticUI()
	{
		super.fillStaticUI();
		ivback = (TextView) findViewById(R.id.ivback);
		ivback.setOnClickListener(this);

		mProvinceAdapter = new AreaAdapter(this);
		lvprovince = (ListView) findViewById(R.id.lvprovince);
		lvprovince.setOnItemClickListener(this);
		lvprovince.setAdapter(mProvinceAdapter);
		mProvinceAdapter.setList(mProvinceDataList);

		myDrawer = (MySlidingDrawer) findViewById(R.id.slidingdrawer);
		handlelayout = (RelativeLayout) findViewById(R.id.handle);
		contentlayout = (RelativeLayout) findViewById(R.id.content);
		myDrawer.setView(handlelayout, contentlayout);

		mCityAdapter = new AreaAdapter(this);
		lvcity = (ListView) findViewById(R.id.lvcity);
		lvcity.setAdapter(mCityAdapter);
		lvcity.setOnItemClickListener(this);
		mCityAdapter.setList(mCityDataList);

		mProvinceDataList.addAll(AreaParser.getProviceList(isNeedAllCity));
		mProvinceAdapter.notifyDataSetChanged();
	};

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id)
	{
		// Both ListViews share this listener, so the parent's view id tells which list was tapped.
		switch (parent.getId())
		{
		case R.id.lvprovince:
			AreaEntity provinceEntity = (AreaEntity) mProvinceAdapter
					.getItem(position);
			mPid = provinceEntity.getAreaId();
			mPName = provinceEntity.getName();
			// Province id 0 means nationwide. The result is returned at once with city id 0 and
			// the name 全国, and the break skips loading cities and opening the drawer.
			if (mPid == 0)
			{
				mCid = 0;
				mCName = "全国";
				finishActivityForResult();
				break;
			}
			// Clearing first stops the cities of a previously tapped province from staying in the
			// list when the user picks again.
			mCityDataList.clear();
			mCityDataList.addAll(AreaParser.getCityList(provinceEntity
					.getAreaId()));
			mCityAdapter.notifyDataSetChanged();
			myDrawer.animateOpen();
			break;

		case R.id.lvcity:
			AreaEntity cityEntity = (AreaEntity) mCityAdapter.getItem(position);
			mCid = cityEntity.getAreaId();
			mCName = cityEntity.getName();
			finishActivityForResult();
			break;

		default:
			break;
		}
	}

	/**
	 * The caller gets four extras: pid, pname, cid and cname. For example, a nationwide pick gives
	 * pid 0, cid 0 and cname 全国.
	 */
	private void finishActivityForResult()
	{
		Intent intent = new Intent();
		intent.putExtra("pid", mPid);
		intent.putExtra("pname", mPName);
		intent.putExtra("cid", mCid);
		intent.putExtra("cname", mCName);
		setResult(Activity.RESULT_OK, intent);
		finish();
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.ivback:
			// Finishing without setResult gives the caller Android's default RESULT_CANCELED and
			// no extras.
			finish();
			break;

		default:
			break;
		}
	}

}
