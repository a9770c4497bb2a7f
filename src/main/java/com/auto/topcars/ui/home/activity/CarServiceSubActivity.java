/*
 * Shows a paged list of service providers for one service type, filtered by a city chosen from a
 * horizontal strip or from AreaActivity, with a bottom button that opens the provider sign-up
 * form. The type and title come from the launching intent, and the city id starts at 0. Every city
 * change, retry or pull-to-refresh goes through getCarList. The request code it sends decides, in
 * onRequestSucceed or onRequestError, whether the list is replaced, appended or marked failed.
 * Each first-page response also rebuilds the city strip.
 */
package com.auto.topcars.ui.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.auto.topcars.R;
import com.auto.topcars.base.BaseActivity;
import com.auto.topcars.entity.CarServiceSubEntity;
import com.auto.topcars.entity.CityEntity;
import com.auto.topcars.jsonParser.HomeBGBJListParser;
import com.auto.topcars.ui.home.adapter.BGBJAdapter;
import com.auto.topcars.ui.home.adapter.CityAdapter;
import com.auto.topcars.ui.home.entity.BGBJEntity;
import com.auto.topcars.ui.home.view.HorizontalListView;
import com.auto.topcars.ui.setting.activity.AreaActivity;
import com.auto.topcars.volley.ResponseEntity;
import com.auto.topcars.volley.UrlHelper;
import com.auto.topcars.widget.PullView;
import com.auto.topcars.widget.RefreshListView;

import java.util.ArrayList;

public class CarServiceSubActivity extends BaseActivity implements RefreshListView.RefreshListener, View.OnClickListener {

	/**
	 * Service type from the "type" extra, 0 when absent; it is sent in every list URL and passed
	 * on to DealerInputActivity.
	 */
	private int type;
	/**
	 * Request code for page 1, whose results replace the list; ListRequest_More results are
	 * appended instead.
	 */
	public static final int ListRequest = 1000;
	public static final int ListRequest_More = 1100;
	/**
	 * Selected city id, 0 until a city is picked; this matches the id of the entry that fillCity
	 * puts first in the strip.
	 */
	private int mCityId;
	private TextView ivback;
	private BGBJAdapter bgbjAdapter;
	private RefreshListView lvbgbj;
	private PullView pullView;
	private View loading;
	private View nowifi;
	private View nodata;
	private TextView tvtitle;
	private TextView tvcity;
	/**
	 * Request code for the AreaActivity city picker, handled in onActivityResult.
	 */
	private final int City_Request = 400;
	private String title;
	private HorizontalListView hlistview;
	private View bottomlayout;
	/**
	 * Rows shown by bgbjAdapter; cleared and refilled on page-1 results, extended on later pages.
	 */
	private ArrayList<BGBJEntity> mDataList = new ArrayList<BGBJEntity>();
	private CityAdapter adapter;
	private TextView tvnodata;
	private View addresslayout;
	/**
	 * Page count from the last successful page-1 response, reused when a refresh fails; it stays 0
	 * if no page 1 has loaded yet.
	 */
	private int mPageCount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// type falls back to 0 and title to null when the extras are missing.
		type = getIntent().getIntExtra("type", 0);
		title = getIntent().getStringExtra("title");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_carservice_sub_activity);
	}

	@Override
	protected void fillStaticUI() {
		super.fillStaticUI();
		tvnodata = (TextView) findViewById(R.id.tvnodata);
		String string = "该地区还没有商家信息\r\n点击下方按钮便可成为该地区服务商家";
		tvnodata.setText(string);
		bottomlayout = findViewById(R.id.bottomlayout);
		bottomlayout.setOnClickListener(this);
		addresslayout = findViewById(R.id.addresslayout);
		hlistview = (HorizontalListView) findViewById(R.id.hlistview);
		tvtitle = (TextView) findViewById(R.id.tvtitle);
		tvcity = (TextView) findViewById(R.id.tvcity);
		tvcity.setOnClickListener(this);
		loading = findViewById(R.id.loading);
		ivback = (TextView) findViewById(R.id.ivback);
		ivback.setOnClickListener(this);
		pullView = (PullView) findViewById(R.id.pullview);
		lvbgbj = (RefreshListView) findViewById(R.id.lvbgbj);
		// Routes the list's pull-to-refresh and load-more callbacks to onRefresh and onLoadMore,
		// with pullView as the pull gesture view.
		lvbgbj.setRefeshListListener(pullView, this);
		bgbjAdapter = new BGBJAdapter(this);
		lvbgbj.setAdapter(bgbjAdapter);
		bgbjAdapter.setList(mDataList);
		nowifi = findViewById(R.id.nowifi);
		nowifi.setVisibility(View.GONE);
		nowifi.setOnClickListener(this);
		nodata = findViewById(R.id.nodatalayout);
		nodata.setOnClickListener(this);
		tvtitle.setText(title);
		adapter = new CityAdapter(this);
		hlistview.setAdapter(adapter);
		hlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
				// Picking a strip city stores its id, marks it selected, shows its name and
				// reloads page 1 for that city.
				CityEntity cityEntity = (CityEntity) adapter.getList().get(pos);
				mCityId = cityEntity.getCityId();
				adapter.setSelectId(mCityId);
				adapter.notifyDataSetChanged();
				tvcity.setText(cityEntity.getCityName());
				getCarList(ListRequest, 1, true);
			}
		});
		// First load, for city 0.
		getCarList(ListRequest, 1, true);
	}

	public void getCarList(int action, int pageIndex, boolean isShowLoading) {
		if (isShowLoading) {
			loading.setVisibility(View.VISIBLE);
		}
		// Error and empty views are hidden before each request; the callbacks show the right one
		// again when the reply arrives.
		nowifi.setVisibility(View.GONE);
		nodata.setVisibility(View.GONE);
		doGetRequest(action, UrlHelper.makeBGBJList(type, mCityId, pageIndex), HomeBGBJListParser.class);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onRequestSucceed(int requestCode, ResponseEntity responseEntity, Object[] objs) {
		loading.setVisibility(View.GONE);
		pullView.setVisibility(View.VISIBLE);
		super.onRequestSucceed(requestCode, responseEntity, objs);
		switch (requestCode) {
			case ListRequest:
				addresslayout.setVisibility(View.VISIBLE);
				CarServiceSubEntity ret = (CarServiceSubEntity) responseEntity.getResult();
				// mPageCount is kept so a failed refresh can still call refreshComplete with the
				// last known count.
				mPageCount = ret.getPageCount();
				lvbgbj.refreshComplete(ret.getPageCount());
				mDataList.clear();
				mDataList.addAll(ret.getResourceList());
				bgbjAdapter.notifyDataSetChanged();
				// After a full replace the list scrolls back to the top.
				lvbgbj.setSelection(0);
				if (mDataList.size() == 0) {
					nodata.setVisibility(View.VISIBLE);
				}
				// The city strip is refreshed from the same page-1 response.
				fillCity(ret.getCity());
				break;
			case ListRequest_More:
				CarServiceSubEntity moreResult = (CarServiceSubEntity) responseEntity.getResult();
				lvbgbj.loadMoreComplete(moreResult.getPageCount());
				mDataList.addAll(moreResult.getResourceList());
				bgbjAdapter.notifyDataSetChanged();
				break;
			default:
				break;
		}
	}

	private void fillCity(ArrayList<CityEntity> citys) {
		// The id-0 entry is inserted at index 0 of the response's own list, so it is always the
		// first strip item.
		citys.add(0, new CityEntity(0, "全国"));
		adapter.setList(citys);
	}

	@Override
	protected void onRequestError(int requestCode, int returnCode, String message, Object[] objs) {
		loading.setVisibility(View.GONE);
		super.onRequestError(requestCode, returnCode, message, objs);
		toastException();
		switch (requestCode) {
			case ListRequest:
				// Ends the refresh state using the page count from the last success, then shows
				// the retry view.
				lvbgbj.refreshComplete(mPageCount);
				nowifi.setVisibility(View.VISIBLE);
				break;
			case ListRequest_More:
				lvbgbj.loadNoWifi();
				break;
			default:
				break;
		}
	}

	@Override
	public void onRefresh(int pageIndex) {
		// Refresh always reloads page 1, whatever pageIndex the list passes.
		getCarList(ListRequest, 1, false);
	}

	@Override
	public void onLoadMore(int pageIndex) {
		// Load-more uses the page index chosen by the list, and the reply is appended.
		getCarList(ListRequest_More, pageIndex, false);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case City_Request:
					// cid falls back to 0 when the picker returns no id; the list is then reloaded
					// from page 1 for that city.
					mCityId = data.getIntExtra("cid", 0);
					String name = data.getStringExtra("cname");
					tvcity.setText(name);
					adapter.setSelectId(mCityId);
					getCarList(ListRequest, 1, true);
					break;
				default:
					break;
			}
		}
	}

	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ivback:
				finish();
				break;
			case R.id.nowifi:
			case R.id.nodatalayout:
				// pullView stays hidden until the retry succeeds, because onRequestSucceed is what
				// shows it again.
				pullView.setVisibility(View.GONE);
				getCarList(ListRequest, 1, true);
				break;
			case R.id.tvcity:
				Intent areaIntent = new Intent();
				areaIntent.putExtra("isneedallcity", true);
				areaIntent.setClass(this, AreaActivity.class);
				startActivityForResult(areaIntent, City_Request);
				break;
			case R.id.bottomlayout:
				// The sign-up form receives the currently selected city and this screen's service
				// type.
				Intent intent1 = new Intent(this, DealerInputActivity.class);
				intent1.putExtra("cityid", mCityId);
				intent1.putExtra("type", type);
				startActivity(intent1);
				break;
		}
	}
}
