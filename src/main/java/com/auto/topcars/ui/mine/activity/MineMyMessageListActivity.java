/*
 * Shows a paged list of message entries, parsed as LinkManEntity items, fetched from
 * makeMineMessageList. Tapping one opens MyChartActivity for that entry's id. Requests carry a
 * code, and BaseActivity routes replies to onRequestSucceed or onRequestError, which replace or
 * append to mMessageDataList and notify the adapter. The first page loads once when the UI is
 * built, and later loads come from pull-to-refresh, load-more or tapping the nowifi and nodata
 * views.
 */
package com.auto.topcars.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.auto.topcars.R;
import com.auto.topcars.base.BaseActivity;
import com.auto.topcars.entity.BaseDataResult;
import com.auto.topcars.jsonParser.MineMessageListParser;
import com.auto.topcars.ui.mine.adapter.MineMessageListAdapter;
import com.auto.topcars.ui.mine.entity.LinkManEntity;
import com.auto.topcars.volley.ResponseEntity;
import com.auto.topcars.volley.UrlHelper;
import com.auto.topcars.widget.PullView;
import com.auto.topcars.widget.RefreshListView;

import java.util.ArrayList;

public class MineMyMessageListActivity extends BaseActivity implements RefreshListView.RefreshListener, 
	AdapterView.OnItemLongClickListener, View.OnClickListener, AdapterView.OnItemClickListener {
	
	/**
	 * ListRequest replies replace the list, and ListRequest_More replies append to it.
	 */
	public static final int ListRequest = 1000;
	public static final int DelRequest = 2000;
	
	public static final int ListRequest_More = 1100;
	
	private RefreshListView lvmessage;
	private MineMessageListAdapter messageAdapter;
	private View nowifi;
	private View nodata;
	private View loading;
	private TextView ivback;
	/**
	 * Changed only in place and given to the adapter once, so each change needs
	 * notifyDataSetChanged.
	 */
	private ArrayList<LinkManEntity> mMessageDataList = new ArrayList<LinkManEntity>();
	
	private PullView pullView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mine_messagelist_activity);
	}
	
	@Override
	protected void fillStaticUI() {
		super.fillStaticUI();
		
		ivback = (TextView) findViewById(R.id.ivback);
		ivback.setOnClickListener(this);
		
		loading = findViewById(R.id.messageloading);
		
		nowifi = findViewById(R.id.nowifi);
		nowifi.setVisibility(View.GONE);
		nowifi.setOnClickListener(this);
		
		nodata = findViewById(R.id.nodatalayout);
		nodata.setOnClickListener(this);
		
		pullView = (PullView) findViewById(R.id.pullview);

		lvmessage = (RefreshListView) findViewById(R.id.lvmessage);
		lvmessage.setOnItemClickListener(this);
		// The list drives pullView and calls back onRefresh and onLoadMore.
		lvmessage.setRefeshListListener(pullView, this);
		messageAdapter = new MineMessageListAdapter(this);
		lvmessage.setAdapter(messageAdapter);
		messageAdapter.setList(mMessageDataList);
		
		// The only automatic load. Returning to this screen does not reload it.
		getMessage(ListRequest, 1, true);
	}
	
	/**
	 * The action value is echoed as the reply's request code, and old nowifi and nodata views are
	 * hidden before each request.
	 */
	public void getMessage(int action, int pageIndex, boolean isShowLoading) {
		if (isShowLoading) {
			loading.setVisibility(View.VISIBLE);
		}
		nowifi.setVisibility(View.GONE);
		nodata.setVisibility(View.GONE);
		doGetRequest(action, UrlHelper.makeMineMessageList(pageIndex), MineMessageListParser.class);
	}

	@Override
	public void onRefresh(int pageIndex) {
		// Always reloads page 1 without the full-screen loading view.
		getMessage(ListRequest, 1, false);
	}

	@Override
	public void onLoadMore(int pageIndex) {
		getMessage(ListRequest_More, pageIndex, false);
	}
	
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		return false;
	}

	@Override
	protected void onRequestSucceed(int requestCode, ResponseEntity responseEntity, Object[] objs) {
		super.onRequestSucceed(requestCode, responseEntity, objs);
		// Hidden for every reply code.
		loading.setVisibility(View.GONE);
		switch (requestCode) {
		case ListRequest:
			pullView.setVisibility(View.VISIBLE);
			BaseDataResult<LinkManEntity> ret = (BaseDataResult<LinkManEntity>)responseEntity.getResult();
			lvmessage.refreshComplete(ret.getPageCount());
			// Replaces rather than merges. For example, a refresh returning 10 entries replaces 30
			// loaded earlier.
			mMessageDataList.clear();
			mMessageDataList.addAll(ret.getResourceList());
			messageAdapter.notifyDataSetChanged();
			lvmessage.setSelection(0);
			// An empty first page shows nodata, and tapping it retries.
			if (mMessageDataList.size() == 0) {
				nodata.setVisibility(View.VISIBLE);
			}
			break;
		case ListRequest_More:
			BaseDataResult<LinkManEntity> moreRet = (BaseDataResult<LinkManEntity>)responseEntity.getResult();
			lvmessage.loadMoreComplete(moreRet.getPageCount());
			// Appends the next page after giving the list the page count.
			mMessageDataList.addAll(moreRet.getResourceList());
			messageAdapter.notifyDataSetChanged();
			break;
		}
	}
	
	@Override
	protected void onRequestError(int requestCode, int returnCode, String message, Object[] objs) {
		super.onRequestError(requestCode, returnCode, message, objs);
		loading.setVisibility(View.GONE);
		// Toasts for every failed request.
		toastException();
		switch (requestCode) {
		case ListRequest:
			// Only a failed first-page load shows nowifi. A failed load-more is reported to the
			// list instead.
			nowifi.setVisibility(View.VISIBLE);
			break;
		case ListRequest_More:
			lvmessage.loadNoWifi();
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ivback:
			finish();
			break;
		case R.id.nowifi:
		case R.id.nodatalayout:
			// Hides the list area while retrying page 1. A successful reply shows it again.
			pullView.setVisibility(View.GONE);
			getMessage(ListRequest, 1, true);
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		LinkManEntity entity = (LinkManEntity) messageAdapter.getItem(position);
		Intent intent = new Intent(this, MyChartActivity.class);
		// The entry's id is passed to the chat screen as the member id.
		intent.putExtra("memberid", entity.getLinkManId());
		startActivity(intent);
	}
}
