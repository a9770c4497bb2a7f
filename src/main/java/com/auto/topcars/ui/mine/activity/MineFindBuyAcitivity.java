/*
 * Shows a paged list of FindBuyEntity items fetched from makeMineBuyList, with pull-to-refresh,
 * load-more, tap to open details, long press to delete, and an add button. Each request goes
 * through doGetRequest with a request code. BaseActivity hands the reply back to onRequestSucceed
 * or onRequestError, which switch on that code to replace, append to or remove from mDataList and
 * then notify the adapter. onResume reloads the first page every time the screen comes back. A
 * publish that returns RESULT_OK also asks the list to refresh.
 */
package com.auto.topcars.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.OnClick;

import com.auto.topcars.R;
import com.auto.topcars.base.BaseActivity;
import com.auto.topcars.entity.BaseDataResult;
import com.auto.topcars.entity.FindBuyEntity;
import com.auto.topcars.jsonParser.MineFindBuyListParser;
import com.auto.topcars.jsonParser.NoResultParser;
import com.auto.topcars.ui.FindBuyDetailActivity;
import com.auto.topcars.ui.mine.adapter.MineFindBuyAdapter;
import com.auto.topcars.ui.publish.activity.PublishBuyActivity2;
import com.auto.topcars.utils.UMHelper;
import com.auto.topcars.volley.ResponseEntity;
import com.auto.topcars.volley.UrlHelper;
import com.auto.topcars.widget.ConfirmDialog;
import com.auto.topcars.widget.PullView;
import com.auto.topcars.widget.RefreshListView;

import java.util.ArrayList;

public class MineFindBuyAcitivity extends BaseActivity implements RefreshListView.RefreshListener, View.OnClickListener, AdapterView.OnItemLongClickListener {
	
	/**
	 * Request codes that route replies: ListRequest replaces the whole list, ListRequest_More
	 * appends a page, and DelRequest removes one item.
	 */
	public static final int ListRequest = 1000;
	public static final int DelRequest = 2000;
	
	public static final int ListRequest_More = 1100;
	/**
	 * Code for the publish screen, matched in onActivityResult.
	 */
	private static final int PublishRequest = 5000;
	
	private RefreshListView lvbuy;
	private MineFindBuyAdapter buyAdapter;
	private View nowifi;
	private View nodata;
	private View loading;
	private TextView ivback;
	/**
	 * Changed only in place (clear, addAll, remove), never reassigned. It is handed to the adapter
	 * once in fillStaticUI, so every change must be followed by notifyDataSetChanged.
	 */
	private ArrayList<FindBuyEntity> mDataList = new ArrayList<FindBuyEntity>();
	
	private PullView pullView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mine_findbuy_activity);
	}
	
	@Override
	protected void fillStaticUI() {
		super.fillStaticUI();
		
		loading = findViewById(R.id.loading);
		
		nowifi = findViewById(R.id.nowifi);
		// Stays hidden until a first-page load fails.
		nowifi.setVisibility(View.GONE);
		nowifi.setOnClickListener(this);
		
		nodata = findViewById(R.id.nodatalayout);
		nodata.setOnClickListener(this);
		
		ivback = (TextView) findViewById(R.id.ivback);
		ivback.setOnClickListener(this);
		
		pullView = (PullView) findViewById(R.id.pullview);

		lvbuy = (RefreshListView) findViewById(R.id.lvbuy);
		lvbuy.setOnItemClickListener(onItemClickListener);
		lvbuy.setOnItemLongClickListener(this);
		// The list drives pullView and calls back onRefresh and onLoadMore on this activity.
		lvbuy.setRefeshListListener(pullView, this);
		buyAdapter = new MineFindBuyAdapter(this);
		lvbuy.setAdapter(buyAdapter);
		buyAdapter.setList(mDataList);
	}

	private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
		
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			FindBuyEntity entity = (FindBuyEntity) buyAdapter.getItem(position);
			Intent intent = new Intent();
			intent.putExtra("from", FindBuyDetailActivity.From.MineBuyList);
			// The detail screen receives the post's id and a marker saying it was opened from this
			// list.
			intent.putExtra("buyid", entity.getBuyId());
			intent.setClass(MineFindBuyAcitivity.this, FindBuyDetailActivity.class);
			startActivity(intent);
		}
	};
	
	@OnClick(R.id.img_add)
	void addNewFindBuy() {
		UMHelper.onEvent(this, "Looking to buy_my");
		Intent intent = new Intent();
		intent.putExtra("isfrommysellbuy", true);
		intent.setClass(this, PublishBuyActivity2.class);
		// A result comes back in onActivityResult, where only RESULT_OK triggers a list refresh.
		startActivityForResult(intent, PublishRequest);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, including the first, and shows the loading view. Changes made on
		// other screens therefore appear when the user comes back.
		getCarList(ListRequest, 1, true);
	}
	
	/**
	 * The action value is the request code echoed to the reply handlers. Stale nowifi and nodata
	 * views are hidden before each request. Pull gestures pass false because the list shows its
	 * own progress.
	 */
	public void getCarList(int action, int pageIndex, boolean isShowLoading) {
		if (isShowLoading) {
			loading.setVisibility(View.VISIBLE);
		}
		nowifi.setVisibility(View.GONE);
		nodata.setVisibility(View.GONE);
		doGetRequest(action, UrlHelper.makeMineBuyList(pageIndex), MineFindBuyListParser.class);
	}

	@Override
	protected void onRequestSucceed(int requestCode, ResponseEntity responseEntity, Object[] objs) {
		super.onRequestSucceed(requestCode, responseEntity, objs);
		// Hidden for every reply code, including deletes started from the confirm dialog.
		loading.setVisibility(View.GONE);
		switch (requestCode) {
		case ListRequest:
			// Shown again because the retry path in onClick hides it.
			pullView.setVisibility(View.VISIBLE);
			BaseDataResult<FindBuyEntity> ret = (BaseDataResult<FindBuyEntity>)responseEntity.getResult();
			lvbuy.refreshComplete(ret.getPageCount());
			// Replaces rather than merges. For example, a refresh returning 10 items replaces 30
			// items loaded earlier through load-more.
			mDataList.clear();
			mDataList.addAll(ret.getResourceList());
			buyAdapter.notifyDataSetChanged();
			lvbuy.setSelection(0);
			// An empty first page shows nodata, and tapping it retries page 1.
			if (mDataList.size() == 0) {
				nodata.setVisibility(View.VISIBLE);
			}
			break;
		case ListRequest_More:
			BaseDataResult<FindBuyEntity> moreRet = (BaseDataResult<FindBuyEntity>)responseEntity.getResult();
			// Appends the new page without clearing, after giving the list the page count.
			lvbuy.loadMoreComplete(moreRet.getPageCount());
			mDataList.addAll(moreRet.getResourceList());
			buyAdapter.notifyDataSetChanged();
			break;
		case DelRequest:
			// Removes the entity sent with this delete request via ArrayList.remove(Object), which
			// matches by equals; if it is no longer in the list, nothing changes.
			mDataList.remove(objs[0]);
			buyAdapter.notifyDataSetChanged();
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any other result code leaves the list as it is.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case PublishRequest:
				lvbuy.refresh();
				break;
			}
		}
		
	}
	@Override
	protected void onRequestError(int requestCode, int returnCode, String message, Object[] objs) {
		super.onRequestError(requestCode, returnCode, message, objs);
		loading.setVisibility(View.GONE);
		// Toasts for every failed request. A failed delete leaves the list unchanged.
		toastException();
		switch (requestCode) {
		case ListRequest:
			// Only a failed first-page load shows nowifi. A failed load-more is reported to the
			// list instead.
			nowifi.setVisibility(View.VISIBLE);
			break;
		case ListRequest_More:
			lvbuy.loadNoWifi();
			break;
		}
	}
	/**
	 * The item whose deletion is pending confirmation. Set on long press and read when the delete
	 * is sent.
	 */
	FindBuyEntity pendingDelete;
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		// Overwritten by each long press. onOkClick reads the field when the user confirms, not
		// the value captured at press time.
		pendingDelete = (FindBuyEntity) buyAdapter.getItem(position);
		ConfirmDialog dialog = new ConfirmDialog(this, R.style.confirmDialogStyle);
		dialog.setInfo("温馨提示", "确定要删除吗?");
		dialog.setonConfirmClickListener(new ConfirmDialog.onConfirmClickListener() {
			
			@Override
			public void onOkClick() {
				loading.setVisibility(View.VISIBLE);
				// pendingDelete is passed as a trailing argument and comes back as objs[0] in the
				// DelRequest branch of onRequestSucceed.
				doGetRequest(DelRequest, UrlHelper.makeMineBuyDelete(pendingDelete.getBuyId()), NoResultParser.class, pendingDelete);
			}
			
			@Override
			public void onCancelClick() {}
		});
		dialog.show();
		// Returning true consumes the long press, so the item click that opens details is not also
		// fired.
		return true;
	}

	@Override
	public void onRefresh(int pageIndex) {
		// Ignores pageIndex and always reloads page 1 without the full-screen loading view.
		getCarList(ListRequest, 1, false);
	}

	@Override
	public void onLoadMore(int pageIndex) {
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
			// Hides the list area while retrying. A successful first-page reply shows it again.
			pullView.setVisibility(View.GONE);
			getCarList(ListRequest, 1, true);
			break;
		}
	}
}
