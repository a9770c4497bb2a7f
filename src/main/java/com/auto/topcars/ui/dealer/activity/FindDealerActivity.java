/*
 * Lists dealers filtered by type, brand, guige and city, with pull-to-refresh and paging. Four
 * FilterTitleView headers each open a drop-down. A pick stores its id in mTypeId, mBrandId,
 * mGuigeId or mCityId, updates that header's title and reloads page 1. Every request builds its
 * URL from all four ids, so the filters combine. Requests go through getDealerList tagged
 * ListRequest or ListRequest_More: onRequestSucceed replaces or appends mDealerDataList, and
 * onRequestError shows the no-network view or tells the list the extra page failed. Tapping a
 * dealer opens DealerHomeActivity with its id.
 */
package com.auto.topcars.ui.dealer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;

import com.auto.topcars.R;
import com.auto.topcars.base.BaseActivity;
import com.auto.topcars.entity.BaseDataResult;
import com.auto.topcars.entity.DealerEntity;
import com.auto.topcars.entity.DealerTypeEntity;
import com.auto.topcars.entity.GuiGeEntity;
import com.auto.topcars.jsonParser.FindDealerListParser;
import com.auto.topcars.ui.dealer.adapter.FindDealerAdapter;
import com.auto.topcars.utils.SystemHelper;
import com.auto.topcars.utils.UMHelper;
import com.auto.topcars.volley.ResponseEntity;
import com.auto.topcars.volley.UrlHelper;
import com.auto.topcars.widget.FilterTitleView;
import com.auto.topcars.widget.PullView;
import com.auto.topcars.widget.RefreshListView;
import com.auto.topcars.widget.filtercar.FilterCarView;
import com.auto.topcars.widget.filtercity.FilterAreaView;
import com.auto.topcars.widget.filterdealertype.FilterDealerTypeView;
import com.auto.topcars.widget.filterguige.FilterGuiGeView;

import java.util.ArrayList;

/**
 * @Description: 发现经销商
 */
public class FindDealerActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Request code for a first-page load, a refresh or a reload after a filter change; the success
     * handler replaces the list for this code.
     */
    public static final int ListRequest = 1000;
    /**
     * Request code for a further page; its results are appended to the current list.
     */
    public static final int ListRequest_More = 1100;

    private RefreshListView lvdealer;

    private View loading;
    private View nowifi;
    private View nodata;
    private PullView pullView;

    private FilterTitleView typeView; // 试探试经销商 类型
    private FilterTitleView brandView; // 试探试经销商 品牌
    private FilterTitleView cityview; // 试探试经销商 城市
    private FilterTitleView formatview; // 试探试经销商 规格

    /**
     * Filter ids start at 0; for type, brand and guige, a pick with id 0 also puts the header back
     * to its default title.
     */
    private int mTypeId; // 类型id
    private int mBrandId; // 经销商品牌ID
    private int mCityId; // 城市ID
    private int mGuigeId; // 规格ID

    private FindDealerAdapter dealerAdapter;
    /**
     * List given once to dealerAdapter; refresh clears and refills it and load-more appends to it,
     * each followed by notifyDataSetChanged.
     */
    private ArrayList<DealerEntity> mDealerDataList = new ArrayList<DealerEntity>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dealer_finddealer_activity);
        UMHelper.onEvent(this, "Looking for distributor");
    }

    @Override
    protected void fillStaticUI() {
        this.loading = findViewById(R.id.loading);
        this.nowifi = findViewById(R.id.nowifi);
        this.nowifi.setVisibility(View.GONE);
        this.nowifi.setOnClickListener(this);

        this.nodata = findViewById(R.id.nodatalayout);
        this.nodata.setOnClickListener(this);

        typeView = (FilterTitleView) findViewById(R.id.typeview);
        typeView.setTitleName("类别");
        typeView.setOnClickListener(this);

        brandView = (FilterTitleView) findViewById(R.id.brandview);
        brandView.setTitleName("品牌");
        brandView.setOnClickListener(this);

        formatview = (FilterTitleView) findViewById(R.id.formatview);
        formatview.setOnClickListener(this);
        formatview.setTitleName("规格");

        cityview = (FilterTitleView) findViewById(R.id.cityview);
        cityview.setOnClickListener(this);
        cityview.setTitleName("城市");

        this.pullView = (PullView) findViewById(R.id.pullview);
        this.lvdealer = (RefreshListView) findViewById(R.id.lvdealer);

        // Refresh callbacks go to the refreshListener field rather than the activity, and the
        // PullView serves as the pull-down header.
        this.lvdealer.setRefeshListListener(pullView, refreshListener);
        this.lvdealer.setOnItemClickListener(this);
        dealerAdapter = new FindDealerAdapter(this);
        this.lvdealer.setAdapter(dealerAdapter);
        dealerAdapter.setList(mDealerDataList);

        // 第一次调自动刷新的
        this.getDealerList(ListRequest, 1, true);
    }

    /***************************************************************************
     * 刷新监听器
     */
    private RefreshListView.RefreshListener refreshListener = new RefreshListView.RefreshListener() {

        // 下拉刷新
        @Override
        public void onRefresh(int pageIndex) {
            // Pull-down reloads page 1 under the current filters and ignores the index passed in.
            getDealerList(ListRequest, 1, false);
        }

        // 上拉加载更多
        @Override
        public void onLoadMore(int pageIndex) {
            // Fetches the next page under the same filters; on success it is appended.
            getDealerList(ListRequest_More, pageIndex, false);
        }
    };

    /*******************************************************************************
     * 获取经销商列表
     * 
     * @param action
     *            Net请求的类型
     * @param pageIndex
     *            列表页
     * @param isShowLoading
     *            是否显示loading
     */
    public void getDealerList(int action, int pageIndex, boolean isShowLoading) {
        // Only the first load, retries and filter changes pass true, so pull-down and load-more
        // run without the overlay.
        if (isShowLoading)
            this.loading.setVisibility(View.VISIBLE);
        // Both error views are cleared before each request so an earlier state does not linger.
        this.nowifi.setVisibility(View.GONE);
        this.nodata.setVisibility(View.GONE);
        // All four filter ids go into every request, so changing one filter keeps the others in
        // effect; pageIndex picks the page.
        doGetRequest(action,
                UrlHelper.makeDealerList(mTypeId, mBrandId, mGuigeId, mCityId, pageIndex),
                FindDealerListParser.class);
    }

    @Override
    protected void onRequestSucceed(int requestCode, ResponseEntity responseEntity, Object[] objs) {
        super.onRequestSucceed(requestCode, responseEntity, objs);
        this.loading.setVisibility(View.GONE);
        switch (requestCode) {
        case ListRequest:
            // Shows the list again after a retry tap hid it.
            this.pullView.setVisibility(View.VISIBLE);
            BaseDataResult<DealerEntity> ret = (BaseDataResult<DealerEntity>) responseEntity
                    .getResult();
            lvdealer.refreshComplete(ret.getPageCount());
            // Replacing the contents in place keeps the list object that the adapter holds.
            mDealerDataList.clear();
            mDealerDataList.addAll(ret.getResourceList());
            dealerAdapter.notifyDataSetChanged();
            // Back to the top, since a refresh or a new filter replaced the contents.
            lvdealer.setSelection(0);
            // A filter combination with no dealers shows the no-data view, which retries when
            // tapped.
            if (mDealerDataList.size() == 0) {
                this.nodata.setVisibility(View.VISIBLE);
            }
            break;
        case ListRequest_More:
            BaseDataResult<DealerEntity> moreResult = (BaseDataResult<DealerEntity>) responseEntity
                    .getResult();
            lvdealer.loadMoreComplete(moreResult.getPageCount());
            // Appends the next page after the existing dealers.
            mDealerDataList.addAll(moreResult.getResourceList());
            dealerAdapter.notifyDataSetChanged();
            break;
        }
    }

    @Override
    protected void onRequestError(int requestCode, int returnCode, String message, Object[] objs) {
        super.onRequestError(requestCode, returnCode, message, objs);
        this.loading.setVisibility(View.GONE);
        toastException();
        switch (requestCode) {
        case ListRequest:
            // A failed first load shows the tappable no-network view.
            this.nowifi.setVisibility(View.VISIBLE);
            break;
        case ListRequest_More:
            // A failed load-more keeps the dealers already shown.
            lvdealer.loadNoWifi();
            break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.nowifi:
        case R.id.nodatalayout:
            // Hides the list while the retry runs; the success handler shows it again.
            this.pullView.setVisibility(View.GONE);
            getDealerList(ListRequest, 1, true);
            break;
        case R.id.typeview:
            FilterDealerTypeView typeDownView = new FilterDealerTypeView(this);
            typeDownView
                    .setOnFilteDealerTypeItemClickListener(new FilterDealerTypeView.OnFilterDealerTypeItemClickListener() {

                        @Override
                        public void onFilterDealerTypeItemClick(DealerTypeEntity typeEntity) {
                            // Picking the entry with id 0 resets the header to "类别"; any other
                            // pick shows the chosen type's name.
                            mTypeId = typeEntity.getDealerTypeId();
                            if (mTypeId == 0) {
                                typeView.setTitleName("类别");
                            } else {
                                typeView.setTitleName(typeEntity.getDealerTypeName());
                            }
                            // Any filter change reloads from page 1 with the loading overlay,
                            // which drops the pages loaded earlier.
                            getDealerList(ListRequest, 1, true);
                        }
                    });
            typeDownView.showAsDropDown(v);
            break;
        case R.id.brandview:
            // Drop-down height is the screen height minus the status bar, nav_height taken twice,
            // and bottom_height.
            int height = SystemHelper.getScreenHeight(this) - SystemHelper.getStatusBarHeight(this) - getResources().getDimensionPixelSize(R.dimen.nav_height) - getResources().getDimensionPixelSize(R.dimen.bottom_height) - getResources().getDimensionPixelSize(R.dimen.nav_height);
            FilterCarView carView = new FilterCarView(this, height);

            carView.showAsDropDown(v);
            carView.setDeepBrand(true);
            carView.getBrandAllMap();
            carView.setOnFilterCarViewDismiss(new FilterCarView.OnFilterCarViewDismissListener() {

                @Override
                public void onFilterCarViewDismiss(int brandId, String brandName, String brandImg,
                        int seriesId, String seriesName, int specId, String specName) {
                    // Only brandId and brandName from the callback are used; the series and spec
                    // values are ignored.
                    mBrandId = brandId;
                    if (mBrandId == 0) {
                        brandView.setTitleName("品牌");
                    } else {
                        brandView.setTitleName(brandName);
                    }
                    // Reloads page 1 with the new brand combined with the other filters.
                    getDealerList(ListRequest, 1, true);
                }
            });
            break;
        case R.id.formatview:
            FilterGuiGeView guiGeView = new FilterGuiGeView(this);
            guiGeView.showAsDropDown(v);
            guiGeView.setOnGuiGeViewItemClickListener(new FilterGuiGeView.OnGuiGeViewItemClickListener() {

                @Override
                public void onGuiGeViewItemClick(GuiGeEntity guiGeEntity) {
                    // As with type, a guige id of 0 restores the "规格" title and any other id shows
                    // the guige name.
                    mGuigeId = guiGeEntity.getGuigeId();
                    if (mGuigeId == 0) {
                        formatview.setTitleName("规格");
                    } else {
                        formatview.setTitleName(guiGeEntity.getGuigeName());
                    }
                    getDealerList(ListRequest, 1, true);
                }
            });
            break;
        case R.id.cityview:
            FilterAreaView areaView = new FilterAreaView(this);
            areaView.setOnFilterAreaViewDismiss(new FilterAreaView.OnFilterAreaViewDismissListener() {
                @Override
                public void onFilterAreaViewDismiss(int pId, String pName, int cId, String cName) {
                    // Only the city id is kept and the province values are unused; the header
                    // shows the city name exactly as passed.
                    mCityId = cId;
                    cityview.setTitleName(cName);
                    getDealerList(ListRequest, 1, true);
                }
            });
            // Unlike the other drop-downs, this one gets its listener attached before it is shown.
            areaView.showAsDropDown(v);
            break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        DealerEntity entity = (DealerEntity) dealerAdapter.getItem(position);
        Intent intent = new Intent();
        // Passes the id under "dealerid", the same key DealerSellCarActivity reads.
        intent.putExtra("dealerid", entity.getDealerId());
        intent.setClass(this, DealerHomeActivity.class);
        startActivity(intent);
    }

    // 返回键关闭本页
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Opened from the car source tab, not a tab itself: keys get the default handling, so
        // back closes this screen.
        return super.onKeyDown(keyCode, event);
    }
}
