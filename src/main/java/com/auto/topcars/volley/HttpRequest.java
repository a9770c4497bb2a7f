/*
 * Runs GET or form POST requests on one shared background thread and parses each reply with a new
 * instance of the given JsonParser subclass. It then posts exactly one callback per request to the
 * main thread: success when returncode is 0, otherwise an error carrying the server code or
 * ERROR_LOCAL. Callers tell replies apart by the requestCode and objs they passed in.
 */
package com.auto.topcars.volley;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.auto.topcars.base.StringHashMap;
import com.auto.topcars.utils.LogHelper;
import com.auto.topcars.utils.RequestHelper;
import com.auto.topcars.utils.SystemHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * 异步GET/POST请求：在后台线程请求并用parserClass的新实例解析，再在UI线程回调listener。
 * 一个实例可同时发多个请求，用requestCode区分；所有请求在同一个线程上依次执行，回复按发出的顺序回调。
 */
public class HttpRequest {

	/**
	 * 本地失败（无网络、读取出错、回复无法解析）的返回码，服务器不用这个值。
	 */
	public static final int ERROR_LOCAL = -1000;

	/**
	 * The executor is static, so requests from every HttpRequest instance share this one thread
	 * and run one at a time. Daemon threads do not keep the process alive.
	 */
	private static final Executor EXECUTOR = Executors.newSingleThreadExecutor(new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			Thread t = new Thread(r, "HttpRequest");
			t.setDaemon(true);
			return t;
		}
	});

	/**
	 * Bound to the main looper, so callbacks reach the UI thread whichever thread issued the
	 * request.
	 */
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final RequestListener mListener;

	public HttpRequest(Context context, RequestListener listener) {
		mListener = listener;
	}

	public void doGetRequest(int requestCode, String url, Class<? extends JsonParser> parserClass, Object... objs) {
		// Null params is what makes execute choose GET.
		execute(requestCode, url, null, parserClass, objs);
	}

	/**
	 * params作为UTF-8表单提交。
	 */
	public void doPostRequest(int requestCode, String url, StringHashMap params,
	                          Class<? extends JsonParser> parserClass, Object... objs) {
		// A null params map makes this a GET as well, because execute decides only by params.
		execute(requestCode, url, params, parserClass, objs);
	}

	private void execute(final int requestCode, final String url, final StringHashMap params,
	                     final Class<? extends JsonParser> parserClass, final Object... objs) {
		EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				ResponseEntity entity = null;
				// Any failure here leaves entity null: no network, a non-200 status, an unreadable
				// body, bad JSON, or a parser class without an accessible no-arg constructor.
				try {
					String body = params == null ? get(url) : RequestHelper.getInstance().post(url, toPairs(params));
					// A fresh parser is created for each request, so parsers need no reset between
					// uses.
					entity = parserClass.newInstance().parse(body);
				} catch (Exception e) {
					LogHelper.e(HttpRequest.class, url + " " + e);
				}
				// A final copy is needed so the main-thread runnable can capture the value.
				final ResponseEntity response = entity;
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						// Null means a local failure, so the server message is not available and a
						// fixed text is sent instead.
						if (response == null) {
							mListener.onRequestError(requestCode, ERROR_LOCAL, "网络链接失败", objs);
						} else if (response.returnCode == 0) {
							mListener.onRequestSucceed(requestCode, response, objs);
						} else {
							mListener.onRequestError(requestCode, response.returnCode, response.message, objs);
						}
					}
				});
			}
		});
	}

	@SuppressWarnings("deprecation")
	private static String get(String url) throws Exception {
		// Fails fast without opening a connection. The thrown exception ends up as ERROR_LOCAL.
		if (!SystemHelper.CheckNetState()) {
			throw new Exception("联网错误，请检查网络状态。");
		}
		// A new client per request. Its connection manager is shut down in finally, so connections
		// are released even when execute or the status check throws.
		DefaultHttpClient client = new DefaultHttpClient();
		try {
			HttpResponse response = client.execute(new HttpGet(url));
			// Only status 200 passes; any other status becomes an exception.
			if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
				throw new Exception("HTTP " + response.getStatusLine().getStatusCode());
			}
			// UTF-8 is used when the response does not declare its own charset.
			return EntityUtils.toString(response.getEntity(), "UTF-8");
		} finally {
			client.getConnectionManager().shutdown();
		}
	}

	private static List<NameValuePair> toPairs(StringHashMap params) {
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		// Each map entry becomes one form pair, in the map's iteration order.
		for (Map.Entry<String, String> entry : params.entrySet()) {
			pairs.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
		}
		return pairs;
	}
}
