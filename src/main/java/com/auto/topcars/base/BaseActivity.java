/*
 * Base activity for the app's screens. After any setContentView it binds ButterKnife fields and
 * calls the fillStaticUI hook. It reports resume and pause to Umeng analytics. It lazily creates
 * one HttpRequest per activity whose listener routes results back to the overridable
 * onRequestSucceed and onRequestError. It also wraps fragment transactions in one-line helpers.
 */
package com.auto.topcars.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.auto.topcars.utils.LogHelper;
import com.auto.topcars.volley.HttpRequest;
import com.auto.topcars.volley.JsonParser;
import com.auto.topcars.volley.RequestListener;
import com.auto.topcars.volley.ResponseEntity;
import com.umeng.analytics.MobclickAgent;

/**
 * Activity基类
 */
public abstract class BaseActivity extends FragmentActivity {

	@Override
	public void setContentView(int layoutResID) {
		// Binding must follow super.setContentView, since the views to bind only exist once the
		// layout is inflated. fillStaticUI runs after binding, so subclasses can use the bound
		// fields there.
		super.setContentView(layoutResID);
		// 注解
		ButterKnife.bind(this);
		//初始化静态界面
		fillStaticUI();
	}


	/**
	 * Empty by default. It runs after each setContentView call.
	 */
	protected void fillStaticUI() {}

	public void toastException() {
		Toast.makeText(this, "网络链接失败", Toast.LENGTH_SHORT).show();
	}

	public void toast(String content) {
		Toast.makeText(this, content, Toast.LENGTH_SHORT).show();
	}


	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		logRunningActivityName();
	}

	private void logRunningActivityName() {
		String contextString = toString();
		// This expects toString in the default "package.ClassName@hash" form. For example,
		// "com.auto.topcars.MainActivity@1a2b" yields "MainActivity"; with no "@" the substring
		// call throws.
		String activityName = contextString.substring(contextString.lastIndexOf(".") + 1, contextString.indexOf("@"));
		LogHelper.i("Activity", "Current Activity Is: " + activityName);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}


	/**************http请求部分***************/
	private volatile HttpRequest httpRequest;

	// 提交get请求
	protected void doGetRequest(int requestCode, String url, Class<? extends JsonParser> jsonParserClazz, Object... objs) {
		// Both request helpers go through initHttpRequest first, so the shared HttpRequest exists
		// before use.
		initHttpRequest();
		httpRequest.doGetRequest(requestCode, url, jsonParserClazz, objs);
	}

	// 提交post请求
	protected void doPostRequest(int requestCode, String url, StringHashMap params, Class<? extends JsonParser> jsonParserClazz,
	                             Object... objs) {
		initHttpRequest();
		httpRequest.doPostRequest(requestCode, url, params, jsonParserClazz, objs);
	}

	/**
	 * 单例模式
	 */
	private void initHttpRequest() {
		// Double-checked locking on a volatile field. The outer check skips the lock once the
		// object exists, and the inner check keeps two threads from both creating one.
		if (httpRequest == null) {
			synchronized (this) {
				if (httpRequest == null) {
					// The listener only forwards to this activity's methods, so subclasses handle
					// responses by overriding them. requestCode and objs pass through unchanged to
					// tell concurrent requests apart.
					httpRequest = new HttpRequest(this, new RequestListener() {

						@Override
						public void onRequestSucceed(int requestCode, ResponseEntity responseEntity,
						                             Object... objs) {
							BaseActivity.this.onRequestSucceed(requestCode, responseEntity, objs);
						}

						@Override
						public void onRequestError(int requestCode, int resultCode, String message,
						                           Object... objs) {
							BaseActivity.this.onRequestError(requestCode, resultCode, message, objs);
						}
					});
				}
			}
		}
	}

	// 重写此方法，处理返回的数据
	protected void onRequestSucceed(int requestCode, ResponseEntity responseEntity, Object[] objs) {
	}

	// 请求失败的时候回调
	protected void onRequestError(int requestCode, int returnCode, String message, Object[] objs) {
		// Return code -9 gets a fixed message asking the user to log in again. Every other code
		// shows the message that came with the error.
		switch (returnCode) {
			case -9:
				toast("您的验证信息已经失效，请重新登录");
				break;
			default:
				toast(message);
		}
	}
	/**************http请求部分***************/


	/**************Fragment部分***************/
	protected void addFragment(int Container, Fragment f) {
		// commitAllowingStateLoss lets the transaction run even after the activity state is saved,
		// instead of throwing. In that case the change may be lost if the activity is restored.
		getSupportFragmentManager().beginTransaction()
				.add(Container, f).commitAllowingStateLoss();
	}

	/**
	 * The back stack entry carries the given name, so pressing back undoes the add.
	 */
	protected void addFragmentWithBackStack(int Container, Fragment f, String name) {
		getSupportFragmentManager().beginTransaction()
				.add(Container, f).addToBackStack(name).commitAllowingStateLoss();
	}

	protected void addFragment(int Container, Fragment f, String tag) {
		getSupportFragmentManager().beginTransaction()
				.add(Container, f, tag).commitAllowingStateLoss();
	}

	protected void addFragmentWithBackStack(int Container, Fragment f, String tag, String name) {
		getSupportFragmentManager().beginTransaction()
				.add(Container, f, tag).addToBackStack(name).commitAllowingStateLoss();
	}

	protected void removeFragment(Fragment f) {
		getSupportFragmentManager().beginTransaction()
				.remove(f).commitAllowingStateLoss();
	}

	protected void replaceFragment(int Container, Fragment f) {
		getSupportFragmentManager().beginTransaction()
				.replace(Container, f).commitAllowingStateLoss();
	}

	protected void replaceFragment(int Container, Fragment f, String tag) {
		getSupportFragmentManager().beginTransaction()
				.replace(Container, f, tag).commitAllowingStateLoss();
	}


	/**************Fragment部分***************/
}
