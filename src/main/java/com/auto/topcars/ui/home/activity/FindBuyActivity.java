/*
 * Shows a paged list of find-buy entries, optionally filtered by one brand, and opens an entry's
 * detail screen on tap. The brand id and name start from the launching intent; tapping the title
 * opens a car filter dropdown whose chosen brand replaces them. Loads, retries and refreshes all
 * go through getCarList. The request code it sends decides in onRequestSucceed and onRequestError
 * whether rows are replaced, appended or marked failed.
 */
package com.auto.topcars.ui.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.auto.topcars.R;
import com.auto.topcars.base.BaseActivity;
import com.auto.topcars.entity.BaseDataResult;
import com.auto.topcars.entity.FindBuyEntity;
import com.auto.topcars.jsonParser.FindBuyListParser;
import com.auto.topcars.ui.FindBuyDetailActivity;
import com.auto.topcars.ui.home.adapter.FindBuyAdapter;
import com.auto.topcars.volley.ResponseEntity;
import com.auto.topcars.volley.UrlHelper;
import com.auto.topcars.widget.PullView;
import com.auto.topcars.widget.RefreshListView;
import com.auto.topcars.widget.filtercar.FilterCarView;

import java.util.ArrayList;

public class FindBuyActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener,
        RefreshListView.RefreshListener {

    private RelativeLayout titlelayout;
    private View navlayout;
    /**
     * Request code for page 1, whose results replace the list; ListRequest_More results are
     * appended.
     */
    private static final int ListRequest = 1000;
    private static final int ListRequest_More = 1100;
    private TextView ivback;
    private RefreshListView lvbuy;
    private View loading;
    private TextView tvtitle;
    /**
     * Brand filter from the "brandid" extra, 0 when absent; setBrandName shows the brand name only
     * when this is above 0.
     */
    private int mBrandId;
    private String mBrandName;
    private View nowifi;
    private View nodata;
    private FindBuyAdapter buyAdapter;
    /**
     * Rows shown by buyAdapter; cleared and refilled on page-1 results, extended on later pages.
     */
    private ArrayList<FindBuyEntity> mDataList = new ArrayList<FindBuyEntity>();
    private PullView pullView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBrandId = getIntent().getIntExtra("brandid", 0);
        mBrandName = getIntent().getStringExtra("brandname");
        setContentView(R.layout.home_findbuy_activity);
    }

    @Override
    protected void fillStaticUI() {
        super.fillStaticUI();
        loading = findViewById(R.id.loading);
        navlayout = findViewById(R.id.navlayout);
        ivback = (TextView) findViewById(R.id.ivback);
        ivback.setOnClickListener(this);
        titlelayout = (RelativeLayout) findViewById(R.id.titlelayout);
        titlelayout.setOnClickListener(this);
        tvtitle = (TextView) findViewById(R.id.tvtitle);
        pullView = (PullView) findViewById(R.id.pullview);
        lvbuy = (RefreshListView) findViewById(R.id.lvbuy);
        lvbuy.setOnItemClickListener(this);
        lvbuy.setRefeshListListener(pullView, this);
        buyAdapter = new FindBuyAdapter(this);
        lvbuy.setAdapter(buyAdapter);
        buyAdapter.setList(mDataList);
        nowifi = findViewById(R.id.nowifi);
        nowifi.setVisibility(View.GONE);
        nowifi.setOnClickListener(this);
        nodata = findViewById(R.id.nodatalayout);
        nodata.setOnClickListener(this);
        // The title is set before the first load so it matches the brand being requested.
        setBrandName();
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
        // Only the brand id and page vary; the two middle arguments are always 0 here.
        doGetRequest(action, UrlHelper.makeBuyList(mBrandId, 0, 0, pageIndex), FindBuyListParser.class);
    }

    private void setBrandName() {
        // Example: brandid 12 shows mBrandName, while brandid 0 shows the fixed default title even
        // if a name was passed.
        tvtitle.setText(mBrandId > 0 ? mBrandName : "寻车信息");
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivback:
                finish();
                break;
            case R.id.nowifi:
            case R.id.nodatalayout: {
                // All result views are hidden while retrying; pullView reappears only in
                // onRequestSucceed.
                pullView.setVisibility(View.GONE);
                nowifi.setVisibility(View.GONE);
                nodata.setVisibility(View.GONE);
                getCarList(ListRequest, 1, true);
            }
            break;
            case R.id.titlelayout:
                // The dropdown opens under navlayout. When it is dismissed, only the brand from
                // the pick is kept, and series and spec are ignored; then the title and page 1 are
                // reloaded.
                FilterCarView carView = new FilterCarView(this);
                carView.showAsDropDown(navlayout);
                carView.setDeepBrand(true);
                carView.getBrandMap();
                carView.setOnFilterCarViewDismiss(new FilterCarView.OnFilterCarViewDismissListener() {

                    @Override
                    public void onFilterCarViewDismiss(int brandId, String brandName, String brandImg, int seriesId,
                                                       String seriesName, int specId, String specName) {
                        mBrandId = brandId;
                        mBrandName = brandName;
                        setBrandName();
                        getCarList(ListRequest, 1, true);
                    }
                });
                break;
        }
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped row's buy id is sent to the detail screen, together with the BuyList origin.
        FindBuyEntity entity = (FindBuyEntity) buyAdapter.getItem(position);
        Intent intent = new Intent();
        intent.putExtra("buyid", entity.getBuyId());
        intent.putExtra("from", FindBuyDetailActivity.From.BuyList);
        intent.setClass(this, FindBuyDetailActivity.class);
        startActivity(intent);
    }

    public void onRefresh(int pageIndex) {
        // Refresh always reloads page 1, whatever pageIndex the list passes.
        getCarList(ListRequest, 1, false);
    }

    public void onLoadMore(int pageIndex) {
        // Load-more uses the page index chosen by the list, and the reply is appended.
        getCarList(ListRequest_More, pageIndex, false);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onRequestSucceed(int requestCode, ResponseEntity responseEntity, Object[] objs) {
        loading.setVisibility(View.GONE);
        pullView.setVisibility(View.VISIBLE);
        super.onRequestSucceed(requestCode, responseEntity, objs);
        switch (requestCode) {
            case ListRequest:
                BaseDataResult<FindBuyEntity> ret = (BaseDataResult<FindBuyEntity>) responseEntity.getResult();
                // Page count from the response tells the list how many pages exist for later
                // load-more calls.
                lvbuy.refreshComplete(ret.getPageCount());
                mDataList.clear();
                mDataList.addAll(ret.getResourceList());
                buyAdapter.notifyDataSetChanged();
                // After a full replace the list scrolls back to the top, and the empty view is
                // shown when no rows came back.
                lvbuy.setSelection(0);
                if (mDataList.size() == 0) {
                    nodata.setVisibility(View.VISIBLE);
                }
                break;
            case ListRequest_More:
                BaseDataResult<FindBuyEntity> moreResult = (BaseDataResult<FindBuyEntity>) responseEntity.getResult();
                // The next page is appended after the rows already shown.
                lvbuy.loadMoreComplete(moreResult.getPageCount());
                mDataList.addAll(moreResult.getResourceList());
                buyAdapter.notifyDataSetChanged();
                break;
            default:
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
                // A failed page-1 load shows the retry view, whose tap reloads page 1 through
                // onClick.
                nowifi.setVisibility(View.VISIBLE);
                break;
            case ListRequest_More:
                // A failed load-more is reported to the list instead, and loaded rows stay as they
                // are.
                lvbuy.loadNoWifi();
                break;
            default:
                break;
        }
    }
}
