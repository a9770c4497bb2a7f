/*
 * Runs a three-page personal sign-up on a ViewFlipper: the server checks the phone and SMS code,
 * then the passwords are matched locally, then real name, company and city are collected for the
 * registration post. Each network call goes through doPostRequest with a request code.
 * onRequestSucceed and onRequestError switch on that code to advance the flipper, swap the step
 * image, re-enable the get-code button or report the error. Values accepted on earlier pages are
 * held in fields and sent by the final click, so the pages must be passed in order; success saves
 * the member session and returns to the login screen.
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
 * 个人用户版注册页面
 *  
 */
public class RegPeopleActivity extends BaseActivity implements View.OnClickListener{

	/**
	 * Loading overlay, shown before each post and hidden at the top of both callbacks.
	 */
	private View loading;
	private TextView ivback;
	/**
	 * Step indicator; its background becomes step2 after the code check and step3 after the
	 * passwords match.
	 */
	private ImageView ivstep;

	private ViewFlipper viewFlipper;

	private EditText etphone;		//手机号码编辑框
	private EditText etcode;		//短信验证码编辑框
	private TextView tvgetcode;		//获取验证码
	private TextView tvstep1;		//下一步
	private EditText etpwd1;		//密码 
	private EditText etpwd2;		//确认密码
	private TextView tvstep2;		//下一步
	private EditText ettruename;	//真实姓名
	private EditText etcompany;		//所属公司
	private View arealayout;		//选择城市布局
	private TextView tvcity;		//个人城市选择
	private TextView tvpeopleregok;	//完成注册

	/**
	 * The three network codes are distinct, as the callbacks tell requests apart only by this
	 * value.
	 */
	private final int Reg_People_Request=100;		//注册
	private final int SMS_Request=300;				//发送短信验证码
	private final int CheckCode_Request=200;		//校验短信验证码


	/**
	 * Request code for the city picker; onActivityResult matches on this constant.
	 */
	private final int People_City_Request=400;	//个人版用户选择城市

	/**
	 * mPhone and mCode are set by the page-one click, mPwd1 and mPwd2 by the page-two click; the
	 * registration post sends these saved values.
	 */
	private String mPhone;		//手机号码
	private String mCode;		//短信验证码
	private String mPwd1;		//密码
	private String mPwd2;		//确认密码

	/**
	 * Set only from the city picker; without a pick the ids stay 0 and "0" is posted as province
	 * and city.
	 */
	private int mPeoplePid;			//个人所在省
	private String mPeoplePName;	//个人所在省名称
	private int mPeopleCid;			//个人所在城市
	private String mPeopleCName;	//个人所在城市名称

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mine_regpeople_activity);
	}

	@Override
	protected void fillStaticUI() {
		super.fillStaticUI();
		loading=findViewById(R.id.loading);
		ivback=(TextView)findViewById(R.id.ivback);
		ivback.setOnClickListener(this);

		ivstep=(ImageView)findViewById(R.id.ivstep);

		viewFlipper=(ViewFlipper)findViewById(R.id.viewflipper);

		etphone=(EditText)findViewById(R.id.etphone);
		etcode=(EditText)findViewById(R.id.etcode);
		tvgetcode=(TextView)findViewById(R.id.tvgetcode);
		tvgetcode.setOnClickListener(this);
		tvstep1=(TextView)findViewById(R.id.tvstep1);
		tvstep1.setOnClickListener(this);

		etpwd1=(EditText)findViewById(R.id.etpwd1);
		etpwd2=(EditText)findViewById(R.id.etpwd2);
		tvstep2=(TextView)findViewById(R.id.tvstep2);
		tvstep2.setOnClickListener(this);

		ettruename=(EditText)findViewById(R.id.ettruename);
		etcompany=(EditText)findViewById(R.id.etcompany);
		arealayout=findViewById(R.id.arealayout);
		arealayout.setOnClickListener(this);
		tvcity=(TextView)findViewById(R.id.tvcity);
		tvpeopleregok=(TextView)findViewById(R.id.tvpeopleregok);
		tvpeopleregok.setOnClickListener(this);		
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only an OK result updates the city, so a cancelled pick keeps the previous choice;
		// missing id extras read as 0.
		if(resultCode==RESULT_OK){
			switch (requestCode) {
			case People_City_Request:
				mPeoplePid=data.getIntExtra("pid", 0);
				mPeoplePName=data.getStringExtra("pname");

				mPeopleCid=data.getIntExtra("cid",0);
				mPeopleCName=data.getStringExtra("cname");		

				tvcity.setText(mPeoplePName+" "+mPeopleCName);
				break;
			}
		}
	}


	@Override
	public void finish() {
		super.finish();
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		// The code box's window token identifies this activity's window, so the keyboard closes
		// whatever box has focus.
		imm.hideSoftInputFromWindow(etcode.getWindowToken(), 0); // 强制隐藏键盘
	}


	@Override
	public void onClick(View v) {
		String phone;
		switch (v.getId()) {
		//返回
		case R.id.ivback:
			finish();
			break;
			//获取验证码
		case R.id.tvgetcode:
			phone=etphone.getText().toString();
			if(AppHelper.getIsPhone(phone)){
				loading.setVisibility(View.VISIBLE);
				StringHashMap params=new StringHashMap();
				params.put("member_phone", phone);
				doPostRequest(SMS_Request,UrlHelper.makeSmsUrl(),params,SmsCodeParser.class);
				// Disabled once the post is queued so repeated taps cannot send more codes; both
				// SMS callbacks turn it back on.
				tvgetcode.setClickable(false);
			}else{
				toast("输入手机号格式错误");
			}
			break;
			//个人级用户选择城市
		case R.id.arealayout:
			Intent areaIntent=new Intent();
			// Asks AreaActivity to leave out the all-cities choice; its result returns under
			// People_City_Request.
			areaIntent.putExtra("isneedallcity", false);
			areaIntent.setClass(RegPeopleActivity.this, AreaActivity.class);
			startActivityForResult(areaIntent, People_City_Request);
			break;
			//完成注册
		case R.id.tvpeopleregok:
			// Name, then company, must be non-empty; the first empty one toasts and returns.
			// Spaces alone pass the check.
			String trueName=ettruename.getText().toString();
			if(trueName.equals("")){
				toast("请输入真实姓名");
				return;
			}

			String company=etcompany.getText().toString();
			if(company.equals("")){
				toast("请输入所属公司");
				return;
			}

			loading.setVisibility(View.VISIBLE);
			StringHashMap params=new StringHashMap();
			// Type "1" marks a personal sign-up.
			params.put("regtype", "1");			//必需
			params.put("telphone", mPhone);		//必须，手机号
			params.put("true_name", trueName);  //必须 姓名
			params.put("company", company);		//必需所属公司
			params.put("password", mPwd1);		//密码
			params.put("confirm_password", mPwd2);//确认密码
			params.put("sms_code", mCode);			//验证码
			params.put("province", mPeoplePid+"");		//个人用户省编号
			params.put("city", mPeopleCid+"");		//个人用户城市编号
			doPostRequest(Reg_People_Request, UrlHelper.makeRegUrl(), params, PeopleRegParser.class);
			break;
			//验证手机号码
		case R.id.tvstep1:
			// Saved before the server check, so mPhone and mCode are already set when the success
			// callback flips pages.
			mPhone=etphone.getText().toString();
			if(!AppHelper.getIsPhone(mPhone)){
				toast("输入手机号格式错误");
				return;
			}

			mCode=etcode.getText().toString();
			if(mCode.equals("")){
				toast("请输入短信验证码");
				return;
			}

			loading.setVisibility(View.VISIBLE);
			StringHashMap params2=new StringHashMap();
			params2.put("member_phone", etphone.getText().toString());
			params2.put("sms_code", etcode.getText().toString());
			doPostRequest(CheckCode_Request, UrlHelper.makeCodeCheckUrl(), params2, NoResultParser.class);
			break;
			//验证密码
		case R.id.tvstep2:
			// Checked locally: both passwords must be present and exactly equal, then the flipper
			// moves to the details page without a request.
			mPwd1=etpwd1.getText().toString();
			if(mPwd1.equals("")){
				toast("请输入密码");
				return;
			}
			mPwd2=etpwd2.getText().toString();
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
	protected void onRequestSucceed(int requestCode,
			ResponseEntity responseEntity, Object[] objs) {
		loading.setVisibility(View.GONE);
		switch (requestCode) {
		//注册
		case Reg_People_Request:
			// Relies on PeopleRegParser, passed with this request, yielding a MemberEntity.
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
			Intent intent=new Intent(RegPeopleActivity.this,LoginActivity.class);
			intent.putExtra("from", "reg");
			// CLEAR_TOP with SINGLE_TOP drops activities above an existing login screen and
			// delivers this intent to it rather than starting another; finish then closes this
			// page.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			finish();
			break;
			//验证短信验证码 
		case CheckCode_Request:		 	
			// Advances from the phone page to the password page only once the server accepts the
			// code.
			viewFlipper.showNext();
			ivstep.setBackgroundDrawable(getResources().getDrawable(R.drawable.step2));
			break;
			//发送短信验证码
		case SMS_Request:
			tvgetcode.setClickable(true);
			toast("验证码发送成功");
			break;
		}
	}

	@Override
	protected void onRequestError(int requestCode, int returnCode,
			String message, Object[] objs) {
		loading.setVisibility(View.GONE);
		switch (requestCode) {
		case Reg_People_Request:
			// Return code -2 gets a prompt to pick a proper city; any other failure gets the base
			// class's generic error toast.
			if(returnCode==-2){
				toast("请选择准确的城市信息");
			}else{
				toastException();	
			}
			break;
		case CheckCode_Request:			
			// Shows the server's message and stays on the phone page.
			toast(message);
			break;
			//发送短信验证码
		case SMS_Request:
			tvgetcode.setClickable(true);
			toast("验证码发送失败，请重试。");
			break;

		}
	}

}
