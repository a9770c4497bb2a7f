/*
 * Shows a two-page swipeable view with a dot indicator, plus two entry buttons. The publish-car
 * button first fetches the user's certification status from the server and routes on the answer:
 * no certification or a rejected one opens the personal or company certification screen, chosen by
 * the stored MemberType; a pending review only shows a toast; an approved one opens
 * PublishCarActivity. The publish-buy button opens PublishBuyActivity directly. The loading
 * overlay covers the status request and is hidden on success or error.
 */
package com.auto.topcars.ui.publish.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.auto.topcars.R;
import com.auto.topcars.base.BaseActivity;
import com.auto.topcars.jsonParser.RzParser;
import com.auto.topcars.ui.mine.activity.RzCompanyActivity;
import com.auto.topcars.ui.mine.activity.RzPeopleActivity;
import com.auto.topcars.utils.SPUserHelper;
import com.auto.topcars.volley.ResponseEntity;
import com.auto.topcars.volley.UrlHelper;
import com.auto.topcars.widget.CircleFlowIndicator;

import java.util.ArrayList;

public class PublishTabActivity extends BaseActivity implements View.OnClickListener {
	private ViewPager viewPager;
	private MyAdapter pagerAdapter;
	private ArrayList<View> mViewList = new ArrayList<View>();

	private CircleFlowIndicator indicator;
	/**
	 * Request code for the certification-status call, matched in onRequestSucceed.
	 */
	private final int RzRequest_Car = 2000;
	private View publishcarlayout, publishbuylayout;
	private View loading;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.publish_tab_activity);
	}

	@Override
	protected void fillStaticUI() {
		super.fillStaticUI();
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		loading=findViewById(R.id.loading);
		publishcarlayout = findViewById(R.id.publishcarlayout);
		publishcarlayout.setOnClickListener(this);
		publishbuylayout = findViewById(R.id.publishbuylayout);
		publishbuylayout.setOnClickListener(this);

		pagerAdapter = new MyAdapter();
		// Both pages are inflated once; the adapter adds and removes these same View objects
		// instead of creating new ones.
		View view1 = LayoutInflater.from(this).inflate(R.layout.publish_layout0, null);
		mViewList.add(view1);
		View view2 = LayoutInflater.from(this).inflate(R.layout.publish_layout1, null);
		mViewList.add(view2);

		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(0);
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				// indicator is assigned later in this method; this callback reads the field only
				// when a page change fires.
				indicator.setCurrentIndex(position);
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
		indicator = (CircleFlowIndicator) findViewById(R.id.indicator);
		// Two dots, matching getCount and the two inflated pages.
		indicator.count = 2;
	}

	public class MyAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			// Fixed at 2; this must stay equal to the size of mViewList.
			return 2;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Each page object is the View itself, so an identity check is enough.
			return view == object;
		}

		@Override
		public Object instantiateItem(View container, int position) {
			View view = mViewList.get(position);
			ViewPager viewPager = ((ViewPager) container);
			// The stored view is added and also returned as the page key, which isViewFromObject
			// compares against.
			viewPager.addView(view, 0);
			return mViewList.get(position);
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(mViewList.get(position));
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returns false for every key without calling super, so no key is consumed here.
		return false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.publishcarlayout: {
			loading.setVisibility(View.VISIBLE);
			// The result arrives in onRequestSucceed or onRequestError under RzRequest_Car, parsed
			// by RzParser.
			doGetRequest(RzRequest_Car, UrlHelper.makeRzUrl(), RzParser.class);
		}
			break;
		case R.id.publishbuylayout: {
			Intent intent = new Intent();
			intent.setClass(this, PublishBuyActivity.class);
			startActivity(intent);
		}
			break;
		}
	}

	@Override
	protected void onRequestSucceed(int requestCode, ResponseEntity responseEntity, Object[] params) {
		super.onRequestSucceed(requestCode, responseEntity, params);
		loading.setVisibility(View.GONE);
		switch (requestCode) {
		case RzRequest_Car: {
			// certification status: 0 none, 1 under review, 2 approved, 3 rejected
			int result = (Integer) responseEntity.getResult();
			// The parsed result is cast to an Integer status. For status 0 or 3, MemberType 1
			// opens RzPeopleActivity and any other value opens RzCompanyActivity. Any status other
			// than 0–3 does nothing.
			if(result==0){
				toast("请您提交认证，审核通过之后方可发布车源");
				Intent intent=new Intent();
				if(SPUserHelper.getInstance().getInt("MemberType")==1){
					intent.setClass(PublishTabActivity.this, RzPeopleActivity.class);
				}else{
					intent.setClass(PublishTabActivity.this, RzCompanyActivity.class);
				}
				startActivity(intent);
			}else if(result==1){
				toast("您的认证还在审核中，请稍后再试");
			}else if(result==2){
				Intent intent=new Intent();
				intent.setClass(PublishTabActivity.this, PublishCarActivity.class);
				startActivity(intent);
			}else if(result==3){
				toast("您提交的认证未通过审核，请再次提交");
				Intent intent=new Intent();
				if(SPUserHelper.getInstance().getInt("MemberType")==1){
					intent.setClass(PublishTabActivity.this, RzPeopleActivity.class);
				}else{
					intent.setClass(PublishTabActivity.this, RzCompanyActivity.class);
				}
				startActivity(intent);
			}
		}
			break;
		}
	}

	@Override
	protected void onRequestError(int requestCode, int errorCode, String reason, Object[] params) {
		super.onRequestError(requestCode, errorCode, reason, params);
		// Any failed request hides the overlay and shows the generic error toast, whatever the
		// request code.
		loading.setVisibility(View.GONE);
		toastException();
	}

}
