/*
 * Second step of password recovery: it takes the phone and SMS code passed by FindPwd1Activity,
 * checks the new password and its confirmation locally, and posts all four values in one request.
 * The shared request callbacks hide loading and, on success, open LoginActivity.
 */
package com.auto.topcars.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.auto.topcars.R;
import com.auto.topcars.base.BaseActivity;
import com.auto.topcars.base.StringHashMap;
import com.auto.topcars.jsonParser.NoResultParser;
import com.auto.topcars.utils.AppHelper;
import com.auto.topcars.volley.ResponseEntity;
import com.auto.topcars.volley.UrlHelper;

// 忘记登录密码--step2
public class FindPwd2Activity extends BaseActivity implements View.OnClickListener {

	private TextView ivback;
	private TextView tvok;
	private EditText etpwd1;
	private EditText etpwd2;

	private View loading;

	/**
	 * The phone and code from step one are sent unchanged with the new password.
	 */
	private String mPhone;
	private String mCode;
	private final int NEXT_Request = 200;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mPhone = getIntent().getStringExtra("phone");
		mCode = getIntent().getStringExtra("code");
		setContentView(R.layout.mine_findpwd2_activity);
	}

	@Override
	protected void fillStaticUI() {
		super.fillStaticUI();
		tvok = (TextView) findViewById(R.id.tvok);
		tvok.setOnClickListener(this);
		ivback = (TextView) findViewById(R.id.ivback);
		ivback.setOnClickListener(this);
		etpwd1 = (EditText) findViewById(R.id.etpwd1);
		etpwd2 = (EditText) findViewById(R.id.etpwd2);
		loading = findViewById(R.id.loading);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tvok:
			String pwd1 = etpwd1.getText().toString();
			String pwd2 = etpwd2.getText().toString();
			// The checks run in order and stop at the first failure; for example, a valid pwd1
			// with an invalid pwd2 shows the confirmation message without comparing the two.
			if (!AppHelper.getIsPwd(pwd1)) {
				toast("您输入的密码不符合要求");
				break;
			} else if (!AppHelper.getIsPwd(pwd2)) {
				toast("您输入的确认密码不符合要求");
				break;
			} else if (!pwd1.equals(pwd2)) {
				toast("您两次输入的密码不相同");
				break;
			} else {
				loading.setVisibility(View.VISIBLE);
				StringHashMap params = new StringHashMap();
				// The phone goes under telphone here, not member_phone as in step one, and both
				// password entries are sent.
				params.put("telphone", mPhone);
				params.put("smscode", mCode);
				params.put("password", pwd1);
				params.put("rep_pass", pwd2);
				doPostRequest(NEXT_Request, UrlHelper.makeFindPwdUrl2(),
						params, NoResultParser.class);
			}
			break;
		case R.id.ivback:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onRequestSucceed(int requestCode,
			ResponseEntity responseEntity, Object[] objs) {
		super.onRequestSucceed(requestCode, responseEntity, objs);
		loading.setVisibility(View.GONE);
		switch (requestCode) {
		case NEXT_Request:
			toast("修改成功");
			// LoginActivity is started on top; this activity is not finished here.
			Intent intent =new Intent();
			intent.setClass(this, LoginActivity.class);
			startActivity(intent);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onRequestError(int requestCode, int returnCode,
			String message, Object[] objs) {
		super.onRequestError(requestCode, returnCode, message, objs);
		loading.setVisibility(View.GONE);
		switch (requestCode) {
		case NEXT_Request:
			toast("修改失败，请重试。");
			break;

		default:
			break;
		}
	}
}
