/*
 * Shows a paged list of WuLiuEntity rows for a chosen city, driven by RefreshListView and
 * PullView. The first load and each pull refresh ask for page 1 under ListRequest and replace
 * mDataList. Loading more asks for the next page under ListRequest_More and appends to it, and
 * both report the page count back to the list view. The city comes from AreaActivity through
 * onActivityResult, which stores its id in mCityId and reloads. Tapping a row opens a confirm
 * dialog, and only its OK button places a call to that row's phone number.
 */
package com.auto.topcars.ui.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.TextView;

import com.auto.topcars.R;
import com.auto.topcars.base.BaseActivity;
import com.auto.topcars.entity.BaseDataResult;
import com.auto.topcars.jsonParser.HomeWuLiuListParser;
import com.auto.topcars.ui.home.adapter.WuLiuAdapter;
import com.auto.topcars.ui.home.entity.WuLiuEntity;
import com.auto.topcars.ui.setting.activity.AreaActivity;
import com.auto.topcars.utils.AppHelper;
import com.auto.topcars.volley.ResponseEntity;
import com.auto.topcars.volley.UrlHelper;
import com.auto.topcars.widget.ConfirmTelDialog;
import com.auto.topcars.widget.ConfirmTelDialog.onConfirmTelClickListener;
import com.auto.topcars.widget.PullView;
import com.auto.topcars.widget.RefreshListView;
import com.auto.topcars.widget.RefreshListView.RefreshListener;

import java.util.ArrayList;

public class WuLiuActivity extends BaseActivity implements RefreshListener, OnClickListener
{
	private RefreshListView lvwuliu;
	public static final int ListRequest = 1000;
	public static final int ListRequest_More = 1100;
	private View loading;
	private ArrayList<WuLiuEntity> mDataList = new ArrayList<WuLiuEntity>();
	private WuLiuAdapter wuliuAdapter;
	private TextView ivback;
	private View nowifi, nodata;
	private TextView tvcity;
	/**
	 * Stays 0 until a city is picked, so requests made before that send city id 0.
	 */
	private int mCityId;
	/**
	 * Request code for AreaActivity; its answer is read back in onActivityResult.
	 */
	private final int City_Request = 400;
	private PullView pullView;
	/**
	 * Page count from the latest page-1 response; it is passed again to refreshComplete when a
	 * refresh fails.
	 */
	private int mPageCount;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_wuliu_activity);
	}

	@Override
	protected void fillStaticUI()
	{
		super.fillStaticUI();
		loading = findViewById(R.id.loading);
		ivback = (TextView) findViewById(R.id.ivback);
		ivback.setOnClickListener(this);
		tvcity = (TextView) findViewById(R.id.tvcity);
		tvcity.setOnClickListener(this);
		pullView = (PullView) findViewById(R.id.pullview);
		lvwuliu = (RefreshListView) findViewById(R.id.lvwuliu);
		lvwuliu.setOnItemClickListener(onItemClickListener);
		lvwuliu.setRefeshListListener(pullView, this);
		wuliuAdapter = new WuLiuAdapter(this);
		lvwuliu.setAdapter(wuliuAdapter);
		wuliuAdapter.setList(mDataList);
		nowifi = findViewById(R.id.nowifi);
		nowifi.setVisibility(View.GONE);
		nowifi.setOnClickListener(this);
		nodata = findViewById(R.id.nodatalayout);
		nodata.setOnClickListener(this);
		// The first load asks for page 1 with the full-screen loading view shown.
		getCarList(ListRequest, 1, true);

	}

	private OnItemClickListener onItemClickListener = new OnItemClickListener()
	{

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id)
		{
			// Declared final so the OK callback can read this row's phone number.
			final WuLiuEntity entity = (WuLiuEntity) wuliuAdapter.getItem(position);
			ConfirmTelDialog dialog = new ConfirmTelDialog(WuLiuActivity.this, R.style.confirmDialogStyle);
			dialog.setTel(entity.getPhone());
			dialog.show();
			dialog.setOnConfirmTelClickListener(new onConfirmTelClickListener()
			{
				@Override
				public void onOkClick()
				{
					// Only the OK button places the call; cancel does nothing.
					AppHelper.makeCall(WuLiuActivity.this, entity.getPhone());
				}

				@Override
				public void onCancelClick() {}
			});
		}
	};

	public void getCarList(int action, int pageIndex, boolean isshowloading)
	{
		if (isshowloading)
		{
			loading.setVisibility(View.VISIBLE);
		}
		nowifi.setVisibility(View.GONE);
		nodata.setVisibility(View.GONE);
		// Both the page index and the current city go into the URL, so a city change followed by
		// page 1 replaces the list with that city's rows.
		doGetRequest(action, UrlHelper.makeWuLiuList(mCityId, pageIndex), HomeWuLiuListParser.class);
	}

	@Override
	protected void onRequestSucceed(int requestCode, ResponseEntity responseEntity, Object[] objs)
	{
		super.onRequestSucceed(requestCode, responseEntity, objs);
		loading.setVisibility(View.GONE);
		BaseDataResult<WuLiuEntity> ret;
		switch (requestCode)
		{
		case ListRequest:
			// pullView is shown again here after onClick hid it for a retry.
			pullView.setVisibility(View.VISIBLE);
			ret = (BaseDataResult<WuLiuEntity>) responseEntity.getResult();
			mPageCount = ret.getPageCount();
			lvwuliu.refreshComplete(mPageCount);
			mDataList.clear();
			mDataList.addAll(ret.getResourceList());
			wuliuAdapter.notifyDataSetChanged();
			lvwuliu.setSelection(0);
			if (mDataList.size() == 0)
			{
				nodata.setVisibility(View.VISIBLE);
			}
			break;
		case ListRequest_More:
			ret = (BaseDataResult<WuLiuEntity>) responseEntity.getResult();
			// A more-page response appends rows and hands its own page count to loadMoreComplete
			// without updating mPageCount.
			lvwuliu.loadMoreComplete(ret.getPageCount());
			mDataList.addAll(ret.getResourceList());
			wuliuAdapter.notifyDataSetChanged();
			break;

		}
	}

	@Override
	protected void onRequestError(int requestCode, int returnCode, String message, Object[] objs)
	{
		super.onRequestError(requestCode, returnCode, message, objs);
		loading.setVisibility(View.GONE);
		toastException();
		switch (requestCode)
		{
		case ListRequest:
			// A failed page-1 load ends the refresh with the last known page count and shows the
			// nowifi retry view.
			lvwuliu.refreshComplete(mPageCount);
			nowifi.setVisibility(View.VISIBLE);
			break;
		case ListRequest_More:
			// A failed more-page load leaves the current rows and only tells the list view.
			lvwuliu.loadNoWifi();
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK)
		{
			switch (requestCode)
			{
			// Choosing a city reloads from page 1 with that city's id.
			case City_Request:
				// With no "cid" extra, the id falls back to 0.
				mCityId = data.getIntExtra("cid", 0);
				String cityName = data.getStringExtra("cname");
				tvcity.setText(cityName);
				getCarList(ListRequest, 1, true);
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onRefresh(int pageIndex)
	{
		// A refresh always restarts at page 1, whatever pageIndex says, and skips the full-screen
		// loading view.
		getCarList(ListRequest, 1, false);
	}

	@Override
	public void onLoadMore(int pageIndex)
	{
		// The list view supplies the page to fetch; the answer is appended under ListRequest_More.
		getCarList(ListRequest_More, pageIndex, false);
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
			// pullView stays hidden until a page-1 load succeeds, while the loading view covers
			// the retry.
			pullView.setVisibility(View.GONE);
			getCarList(ListRequest, 1, true);
			break;
		case R.id.tvcity:
			Intent areaIntent = new Intent();
			// Asks AreaActivity to offer the all-cities choice too; the pick returns under
			// City_Request.
			areaIntent.putExtra("isneedallcity", true);
			areaIntent.setClass(WuLiuActivity.this, AreaActivity.class);
			startActivityForResult(areaIntent, City_Request);
			break;
		}
	}
}
