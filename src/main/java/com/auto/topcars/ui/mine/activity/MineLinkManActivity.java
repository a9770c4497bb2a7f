/*
 * Shows a paged list of LinkManEntity contacts fetched from makeMineContactList. Tapping one opens
 * DealerHomeActivity, and a confirmed long press unfollows it. Requests are tagged with codes, and
 * BaseActivity routes replies to onRequestSucceed or onRequestError, which replace, append to or
 * prune mLinkManDataList and notify the adapter. The first page is loaded once when the UI is
 * built, and later loads come only from pull-to-refresh, load-more or tapping the nowifi and
 * nodata views.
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
import com.auto.topcars.jsonParser.MineLinkManListParser;
import com.auto.topcars.jsonParser.NoResultParser;
import com.auto.topcars.ui.dealer.activity.DealerHomeActivity;
import com.auto.topcars.ui.mine.adapter.MineLinkManAdapter;
import com.auto.topcars.ui.mine.entity.LinkManEntity;
import com.auto.topcars.utils.SPUserHelper;
import com.auto.topcars.utils.StringHelper;
import com.auto.topcars.volley.ResponseEntity;
import com.auto.topcars.volley.UrlHelper;
import com.auto.topcars.widget.ConfirmDialog;
import com.auto.topcars.widget.PullView;
import com.auto.topcars.widget.RefreshListView;

import java.util.ArrayList;

public class MineLinkManActivity extends BaseActivity implements RefreshListView.RefreshListener, 
	AdapterView.OnItemLongClickListener, View.OnClickListener, AdapterView.OnItemClickListener {
	
	/**
	 * Request codes that route replies: ListRequest replaces the list, ListRequest_More appends,
	 * and DelRequest prunes after an unfollow.
	 */
	public static final int ListRequest = 1000;
	public static final int DelRequest = 2000;
	
	public static final int ListRequest_More = 1100;
	
	private RefreshListView lvlinkman;
	private MineLinkManAdapter linkManAdapter;
	private View nowifi;
	private View nodata;
	private View loading;
	private TextView ivback;
	/**
	 * Changed only in place and given to the adapter once, so each change needs
	 * notifyDataSetChanged.
	 */
	private ArrayList<LinkManEntity> mLinkManDataList = new ArrayList<LinkManEntity>();
	
	private PullView pullView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mine_linkman_activity);
	}
	
	@Override
	protected void fillStaticUI() {
		super.fillStaticUI();
		
		loading = findViewById(R.id.linkmanloading);
		
		nowifi = findViewById(R.id.nowifi);
		nowifi.setVisibility(View.GONE);
		nowifi.setOnClickListener(this);
		
		nodata = findViewById(R.id.nodatalayout);
		nodata.setOnClickListener(this);
		
		ivback = (TextView) findViewById(R.id.ivback);
		ivback.setOnClickListener(this);
		
		pullView = (PullView) findViewById(R.id.pullview);

		lvlinkman = (RefreshListView) findViewById(R.id.lvlinkman);
		lvlinkman.setOnItemClickListener(this);
		lvlinkman.setRefeshListListener(pullView, this);
		lvlinkman.setOnItemLongClickListener(this);
		linkManAdapter = new MineLinkManAdapter(this);
		lvlinkman.setAdapter(linkManAdapter);
		linkManAdapter.setList(mLinkManDataList);
		
		// The only automatic load. Returning to this screen does not reload it.
		getLinkMan(ListRequest, 1, true);
	}
	
	public void getLinkMan(int action, int pageIndex, boolean isShowLoading) {
		if (isShowLoading) {
			loading.setVisibility(View.VISIBLE);
		}
		nowifi.setVisibility(View.GONE);
		nodata.setVisibility(View.GONE);
		// The action value is echoed as the reply's request code, and old nowifi and nodata views
		// are hidden first.
		doGetRequest(action, UrlHelper.makeMineContactList(pageIndex), MineLinkManListParser.class);
	}
	
	/**
	 * Posts the stored MemberID (default 0) as uid and the contact's id as focus_uid. The contact
	 * id is passed as a trailing argument and returns as objs[0] in onRequestSucceed.
	 */
	private void delStore(int uid) {
		StringHashMap params = new StringHashMap();
		params.put("uid", "" + SPUserHelper.getInstance().getInt("MemberID", 0));
		params.put("focus_uid", "" + uid);
		doPostRequest(DelRequest, UrlHelper.makeDelStore(), params, NoResultParser.class, uid);
	}

	@Override
	public void onRefresh(int pageIndex) {
		getLinkMan(ListRequest, 1, false);
	}

	@Override
	public void onLoadMore(int pageIndex) {
		getLinkMan(ListRequest_More, pageIndex, false);
	}

	@Override
	protected void onRequestSucceed(int requestCode, ResponseEntity responseEntity, Object[] objs) {
		super.onRequestSucceed(requestCode, responseEntity, objs);
		// Hidden for every reply, including the unfollow started from the dialog.
		loading.setVisibility(View.GONE);
		switch (requestCode) {
		case ListRequest:
			pullView.setVisibility(View.VISIBLE);
			BaseDataResult<LinkManEntity> ret = (BaseDataResult<LinkManEntity>)responseEntity.getResult();
			lvlinkman.refreshComplete(ret.getPageCount());
			// Replaces rather than merges, so a page-1 refresh drops any pages loaded earlier.
			mLinkManDataList.clear();
			mLinkManDataList.addAll(ret.getResourceList());
			linkManAdapter.notifyDataSetChanged();
			lvlinkman.setSelection(0);
			// An empty first page shows nodata, and tapping it retries.
			if (mLinkManDataList.size() == 0) {
				nodata.setVisibility(View.VISIBLE);
			}
			break;
		case ListRequest_More:
			BaseDataResult<LinkManEntity> moreRet = (BaseDataResult<LinkManEntity>)responseEntity.getResult();
			lvlinkman.loadMoreComplete(moreRet.getPageCount());
			// Appends the next page after giving the list the page count.
			mLinkManDataList.addAll(moreRet.getResourceList());
			linkManAdapter.notifyDataSetChanged();
			break;
		case DelRequest:
			// objs[0] is the id passed by delStore. It is turned into a string and parsed back,
			// with 0 if it cannot be parsed.
			int uid = StringHelper.getInt(objs[0].toString(), 0);
			// Walks from the end so removals do not shift entries not yet visited, and removes
			// every entry with that id. For example, ids [5, 7, 5] with uid 5 become [7].
			for (int i = mLinkManDataList.size() - 1; i >= 0; i--) {
				LinkManEntity entity = mLinkManDataList.get(i);
				if (entity.getLinkManId() == uid) {
					mLinkManDataList.remove(entity);
				}
			}
			linkManAdapter.notifyDataSetChanged();
			break;
		}
	}
	
	@Override
	protected void onRequestError(int requestCode, int returnCode, String message, Object[] objs) {
		super.onRequestError(requestCode, returnCode, message, objs);
		loading.setVisibility(View.GONE);
		// Toasts for every failed request. A failed unfollow leaves the list unchanged.
		toastException();
		switch (requestCode) {
		case ListRequest:
			// Only a failed first-page load shows nowifi. A failed load-more is reported to the
			// list.
			nowifi.setVisibility(View.VISIBLE);
			break;
		case ListRequest_More:
			lvlinkman.loadNoWifi();
			break;
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		// Captured as a final local, so each dialog unfollows the contact that was pressed.
		final LinkManEntity entity = (LinkManEntity) linkManAdapter.getItem(position);
		ConfirmDialog dialog = new ConfirmDialog(this, R.style.confirmDialogStyle);
		// Asks the user to confirm unfollowing the contact.
		dialog.setInfo("温馨提示", "确定要取消关注吗?");
		dialog.setonConfirmClickListener(new ConfirmDialog.onConfirmClickListener() {
			
			@Override
			public void onOkClick() {
				loading.setVisibility(View.VISIBLE);
				delStore(entity.getLinkManId());
			}
			
			@Override
			public void onCancelClick() {}
		});
		dialog.show();
		// Consuming the long press stops the item click from also opening the dealer page.
		return true;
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
			getLinkMan(ListRequest, 1, true);
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		LinkManEntity entity = (LinkManEntity) linkManAdapter.getItem(position);
		Intent intent = new Intent();
		// The contact's id is sent as the dealer id.
		intent.putExtra("dealerid", entity.getLinkManId());
		intent.setClass(this, DealerHomeActivity.class);
		startActivity(intent);
	}
}
