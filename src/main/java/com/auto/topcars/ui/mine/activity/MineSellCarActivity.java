/*
 * Lists car sources in a paged pull-to-refresh list and lets the user open, delete, refresh-all or
 * add a source. Every onResume reloads page 1. Refresh, load-more and retry all go through
 * getCarList, and its request code tells onRequestSucceed whether to replace or append
 * mCarSourceList. A long press confirms and then deletes one source, and the entity travels with
 * the request so it comes back as objs[0]. The bottom bar is visible only while the list has rows
 * and triggers a refresh of all sources. An OK result from the publish screen refreshes the list.
 */
package com.auto.topcars.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.auto.topcars.R;
import com.auto.topcars.base.BaseActivity;
import com.auto.topcars.entity.BaseDataResult;
import com.auto.topcars.jsonParser.MineCarSourceListParser;
import com.auto.topcars.jsonParser.NoResultParser;
import com.auto.topcars.jsonParser.SimpleResultParser;
import com.auto.topcars.ui.CarSourceDetailActivity;
import com.auto.topcars.ui.home.adapter.HomeAdapter;
import com.auto.topcars.ui.home.entity.CarSourceEntity;
import com.auto.topcars.ui.publish.activity.PublishSellActivity;
import com.auto.topcars.utils.SPUserHelper;
import com.auto.topcars.utils.UMHelper;
import com.auto.topcars.volley.ResponseEntity;
import com.auto.topcars.volley.UrlHelper;
import com.auto.topcars.widget.ConfirmDialog;
import com.auto.topcars.widget.PullView;
import com.auto.topcars.widget.RefreshListView;

import java.util.ArrayList;

/**
 * 我的发布（仅针对卖车）
 */
public class MineSellCarActivity extends BaseActivity implements
		RefreshListView.RefreshListener, AdapterView.OnItemClickListener, View.OnClickListener,
		AdapterView.OnItemLongClickListener {

	// 下拉列表
	public static final int ListRequest = 1000;
	// 上拉加载列表
	public static final int ListRequest_More = 1100;
	// 删除车源
	public static final int DelRequest = 2000;
	// 车源认证查询
	public static final int RzRequest = 3000;
	// 刷新车源
	public static final int RefreshAllRequest = 4000;
	// 更新车源之后刷新
	public static final int PublishRequest = 5000;

	/**
	 * Set by MineSellCarActivity$$ViewBinder, not by findViewById, so it is null until that
	 * binder's bind has run. fillStaticUI uses it straight away.
	 */
	@Bind(R.id.bottomlayout)
	LinearLayout bottomlayout;

	private View loading;
	private View nowifi;
	private View nodata;
	private TextView ivback;
	private PullView pullview;
	private RefreshListView lvcar;
	private HomeAdapter carAdapter;

	/**
	 * Reached through the debounced img_add listener. It opens the publish screen with
	 * isfrommysell set and waits for its result under PublishRequest.
	 */
	@OnClick(R.id.img_add)
	void addNewCarSource() {
		UMHelper.onEvent(this, "Release_my");
		Intent intent = new Intent();
		intent.putExtra("isfrommysell", true);
		intent.setClass(this, PublishSellActivity.class);
		startActivityForResult(intent, PublishRequest);
	}

	/**
	 * Rows shown by carAdapter. The list is only changed in place, and each change is followed by
	 * notifyDataSetChanged.
	 */
	private ArrayList<CarSourceEntity> mCarSourceList = new ArrayList<CarSourceEntity>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mine_sellcar_activity);
	}

	@Override
	protected void fillStaticUI() {
		super.fillStaticUI();
		bottomlayout.setOnClickListener(this);
		loading = findViewById(R.id.loading);
		nowifi = findViewById(R.id.nowifi);
		nowifi.setVisibility(View.GONE);
		nowifi.setOnClickListener(this);
		nodata = findViewById(R.id.nodatalayout);
		nodata.setOnClickListener(this);

		ivback = (TextView) findViewById(R.id.ivback);
		ivback.setOnClickListener(this);
		pullview = (PullView) findViewById(R.id.pullview);
		lvcar = (RefreshListView) findViewById(R.id.lvcar);
		lvcar.setOnItemClickListener(this);
		lvcar.setOnItemLongClickListener(this);
		lvcar.setRefeshListListener(pullview, this);
		carAdapter = new HomeAdapter(this);
		carAdapter.setList(mCarSourceList);
		lvcar.setAdapter(carAdapter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Loading here rather than in fillStaticUI fetches the list again each time the page
		// becomes visible, for example on return from the detail or publish screens.
		getCarList(ListRequest, 1, true);
	}

	/**
	 * action comes back as the request code in the response handlers, and pageIndex picks the
	 * server page. isShowLoading decides whether the loading view is shown while the request runs.
	 */
	private void getCarList(int action, int pageIndex, boolean isShowLoading) {
		if (isShowLoading) {
			loading.setVisibility(View.VISIBLE);
		}
		nowifi.setVisibility(View.GONE);
		nodata.setVisibility(View.GONE);
		doGetRequest(action,
				UrlHelper.makeMineCarSourceList(pageIndex),
				MineCarSourceListParser.class);
	}

	@Override
	public void onRefresh(int pageIndex) {
		// Refresh always asks for page 1, whatever pageIndex is passed.
		getCarList(ListRequest, 1, false);
	}

	@Override
	public void onLoadMore(int pageIndex) {
		getCarList(ListRequest_More, pageIndex, false);
	}

	@Override
	public void onRequestSucceed(int requestCode,
			ResponseEntity responseEntity, Object[] objs) {
		super.onRequestSucceed(requestCode, responseEntity, objs);
		loading.setVisibility(View.GONE);
		switch (requestCode) {
		// Page 1 replaces the rows and scrolls to the top. bottomlayout follows the result: an
		// empty list hides it and shows nodata, and any rows show it.
		case ListRequest:
			pullview.setVisibility(View.VISIBLE);
			BaseDataResult<CarSourceEntity> ret = (BaseDataResult<CarSourceEntity>) responseEntity.getResult();
			lvcar.refreshComplete(ret.getPageCount());
			mCarSourceList.clear();
			mCarSourceList.addAll(ret.getResourceList());
			carAdapter.notifyDataSetChanged();
			lvcar.setSelection(0);
			if (mCarSourceList.size() == 0) {
				nodata.setVisibility(View.VISIBLE);
				bottomlayout.setVisibility(View.GONE);
			} else {
				bottomlayout.setVisibility(View.VISIBLE);
			}
			break;
		// Appends the next page. nodata and bottomlayout stay as the last page-1 load set them.
		case ListRequest_More:
			ret = (BaseDataResult<CarSourceEntity>) responseEntity.getResult();
			lvcar.loadMoreComplete(ret.getPageCount());
			mCarSourceList.addAll(ret.getResourceList());
			carAdapter.notifyDataSetChanged();
			break;
		case DelRequest:
			// objs[0] is the entity handed to doGetRequest in onOkClick. remove drops the first
			// equal element, or nothing if none matches.
			CarSourceEntity entity = (CarSourceEntity) objs[0];
			mCarSourceList.remove(entity);
			carAdapter.notifyDataSetChanged();
			break;
		case RzRequest:
			// rz picks the next step. 2 opens the publish screen. 0 and 3 toast and open a
			// verification page chosen by the stored MemberType: 1 gives RzPeopleActivity and
			// anything else gives RzCompanyActivity. 1 only toasts, and any other value does
			// nothing.
			int rz = (Integer) responseEntity.getResult();
			// 已认证
			if (rz == 2) {
				Intent intent = new Intent();
				intent.putExtra("isfrommysell", true);
				intent.setClass(this, PublishSellActivity.class);
				startActivityForResult(intent, PublishRequest);
			} else if (rz == 0) { // 未认证
				toast("请您提交认证，审核通过之后方可发布车源");
				Intent intent = new Intent();
				if (SPUserHelper.getInstance().getInt("MemberType") == 1) {
					intent.setClass(this, RzPeopleActivity.class);
				} else {
					intent.setClass(this, RzCompanyActivity.class);
				}
				startActivity(intent);
			} else if (rz == 1) { // 已提交认证,正在审核中...
				toast("您的认证还在审核中，请稍后再试");
			} else if (rz == 3) { // 未通过
				toast("您提交的认证未通过审核，请再次提交");
				Intent intent = new Intent();
				if (SPUserHelper.getInstance().getInt("MemberType") == 1) {
					intent.setClass(this, RzPeopleActivity.class);
				} else {
					intent.setClass(this, RzCompanyActivity.class);
				}
				startActivity(intent);
			}
			break;
		case RefreshAllRequest:
			Toast.makeText(this, "刷新成功!", Toast.LENGTH_SHORT).show();
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only an OK result from the publish screen calls lvcar.refresh(). Other results are
		// ignored here, though onResume still reloads page 1.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case PublishRequest:
				lvcar.refresh();
				break;
			}
		}
	}

	@Override
	public void onRequestError(int requestCode, int returnCode, String message,
			Object[] objs) {
		super.onRequestError(requestCode, returnCode, message, objs);
		loading.setVisibility(View.GONE);
		// A refresh-all failure shows the server's message instead of the exception toast. A
		// failed delete only hides the loading view.
		switch (requestCode) {
		case ListRequest:
			toastException();
			nowifi.setVisibility(View.VISIBLE);
			break;
		case ListRequest_More:
			toastException();
			lvcar.loadNoWifi();
			break;
		case RefreshAllRequest:
			Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		CarSourceEntity entity = (CarSourceEntity) carAdapter.getItem(position);
		Intent intent = new Intent();
		// "from" = MineSourceList tells the detail page it was opened from this list.
		intent.putExtra("from", CarSourceDetailActivity.From.MineSourceList);
		intent.putExtra("sourceid", entity.getSourceId());
		intent.setClass(this, CarSourceDetailActivity.class);
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bottomlayout:
			// The bottom bar refreshes every source in one GET without showing the loading view.
			// Only a toast reports the outcome.
			doGetRequest(RefreshAllRequest, UrlHelper.makeRefreshAllUrl(), SimpleResultParser.class);
			break;
		case R.id.nowifi:
		case R.id.nodatalayout:
			// Tapping either error view retries page 1, with pullview hidden until that load
			// succeeds.
			pullview.setVisibility(View.GONE);
			getCarList(ListRequest, 1, true);
			break;
		case R.id.ivback:
			finish();
			break;
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		// Final so the anonymous confirm listener can use the entity.
		final CarSourceEntity entity = (CarSourceEntity) carAdapter.getItem(position);
		ConfirmDialog dialog = new ConfirmDialog(this,
				R.style.confirmDialogStyle);
		dialog.setInfo("温馨提示", "确定要删除吗?");
		dialog.setonConfirmClickListener(new ConfirmDialog.onConfirmClickListener() {

			@Override
			public void onOkClick() {
				loading.setVisibility(View.VISIBLE);
				// Delete is a GET whose URL carries the source id. entity is passed along so the
				// DelRequest branch removes exactly this row.
				doGetRequest(DelRequest, UrlHelper.makeMineCarSourceDelete(entity.getSourceId()), 
						NoResultParser.class, entity);
			}

			@Override
			public void onCancelClick() {

			}
		});
		dialog.show();
		// Returning true consumes the long press, so onItemClick does not also open the detail
		// page.
		return true;
	}
}
