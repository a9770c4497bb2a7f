/*
 * RelativeLayout base for custom views. It keeps the construction context for toasts and offers
 * the same lazily built HttpRequest whose callbacks land in overridable onRequestSucceed and
 * onRequestError.
 */
package com.auto.topcars.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.auto.topcars.volley.HttpRequest;
import com.auto.topcars.volley.JsonParser;
import com.auto.topcars.volley.RequestListener;
import com.auto.topcars.volley.ResponseEntity;

/**
 * 自定义View基类
 */
public class BaseView extends RelativeLayout {

	/**
	 * Stored by every constructor. Toasts and the HttpRequest use it.
	 */
	private Context mContext;

	public BaseView(Context context) {
		super(context);
		this.mContext = context;
	}

	public BaseView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
	}

	public BaseView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.mContext = context;
	}


	public void toastException() {
		Toast.makeText(mContext, "网络链接失败", Toast.LENGTH_SHORT).show();
	}

	public void toast(String content) {
		Toast.makeText(mContext, content, Toast.LENGTH_SHORT).show();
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
		// Double-checked locking, so a single HttpRequest is created per view even if two threads
		// race to make the first request.
		if (httpRequest == null) {
			synchronized (this) {
				if (httpRequest == null) {
					httpRequest = new HttpRequest(mContext, new RequestListener() {

						@Override
						public void onRequestSucceed(int requestCode, ResponseEntity responseEntity,
						                             Object... objs) {
							BaseView.this.onRequestSucceed(requestCode, responseEntity, objs);
						}

						@Override
						public void onRequestError(int requestCode, int resultCode, String message,
						                           Object... objs) {
							BaseView.this.onRequestError(requestCode, resultCode, message, objs);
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
		// Only -9 produces a toast. Other codes are silent unless overridden.
		switch (returnCode) {
			case -9:
				toast("您的验证信息已经失效，请重新登录");
				break;
		}
	}
	/**************http请求部分***************/
}
