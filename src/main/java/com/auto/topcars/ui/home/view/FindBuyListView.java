/*
 * Shows a paged list of buy requests that can be narrowed by brand, spec and city. Each filter
 * title opens a popup, and the popup's callback stores the chosen id and reloads page 1.
 * Pull-to-refresh, load-more and the retry taps on the error and empty views all go through
 * getCarList. getCarList builds the URL from the current filter fields and sends it with a request
 * code. onRequestSucceed and onRequestError switch on that code to either replace or append to
 * mDataList, the list the adapter displays.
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
import com.auto.topcars.entity.FindBuyEntity;
import com.auto.topcars.entity.GuiGeEntity;
import com.auto.topcars.jsonParser.FindBuyListParser;
import com.auto.topcars.ui.FindBuyDetailActivity;
import com.auto.topcars.ui.home.adapter.FindBuyAdapter;
import com.auto.topcars.volley.ResponseEntity;
import com.auto.topcars.volley.UrlHelper;
import com.auto.topcars.widget.FilterTitleView;
import com.auto.topcars.widget.PullView;
import com.auto.topcars.widget.RefreshListView;
import com.auto.topcars.widget.filtercar.FilterCarView;
import com.auto.topcars.widget.filtercity.FilterAreaView;
import com.auto.topcars.widget.filterguige.FilterGuiGeView;

import java.util.ArrayList;

public class FindBuyListView extends BaseView implements RefreshListView.RefreshListener, View.OnClickListener {
	private Context mContext;
	private FilterTitleView brandview, formatview, cityview;
	private PullView pullView;
	private RefreshListView lvbuy;
	private FindBuyAdapter buyAdapter;
	private View loading, nowifi, nodata;
	/**
	 * Starts true and is cleared by the first getCarList call, so getIsFirst reports whether the
	 * list has been requested yet.
	 */
	private boolean isFirst = true;

	// 请求数值
	public final static int ListRequest = 1000; // 第一次请求；
	/**
	 * The request code tells the callbacks whether to replace the list (ListRequest) or append to
	 * it (ListRequest_More).
	 */
	public final static int ListRequest_More = 1100; // 请求更多；

	// 传给后台的参数
	private int mBrandId;
	private String mBrandName; // 品牌名称
	/**
	 * Filter ids start at 0 and keep their values across refresh and load-more, so every page
	 * request carries the last chosen brand, city and spec.
	 */
	private int mCityId;
	private int mGuigeId;

	/**
	 * This instance is handed to the adapter in init; responses clear and add to it in place and
	 * then notify the adapter, rather than assigning a new list.
	 */
	private ArrayList<FindBuyEntity> mDataList = new ArrayList<FindBuyEntity>();

	public boolean getIsFirst() {
		return isFirst;
	}

	// 点击条目监听
	private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// The tapped row's position is looked up directly in the adapter to find the entry to
			// open.
			FindBuyEntity entity = (FindBuyEntity) buyAdapter.getItem(position);

			Intent intent = new Intent();
			// The detail screen receives the entry's buy id and a marker saying it was opened from
			// this list.
			intent.putExtra("buyid", entity.getBuyId());
			intent.putExtra("from", FindBuyDetailActivity.From.BuyList);
			intent.setClass(mContext, FindBuyDetailActivity.class);
			mContext.startActivity(intent);
		}

	};

	// 点击条目的抬头监听
	private FilterTitleView.OnFilterTitleClickListener onFilterTitleClickListener = new FilterTitleView.OnFilterTitleClickListener() {

		@Override
		public void onClick(View view) {
			switch (view.getId()) {
			case R.id.brandview:
				// A new popup is built on every tap; its dismiss callback stores the brand and
				// reloads from page 1 with the loading overlay.
				final FilterCarView carView = new FilterCarView(mContext);
				carView.showAsDropDown(view);
				carView.setDeepBrand(true); // 是否是最深层次的品牌
				carView.getBrandMap();
				carView.setOnFilterCarViewDismiss(new FilterCarView.OnFilterCarViewDismissListener() {

					@Override
					public void onFilterCarViewDismiss(int brandid, String brandname, String brandimg, int seriesid,
							String seriesname, int specid, String specname) {
						mBrandId = brandid;
						mBrandName = brandname;
						// mBrandId is set first because setBrandName reads it to choose between
						// the brand name and the default label.
						setBrandName();
						getCarList(ListRequest, 1, true);
					}
				});
				break;

			case R.id.formatview:
				final FilterGuiGeView guiGeView = new FilterGuiGeView(mContext);
				guiGeView.showAsDropDown(view);
				guiGeView.setOnGuiGeViewItemClickListener(new FilterGuiGeView.OnGuiGeViewItemClickListener() {
					@Override
					public void onGuiGeViewItemClick(GuiGeEntity guiGeEntity) {
						mGuigeId = guiGeEntity.getGuigeId();
						formatview.setTitleName(guiGeEntity.getGuigeName());
						// A spec choice updates the title at once and restarts from page 1 with
						// the new mGuigeId.
						getCarList(ListRequest, 1, true);
					}
				});
				break;

			case R.id.cityview:
				FilterAreaView areaView = new FilterAreaView(mContext);
				// Here the listener is registered before the popup is shown; the city name becomes
				// the title and page 1 is reloaded.
				areaView.setOnFilterAreaViewDismiss(new FilterAreaView.OnFilterAreaViewDismissListener() {

					@Override
					public void onFilterAreaViewDismiss(int provinceid, String provincename, int cityid, String cityname) {
						mCityId = cityid;
						cityview.setTitleName(cityname); // 显示城市名
						getCarList(ListRequest, 1, true);
					}
				});
				areaView.showAsDropDown(view);
				break;

			default:
				break;
			}
		}
	};

	public FindBuyListView(Context context) {
		super(context);
		mContext = context;
		// Every constructor stores the context before init, because init inflates the layout with
		// it.
		init();
	}

	public FindBuyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		init();
	}

	public FindBuyListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		init();
	}

	private void init() {
		// Inflating into this view lets the findViewById calls below find the layout's children.
		LayoutInflater.from(mContext).inflate(R.layout.view_findbuy_list, this);

		loading = findViewById(R.id.loading); // 加载页

		brandview = (FilterTitleView) findViewById(R.id.brandview); // 品牌
		brandview.setOnFilterTitleClickListener(onFilterTitleClickListener);
		brandview.setTitleName("全部品牌");

		formatview = (FilterTitleView) findViewById(R.id.formatview); // 规格
		formatview.setOnFilterTitleClickListener(onFilterTitleClickListener);
		formatview.setTitleName("全部规格");

		cityview = (FilterTitleView) findViewById(R.id.cityview); // 城市
		cityview.setOnFilterTitleClickListener(onFilterTitleClickListener);
		cityview.setTitleName("全部城市");

		pullView = (PullView) findViewById(R.id.pullview);

		lvbuy = (RefreshListView) findViewById(R.id.lvbuy);
		lvbuy.setOnItemClickListener(onItemClickListener);
		// Registers this view as the RefreshListener, so pull and scroll-to-end gestures reach
		// onRefresh and onLoadMore.
		lvbuy.setRefeshListListener(pullView, this);
		// The context is cast to Activity, so building this view from a context that is not an
		// Activity throws ClassCastException.
		buyAdapter = new FindBuyAdapter((Activity) mContext);
		lvbuy.setAdapter(buyAdapter);
		buyAdapter.setList(mDataList);

		nowifi = findViewById(R.id.nowifi);
		// The network error view starts hidden; it is shown only after a failed first-page
		// request.
		nowifi.setVisibility(View.GONE);
		nowifi.setOnClickListener(this);

		nodata = findViewById(R.id.nodatalayout);
		nodata.setOnClickListener(this);
	}

	/**
	 * 设置品牌名称
	 */
	private void setBrandName() {
		// With mBrandId 12 the stored mBrandName is shown; with 0, including before any choice,
		// the default label is shown.
		brandview.setTitleName(mBrandId > 0 ? mBrandName : "全部品牌");
	}

	/**
	 * 请求列表数据
	 * @param action
	 * @param pageCur
	 * @param isShowLoading 是否显示加载页
	 */
	public void getCarList(int action, int pageCur, boolean isShowLoading) {
		// Filter changes and retry taps pass true; refresh and load-more pass false and keep the
		// list visible.
		if(isShowLoading){
			loading.setVisibility(View.VISIBLE);
		}
		if (isFirst) {
			isFirst = false;
		}
		// The action doubles as the request code that onRequestSucceed and onRequestError switch
		// on.
		doGetRequest(action, UrlHelper.makeBuyList(mBrandId, mCityId, mGuigeId, pageCur), FindBuyListParser.class);
	}

	@Override
	public void onRefresh(int pageIndex) {
		// A refresh ignores pageIndex and always fetches page 1 as a first-page request, so the
		// list is replaced.
		getCarList(ListRequest, 1, false);
	}

	@Override
	public void onLoadMore(int pageIndex) {
		// Load-more passes the list's own pageIndex and uses the append code.
		getCarList(ListRequest_More, pageIndex, false);
	}

	@Override
	protected void onRequestSucceed(int requestCode, ResponseEntity responseEntity, Object[] objs) {
		loading.setVisibility(View.GONE);
		// pullView is shown again here because a retry tap in onClick hides it.
		pullView.setVisibility(View.VISIBLE);
		super.onRequestSucceed(requestCode, responseEntity, objs);

		switch (requestCode) {
		case ListRequest: // 第一次
			BaseDataResult<FindBuyEntity> ret = (BaseDataResult<FindBuyEntity>) responseEntity.getResult();
			lvbuy.refreshComplete(ret.getPageCount());
			// Clearing before adding replaces the list: with 20 items loaded and a new first page
			// of 10, the list ends with 10.
			mDataList.clear();
			mDataList.addAll(ret.getResourceList());
			buyAdapter.notifyDataSetChanged();
			lvbuy.setSelection(0); // 滚动到最上面

			// The empty view follows whether the first page returned any items.
			nodata.setVisibility(mDataList.size() == 0 ? View.VISIBLE : View.GONE);
			break;

		case ListRequest_More: // 更多
			BaseDataResult<FindBuyEntity> moreResult = (BaseDataResult<FindBuyEntity>) responseEntity.getResult();
			lvbuy.loadMoreComplete(moreResult.getPageCount());
			// New items are appended after the existing ones; the empty view is not touched on
			// this path.
			mDataList.addAll(moreResult.getResourceList());
			buyAdapter.notifyDataSetChanged();
			break;
		}
	}

	@Override
	protected void onRequestError(int requestCode, int returnCode, String message, Object[] objs) {
		loading.setVisibility(View.GONE);

		super.onRequestError(requestCode, returnCode, message, objs);
		toastException();
		switch (requestCode) {
		case ListRequest:
			// A failed first page shows the error view, and tapping it retries from page 1.
			nowifi.setVisibility(View.VISIBLE);
			break;

		case ListRequest_More:
			// A failed load-more keeps the loaded items and lets the list show its own failure
			// state.
			lvbuy.loadNoWifi();
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.nowifi:
		case R.id.nodatalayout:
			// All three state views are hidden before reloading; pullView reappears only when
			// onRequestSucceed runs.
			pullView.setVisibility(View.GONE);
			nowifi.setVisibility(View.GONE);
			nodata.setVisibility(View.GONE);
			getCarList(ListRequest, 1, true);
			break;

		default:
			break;
		}
	}
}
