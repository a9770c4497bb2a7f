/*
 * Shows a paged list of car sources and lets the user narrow it by seller type, by a saved filter,
 * or by the intent values it was opened with. Intent extras and the filter from SPHelper fill the
 * query fields, which getCarListNew turns into one GET request through UrlHelper. Replies come
 * back through onRequestSucceed or onRequestError, keyed by the request code, and either replace
 * or extend mDataList, the list the adapter shows. Every reload path sets currentPage to 1 before
 * calling getCarListNew. EventBus is registered in onCreate and unregistered in onDestroy so that
 * onFilterSourceEvent can trigger the same reload.
 */
package com.auto.topcars.ui.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.auto.topcars.R;
import com.auto.topcars.base.BaseActivity;
import com.auto.topcars.entity.BaseDataResult;
import com.auto.topcars.event.FilterSourceEvent;
import com.auto.topcars.jsonParser.CarSourceListParser;
import com.auto.topcars.ui.CarSourceDetailActivity;
import com.auto.topcars.ui.dealer.activity.FilterCarSourceActivity;
import com.auto.topcars.ui.dealer.activity.FindDealerActivity;
import com.auto.topcars.ui.home.adapter.HomeAdapter;
import com.auto.topcars.ui.home.entity.CarSourceEntity;
import com.auto.topcars.ui.home.entity.FilterConditionEntity;
import com.auto.topcars.utils.SPHelper;
import com.auto.topcars.utils.UMHelper;
import com.auto.topcars.volley.ResponseEntity;
import com.auto.topcars.volley.UrlHelper;
import com.auto.topcars.widget.PullView;
import com.auto.topcars.widget.RefreshListView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FindSourceActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener, RefreshListView.RefreshListener {

	/**
	 * Request codes that tell the reply handlers whether to replace the list (first page) or
	 * append to it (next page).
	 */
	private static final int LIST_REQUEST = 1000;
	private static final int LIST_REQUEST_MORE = 1100;
	/**
	 * One-based page number sent with each request; load-more raises it and a failed load-more
	 * lowers it again.
	 */
	private int currentPage = 1;

	private PullView pullView;
	private RefreshListView lvcar;
	private HomeAdapter carAdapter;
	private View loading;
	private View nowifi;
	private View nodata;
	private View navlayout;
	private TextView tvtitle;
	private TextView ivback;
	private TextView tvshaixuan;
	private TextView tvtitlesum;
	private TextView tvtitlecompany;
	private TextView tvtitleone;

	/**
	 * Intent extra keys read by getDataFromPrePage.
	 */
	public static final String PARAM_IS_FROMBRAND = "isfrombrand";
	public static final String PARAM_BRAND_ID = "brandid";
	public static final String PARAM_BRAND_NAME = "brandname";
	public static final String PARAM_SERIES_ID = "seriesid";
	public static final String PARAM_SERIES_NAME = "seriesname";
	public static final String PARAM_COLOR = "color";
	public static final String PARAM_GUIGE_ID = "guigeid";
	public static final String PARAM_TYPE_ID = "typeid";
	public static final String PARAM_CITY_ID = "cityid";
	public static final String PARAM_PROVINCE_ID = "provinceid";
	public static final String PARAM_NEED_FILTER = "need_filter";//是否需要筛选框

	private int mBrandId = 0;
	private String mBrandName = "";
	private int mSeriesId = 0;
	private String mSeriesName = "";
	/**
	 * Seller filter sent to the server; the tabs set 0 for all, 2 for company and 1 for personal.
	 */
	private int memberType = 0;// 卖家类型
	private int mGuigeId = 0;
	private int mCityId = 0;
	private int mProvinceId = 0;
	private int mTypeId = 0;
	private String mColor;
	private int sprice = 0;
	/**
	 * With sprice, these defaults go into the request unless a saved filter is read, since no
	 * intent extra sets either price.
	 */
	private int bprice = 301;// 筛选条件值
	private boolean mNeedFilter = true;
	private boolean mIsFromBrand;

	/**
	 * Filled only by onRequestSucceed and handed to the adapter in fillStaticUI, so each change is
	 * followed by notifyDataSetChanged.
	 */
	private ArrayList<CarSourceEntity> mDataList = new ArrayList<CarSourceEntity>();

	public static final int REQUEST_CODE_FILTER = 100;//筛选界面

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d("mylog", "onCreate register");
		// Registered before the first request so filter events are received for the whole life of
		// the activity; onDestroy undoes this.
		EventBus.getDefault().register(this);

		// The intent is read first because fillStaticUI and the request URL both use the flags and
		// ids it sets.
		getDataFromPrePage();
		setContentView(R.layout.home_findsouce_activity);
		getCarListNew(LIST_REQUEST, true);
	}

	/**
	 * When mNeedFilter is true, the saved filter overwrites the ids and color taken from the
	 * intent, but the brand and series names stay as passed for the title.
	 */
	private void getDataFromPrePage() {
		Intent intent = getIntent();
		mIsFromBrand = intent.getBooleanExtra(PARAM_IS_FROMBRAND, false);
		mNeedFilter = intent.getBooleanExtra(PARAM_NEED_FILTER, true);
		mBrandId = intent.getIntExtra(PARAM_BRAND_ID, 0);
		mBrandName = intent.getStringExtra(PARAM_BRAND_NAME);
		mSeriesName = intent.getStringExtra(PARAM_SERIES_NAME);
		mSeriesId = intent.getIntExtra(PARAM_SERIES_ID, 0);
		mColor = intent.getStringExtra(PARAM_COLOR);
		mGuigeId = intent.getIntExtra(PARAM_GUIGE_ID, 0);
		mCityId = intent.getIntExtra(PARAM_CITY_ID, 0);
		mProvinceId = intent.getIntExtra(PARAM_PROVINCE_ID, 0);
		mTypeId = intent.getIntExtra(PARAM_TYPE_ID, 0);
		if (mNeedFilter) {
			getFilterFromLocal();
		}
	}

	/**
	 * Copies every saved filter value into the query fields; the caller is expected to reset
	 * currentPage before requesting.
	 */
	private void getFilterFromLocal() {
		FilterConditionEntity filterCondition = SPHelper.getFilterCondition();
		sprice = filterCondition.sprice;
		bprice = filterCondition.bprice;
		mBrandId = filterCondition.mBrandId;
		mSeriesId = filterCondition.mSeriesId;
		mColor = filterCondition.mColor;
		mGuigeId = filterCondition.mGuigeId;
		mCityId = filterCondition.mCityId;
		mTypeId = filterCondition.mTypeId;
		mProvinceId = filterCondition.mProvinceId;
	}

	@Override
	protected void fillStaticUI() {
		super.fillStaticUI();
		loading = findViewById(R.id.loading);
		navlayout = findViewById(R.id.navlayout);
		ivback = (TextView) findViewById(R.id.ivback);
		ivback.setOnClickListener(this);

		// The back button is shown only when opened from a brand, the same flag that onKeyDown
		// checks.
		if (mIsFromBrand) {
			ivback.setVisibility(View.VISIBLE);
		} else {
			ivback.setVisibility(View.GONE);
		}
		tvtitle = (TextView) findViewById(R.id.tvtitle);

		tvshaixuan = (TextView) findViewById(R.id.tvshaixuan);
		tvshaixuan.setOnClickListener(this);
		findViewById(R.id.tvfinddealer).setOnClickListener(this);
		if (!mNeedFilter) {
			tvshaixuan.setVisibility(View.GONE);
		}
		tvtitlesum = (TextView) findViewById(R.id.tvtitlesum);
		tvtitlecompany = (TextView) findViewById(R.id.tvtitlecompany);
		tvtitleone = (TextView) findViewById(R.id.tvtitleone);
		tvtitlesum.setOnClickListener(this);
		tvtitlecompany.setOnClickListener(this);
		tvtitleone.setOnClickListener(this);
		pullView = (PullView) findViewById(R.id.pullview);
		lvcar = (RefreshListView) findViewById(R.id.lvcar);

		lvcar.setOnItemClickListener(this);
		lvcar.setRefeshListListener(pullView, this);
		carAdapter = new HomeAdapter(this);
		lvcar.setAdapter(carAdapter);
		// Binds the adapter to mDataList, which the reply handlers later clear and refill.
		carAdapter.setList(mDataList);
		nowifi = findViewById(R.id.nowifi);
		nowifi.setVisibility(View.GONE);
		nowifi.setOnClickListener(this);// 没网络时候的view

		nodata = findViewById(R.id.nodatalayout);
		nodata.setOnClickListener(this);
		// Marks the "all" tab as selected to match the starting memberType of 0.
		tvtitlesum.setTextColor(getResources().getColor(R.color.blue_33aed0));
		setTitle();
	}

	/**
	 * Dereferences the views assigned in fillStaticUI, so those must be set before any call. The
	 * empty and offline views are hidden before each request so that only the reply handlers can
	 * show them again.
	 */
	public void getCarListNew(int action, boolean isShowLoading) {
		if (isShowLoading) {
			loading.setVisibility(View.VISIBLE);
		}
		nowifi.setVisibility(View.GONE);
		nodata.setVisibility(View.GONE);
		doGetRequest(
				action,
				UrlHelper.makeCarSourceListNew(sprice, bprice, mBrandId,
						mSeriesId, mGuigeId, mColor, mTypeId, mProvinceId,
						mCityId, memberType, currentPage),
				CarSourceListParser.class);
	}

	/**
	 * Series name wins over brand name; with neither, the default text is kept. For example, brand
	 * "A" with series "B" gives the title "B".
	 */
	private void setTitle() {
		String string = "车源";
		if (!TextUtils.isEmpty(mBrandName)) {
			string =  mBrandName;
		}
		if (!TextUtils.isEmpty(mSeriesName)) {
			string =   mSeriesName;
		}

		tvtitle.setText(string);/// 设置标题
	}

	/**
	 * Unless opened from a brand, every key returns false without reaching super, so the back key
	 * does not close this screen.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (mIsFromBrand) {
			return super.onKeyDown(keyCode, event);
		}
		return false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ivback:
			finish();
			break;
		// Falls through into the no-data case: tapping either placeholder resets to page 1 and
		// reloads with the spinner.
		case R.id.nowifi:
			// 无网络
		case R.id.nodatalayout:
			// The list stays hidden until onRequestSucceed makes it visible again.
			pullView.setVisibility(View.GONE);
			nowifi.setVisibility(View.GONE);
			nodata.setVisibility(View.GONE);
			currentPage = 1;
			getCarListNew(LIST_REQUEST, true);
			break;
		case R.id.tvshaixuan:
			Intent intent=new Intent();
			intent.setClass(FindSourceActivity.this.getApplicationContext(), FilterCarSourceActivity.class);
			startActivityForResult(intent, REQUEST_CODE_FILTER);
			UMHelper.onEvent(FindSourceActivity.this, "Click_FindACar_Screening");
			break;
		case R.id.tvfinddealer:
			startActivity(new Intent(this, FindDealerActivity.class));
			break;

		case R.id.tvtitlesum://全部
			UMHelper.onEvent(FindSourceActivity.this, "Click_LookCar_TheDefault");
			tvtitlesum.setTextColor(getResources().getColor(
					R.color.blue_33aed0));
			tvtitlecompany.setTextColor(getResources().getColor(
					R.color.text_new_select));
			tvtitleone.setTextColor(getResources().getColor(
					R.color.text_new_select));
			// Switching seller type always starts again from page 1, because pages from another
			// type would not match.
			memberType = 0;
			currentPage = 1;
			getCarListNew(LIST_REQUEST, true);
			break;
		case R.id.tvtitlecompany://公司
			UMHelper.onEvent(FindSourceActivity.this, "Click_LookCar_Company");
			tvtitlecompany.setTextColor(getResources().getColor(
					R.color.blue_33aed0));
			tvtitlesum.setTextColor(getResources().getColor(
					R.color.text_new_select));
			tvtitleone.setTextColor(getResources().getColor(
					R.color.text_new_select));
			memberType = 2;
			currentPage = 1;
			getCarListNew(LIST_REQUEST, true);
			break;
		case R.id.tvtitleone://个人
			UMHelper.onEvent(FindSourceActivity.this, "Click_LookCar_Personal");
			tvtitleone.setTextColor(getResources().getColor(
					R.color.blue_33aed0));
			tvtitlecompany.setTextColor(getResources().getColor(
					R.color.text_new_select));
			tvtitlesum.setTextColor(getResources().getColor(
					R.color.text_new_select));
			memberType = 1;
			currentPage = 1;
			getCarListNew(LIST_REQUEST, true);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A cancelled filter screen leaves the current list and page untouched.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			//筛选界面回来
			case REQUEST_CODE_FILTER:
				currentPage = 1;
				// The filter screen is not read from its result intent; the new conditions are
				// reloaded from SPHelper.
				getFilterFromLocal();
				getCarListNew(LIST_REQUEST, true);
				break;

			default:
				break;
			}
		}
	}

	@Subscribe
	public void onFilterSourceEvent(FilterSourceEvent event) {
		currentPage = 1;
		getFilterFromLocal();
		mIsFromBrand = event.mIsFromBrand;
		getCarListNew(LIST_REQUEST, true);
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		CarSourceEntity entity = (CarSourceEntity) carAdapter
				.getItem(position);
		
		
		Intent intent=new Intent();
		intent.putExtra("sourceid", entity.getSourceId());
		intent.putExtra("from", CarSourceDetailActivity.From.SourceList);
		
		intent.setClass(FindSourceActivity.this, CarSourceDetailActivity.class);
		startActivity(intent);
	}

	@Override
	public void onRefresh(int index) {
		currentPage = 1;
		getCarListNew(LIST_REQUEST, false);
	}

	@Override
	public void onLoadMore(int index) {
		// The page number is raised before the request, so the reply handler appends that page; if
		// it fails, onRequestError takes it back.
		currentPage++;
		getCarListNew(LIST_REQUEST_MORE, false);
	}

	@Override
	protected void onRequestSucceed(int requestCode,
			ResponseEntity responseEntity, Object[] objs) {
		super.onRequestSucceed(requestCode, responseEntity, objs);
		loading.setVisibility(View.GONE);
		pullView.setVisibility(View.VISIBLE);
		switch (requestCode) {
		case LIST_REQUEST:
			BaseDataResult<CarSourceEntity> ret = (BaseDataResult<CarSourceEntity>) responseEntity
					.getResult();
			// Gives the total page count to the list, which presumably uses it to decide whether
			// more pages can be loaded.
			lvcar.refreshComplete(ret.getPageCount());
			// Clears and notifies before adding, so the old rows are dropped even if the new page
			// is empty.
			mDataList.clear();
			carAdapter.notifyDataSetChanged();
			mDataList.addAll(ret.getResourceList());
			carAdapter.notifyDataSetChanged();
			// An empty first page shows the no-data view, which lets the user tap to reload.
			if (mDataList.size() == 0) {
				nodata.setVisibility(View.VISIBLE);
			}
			// Scrolls back to the top after each replace, such as a change of tab or filter.
			lvcar.setSelection(0);
			break;
		case LIST_REQUEST_MORE:
			BaseDataResult<CarSourceEntity> moreResult = (BaseDataResult<CarSourceEntity>) responseEntity
					.getResult();
			lvcar.loadMoreComplete(moreResult.getPageCount());
			// Appends after the rows already shown; nothing here removes duplicates.
			mDataList.addAll(moreResult.getResourceList());
			carAdapter.notifyDataSetChanged();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onRequestError(int requestCode, int returnCode,
			String message, Object[] objs) {
		super.onRequestError(requestCode, returnCode, message, objs);
		loading.setVisibility(View.GONE);
		toastException();
		switch (requestCode) {
		// A failed first page shows the no-network view, which lets the user tap to reload page 1.
		case LIST_REQUEST:
			nowifi.setVisibility(View.VISIBLE);
			break;
		case LIST_REQUEST_MORE:
			// Rolls back the increment made in onLoadMore. For example, if page 3 fails,
			// currentPage goes back to 2, so the next load-more asks for page 3 again; the check
			// keeps it from going below 1.
			if (currentPage > 1) {
				currentPage--;
			}
			lvcar.loadNoWifi();
			break;
		default:
			break;
		}
	}
}
