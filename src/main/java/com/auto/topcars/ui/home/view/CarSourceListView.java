/*
 * Shows a paged, filterable list of car sources under three drop-down filters for level,
 * brand/series/spec and sort order. Choosing a filter, pulling to refresh, or tapping the
 * no-network or no-data panel calls getCarList for page 1 with ListRequest. Reaching the end calls
 * it with ListRequest_More and the list's current page. getCarList builds the URL from the stored
 * filter fields and sends it through doGetRequest. The reply comes back in onRequestSucceed or
 * onRequestError under the same request code.
 */
package com.auto.topcars.ui.home.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.auto.topcars.R;
import com.auto.topcars.base.BaseView;
import com.auto.topcars.entity.BaseDataResult;
import com.auto.topcars.entity.LevelEntity;
import com.auto.topcars.entity.OrderEntity;
import com.auto.topcars.jsonParser.CarSourceListParser;
import com.auto.topcars.ui.CarSourceDetailActivity;
import com.auto.topcars.ui.home.adapter.CarSourceAdapter;
import com.auto.topcars.ui.home.entity.CarSourceEntity;
import com.auto.topcars.volley.ResponseEntity;
import com.auto.topcars.volley.UrlHelper;
import com.auto.topcars.widget.FilterTitleView;
import com.auto.topcars.widget.PullView;
import com.auto.topcars.widget.RefreshListView;
import com.auto.topcars.widget.filtercar.FilterCarView;
import com.auto.topcars.widget.filterlevel.FilterLevelView;
import com.auto.topcars.widget.filtersort.FilterOrderView;

import java.util.ArrayList;

//车源list
public class CarSourceListView extends BaseView implements
		RefreshListView.RefreshListener, android.view.View.OnClickListener {

	private Context mContext;
	/**
	 * Request codes come back to onRequestSucceed and onRequestError: ListRequest replaces the
	 * list, ListRequest_More appends to it.
	 */
	public static final int ListRequest = 1000;
	public static final int ListRequest_More = 1100;

	private FilterTitleView levelview;
	private FilterTitleView brandview;
	private FilterTitleView sortview;
	private PullView pullView;
	private RefreshListView lvcar;
	private View nowifi;
	private View loading;
	private View nodata;

	private CarSourceAdapter carAdapter;
	/**
	 * Starts true and is cleared by the first getCarList call, so getIsFirst tells the owner
	 * whether a load has been started yet.
	 */
	private boolean isFirst = true;

	/**
	 * The filter ids start at 0, which setBrandName treats as unset and the URL receives as is.
	 * memberType stays 0 in this class and goes into every list URL.
	 */
	private int mOrderId;
	private int mLevelId;
	private int mBrandId;
	private String mBrandName;
	private int mSeriesId;
	private String mSeriesName;
	private int mSpecId;
	private String mSpecName;
	private int memberType = 0;

	/**
	 * Handed to the adapter once in init; after that it is only cleared and appended to, never
	 * replaced.
	 */
	private ArrayList<CarSourceEntity> mDataList = new ArrayList<CarSourceEntity>();

	public CarSourceListView(Context context) {
		super(context);
		mContext = context;
		init();
	}
	
	public CarSourceListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		init();
	}

	public CarSourceListView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		mContext = context;
		init();
	}
	
	public boolean getIsFirst() {
		return isFirst;
	}

	private void init() {
		// Inflating with this view as root adds the layout as its children, which is why the
		// findViewById calls below find the widgets.
		LayoutInflater.from(mContext).inflate(R.layout.view_carsource_list, this);

		loading = findViewById(R.id.loading);

		levelview = (FilterTitleView) findViewById(R.id.levelview);
		levelview.setOnFilterTitleClickListener(onFilterTitleClickListener);
		levelview.setTitleName("全部级别");

		brandview = (FilterTitleView) findViewById(R.id.brandview);
		brandview.setOnFilterTitleClickListener(onFilterTitleClickListener);
		brandview.setTitleName("全部品牌");

		sortview = (FilterTitleView) findViewById(R.id.sortview);
		sortview.setOnFilterTitleClickListener(onFilterTitleClickListener);
		sortview.setTitleName("默认排序");

		pullView = (PullView) findViewById(R.id.pullview);
		lvcar = (RefreshListView) findViewById(R.id.lvcar);
		lvcar.setOnItemClickListener(onItemClickListener);
		// Registers this view as the refresh listener, so the list drives onRefresh and
		// onLoadMore, with pullView passed alongside.
		lvcar.setRefeshListListener(pullView, this);

		// The cast means this view must be created with an Activity context, otherwise it throws
		// ClassCastException.
		carAdapter = new CarSourceAdapter((Activity) mContext);
		lvcar.setAdapter(carAdapter);
		carAdapter.setList(mDataList);

		nowifi = findViewById(R.id.nowifi);
		nowifi.setVisibility(View.GONE);
		nowifi.setOnClickListener(this);

		nodata = findViewById(R.id.nodatalayout);
		nodata.setOnClickListener(this);

	}

	/**
	 * Stores a brand/series/spec selection from the owner and updates the brand title only. No
	 * request is sent, so the caller must call getCarList to load with the new filter.
	 */
	public void setCarInfo(int brandId, String brandName, int seriesId,
			String seriesName, int specId, String specName) {
		mBrandId = brandId;
		mBrandName = brandName;
		mSeriesId = seriesId;
		mSeriesName = seriesName;
		mSpecId = specId;
		mSpecName = specName;
		setBrandName();
	}
	
	/**
	 * ListRequest makes the callbacks replace the list and ListRequest_More makes them append.
	 * isLoading shows the full loading view for user-driven reloads, while pull refresh and load
	 * more pass false. The error and empty panels are hidden first so a stale panel does not stay
	 * over new results.
	 */
	public void getCarList(int requestType, int pageIndex,
			boolean isLoading) {
		if (isLoading)
			loading.setVisibility(View.VISIBLE);
		if (isFirst)
			isFirst = false;
		nowifi.setVisibility(View.GONE);
		nodata.setVisibility(View.GONE);
		doGetRequest(requestType, UrlHelper.makeCarSourceList(mLevelId,
				mBrandId, mSeriesId, mSpecId, mOrderId, pageIndex, memberType), CarSourceListParser.class);

	}

	/**
	 * Each tap builds a new popup. A selection stores its value, updates the title and reloads
	 * from page 1 with the loading view.
	 */
	private FilterTitleView.OnFilterTitleClickListener onFilterTitleClickListener = new FilterTitleView.OnFilterTitleClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.levelview:
				FilterLevelView filterview = new FilterLevelView(mContext);
				filterview.showAsDropDown(v);
				filterview
						.setOnLevelViewItemClickListener(new FilterLevelView.OnLevelViewItemClickListener() {
							@Override
							public void onLevelViewItemClick(
									LevelEntity levelEntity) {
								mLevelId = levelEntity.getLevelId();
								levelview.setTitleName(levelEntity
										.getLevelName());
								getCarList(ListRequest, 1, true);
							}
						});

				break;
			case R.id.brandview:
				FilterCarView filterCarView = new FilterCarView(mContext);
				filterCarView.showAsDropDown(v);
				// The brand popup is shown before its brand data is requested.
				filterCarView.getBrandMap();
				filterCarView
						.setOnFilterCarViewDismiss(new FilterCarView.OnFilterCarViewDismissListener() {
							@Override
							public void onFilterCarViewDismiss(int brandId,String brandName,String brandImg, int seriesId,String seriesName,int specId,String specName) {
								mBrandId = brandId;
								mBrandName = brandName;
								mSeriesId = seriesId;
								mSeriesName = seriesName;
								mSpecId = specId;
								mSpecName = specName;
								setBrandName();
								getCarList(ListRequest, 1, true);
							}
						});
				break;
			case R.id.sortview:
				FilterOrderView filterOrderView = new FilterOrderView(mContext);
				filterOrderView.showAsDropDown(v);
				filterOrderView
						.setFilterOrderItemClickListener(new FilterOrderView.OnFilterOrderItemClickListener() {
							@Override
							public void onFilterOrderItemClick(
									OrderEntity orderEntity) {
								sortview.setTitleName(orderEntity
										.getOrderName());
								mOrderId = orderEntity.getOrderId();
								getCarList(ListRequest, 1, true);
							}
						});
				break;
			}
		}
	};

	private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Opens the detail screen for the tapped row, passing its source id and SourceList as
			// the origin.
			CarSourceEntity sourceEntity = (CarSourceEntity) carAdapter.getItem(position);
			Intent intent = new Intent();
			intent.putExtra("sourceid", sourceEntity.getSourceId());
			intent.putExtra("from", CarSourceDetailActivity.From.SourceList);
			intent.setClass(mContext, CarSourceDetailActivity.class);
			mContext.startActivity(intent);
			
		}
	};

	/**
	 * The most specific set filter names the title. For example, with mSpecId 0, mSeriesId 12 and
	 * mBrandId 3, the series name is shown; with all three at 0, the default label is shown.
	 */
	private void setBrandName() {
		String brandName="";
		if(mSpecId>0){
			brandName = mSpecName;
		}else if(mSeriesId>0){
			brandName = mSeriesName;
		}else if(mBrandId>0){
			brandName = mBrandName;
		}else{
			brandName = "全部品牌";
		}
		brandview.setTitleName(brandName);
	}

	@Override
	public void onRefresh(int currentPage) {
		// Ignores currentPage and always reloads page 1, without the loading view.
		getCarList(ListRequest, 1, false);
	}

	@Override
	public void onLoadMore(int currentPage) {
		// Passes the list's currentPage straight through as the page index.
		getCarList(ListRequest_More, currentPage, false);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onRequestSucceed(int requestType, ResponseEntity entity,
			Object[] obj) {
		// pullView is made visible again here because the retry click in onClick hides it.
		loading.setVisibility(View.GONE);
		pullView.setVisibility(View.VISIBLE);
		super.onRequestSucceed(requestType, entity, obj);
		BaseDataResult<CarSourceEntity> ret;
		switch (requestType) {
		case ListRequest:
			ret = (BaseDataResult<CarSourceEntity>) entity.getResult();
			// The page count is given to the list, presumably so it knows whether more pages can
			// be loaded.
			lvcar.refreshComplete(ret.getPageCount());
			mDataList.clear();
			mDataList.addAll(ret.getResourceList());
			carAdapter.notifyDataSetChanged();
			// An empty first page shows the no-data panel, whose click retries the load.
			if (mDataList.size() == 0) {
				nodata.setVisibility(View.VISIBLE);
			}
			// Scrolls to the top so a new filter result starts at its first row.
			lvcar.setSelection(0);
			
			break;
		case ListRequest_More:
			ret = (BaseDataResult<CarSourceEntity>) entity.getResult();
			lvcar.loadMoreComplete(ret.getPageCount());
			// An empty extra page appends nothing and shows no panel.
			mDataList.addAll(ret.getResourceList());
			carAdapter.notifyDataSetChanged();
			break;
		}

	}

	@Override
	protected void onRequestError(int requestType, int returnCode,
			String message, Object[] obj) {
		// Only the loading view is hidden here; pullView keeps the visibility it had, so after a
		// failed retry from onClick it stays hidden.
		loading.setVisibility(View.GONE);
		super.onRequestError(requestType, returnCode, message, obj);
		toastException();
		switch (requestType) {
		case ListRequest:
			// A failed full load shows the no-network panel and leaves mDataList unchanged.
			nowifi.setVisibility(View.VISIBLE);
			break;
		case ListRequest_More:
			// A failed load-more keeps the rows already loaded and only signals the failure to the
			// list.
			lvcar.loadNoWifi();
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.nowifi:
		// Both panels act as retry: they hide the list and the panels, then reload page 1 with the
		// loading view. On success onRequestSucceed shows the list again; on failure the
		// no-network panel returns.
		case R.id.nodatalayout:
			pullView.setVisibility(View.GONE);
			nowifi.setVisibility(View.GONE);
			nodata.setVisibility(View.GONE);
			getCarList(ListRequest, 1, true);
			break;
		}
	}

}
