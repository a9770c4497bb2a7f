/*
 * Shows salesmen in a paged pull-to-refresh list, and lets the user open one's dealer home page,
 * delete one after confirming, or go to the add page. fillStaticUI wires the views and loads page
 * 1. onRefresh, onLoadMore and the retry views all go through getCarList, and the request code it
 * sends tells onRequestSucceed whether the page replaces or extends mDataList. A delete carries
 * the tapped entity with the request, so the success branch gets it back as objs[0] and removes
 * just that row. Each request hides nowifi and nodata first, and the response handlers decide
 * which one to show again.
 */
package com.auto.topcars.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.auto.topcars.R;
import com.auto.topcars.base.BaseActivity;
import com.auto.topcars.base.StringHashMap;
import com.auto.topcars.entity.BaseDataResult;
import com.auto.topcars.jsonParser.MineSalesManListParser;
import com.auto.topcars.jsonParser.NoResultParser;
import com.auto.topcars.ui.dealer.activity.DealerHomeActivity;
import com.auto.topcars.ui.mine.adapter.MineSalesManAdapter;
import com.auto.topcars.ui.mine.entity.SalesManEntity;
import com.auto.topcars.volley.ResponseEntity;
import com.auto.topcars.volley.UrlHelper;
import com.auto.topcars.widget.ConfirmDialog;
import com.auto.topcars.widget.PullView;
import com.auto.topcars.widget.RefreshListView;

import java.util.ArrayList;

/**
 * 我的业务员列表
 */
public class MineMySaleManActivity extends BaseActivity implements
		RefreshListView.RefreshListener, View.OnClickListener, AdapterView.OnItemLongClickListener,
		AdapterView.OnItemClickListener {

	// 业务员列表请求
	public final static int ListRequest = 1000;
	// 加载更多
	public final static int ListRequest_More = 1100;
	// 删除
	public final static int DelRequest = 2000;

	private TextView ivback;
	private TextView tvadd;
	private PullView pullView;
	private RefreshListView lvsales;
	private MineSalesManAdapter salesAdapter;
	/**
	 * loading, nodata and nowifi are overlay views switched around each request. nodata and nowifi
	 * also act as retry buttons through onClick.
	 */
	private View loading;
	private View nodata;
	private View nowifi;

	/**
	 * Rows shown by salesAdapter. The list is only changed in place with clear, addAll and remove,
	 * and each change is followed by notifyDataSetChanged.
	 */
	private ArrayList<SalesManEntity> mDataList = new ArrayList<SalesManEntity>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mine_salesman_activity);
	}

	@Override
	protected void fillStaticUI() {
		super.fillStaticUI();
		
		loading = findViewById(R.id.loading);
		nowifi = findViewById(R.id.nowifi);
		nowifi.setVisibility(View.GONE);
		nowifi.setOnClickListener(this);
		nodata = findViewById(R.id.nodatalayout);
		nodata.setOnClickListener(this);

		ivback = (TextView) findViewById(R.id.ivback);
		ivback.setOnClickListener(this);

		tvadd = (TextView) findViewById(R.id.tvadd);
		tvadd.setOnClickListener(this);

		pullView = (PullView) findViewById(R.id.pullview);
		lvsales = (RefreshListView) findViewById(R.id.lvsales);
		lvsales.setOnItemClickListener(this);
		lvsales.setOnItemLongClickListener(this);
		lvsales.setRefeshListListener(pullView, this);
		salesAdapter = new MineSalesManAdapter(this);
		lvsales.setAdapter(salesAdapter);
		salesAdapter.setList(mDataList);
		// First load of page 1 with the loading view shown. The result arrives in the ListRequest
		// branch of onRequestSucceed.
		getCarList(ListRequest, 1, true);
	}

	/**
	 * Shared loader for the first load, pull-to-refresh, load-more and retry. action is the
	 * request code that comes back to onRequestSucceed or onRequestError, and pageIndex picks the
	 * server page. isShowLoading is false for refresh and load-more, so loading stays hidden for
	 * those.
	 */
	public void getCarList(int action, int pageIndex, boolean isShowLoading) {
		if (isShowLoading) {
			loading.setVisibility(View.VISIBLE);
		}
		// The error views are cleared first so a retry starts blank. The response handlers then
		// choose which view, if any, to show again.
		nowifi.setVisibility(View.GONE);
		nodata.setVisibility(View.GONE);
		doGetRequest(action,
				UrlHelper.makeMineSalesManList(pageIndex),
				MineSalesManListParser.class);
	}

	@Override
	protected void onRequestSucceed(int requestCode,
			ResponseEntity responseEntity, Object[] objs) {
		super.onRequestSucceed(requestCode, responseEntity, objs);
		loading.setVisibility(View.GONE);
		switch (requestCode) {
		// A page-1 result replaces every row and scrolls back to the top, so no rows from an
		// earlier load remain. The page count from the result is handed to refreshComplete.
		case ListRequest:
			pullView.setVisibility(View.VISIBLE);
			BaseDataResult<SalesManEntity> ret = (BaseDataResult<SalesManEntity>) responseEntity.getResult();
			lvsales.refreshComplete(ret.getPageCount());
			mDataList.clear();
			mDataList.addAll(ret.getResourceList());
			salesAdapter.notifyDataSetChanged();
			lvsales.setSelection(0);

			// nodata appears only after an empty first page. An empty load-more page leaves it
			// hidden.
			if (mDataList.size() == 0) {
				nodata.setVisibility(View.VISIBLE);
			}
			break;
		// Load-more appends the next page after the existing rows instead of replacing them.
		case ListRequest_More:
			ret = (BaseDataResult<SalesManEntity>) responseEntity.getResult();
			lvsales.loadMoreComplete(ret.getPageCount());
			mDataList.addAll(ret.getResourceList());
			salesAdapter.notifyDataSetChanged();
			break;
		// objs[0] is the entity passed as the last argument of doPostRequest in onOkClick. remove
		// drops the first element equal to it, and leaves the list unchanged if none matches.
		case DelRequest:
			SalesManEntity entity = (SalesManEntity) objs[0];
			mDataList.remove(entity);
			salesAdapter.notifyDataSetChanged();
			break;
		}
	}

	@Override
	protected void onRequestError(int requestCode, int returnCode,
			String message, Object[] objs) {
		super.onRequestError(requestCode, returnCode, message, objs);
		loading.setVisibility(View.GONE);
		toastException();
		// A failed first page shows nowifi, which retries on tap. A failed load-more is reported
		// to the list with loadNoWifi. A failed delete only gets the toast.
		switch (requestCode) {
		case ListRequest:
			nowifi.setVisibility(View.VISIBLE);
			break;
		case ListRequest_More:
			lvsales.loadNoWifi();
			break;
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		final SalesManEntity entity = (SalesManEntity) salesAdapter
				.getItem(position);
		ConfirmDialog dialog = new ConfirmDialog(this,
				R.style.confirmDialogStyle);
		dialog.setInfo("温馨提示", "确定要删除吗?");
		dialog.setonConfirmClickListener(new ConfirmDialog.onConfirmClickListener() {

			@Override
			public void onOkClick() {
				loading.setVisibility(View.VISIBLE);
				StringHashMap param = new StringHashMap();
				// The salesman's id is sent as the form field s_id, turned into a decimal string
				// by concatenation.
				param.put("s_id", "" + entity.getSalesId());
				doPostRequest(DelRequest, UrlHelper.makeMineSaleManDelete(),
						param, NoResultParser.class, entity);
			}

			@Override
			public void onCancelClick() {

			}
		});
		dialog.show();
		// Returning true consumes the long press, so the item click that opens the dealer home
		// page does not also fire.
		return true;
	}

	@Override
	public void onRefresh(int pageIndex) {
		// A pull refresh always restarts from page 1, whatever pageIndex the list passes.
		getCarList(ListRequest, 1, false);
	}

	@Override
	public void onLoadMore(int pageIndex) {
		// Load-more uses the list's pageIndex for the next page and goes to the append branch.
		getCarList(ListRequest_More, pageIndex, false);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ivback:
			finish();
			break;
			
		case R.id.nowifi:
		case R.id.nodatalayout:
			// pullView stays hidden during the retry and is shown again only when a page-1 load
			// succeeds.
			pullView.setVisibility(View.GONE);
			getCarList(ListRequest, 1, true);
			break;
		case R.id.tvadd:
			Intent intent = new Intent();
			intent.setClass(this, MineMySaleManAddActivity.class);
			startActivity(intent);
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		SalesManEntity entity = (SalesManEntity) salesAdapter.getItem(position);
		Intent intent = new Intent();
		// The salesman's id is passed to DealerHomeActivity under the key dealerid.
		intent.putExtra("dealerid", entity.getSalesId());
		intent.setClass(this, DealerHomeActivity.class);
		startActivity(intent);
	}
}
