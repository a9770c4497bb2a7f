/*
 * First step of password recovery by phone: the user asks for an SMS code, then submits the phone
 * and code for checking. Both requests go through doPostRequest with their own request code, and
 * onRequestSucceed and onRequestError switch on that code to hide loading and react. When the
 * check passes, the phone and code are handed as extras to FindPwd2Activity, which sends them with
 * the new password.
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

// 忘记登录密码--step1
public class FindPwd1Activity extends BaseActivity implements View.OnClickListener {

	private TextView ivback;
	private TextView tvnext;
	private EditText etphone;
	private EditText etcode;
	private TextView tvgetcode;

	private View loading;

	/**
	 * Request codes that tag each post so the shared callbacks can tell the SMS request from the
	 * verification.
	 */
	private final int NEXT_Request = 200;
	private final int SMS_Request = 300;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mine_findpwd1_activity);
	}

	@Override
	protected void fillStaticUI() {
		super.fillStaticUI();
		tvnext = (TextView) findViewById(R.id.tvnext);
		tvnext.setOnClickListener(this);
		etphone = (EditText) findViewById(R.id.etphone);
		etcode = (EditText) findViewById(R.id.etcode);
		tvgetcode = (TextView) findViewById(R.id.tvgetcode);
		tvgetcode.setOnClickListener(this);
		ivback = (TextView) findViewById(R.id.ivback);
		ivback.setOnClickListener(this);
		loading = findViewById(R.id.loading);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ivback:
			finish();
			break;
		case R.id.tvgetcode:
			// 获取验证码
			String phone1 = etphone.getText().toString();
			// A phone that fails AppHelper.getIsPhone never reaches the server; only a toast is
			// shown.
			if (AppHelper.getIsPhone(phone1)) {
				loading.setVisibility(View.VISIBLE);
				StringHashMap params1 = new StringHashMap();
				params1.put("member_phone", phone1);
				doPostRequest(SMS_Request, UrlHelper.makeSmsUrl(), params1,
						NoResultParser.class);
			} else {
				toast("输入手机号格式错误");
			}
			break;
		case R.id.tvnext:
			// 点击下一步
			String phone = etphone.getText().toString();
			if (AppHelper.getIsPhone(phone)) {
				String code = etcode.getText().toString();
				// Only an empty code is rejected here; its format is left to the server.
				if (!code.equals("")) {
					loading.setVisibility(View.VISIBLE);
					StringHashMap params = new StringHashMap();
					params.put("member_phone", phone);
					params.put("smscode", code);
					doPostRequest(NEXT_Request, UrlHelper.makeFindPwdUrl1(),
							params, NoResultParser.class);
				} else {
					toast("请输入验证码");
				}
			} else {
				toast("输入手机号格式错误");
			}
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
			Intent intent = new Intent();
			// The values are read again from the fields when the reply arrives, so the extras
			// carry what the views show at that moment.
			intent.putExtra("phone", etphone.getText().toString());
			intent.putExtra("code", etcode.getText().toString());
			intent.setClass(this, FindPwd2Activity.class);
			startActivity(intent);
			break;
		case SMS_Request:
			toast("验证码发送成功");
			break;

		default:
			break;
		}
	}

	@Override
	protected void onRequestError(int requestCode, int returnCode,
			String message, Object[] objs) {
		loading.setVisibility(View.GONE);
		switch (requestCode) {
		case NEXT_Request:
			// Returncode -10 from the check is shown as an unregistered phone; any other error
			// falls to toastException.
			if (returnCode == -10) {
				toast("您的手机号暂未注册，无法找回密码");
			} else {
				toastException();
			}
			break;
		case SMS_Request:
			toast("验证码发送失败，请重试。");
			break;

		default:
			break;
		}
	}
}
