/*
 * Collects a business name and phone number and posts them as a dealer application, closing the
 * screen once the request succeeds. The launching intent supplies a type and a city id, both
 * defaulting to 0. The submit button checks both fields before post sends the form, and the
 * request callbacks hide the loading view and report the outcome by toast.
 */
package com.auto.topcars.ui.home.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.auto.topcars.R;
import com.auto.topcars.base.BaseActivity;
import com.auto.topcars.base.StringHashMap;
import com.auto.topcars.jsonParser.NoResultParser;
import com.auto.topcars.volley.ResponseEntity;
import com.auto.topcars.volley.UrlHelper;

public class DealerInputActivity extends BaseActivity implements View.OnClickListener {

	private TextView ivback;
	private View loading;
	private EditText etphone;
	private EditText etdealer;
	private int mCityId;
	private View bottomlayout;
	private int type;
	private int cityId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Both extras fall back to 0 when absent.
		type = getIntent().getIntExtra("type", 0);
		cityId = getIntent().getIntExtra("cityid", 0);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dealer_input_activity);
	}

	@Override
	protected void fillStaticUI() {
		super.fillStaticUI();
		loading = findViewById(R.id.loading);
		bottomlayout = findViewById(R.id.bottomlayout);
		bottomlayout.setOnClickListener(this);
		ivback = (TextView) findViewById(R.id.ivback);
		ivback.setOnClickListener(this);
		etphone = (EditText) findViewById(R.id.etphone);
		etdealer = (EditText) findViewById(R.id.etdealer);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onRequestSucceed(int requestCode, ResponseEntity responseEntity, Object[] objs) {
		// On success a confirmation toast is shown and the screen closes.
		loading.setVisibility(View.GONE);
		toast("提交成功");
		finish();
		super.onRequestSucceed(requestCode, responseEntity, objs);
	}

	@Override
	protected void onRequestError(int requestCode, int returnCode, String message, Object[] objs) {
		loading.setVisibility(View.GONE);
		super.onRequestError(requestCode, returnCode, message, objs);
		// Shows the message passed in with the error.
		toast(message);
	}

	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ivback:
				finish();
				break;
			case R.id.bottomlayout:
				// Both inputs are trimmed, so whitespace-only text counts as empty; the name is
				// checked before the phone, and nothing is sent until both are filled.
				String name = etdealer.getText().toString().trim();
				String phone = etphone.getText().toString().trim();
				if (TextUtils.isEmpty(name)) {
					toast("请输入商家名！");
					return;
				}
				if (TextUtils.isEmpty(phone)) {
					toast("请输入电话！");
					return;
				}
				post(name, phone);
				break;
		}
	}

	/**
	 * Sends the two values as the form fields company_name and telphone under request code 0.
	 */
	public void post(String name, String phone) {
		StringHashMap map = new StringHashMap();
		map.put("company_name", name);
		map.put("telphone", phone);
		doPostRequest(0, UrlHelper.makeDealerInput(), map, NoResultParser.class);
	}
}
