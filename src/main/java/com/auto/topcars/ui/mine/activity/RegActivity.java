/*
 * Holds two registration forms, one for a person and one for a company, in a ViewSwitcher; two
 * tabs flip between them. Each form can ask for an SMS code for its phone number, pick a province
 * and city through AreaActivity, and submit to the same registration URL with regtype "1" or "2".
 * Submitting checks the fields one by one and stops at the first failure with a toast, so nothing
 * is posted until every check passes. Network and area-picker results come back by request code: a
 * registration that succeeds closes the screen, while an SMS result only shows a toast.
 */
package com.auto.topcars.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.auto.topcars.R;
import com.auto.topcars.base.BaseActivity;
import com.auto.topcars.base.StringHashMap;
import com.auto.topcars.jsonParser.PeopleRegParser;
import com.auto.topcars.jsonParser.SmsCodeParser;
import com.auto.topcars.ui.setting.activity.AreaActivity;
import com.auto.topcars.utils.AppHelper;
import com.auto.topcars.volley.ResponseEntity;
import com.auto.topcars.volley.UrlHelper;

public class RegActivity extends BaseActivity implements View.OnClickListener {

	private TextView tvpeoplereg;
	private TextView tvcompanyreg;
	private ViewSwitcher viewSwitcher;
	private TextView tvgetcode;
	private EditText etphone, etcode, etpwd1, etpwd2, ettruename, etcompany;
	private View arealayout;
	private TextView tvcity;
	private TextView tvpeopleregok;
	private EditText etcompanyphone, etcompanycode, etcompanypwd1, etcompanypwd2, etcompanybrand,
			etcompanylinkman, etcompanyname, etcompanyaddress;
	private View comarealayout;
	private TextView tvcomcity;
	private TextView tvcompanyregok;
	private TextView tvgetcompanycode;
	private View loading;

	/**
	 * Province and city ids stay 0 until AreaActivity returns a choice, and they are posted as
	 * strings, so a form sent without a picked area carries "0" for both.
	 */
	private int mPeoplePid, mPeopleCid;
	private int mComPid, mComCid;
	private String mPeoplePName, mPeopleCName;
	private String mComPName, mComCName;

	/**
	 * The network codes 100 to 300 and the activity-result codes 400 and 500 are what let the two
	 * callbacks tell the forms apart. Both SMS buttons share SMS_Request, so they get the same
	 * toast on success or failure.
	 */
	private final int Reg_People_Request = 100;
	private final int Reg_Company_Request = 200;
	private final int SMS_Request = 300;

	private final int People_City_Request = 400;
	private final int Com_City_Request = 500;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mine_reg_activity);
	}

	@Override
	protected void fillStaticUI() {
		super.fillStaticUI();
		loading = findViewById(R.id.loading);
		tvpeoplereg = (TextView) findViewById(R.id.tvpeoplereg);
		tvpeoplereg.setOnClickListener(this);
		tvcompanyreg = (TextView) findViewById(R.id.tvcompanyreg);
		tvcompanyreg.setOnClickListener(this);
		viewSwitcher = (ViewSwitcher) findViewById(R.id.viewswitcher);

		etphone = (EditText) findViewById(R.id.etphone);
		etcode = (EditText) findViewById(R.id.etcode);
		tvgetcode = (TextView) findViewById(R.id.tvgetcode);
		tvgetcode.setOnClickListener(this);
		etpwd1 = (EditText) findViewById(R.id.etpwd1);
		etpwd2 = (EditText) findViewById(R.id.etpwd2);
		ettruename = (EditText) findViewById(R.id.ettruename);
		etcompany = (EditText) findViewById(R.id.etcompany);
		arealayout = findViewById(R.id.arealayout);
		arealayout.setOnClickListener(this);
		tvcity = (TextView) findViewById(R.id.tvcity);
		tvpeopleregok = (TextView) findViewById(R.id.tvpeopleregok);
		tvpeopleregok.setOnClickListener(this);

		etcompanyphone = (EditText) findViewById(R.id.etcompanyphone);
		etcompanycode = (EditText) findViewById(R.id.etcompanycode);
		tvgetcompanycode = (TextView) findViewById(R.id.tvgetcompanycode);
		tvgetcompanycode.setOnClickListener(this);
		etcompanypwd1 = (EditText) findViewById(R.id.etcompanypwd1);
		etcompanypwd2 = (EditText) findViewById(R.id.etcompanypwd2);
		etcompanybrand = (EditText) findViewById(R.id.etcompanybrand);
		etcompanylinkman = (EditText) findViewById(R.id.etcompanylinkman);
		etcompanyname = (EditText) findViewById(R.id.etcompanyname);
		etcompanyaddress = (EditText) findViewById(R.id.etcompanyaddress);
		comarealayout = findViewById(R.id.comarealayout);
		comarealayout.setOnClickListener(this);
		tvcomcity = (TextView) findViewById(R.id.tvcomcity);
		tvcompanyregok = (TextView) findViewById(R.id.tvcompanyregok);
		tvcompanyregok.setOnClickListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick returns another result code and leaves the earlier area and label as
		// they were.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			// The person and company areas are kept apart, so a pick for one form never changes
			// the other.
			case People_City_Request:
				mPeoplePid = data.getIntExtra("pid", 0);
				mPeoplePName = data.getStringExtra("pname");
				mPeopleCid = data.getIntExtra("cid", 0);
				mPeopleCName = data.getStringExtra("cname");
				tvcity.setText(mPeoplePName + " " + mPeopleCName);
				break;
			case Com_City_Request:
				mComPid = data.getIntExtra("pid", 0);
				mComPName = data.getStringExtra("pname");
				mComCid = data.getIntExtra("cid", 0);
				mComCName = data.getStringExtra("cname");
				tvcomcity.setText(mComPName + " " + mComCName);
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tvgetcode: {
			String phone = etphone.getText().toString();
			// The SMS request is posted only when AppHelper.getIsPhone accepts the text; otherwise
			// a format-error toast appears and no request is made.
			if (AppHelper.getIsPhone(phone)) {
				loading.setVisibility(View.VISIBLE);
				StringHashMap params = new StringHashMap();
				params.put("member_phone", phone);
				doPostRequest(SMS_Request, UrlHelper.makeSmsUrl(), params, SmsCodeParser.class);
			} else {
				toast("输入手机号格式错误");
			}
		}
			break;
		case R.id.tvpeoplereg:
			// A ViewSwitcher has two children and wraps around, so showNext and showPrevious each
			// flip to the other form; only the person form holds etphone.
			if (viewSwitcher.getCurrentView().findViewById(R.id.etphone) == null) {
				viewSwitcher.showNext();
			}
			break;
		case R.id.tvcompanyreg:
			// The mirror check: the view flips back only while the person form, which holds
			// etphone, is the one shown.
			if (viewSwitcher.getCurrentView().findViewById(R.id.etphone) != null) {
				viewSwitcher.showPrevious();
			}
			break;
		case R.id.arealayout: {
			Intent areaIntent = new Intent();
			areaIntent.setClass(this, AreaActivity.class);
			// The chosen area comes back in onActivityResult under People_City_Request.
			startActivityForResult(areaIntent, People_City_Request);
		}
			break;
		case R.id.tvpeopleregok: {

			// The checks run in this order: phone, code, the two passwords, that the passwords
			// match, real name, then company. For example, passwords "abc" and "abd" pass both
			// empty checks and stop at the match check. Each empty check compares with "" only, so
			// input made of spaces passes it.
			String phone = etphone.getText().toString();
			if (!AppHelper.getIsPhone(phone)) {
				toast("输入手机号格式错误");
				return;
			}
			String code = etcode.getText().toString();
			if (code.equals("")) {
				toast("请输入短信验证码");
				return;
			}
			String pwd1 = etpwd1.getText().toString();
			if (pwd1.equals("")) {
				toast("请输入密码");
				return;
			}
			String pwd2 = etpwd2.getText().toString();
			if (pwd2.equals("")) {
				toast("请输入确认密码");
				return;
			}
			if (!pwd1.equals(pwd2)) {
				toast("两次输入的密码不一致");
				return;
			}
			String trueName = ettruename.getText().toString();
			if (trueName.equals("")) {
				toast("请输入真实姓名");
				return;
			}
			String company = etcompany.getText().toString();
			if (company.equals("")) {
				toast("请输入所属公司");
				return;
			}

			loading.setVisibility(View.VISIBLE);
			StringHashMap params = new StringHashMap();
			// regtype lets the shared registration URL tell a person sign-up apart from a company
			// sign-up; both password fields are sent, even though they have already been checked
			// equal.
			params.put("regtype", "1");
			params.put("telphone", phone);
			params.put("true_name", trueName);
			params.put("company", company);
			params.put("password", pwd1);
			params.put("confirm_password", pwd2);
			params.put("sms_code", code);
			params.put("province", mPeoplePid + "");
			params.put("city", mPeopleCid + "");
			doPostRequest(Reg_People_Request, UrlHelper.makeRegUrl(), params,
					PeopleRegParser.class);
		}
			break;
		case R.id.tvgetcompanycode: {
			String phone = etcompanyphone.getText().toString();
			if (AppHelper.getIsPhone(phone)) {
				loading.setVisibility(View.VISIBLE);
				StringHashMap params = new StringHashMap();
				params.put("member_phone", phone);
				doPostRequest(SMS_Request, UrlHelper.makeSmsUrl(), params, SmsCodeParser.class);
			} else {
				toast("输入手机号格式错误");
			}
		}
			break;
		case R.id.comarealayout: {
			Intent areaIntent = new Intent();
			areaIntent.setClass(this, AreaActivity.class);
			startActivityForResult(areaIntent, Com_City_Request);
		}
			break;
		case R.id.tvcompanyregok: {
			// Runs the same phone, code and password checks as the person form, then requires
			// brand, contact name, company name and address.
			String phone = etcompanyphone.getText().toString();
			if (!AppHelper.getIsPhone(phone)) {
				toast("输入手机号格式错误");
				return;
			}

			String code = etcompanycode.getText().toString();
			if (code.equals("")) {
				toast("请输入短信验证码");
				return;
			}
			String pwd1 = etcompanypwd1.getText().toString();
			if (pwd1.equals("")) {
				toast("请输入密码");
				return;
			}

			String pwd2 = etcompanypwd2.getText().toString();
			if (pwd2.equals("")) {
				toast("请输入确认密码");
				return;
			}

			if (!pwd1.equals(pwd2)) {
				toast("两次输入的密码不一致");
				return;
			}

			String brand = etcompanybrand.getText().toString();
			if (brand.equals("")) {
				toast("请填写主营品牌");
				return;
			}
			String linkman = etcompanylinkman.getText().toString();
			if (linkman.equals("")) {
				toast("请填写联系人姓名");
				return;
			}
			String companyname = etcompanyname.getText().toString();
			if (companyname.equals("")) {
				toast("请输入公司名称");
				return;
			}
			String companyaddress = etcompanyaddress.getText().toString();
			if (companyaddress.equals("")) {
				toast("请输入公司地址");
				return;
			}
			loading.setVisibility(View.VISIBLE);
			StringHashMap params = new StringHashMap();
			params.put("regtype", "2");
			params.put("telphone", phone);
			params.put("company_name", companyname);
			params.put("company_address", companyaddress);
			params.put("sell_brand", brand);
			params.put("linker", linkman);
			params.put("password", pwd1);
			params.put("confirm_password", pwd2);
			params.put("sms_code", code);
			params.put("province", mComPid + "");
			params.put("city", mComCid + "");
			// The company form is parsed with the same parser class as the person form.
			doPostRequest(Reg_Company_Request, UrlHelper.makeRegUrl(), params,
					PeopleRegParser.class);
		}
			break;
		}

	}

	@Override
	protected void onRequestSucceed(int requestCode, ResponseEntity responseEntity, Object[] objs) {
		// The loading view is hidden for every result. Only the two registration successes close
		// the screen; after an SMS success the form stays open for the rest of the input.
		loading.setVisibility(View.GONE);
		switch (requestCode) {
		case Reg_People_Request: {
			toast("注册成功");
			finish();
		}
			break;
		case Reg_Company_Request: {
			toast("注册成功");
			finish();
		}
			break;
		case SMS_Request: {
			toast("验证码发送成功");
		}
			break;
		}
	}

	@Override
	protected void onRequestError(int requestCode, int returnCode, String message, Object[] objs) {
		// After an error the screen stays open with every input kept; registration failures use
		// the shared toastException, and an SMS failure shows its own retry message.
		loading.setVisibility(View.GONE);
		switch (requestCode) {
		case Reg_People_Request:
		case Reg_Company_Request:
			toastException();
			break;
		case SMS_Request:
			toast("验证码发送失败，请重试。");
			break;
		}
	}

}
