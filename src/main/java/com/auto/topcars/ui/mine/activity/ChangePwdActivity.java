/*
 * Lets a user change their password. fillStaticUI looks up the views. The OK tap checks that the
 * old, new and confirm fields are not empty, then posts them with the stored phone number. On
 * success the stored login fields are reset and the login screen is opened; on failure a toast is
 * shown.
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
import com.auto.topcars.utils.SPUserHelper;
import com.auto.topcars.volley.ResponseEntity;
import com.auto.topcars.volley.UrlHelper;

public class ChangePwdActivity extends BaseActivity implements View.OnClickListener {
	private EditText etoldpwd, etpwd1, etpwd2;
	private TextView ivback, tvok;
	private View loading;

	/**
	 * The request code that both callbacks switch on.
	 */
	private final int Pwd_Request = 200;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mine_changepwd_activity);
	}

	@Override
	protected void fillStaticUI() {
		super.fillStaticUI();
		ivback = (TextView) findViewById(R.id.ivback);
		ivback.setOnClickListener(this);
		tvok = (TextView) findViewById(R.id.tvok);
		tvok.setOnClickListener(this);

		etoldpwd = (EditText) findViewById(R.id.etoldpwd);
		etpwd1 = (EditText) findViewById(R.id.etpwd1);
		etpwd2 = (EditText) findViewById(R.id.etpwd2);

		loading = findViewById(R.id.loading);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ivback:
			finish();
			break;

		case R.id.tvok:
			String oldpwd = etoldpwd.getText().toString();
			// Each field is checked only for emptiness, in the order old, new, confirm; the first
			// empty field shows a toast and stops the submit.
			if (oldpwd.equals("")) {
				toast("请输入旧密码");
				return;
			}

			String pwd1 = etpwd1.getText().toString();
			if (pwd1.equals("")) {
				toast("请输入新密码");
				return;
			}

			String pwd2 = etpwd2.getText().toString();
			if (pwd2.equals("")) {
				toast("请重新输入新密码");
				return;
			}

			// The overlay is shown before posting and is hidden in both the success and the error
			// callback.
			loading.setVisibility(View.VISIBLE);
			StringHashMap params = new StringHashMap();
			// The phone number comes from stored user data, with an empty string if none is saved.
			params.put("member_phone", SPUserHelper.getInstance().getString("MemberPhone", ""));
			params.put("old_pass", oldpwd);
			params.put("new_pass", pwd1);
			params.put("confirm_new_pass", pwd2);
			doPostRequest(Pwd_Request, UrlHelper.makeChangePwdUrl(), params, NoResultParser.class);
			break;
		}
	}

	@Override
	protected void onRequestSucceed(int requestCode, ResponseEntity responseEntity, Object[] objs) {
		super.onRequestSucceed(requestCode, responseEntity, objs);
		loading.setVisibility(View.GONE);

		switch (requestCode) {
		case Pwd_Request:
			toast("修改成功,请重新登录。");

			// 重新赋值，销毁登陆后的用户数据
			SPUserHelper.getInstance().commitInt("MemberID", 0);
			SPUserHelper.getInstance().commitString("MemberName", "");
			SPUserHelper.getInstance().commitInt("MemberType", 0);
			SPUserHelper.getInstance().commitInt("MemberIsPay", 0);
			SPUserHelper.getInstance().commitString("MemberPhone", "");
			SPUserHelper.getInstance().commitString("MemberPhoto", "");
			SPUserHelper.getInstance().commitString("MemberToken", "");

			// The login screen is started without calling finish, so this activity remains beneath
			// it on the back stack.
			Intent loginIntent = new Intent();
			loginIntent.setClass(this, LoginActivity.class);
			startActivity(loginIntent);
			break;
		}

	}

	@Override
	protected void onRequestError(int requestCode, int returnCode, String message, Object[] objs) {
		super.onRequestError(requestCode, returnCode, message, objs);
		loading.setVisibility(View.GONE);

		switch (requestCode) {
		case Pwd_Request:
			// On failure the entered fields are kept, so the user can tap OK again.
			toast("修改失败，请重试。");
			break;
		}
	}
}
