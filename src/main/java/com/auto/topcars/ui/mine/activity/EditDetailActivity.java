/*
 * Edits a single text value: the "info" extra fills etinfo, tvok returns the edited text as
 * "result" with RESULT_OK, and back finishes with no result. When "bindstate" is 2 it also shows
 * the bound company with an unbind button. After a confirm dialog, that button posts com_id
 * through doPostRequest, and the outcome comes back through onRequestSucceed or onRequestError
 * keyed by UnBind_Request.
 */
package com.auto.topcars.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.auto.topcars.R;
import com.auto.topcars.base.BaseActivity;
import com.auto.topcars.base.StringHashMap;
import com.auto.topcars.jsonParser.NoResultParser;
import com.auto.topcars.volley.ResponseEntity;
import com.auto.topcars.volley.UrlHelper;
import com.auto.topcars.widget.ConfirmDialog;

/**
 * 修改
 * */
public class EditDetailActivity extends BaseActivity implements View.OnClickListener {
	private TextView ivback;
	private TextView tvok;
	private EditText etinfo;
	private View loading;

	private String mInfo;

	private TextView tvunbind, tvbindcompany;
	private LinearLayout bindlayout;
	private int mBindstate;
	private String mBindCompanyName;
	private int mBindCompanyId;

	/**
	 * Identifies the unbind post in the request callbacks.
	 */
	public final static int UnBind_Request = 1200;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mInfo = getIntent().getStringExtra("info");
		mBindstate = getIntent().getIntExtra("bindstate", 0);
		// Defaults to 0 when the extra is absent, so the unbind post would then send "0".
		mBindCompanyId = getIntent().getIntExtra("bindcompanyid", 0);
		mBindCompanyName = getIntent().getStringExtra("bindcompanyname");
		setContentView(R.layout.mine_editdetail_activity);
	}

	@Override
	protected void fillStaticUI() {
		super.fillStaticUI();
		loading = findViewById(R.id.loading);
		ivback = (TextView) findViewById(R.id.ivback);
		ivback.setOnClickListener(this);

		etinfo = (EditText) findViewById(R.id.etinfo);
		etinfo.setText(mInfo);

		tvok = (TextView) findViewById(R.id.tvok);
		tvok.setOnClickListener(this);

		bindlayout = (LinearLayout) findViewById(R.id.bindlayout);
		tvbindcompany = (TextView) findViewById(R.id.tvbindcompany);
		tvunbind = (TextView) findViewById(R.id.tvunbind);
		tvunbind.setOnClickListener(this);

		// Only state 2 shows the bound-company row; any other value hides it.
		if (mBindstate == 2) {
			bindlayout.setVisibility(View.VISIBLE);
			tvbindcompany.setText(mBindCompanyName);
		} else {
			bindlayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tvok:
			Intent mIntent = new Intent();
			mIntent.putExtra("result", etinfo.getText().toString());
			setResult(RESULT_OK, mIntent);
			finish();
			break;
		case R.id.ivback:
			// No setResult, so the caller gets RESULT_CANCELED and keeps its old value.
			finish();
			break;
		case R.id.tvunbind:
			ConfirmDialog dialog = new ConfirmDialog(this, R.style.confirmDialogStyle);
			dialog.setInfo("温馨提示", "您确定要解除绑定?");
			dialog.setBtnName("确定", "取消");
			dialog.setonConfirmClickListener(new ConfirmDialog.onConfirmClickListener() {

				@Override
				public void onOkClick() {
					loading.setVisibility(View.VISIBLE);
					StringHashMap params = new StringHashMap();
					params.put("com_id", mBindCompanyId + "");

					doPostRequest(UnBind_Request, UrlHelper.makeUnBind(), params, NoResultParser.class);
				}

				@Override
				public void onCancelClick() {

				}
			});
			dialog.show();
			break;
		}
	}

	@Override
	protected void onRequestSucceed(int requestCode, ResponseEntity responseEntity, Object[] objs) {
		super.onRequestSucceed(requestCode, responseEntity, objs);
		// The loading view is hidden before the switch, so it is hidden for any request code.
		loading.setVisibility(View.GONE);
		switch (requestCode) {
		case UnBind_Request:
			toast("解除绑定成功");
			// Only the row is hidden; mBindstate stays unchanged and the screen stays open.
			bindlayout.setVisibility(View.GONE);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onRequestError(int requestCode, int returnCode, String message, Object[] objs) {
		super.onRequestError(requestCode, returnCode, message, objs);
		loading.setVisibility(View.GONE);
		// Every failure shows the same generic toast; returnCode and message are passed only to
		// the superclass.
		toastException();
	}

}
