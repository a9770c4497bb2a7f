/*
 * Base fragment that inflates its layout from getRootLayoutId and binds ButterKnife fields to it,
 * unbinding when the view is destroyed. It keeps its host as a BaseActivity and sets isPrepared
 * once the activity is created. Network calls use the same lazily created HttpRequest pattern as
 * the activity base, with the host activity as context.
 */
package com.auto.topcars.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.auto.topcars.volley.HttpRequest;
import com.auto.topcars.volley.JsonParser;
import com.auto.topcars.volley.RequestListener;
import com.auto.topcars.volley.ResponseEntity;

/**
 * fragment基类
 */
public abstract class BaseFragment extends Fragment {

	/**
	 * Set in onAttach and null before that. The host must be a BaseActivity, or the cast there
	 * throws ClassCastException.
	 */
	protected BaseActivity mActivity;
	// 获取子类名称
	protected String TAG = getClass().getSimpleName();
	/**
	 * Becomes true in onActivityCreated and is never reset here.
	 */
	protected boolean isPrepared = false;
	protected View mRootView;

	public abstract int getRootLayoutId();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		int layoutId = getRootLayoutId();
		// A layout id of zero or less falls back to the default Fragment behaviour, which gives no
		// view, and mRootView stays null.
		if (layoutId <= 0)
			return super.onCreateView(inflater, container, savedInstanceState);
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		mRootView = inflater.inflate(layoutId, container, false);
		ButterKnife.bind(this, mRootView);
		return mRootView;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		isPrepared = true;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mActivity = (BaseActivity) activity;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Unbinding drops references to the destroyed views, since the fragment can outlive its
		// view and inflate a new one later.
		ButterKnife.unbind(this);
	}


	public void toastException() {
		Toast.makeText(mActivity, "网络链接失败", Toast.LENGTH_SHORT).show();
	}

	public void toast(String content) {
		Toast.makeText(mActivity, content, Toast.LENGTH_SHORT).show();
	}


	/**************http请求部分***************/
	private volatile HttpRequest httpRequest;

	// 提交get请求
	protected void doGetRequest(int requestCode, String url, Class<? extends JsonParser> jsonParserClazz, Object... objs) {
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
		if (httpRequest == null) {
			synchronized (this) {
				if (httpRequest == null) {
					// Uses mActivity as context, so the first request must come after onAttach.
					httpRequest = new HttpRequest(mActivity, new RequestListener() {

						@Override
						public void onRequestSucceed(int requestCode, ResponseEntity responseEntity,
						                             Object... objs) {
							BaseFragment.this.onRequestSucceed(requestCode, responseEntity, objs);
						}

						@Override
						public void onRequestError(int requestCode, int resultCode, String message,
						                           Object... objs) {
							BaseFragment.this.onRequestError(requestCode, resultCode, message, objs);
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
		// Unlike the activity base, only -9 shows a toast. Other error codes are silent unless a
		// subclass overrides this.
		switch (returnCode) {
			case -9:
				toast("您的验证信息已经失效，请重新登录");
				break;
		}
	}
	/**************http请求部分***************/


}
