/*
 * Runs a three-page company sign-up on a ViewFlipper. The first page sends and checks an SMS code
 * for the phone, the second checks the two password boxes locally, and the third gathers company
 * details and a city before posting the registration. onClick starts each network post through
 * doPostRequest with a request code. onRequestSucceed and onRequestError switch on that same code
 * to advance the flipper, swap the step image or report failure. Phone, code and passwords are
 * saved in fields as each page is passed, so the final post depends on the earlier pages having
 * run in order; success stores the member session and opens the login screen.
 */
package com.auto.topcars.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.auto.topcars.R;
import com.auto.topcars.base.BaseActivity;
import com.auto.topcars.base.StringHashMap;
import com.auto.topcars.entity.MemberEntity;
import com.auto.topcars.jsonParser.NoResultParser;
import com.auto.topcars.jsonParser.PeopleRegParser;
import com.auto.topcars.jsonParser.SmsCodeParser;
import com.auto.topcars.ui.setting.activity.AreaActivity;
import com.auto.topcars.utils.AppHelper;
import com.auto.topcars.utils.SPUserHelper;
import com.auto.topcars.volley.ResponseEntity;
import com.auto.topcars.volley.UrlHelper;

/**
 * 企业版用户注册
 *  
 */
public class RegCompanyActivity extends BaseActivity implements View.OnClickListener{

	/**
	 * Progress overlay, shown before each post and hidden first in both request callbacks whatever
	 * the request code.
	 */
	private View loading;
	private TextView ivback;
	/**
	 * Step indicator whose background is swapped to step2 and then step3 as the pages advance.
	 */
	private ImageView ivstep;

	/**
	 * Holds the three pages; showNext runs only after the server accepts the code and after the
	 * passwords match.
	 */
	private ViewFlipper viewFlipper;

	private EditText etcompanyphone;	//手机号码编辑框
	private EditText etcompanycode;		//短信验证码编辑框
	private TextView tvgetcompanycode;	//获取验证码
	private TextView tvstep1;			//下一步
	private EditText etcompanypwd1;		//密码 
	private EditText etcompanypwd2;		//确认密码
	private TextView tvstep2;				//下一步
	private EditText etcompanybrand;	//主营品牌
	private EditText etcompanylinkman;	//联系人
	private EditText etcompanyname;		//公司名称
	private EditText etcompanyaddress;	//公司地址
	private View comarealayout;			//公司区域选择
	private TextView tvcomcity;			//公司选择城市
	private TextView tvcompanyregok;		//完成注册

	private final int Reg_Company_Request=200;		//注册
	private final int SMS_Request=300;				//发送短信验证码
	private final int CheckCode_Request=100;		//校验短信验证码

	/**
	 * Request code for the city picker; onActivityResult matches on this constant.
	 */
	private final int Com_City_Request=500;	//公司选择城市



	/**
	 * mPhone and mCode are captured by the page-one click, mPwd1 and mPwd2 by the page-two click;
	 * the registration post sends these saved values rather than rereading the edit boxes.
	 */
	private String mPhone;		//手机号码
	private String mCode;		//短信验证码
	private String mPwd1;		//密码
	private String mPwd2;		//确认密码

	/**
	 * Filled only from the city picker's result; if no city was picked the ids stay 0 and the
	 * registration sends "0" for province and city.
	 */
	private int mComPid;			//公司所在省
	private String mComPName;		//公司所在省名称
	private int mComCid;			//公司所在城市
	private String mComCName;		//公司所在城市名称

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mine_regcompany_activity);
	}

	@Override
	protected void fillStaticUI() {
		super.fillStaticUI();
		loading=findViewById(R.id.loading);
		ivback=(TextView)findViewById(R.id.ivback);
		ivback.setOnClickListener(this);

		ivstep=(ImageView)findViewById(R.id.ivstep);

		viewFlipper=(ViewFlipper)findViewById(R.id.viewflipper);

		etcompanyphone=(EditText)findViewById(R.id.etcompanyphone);
		etcompanycode=(EditText)findViewById(R.id.etcompanycode);
		tvgetcompanycode=(TextView)findViewById(R.id.tvgetcompanycode);
		tvgetcompanycode.setOnClickListener(this);
		tvstep1=(TextView)findViewById(R.id.tvstep1);
		tvstep1.setOnClickListener(this);

		etcompanypwd1=(EditText)findViewById(R.id.etcompanypwd1);
		etcompanypwd2=(EditText)findViewById(R.id.etcompanypwd2);
		tvstep2=(TextView)findViewById(R.id.tvstep2);
		tvstep2.setOnClickListener(this);

		etcompanybrand=(EditText)findViewById(R.id.etcompanybrand);
		etcompanylinkman=(EditText)findViewById(R.id.etcompanylinkman);
		etcompanyname=(EditText)findViewById(R.id.etcompanyname);
		etcompanyaddress=(EditText)findViewById(R.id.etcompanyaddress);
		comarealayout=findViewById(R.id.comarealayout);
		comarealayout.setOnClickListener(this);

		tvcomcity=(TextView)findViewById(R.id.tvcomcity);
		tvcompanyregok=(TextView)findViewById(R.id.tvcompanyregok);
		tvcompanyregok.setOnClickListener(this);		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled picks are ignored, leaving any earlier city in place; missing pid or cid
		// extras read as 0.
		if(resultCode==RESULT_OK){
			switch (requestCode) {
			case Com_City_Request:
				mComPid=data.getIntExtra("pid", 0);
				mComPName=data.getStringExtra("pname");

				mComCid=data.getIntExtra("cid",0);
				mComCName=data.getStringExtra("cname");		

				// Shows province and city separated by one space, e.g. pname "A" and cname "B"
				// give "A B".
				tvcomcity.setText(mComPName+" "+mComCName);
				break;
			}
		}
	}


	@Override
	public void onClick(View v) {
		// Used only by the get-code case.
		String phone;
		switch (v.getId()) {
		//返回
		case R.id.ivback:
			finish();
			break;
		//获取验证码
		case R.id.tvgetcompanycode:
			phone=etcompanyphone.getText().toString();
			// The SMS request is sent only when AppHelper accepts the number; otherwise a
			// format-error toast is all that happens.
			if(AppHelper.getIsPhone(phone)){
				loading.setVisibility(View.VISIBLE);
				StringHashMap params=new StringHashMap();
				params.put("member_phone", phone);
				doPostRequest(SMS_Request,UrlHelper.makeSmsUrl(),params,SmsCodeParser.class);
			}else{
				toast("输入手机号格式错误");
			}
			break;

			//公司所在城市
		case R.id.comarealayout:
			Intent comAreaIntent=new Intent();
			// Tells AreaActivity not to offer an all-cities choice; its result comes back to
			// onActivityResult under Com_City_Request.
			comAreaIntent.putExtra("isneedallcity", false);
			comAreaIntent.setClass(RegCompanyActivity.this, AreaActivity.class);
			startActivityForResult(comAreaIntent, Com_City_Request);
			break;
			//完成注册
		case R.id.tvcompanyregok:
			// Fields are checked in the order brand, contact, name, address; the first empty one
			// shows its toast and returns from onClick. Only an empty string is rejected, so text
			// of just spaces passes.
			String companybrand=etcompanybrand.getText().toString();
			if(companybrand.equals("")){
				toast("请填写主营品牌");
				return;
			}

			String companylinkman=etcompanylinkman.getText().toString();
			if(companylinkman.equals("")){
				toast("请填写联系人姓名");
				return;
			}

			String companyname=etcompanyname.getText().toString();
			if(companyname.equals("")){
				toast("请输入公司名称");
				return;
			}

			String companyaddress=etcompanyaddress.getText().toString();
			if(companyaddress.equals("")){
				toast("请输入公司地址");			
				return;
			}

			loading.setVisibility(View.VISIBLE);
			StringHashMap companyparams=new StringHashMap();
			// Type "2" marks a company sign-up; the personal form posts "1" to the same
			// registration URL.
			companyparams.put("regtype", "2");			//必需
			companyparams.put("telphone", mPhone);		//必须，手机号
			companyparams.put("company_name",companyname); 	//企业名称 必填
			companyparams.put("company_address",companyaddress); //企业地址 必填
			companyparams.put("sell_brand",companybrand);		//主营品牌 必填
			companyparams.put("linker",companylinkman);			//联系人名称 必填
			companyparams.put("password",mPwd1);				//密码 必填
			companyparams.put("confirm_password",mPwd2);		//密码 必填
			companyparams.put("sms_code",mCode);				//短信验证码
			// Ids become decimal strings by concatenation, e.g. 0 becomes "0".
			companyparams.put("province", mComPid+"");			//公司所在省编号
			companyparams.put("city",mComCid+"");				//公司所在城市编号
			doPostRequest(Reg_Company_Request, UrlHelper.makeRegUrl(), companyparams, PeopleRegParser.class);
			break;
			//验证手机号码
		case R.id.tvstep1:
			// The number and code are saved before the server check, so they are already set when
			// the success callback flips to the password page.
			mPhone=etcompanyphone.getText().toString();
			if(!AppHelper.getIsPhone(mPhone)){
				toast("输入手机号格式错误");
				return;
			}

			mCode=etcompanycode.getText().toString();
			if(mCode.equals("")){
				toast("请输入短信验证码");
				return;
			}

			loading.setVisibility(View.VISIBLE);
			StringHashMap params=new StringHashMap();
			params.put("member_phone", etcompanyphone.getText().toString());
			params.put("sms_code", etcompanycode.getText().toString());
			doPostRequest(CheckCode_Request, UrlHelper.makeCodeCheckUrl(), params, NoResultParser.class);
			break;
			//验证密码
		case R.id.tvstep2:
			// Both boxes must be non-empty and exactly equal, with no length rule; this page needs
			// no server call, so it advances directly.
			mPwd1=etcompanypwd1.getText().toString();
			if(mPwd1.equals("")){
				toast("请输入密码");
				return;
			}
			mPwd2=etcompanypwd2.getText().toString();
			if(mPwd2.equals("")){
				toast("请输入确认密码");
				return;
			}
			if(!mPwd1.equals(mPwd2)){
				toast("两次输入的密码不一致");
				return;
			}
			viewFlipper.showNext();
			ivstep.setBackgroundDrawable(getResources().getDrawable(R.drawable.step3));
			break;
		}
	}

	@Override
	public void finish() {
		super.finish();
		// Any view's window token belongs to this activity's window, so the code box's token
		// closes the keyboard whichever box has focus.
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(etcompanycode.getWindowToken(), 0); // 强制隐藏键盘
	}

	@Override
	protected void onRequestSucceed(int requestCode,
			ResponseEntity responseEntity, Object[] objs) {
		loading.setVisibility(View.GONE);
		switch (requestCode) {
		//验证短信验证码
		case CheckCode_Request:				
			// Moves from the phone page to the password page only once the server accepts the
			// code.
			viewFlipper.showNext();
			ivstep.setBackgroundDrawable(getResources().getDrawable(R.drawable.step2));
			break;
			//注册企业版用户
		case Reg_Company_Request:
			// The cast relies on PeopleRegParser, passed with this request, producing a
			// MemberEntity.
			MemberEntity entity=(MemberEntity)responseEntity.getResult();
			// The member session is written under these keys before the login screen is told.
			SPUserHelper.getInstance().commitInt("MemberID", entity.getMemberID());
			SPUserHelper.getInstance().commitString("MemberName", entity.getMemberName());
			SPUserHelper.getInstance().commitInt("MemberType", entity.getMemberType());
			SPUserHelper.getInstance().commitInt("MemberIsPay", entity.getMemberIsPay());
			SPUserHelper.getInstance().commitString("MemberPhone", entity.getMemberPhone());
			SPUserHelper.getInstance().commitString("MemberPhoto", entity.getMemberPhoto());
			SPUserHelper.getInstance().commitString("MemberToken", entity.getMemberToken());
			toast("注册成功");
			Intent intent=new Intent(RegCompanyActivity.this,LoginActivity.class);
			intent.putExtra("from", "reg");
			// CLEAR_TOP with SINGLE_TOP removes activities above an existing login screen and
			// delivers this intent to it instead of creating another; finish then closes this page
			// too.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			finish();

			break;
			//发送短信验证码
		case SMS_Request:
			toast("验证码发送成功");
			break;
		}
	}

	@Override
	protected void onRequestError(int requestCode, int returnCode,
			String message, Object[] objs) {
		loading.setVisibility(View.GONE);
		switch (requestCode) {
		//验证短信验证码 
		case CheckCode_Request:		 	
			// A failed code check shows the server's message and stays on the phone page.
			toast(message);
			break;
			//注册
		case Reg_Company_Request:
			// Registration failures get the base class's generic error toast regardless of return
			// code.
			toastException();
			break;
			//获取短信验证码
		case SMS_Request:
			toast("验证码发送失败，请重试。");
			break;
		}
	}
}
