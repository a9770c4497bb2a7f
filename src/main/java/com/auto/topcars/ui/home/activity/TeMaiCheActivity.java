/*
 * Loads one list of TeMaiCheEntity rows. fillStaticUI wires the views and sends the first request,
 * and onRequestSucceed refills mDataList and notifies the adapter. Tapping a row opens WebActivity
 * on that row's detail page. A failed load shows the nowifi view and an empty one the nodata view;
 * tapping either repeats the request.
 */
package com.auto.topcars.ui.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.auto.topcars.R;
import com.auto.topcars.base.BaseActivity;
import com.auto.topcars.jsonParser.HomeTeMaiCheListParser;
import com.auto.topcars.ui.WebActivity;
import com.auto.topcars.ui.home.adapter.HomeTeMaiCheAdapter;
import com.auto.topcars.ui.home.entity.TeMaiCheEntity;
import com.auto.topcars.volley.ResponseEntity;
import com.auto.topcars.volley.UrlHelper;

import java.util.ArrayList;

public class TeMaiCheActivity extends BaseActivity implements OnClickListener
{
	private ListView lvtemaiche;
	/**
	 * Request code used both to send the list request and to pick its branch in the callbacks.
	 */
	public static final int ListRequest = 1000;
	private View loading;
	private ArrayList<TeMaiCheEntity> mDataList = new ArrayList<TeMaiCheEntity>();
	private HomeTeMaiCheAdapter teMaiCheAdapter;
	private View ivback, nowifi, nodata;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_temaiche_activity);
	}

	@Override
	protected void fillStaticUI()
	{
		super.fillStaticUI();
		loading = findViewById(R.id.loading);
		ivback = findViewById(R.id.ivback);
		ivback.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				finish();
			}
		});
		lvtemaiche = (ListView) findViewById(R.id.lvtemaiche);
		lvtemaiche.setOnItemClickListener(onItemClickListener);
		teMaiCheAdapter = new HomeTeMaiCheAdapter(TeMaiCheActivity.this);
		lvtemaiche.setAdapter(teMaiCheAdapter);
		teMaiCheAdapter.setList(mDataList);
		nowifi = findViewById(R.id.nowifi);
		nowifi.setVisibility(View.GONE);
		nowifi.setOnClickListener(this);
		nodata = findViewById(R.id.nodatalayout);
		nodata.setOnClickListener(this);
		// The first load shows the full-screen loading view.
		getCarList(ListRequest, 1, true);

	}

	private OnItemClickListener onItemClickListener = new OnItemClickListener()
	{

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id)
		{
			// The row is read from the adapter by position, and its id is appended as the car_id
			// parameter of the page passed to WebActivity in the url extra.
			TeMaiCheEntity entity = (TeMaiCheEntity) teMaiCheAdapter.getItem(position);
			Intent intent = new Intent();
			intent.putExtra("url", "http://www.autoportal.example/interface/index.php?c=hotcar&m=detailnew&car_id="+entity.getId());
			intent.setClass(TeMaiCheActivity.this, WebActivity.class);
			startActivity(intent);
		}
	};

	/**
	 * Shows the loading view only when asked, hides both placeholder views so a retry starts
	 * without them, and sends the request under the given code; pageIndex is not part of the URL
	 * built here.
	 */
	public void getCarList(int action, int pageIndex, boolean isshowloading)
	{
		if (isshowloading)
		{
			loading.setVisibility(View.VISIBLE);
		}
		nowifi.setVisibility(View.GONE);
		nodata.setVisibility(View.GONE);
		doGetRequest(action, UrlHelper.makeTeMaiCheList(), HomeTeMaiCheListParser.class);
	}

	@Override
	protected void onRequestSucceed(int requestCode, ResponseEntity responseEntity, Object[] objs)
	{
		super.onRequestSucceed(requestCode, responseEntity, objs);
		// Loading is hidden for every request code, before the switch.
		loading.setVisibility(View.GONE);
		switch (requestCode)
		{
		case ListRequest:
			ArrayList<TeMaiCheEntity> ret = (ArrayList<TeMaiCheEntity>) responseEntity.getResult();
			mDataList.clear();
			// The list is refilled in place and the view scrolled back to the first row; with no
			// rows, the nodata view is shown, and tapping it reloads.
			mDataList.addAll(ret);
			teMaiCheAdapter.notifyDataSetChanged();
			lvtemaiche.setSelection(0);
			if (mDataList.size() == 0)
			{
				nodata.setVisibility(View.VISIBLE);
			}
			break;

		}
	}

	@Override
	protected void onRequestError(int requestCode, int returnCode, String message, Object[] objs)
	{
		// Loading is hidden and a toast shown for any code; only a failed list request shows the
		// nowifi retry view.
		loading.setVisibility(View.GONE);
		super.onRequestError(requestCode, returnCode, message, objs);
		toastException();
		switch (requestCode)
		{
		case ListRequest:
			nowifi.setVisibility(View.VISIBLE);
			break;
		}
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.ivback:
			finish();
			break;
		case R.id.nowifi:
		case R.id.nodatalayout:
			// Both placeholders retry the same load with the loading view shown.
			getCarList(ListRequest, 1, true);
			break;
		}
	}
}
