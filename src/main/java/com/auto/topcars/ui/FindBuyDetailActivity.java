/*
 * Shows one purchase request fetched from the server by id, and lets the viewer share it, call or
 * message the poster, or edit it. onCreate reads the launch extras, fillStaticUI binds the views
 * and starts the fetch through getBuyDetail, and the request callbacks then do one of two things.
 * On success they fill the text views and keep the result in mBuyEntity; on error they show the
 * retry view. The click handlers rely on mBuyEntity, and coming back from the edit screen with
 * RESULT_OK fetches the detail again.
 */
package com.auto.topcars.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.auto.topcars.R;
import com.auto.topcars.base.BaseActivity;
import com.auto.topcars.entity.FindBuyEntity;
import com.auto.topcars.jsonParser.BuyDetailParser;
import com.auto.topcars.ui.mine.activity.LoginActivity;
import com.auto.topcars.ui.mine.activity.MyChartActivity;
import com.auto.topcars.ui.publish.activity.PublishBuyActivity2;
import com.auto.topcars.utils.AppHelper;
import com.auto.topcars.utils.SPUserHelper;
import com.auto.topcars.utils.SystemHelper;
import com.auto.topcars.utils.UMHelper;
import com.auto.topcars.utils.UMShareHelper;
import com.auto.topcars.volley.ResponseEntity;
import com.auto.topcars.volley.UrlHelper;
import com.auto.topcars.widget.ConfirmDialog;
import com.auto.topcars.widget.ConfirmTelDialog;

public class FindBuyDetailActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Values a caller passes as the "from" extra; fillStaticUI uses them to decide whether the
	 * edit button shows.
	 */
	public static interface From {
		public static final int BuyList = 1;
		public static final int MineBuyList = 2;
	}

	/**
	 * Request codes: DetailRequest tags the detail fetch in onRequestSucceed, and Edit_Request
	 * tags the edit screen's result in onActivityResult.
	 */
	private final int DetailRequest = 1000;
	private final int Edit_Request = 2000;

	public int mFrom;
	private int mBuyId;
	/**
	 * Logged-in member id from stored preferences, 0 when absent; compared with the poster's id to
	 * decide whether the contact bar appears.
	 */
	private int userId;

	private TextView ivback;
	private TextView tvedit;
	private TextView tvshare;

	private TextView tvbuytitle;
	private TextView tvcreatetime;
	private TextView tvspecname;
	private TextView tvcityname;
	private TextView tvpubusername;
	private TextView tvpubuserphone;
	private TextView tvoutcolorname;
	private TextView tvincolorname;
	private TextView tvvalidday;
	private TextView tvimporttype;
	private TextView tvdetail;

	private View loading;
	private View nowifi;

	private View imlayout;
	private View phonelayout;
	private View bottomlayout;

	/**
	 * Last loaded detail; it stays null until the first fetch succeeds, so until then share, call
	 * and message do nothing.
	 */
	private FindBuyEntity mBuyEntity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both extras default to 0 when missing; they are read before the layout is set because
		// fillStaticUI and getBuyDetail use them.
		mFrom = getIntent().getIntExtra("from", 0);
		mBuyId = getIntent().getIntExtra("buyid", 0);
		setContentView(R.layout.findbuy_detail_activity);
	}

	@Override
	protected void fillStaticUI() {
		super.fillStaticUI();
		ivback = ((TextView) findViewById(R.id.ivback));
		ivback.setOnClickListener(this);
		tvedit = ((TextView) findViewById(R.id.tvedit));
		tvedit.setOnClickListener(this);
		tvshare = ((TextView) findViewById(R.id.tvshare));
		tvshare.setOnClickListener(this);

		// A "from" value other than 1 or 2, including the default 0, matches no case and leaves
		// the edit button as the layout defines it.
		switch (mFrom) {
		case From.BuyList:
			tvedit.setVisibility(View.GONE);
			break;
		case From.MineBuyList:
			tvedit.setVisibility(View.VISIBLE);
			break;
		}

		tvbuytitle = ((TextView) findViewById(R.id.tvbuytitle));
		tvcreatetime = ((TextView) findViewById(R.id.tvcreatetime));
		tvspecname = ((TextView) findViewById(R.id.tvspecname));
		tvcityname = ((TextView) findViewById(R.id.tvcityname));
		tvpubusername = ((TextView) findViewById(R.id.tvpubusername));
		tvpubuserphone = ((TextView) findViewById(R.id.tvpubuserphone));
		tvoutcolorname = ((TextView) findViewById(R.id.tvoutcolorname));
		tvincolorname = ((TextView) findViewById(R.id.tvincolorname));
		tvvalidday = ((TextView) findViewById(R.id.tvvalidday));
		tvimporttype = ((TextView) findViewById(R.id.tvimporttype));
		tvdetail = ((TextView) findViewById(R.id.tvdetail));
		phonelayout = findViewById(R.id.phonelayout);
		phonelayout.setOnClickListener(this);
		imlayout = findViewById(R.id.imlayout);
		imlayout.setOnClickListener(this);
		loading = findViewById(R.id.loading);
		nowifi = findViewById(R.id.nowifi);
		nowifi.setVisibility(View.GONE);
		nowifi.setOnClickListener(this);
		bottomlayout = findViewById(R.id.bottomlayout);

		// Read once here, so later changes to the stored member id are not seen by this screen.
		userId = SPUserHelper.getInstance().getInt("MemberID", 0);
		getBuyDetail();
	}

	/**
	 * Starts the detail fetch, and restarts it from the retry view and after an edit; the spinner
	 * shows and the retry view stays hidden until a callback arrives.
	 */
	private void getBuyDetail() {
		loading.setVisibility(View.VISIBLE);
		nowifi.setVisibility(View.GONE);
		doGetRequest(DetailRequest, UrlHelper.makeBuyDetail(mBuyId),
				BuyDetailParser.class);
	}

	@Override
	protected void onRequestSucceed(int requestCode,
			ResponseEntity responseEntity, Object[] params) {
		super.onRequestSucceed(requestCode, responseEntity, params);
		loading.setVisibility(View.GONE);
		switch (requestCode) {
		case DetailRequest:
			// The cast relies on BuyDetailParser, the parser given in getBuyDetail, producing a
			// FindBuyEntity.
			FindBuyEntity e = (FindBuyEntity) responseEntity.getResult();
			mBuyEntity = e;
			// The contact bar shows only when the poster is someone else. With no login, userId is
			// 0, so any poster id other than 0 shows it. Nothing here hides it again.
			if (mBuyEntity.getBuy_user_id() != userId) {
				bottomlayout.setVisibility(View.VISIBLE);
			}
			tvbuytitle.setText(e.getTitle());
			tvcreatetime.setText(e.getCreateTime());
			tvspecname.setText("车型:" + e.getSpecName());
			tvcityname.setText("所在地区: " + e.getCityName());
			tvpubusername.setText("发布人: " + e.getMemberName());
			tvpubuserphone.setText("手机号: " + e.getMemberPhone());
			tvoutcolorname.setText("外观颜色: " + e.getOutColorName());
			tvincolorname.setText("内饰颜色: " + e.getInColorName());
			tvvalidday.setText("有效期: " + e.getValidDay());
			tvimporttype.setText("进口类型: " + e.getImportType());
			tvdetail.setText("备注: " + e.getDetail());
			break;

		}
	}

	@Override
	protected void onRequestError(int requestCode, int errorCode, String msg,
			Object[] params) {
		// An error swaps the spinner for the retry view; tapping that view calls getBuyDetail
		// again.
		loading.setVisibility(View.GONE);
		nowifi.setVisibility(View.VISIBLE);
		super.onRequestError(requestCode, errorCode, msg, params);
		toastException();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ivback:
			finish();
			break;
		case R.id.tvshare:
			if (mBuyEntity != null) {
				// The share text joins the model name and the import type, e.g. model "A" and type
				// "B" give "求购 A B".
				String shareText = "求购 " + mBuyEntity.getSpecName() + " "
						+ mBuyEntity.getImportType();
				UMShareHelper.getInstance(FindBuyDetailActivity.this)
						.shareArticle(FindBuyDetailActivity.this, shareText, "");
			}
			break;
		case R.id.phonelayout:
			if (mBuyEntity != null) {
				UMHelper.onEvent(this, "Call_Purchase");
				// The call goes through a confirmation dialog, and the number is read from
				// mBuyEntity again when OK is pressed.
				ConfirmTelDialog dialog = new ConfirmTelDialog(this,
						R.style.confirmDialogStyle);
				dialog.setTel(mBuyEntity.getMemberPhone());
				dialog.show();
				dialog.setOnConfirmTelClickListener(new ConfirmTelDialog.onConfirmTelClickListener() {

					@Override
					public void onOkClick() {
						AppHelper.makeCall(FindBuyDetailActivity.this,
								mBuyEntity.getMemberPhone());
					}

					@Override
					public void onCancelClick() {

					}

				});
			}
			break;
		case R.id.imlayout:
			// Login is checked first. A logged-out user gets a prompt that can open LoginActivity,
			// and the handler returns without messaging.
			if (!SystemHelper.isLogined()) {
				ConfirmDialog d = new ConfirmDialog(FindBuyDetailActivity.this,
						R.style.confirmDialogStyle);
				d.setInfo("登录提示", "您还没有登录，不能发布站内消息");
				d.setBtnName("去录陆", "取消");
				d.setBtnColor(R.color.blue_txt);
				d.setonConfirmClickListener(new ConfirmDialog.onConfirmClickListener() {

					@Override
					public void onOkClick() {
						startActivity(new Intent(FindBuyDetailActivity.this,
								LoginActivity.class));
					}

					@Override
					public void onCancelClick() {

					}
				});
				d.show();
				return;
			}
			if (mBuyEntity != null) {
				UMHelper.onEvent(this, "Send a message_Purchase");
				Intent intent = new Intent(FindBuyDetailActivity.this,
						MyChartActivity.class);
				// The chat screen is opened for the poster's member id.
				intent.putExtra("memberid", mBuyEntity.getBuy_user_id());
				startActivity(intent);
			}
			break;
		case R.id.nowifi:
			getBuyDetail();
			break;
		case R.id.tvedit:
			// Passes the current entity to the edit screen and waits for its result under
			// Edit_Request.
			Intent i = new Intent();
			i.putExtra("buyentity", mBuyEntity);
			i.setClass(FindBuyDetailActivity.this, PublishBuyActivity2.class);
			startActivityForResult(i, Edit_Request);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result first goes to the share helper's SSO handler, before this screen checks its
		// own request codes.
		UMShareHelper.getInstance(FindBuyDetailActivity.this).setSsoHandler(
				requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case Edit_Request:
				getBuyDetail();
				break;
			}

		}
	}
}
