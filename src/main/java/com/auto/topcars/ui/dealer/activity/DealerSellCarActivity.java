/*
 * Shows one dealer's cars on sale in a pull-to-refresh list that can switch between two adapters,
 * and lets the user call or message the dealer. fillStaticUI wires the views and fires the first
 * page-1 request. Pull-down and load-more callbacks then issue further requests through
 * getCarList, tagged ListRequest or ListRequest_More. onRequestSucceed and onRequestError branch
 * on that tag: a refresh replaces mDealerSpecList and manages the empty and no-network views,
 * while a load-more appends and reports back to the list widget. mCurrentSelect, set by the radio
 * group, decides which adapter is notified and which one item clicks read from; both adapters show
 * the same mDealerSpecList.
 */
package com.auto.topcars.ui.dealer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.auto.topcars.R;
import com.auto.topcars.base.BaseActivity;
import com.auto.topcars.entity.BaseDataResult;
import com.auto.topcars.jsonParser.DealerSellCarListParser;
import com.auto.topcars.ui.CarSourceDetailActivity;
import com.auto.topcars.ui.dealer.adapter.DealerSellCarListAdapter;
import com.auto.topcars.ui.dealer.adapter.DealerSellCarTableAdapter;
import com.auto.topcars.ui.dealer.entity.DealerSpecEntity;
import com.auto.topcars.ui.mine.activity.LoginActivity;
import com.auto.topcars.ui.mine.activity.MyChartActivity;
import com.auto.topcars.utils.AppHelper;
import com.auto.topcars.utils.SystemHelper;
import com.auto.topcars.volley.ResponseEntity;
import com.auto.topcars.volley.UrlHelper;
import com.auto.topcars.widget.ConfirmDialog;
import com.auto.topcars.widget.ConfirmTelDialog;
import com.auto.topcars.widget.PullView;
import com.auto.topcars.widget.RefreshListView;

import java.util.ArrayList;

/**
 * @Description: 经销商在售车辆列表的Activity
 */
public class DealerSellCarActivity extends BaseActivity implements RefreshListView.RefreshListener,
        View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Request code for a first-page load or refresh; the success handler replaces the whole list
     * when it sees this code.
     */
    public static final int ListRequest = 1000;
    /**
     * Request code for loading a further page; its results are appended to the list instead of
     * replacing it.
     */
    public static final int ListRequest_More = 1100;

    private RefreshListView lvcar;
    private PullView pullview;

    private View loading;
    private View nowifi;
    private View nodata;

    private TextView ivback;
    private RadioGroup radioGroup;

    private View phonelayout;
    private View imlayout;

    /**
     * Dealer whose cars are listed, read from the "dealerid" extra (0 when the extra is absent);
     * it is also passed as "memberid" when the chat screen opens.
     */
    private int mDealerId;
    /**
     * Number shown in the call dialog and dialed on confirm; it comes from the "dealerphone"
     * extra, so it is null if that extra is missing.
     */
    private String mDealerPhone;

    private DealerSellCarListAdapter dealerCarListAdapter;
    private DealerSellCarTableAdapter dealerCarTableAdapter;
    /**
     * Single list shared by both adapters; refresh clears and refills it, load-more appends to it,
     * and after setup the adapters are only re-notified through setList on this same object.
     */
    private ArrayList<DealerSpecEntity> mDealerSpecList = new ArrayList<DealerSpecEntity>();

    /**
     * 0 selects the list adapter and 1 the table adapter; it starts at 0, which matches the list
     * adapter attached in fillStaticUI.
     */
    private int mCurrentSelect; // 当前选中哪种listview

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDealerId = this.getIntent().getIntExtra("dealerid", 0);
        mDealerPhone = this.getIntent().getStringExtra("dealerphone");
        setContentView(R.layout.dealer_sellcar_activity);
    }

    @Override
    protected void fillStaticUI() {
        super.fillStaticUI();
        this.loading = findViewById(R.id.loading);
        this.nowifi = findViewById(R.id.nowifi);
        this.nowifi.setVisibility(View.GONE);
        this.nowifi.setOnClickListener(this);
        this.nodata = findViewById(R.id.nodatalayout);
        this.nodata.setOnClickListener(this);

        this.ivback = (TextView) findViewById(R.id.ivback);
        this.ivback.setOnClickListener(this);
        radioGroup = (RadioGroup) findViewById(R.id.radiogroup);
        radioGroup.setOnCheckedChangeListener(mChangeRadio);
        pullview = (PullView) findViewById(R.id.pullview);
        lvcar = (RefreshListView) findViewById(R.id.lvcar);
        lvcar.setOnItemClickListener(this);

        // The PullView acts as the pull-down header, and this activity itself receives onRefresh
        // and onLoadMore.
        lvcar.setRefeshListListener(pullview, this);
        dealerCarListAdapter = new DealerSellCarListAdapter(this);
        dealerCarTableAdapter = new DealerSellCarTableAdapter(this);
        lvcar.setAdapter(dealerCarListAdapter);
        dealerCarListAdapter.setList(mDealerSpecList);

        phonelayout = findViewById(R.id.phonelayout);
        phonelayout.setOnClickListener(this);
        imlayout = findViewById(R.id.imlayout);
        imlayout.setOnClickListener(this);

        // Initial load: page 1 with the full-screen loading view shown.
        this.getCarList(ListRequest, 1, true);
    }

    /*******************************************************************************
     * 获取在售车辆列表
     * 
     * @param action
     *            Net请求的类型
     * @param pageIndex
     *            列表页
     * @param isShowLoading
     *            是否显示loading
     */
    private void getCarList(int action, int pageIndex, boolean isShowLoading) {
        // Only the first load and retries from the error views pass true; pull-down and load-more
        // pass false.
        if (isShowLoading)
            this.loading.setVisibility(View.VISIBLE);
        // Both error views are hidden before each request, so an earlier failure or empty result
        // does not stay on screen while the new request runs.
        this.nowifi.setVisibility(View.GONE);
        this.nodata.setVisibility(View.GONE);
        // The parsed result arrives later in onRequestSucceed or onRequestError, keyed by action,
        // and is cast there to BaseDataResult.
        doGetRequest(action, UrlHelper.makeDealerSellList(mDealerId, pageIndex),
                DealerSellCarListParser.class);
    }

    // 下拉刷新
    @Override
    public void onRefresh(int pageIndex) {
        // A pull-down always restarts from page 1 and ignores the pageIndex it receives, so the
        // list is replaced, not extended.
        getCarList(ListRequest, 1, false);
    }

    // 上拉加载更多
    @Override
    public void onLoadMore(int pageIndex) {
        // Uses the page index supplied by the list widget, for example 2 after the first page, and
        // tags the request ListRequest_More so the result is appended.
        getCarList(ListRequest_More, pageIndex, false);
    }

    @Override
    protected void onRequestSucceed(int requestCode, ResponseEntity responseEntity, Object[] objs) {
        super.onRequestSucceed(requestCode, responseEntity, objs);
        this.loading.setVisibility(View.GONE);
        switch (requestCode) {
        case ListRequest:
            // A retry tap hides the pull view, so it is shown again once a first page arrives.
            this.pullview.setVisibility(View.VISIBLE);
            BaseDataResult<DealerSpecEntity> ret = (BaseDataResult<DealerSpecEntity>) responseEntity
                    .getResult();
            // Reports the finished refresh together with the total page count from the response.
            lvcar.refreshComplete(ret.getPageCount());
            // Clearing and then calling addAll keeps the same list object that both adapters were
            // given.
            mDealerSpecList.clear();
            mDealerSpecList.addAll(ret.getResourceList());
            this.notifyList();
            // Scrolls back to the top because the content was replaced.
            lvcar.setSelection(0);
            // An empty first page shows the no-data view, which retries when tapped.
            if (mDealerSpecList.size() == 0) {
                this.nodata.setVisibility(View.VISIBLE);
            }
            break;
        case ListRequest_More:
            BaseDataResult<DealerSpecEntity> moreResult = (BaseDataResult<DealerSpecEntity>) responseEntity
                    .getResult();
            lvcar.loadMoreComplete(moreResult.getPageCount());
            // New items go after the existing ones; only the active adapter is notified, and the
            // other one receives the list again through setList when the radio group switches to
            // it.
            mDealerSpecList.addAll(moreResult.getResourceList());
            switch (mCurrentSelect) {
            case 0:
                dealerCarListAdapter.notifyDataSetChanged();
                break;
            case 1:
                dealerCarTableAdapter.notifyDataSetChanged();
                break;
            }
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
            // A failed first load shows the no-network view, and tapping it retries.
            this.nowifi.setVisibility(View.VISIBLE);
            break;
        case ListRequest_More:
            // A failed load-more keeps the items already shown and only tells the list that the
            // extra page failed.
            lvcar.loadNoWifi();
            break;
        }
    }

    private void notifyList() {
        switch (mCurrentSelect) {
        case 0:
            dealerCarListAdapter.notifyDataSetChanged();
            break;
        case 1:
            dealerCarTableAdapter.notifyDataSetChanged();
            break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.ivback:
            this.finish();
            break;
        case R.id.nowifi:
        case R.id.nodatalayout:
            // Hides the list while page 1 is reloaded; onRequestSucceed shows it again on success.
            this.pullview.setVisibility(View.GONE);
            getCarList(ListRequest, 1, true);
            break;
        case R.id.phonelayout:
            ConfirmTelDialog dialog = new ConfirmTelDialog(this, R.style.confirmDialogStyle);
            dialog.setTel(mDealerPhone);
            dialog.show();
            dialog.setOnConfirmTelClickListener(new ConfirmTelDialog.onConfirmTelClickListener() {

                @Override
                public void onOkClick() {
                    // Dials the same number that the dialog displayed.
                    AppHelper.makeCall(DealerSellCarActivity.this, mDealerPhone);
                }

                @Override
                public void onCancelClick() {

                }
            });
            break;
        case R.id.imlayout:
            // Messaging requires a login; without one, a confirm dialog offers to open
            // LoginActivity instead.
            if (!SystemHelper.isLogined()) {
                ConfirmDialog d = new ConfirmDialog(this, R.style.confirmDialogStyle);
                d.setInfo("登录提示", "您还没有登录，不能发布站内消息");
                d.setBtnName("去登录", "取消");
                d.setBtnColor(R.color.blue_txt);
                d.setonConfirmClickListener(new ConfirmDialog.onConfirmClickListener() {

                    @Override
                    public void onOkClick() {
                        startActivity(new Intent(DealerSellCarActivity.this, LoginActivity.class));
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
                d.show();
            } else {
                Intent intent = new Intent(this, MyChartActivity.class);
                // The dealer id is sent as the chat target's member id.
                intent.putExtra("memberid", mDealerId);
                startActivity(intent);
            }
            break;
        }
    }

    private RadioGroup.OnCheckedChangeListener mChangeRadio = new RadioGroup.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
            case R.id.radiolist:
                mCurrentSelect = 0;
                // The same ListView gets the other adapter, which is given the shared list.
                // mCurrentSelect is updated here so that later notifications and item clicks go to
                // this adapter.
                lvcar.setAdapter(dealerCarListAdapter);
                dealerCarListAdapter.setList(mDealerSpecList);
                dealerCarListAdapter.notifyDataSetChanged();
                break;
            case R.id.radiotab:
                mCurrentSelect = 1;
                lvcar.setAdapter(dealerCarTableAdapter);
                dealerCarTableAdapter.setList(mDealerSpecList);
                dealerCarTableAdapter.notifyDataSetChanged();
                break;
            }
        }
    };

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        DealerSpecEntity entity = null;
        switch (mCurrentSelect) {
        case 0:
            // Positions refer to the adapter currently attached, so the item is read from the one
            // that mCurrentSelect names.
            entity = (DealerSpecEntity) dealerCarListAdapter.getItem(position);
            break;
        case 1:
            entity = (DealerSpecEntity) dealerCarTableAdapter.getItem(position);
            break;
        }
        Intent intent = new Intent();
        intent.putExtra("sourceid", entity.getSourceId());
        intent.putExtra("from", 3);
        intent.setClass(this, CarSourceDetailActivity.class);
        startActivity(intent);
    }
}
