/*
 * Sends form-encoded POST requests and returns the response body as text, through one shared
 * instance created on first use. getInstance also stores the connectivity service on that
 * instance. post first checks network state, then uses a fresh HTTP client for each call.
 */
package com.auto.topcars.utils;

import android.content.Context;
import android.net.ConnectivityManager;

import com.auto.topcars.base.MyApplication;

import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public class RequestHelper {

	private static RequestHelper sInstance = null;
	private ConnectivityManager cManager;

	/**
	 * synchronized, so concurrent first calls build only one instance.
	 */
	public static synchronized RequestHelper getInstance() {
		if (null == sInstance) {
			sInstance = new RequestHelper();
			sInstance.cManager = (ConnectivityManager) MyApplication
					.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
		}
		return sInstance;
	}

	@SuppressWarnings("deprecation")
	public String post(String URL, List<NameValuePair> params) throws Exception {
		if (!SystemHelper.CheckNetState()) {
			throw new Exception("联网错误，请检查网络状态。");
		}
		String strResult = "";
		HttpPost httpRequest = new HttpPost(URL);
		try {
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(params,
					"UTF-8");

			httpRequest.setEntity(entity);
			// 取得HttpClient对象
			HttpClient httpclient = new DefaultHttpClient();
			try {
				HttpParams httpParams = httpclient.getParams();
				httpParams.setParameter("http.protocol.expect-continue", false);
				// 请求HttpClient，取得HttpResponse
				HttpResponse httpResponse = httpclient.execute(httpRequest);
				// 请求成功
				if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
					strResult = EntityUtils.toString(httpResponse.getEntity());
				}
			} finally {
				// Runs before the outer catch, so the client is shut down even when execute
				// throws.
				httpclient.getConnectionManager().shutdown();
			}
		} catch (Exception e) {
			// Every failure, encoding errors included, is rethrown with the same network-error
			// message, so callers cannot tell the causes apart.
			throw new Exception("联网错误，请检查网络状态。");
		}
		return strResult;
	}
}
