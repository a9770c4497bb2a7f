/*
 * Uploads string fields and an optional local file as one multipart POST on a background thread,
 * then hands the outcome to a listener on the UI thread. doInBackground records success in ret and
 * the response body in result, and onPostExecute reads those fields. The listener must therefore
 * be set before execute for the callback to fire. A new HTTP client is created and shut down on
 * each run.
 */
package com.auto.topcars.utils;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.auto.topcars.entity.CustomMultiPartEntity;

import java.io.File;
import java.net.URLEncoder;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;

public class HttpMultipartPost extends AsyncTask<HttpResponse, Integer, Integer> {

	private Context mContent;
	private String uploadUrl;
	private Map<String, String> params;
	private long totalSize;
	private String mParamName = "";
	private String mfilePath = "";
	private boolean ret;
	private String result;

	public HttpMultipartPost(Context content, String uploadUrl,
			Map<String, String> params, String filePath, String paramName) {
		mContent = content;
		this.params = params;
		mfilePath = filePath;
		this.uploadUrl = uploadUrl;
		mParamName = paramName;
	}

	/**
	 * Optional; when it is null the outcome is dropped.
	 */
	private UploadFinishedListener uploadFinishedListener;

	public interface UploadFinishedListener {
		public void finished(boolean ret, String result);
	}

	public UploadFinishedListener getUploadFinishedListener() {
		return uploadFinishedListener;
	}

	public void setUploadFinishedListener(
			UploadFinishedListener uploadFinishedListener) {
		this.uploadFinishedListener = uploadFinishedListener;
	}

	@Override
	protected void onPreExecute() {
	}

	@SuppressWarnings("deprecation")
	@Override
	protected Integer doInBackground(HttpResponse... arg) {

		HttpClient httpClient = new DefaultHttpClient();

		HttpParams httpParams = httpClient.getParams();

		// Stops the client from sending an Expect: 100-continue header and waiting for the server
		// before it sends the body.
		httpParams.setParameter("http.protocol.expect-continue", false);

		HttpContext httpContext = new BasicHttpContext();
		HttpPost httpPost = new HttpPost(uploadUrl);

		try {
			CustomMultiPartEntity multipartContent = new CustomMultiPartEntity(
					new CustomMultiPartEntity.ProgressListener() {
						@Override
						public void transferred(long num) {
						}
					});

			String value;
			for (Map.Entry<String, String> entry : this.params.entrySet()) {
				value = entry.getValue();
				// Values are form-encoded in UTF-8 before wrapping, so "a b&c" is sent as
				// "a+b%26c" and reaches the server in that encoded form.
				value = URLEncoder.encode(value, "utf-8");

				multipartContent.addPart(entry.getKey(), new StringBody(value));
			}

			// A file part is added only for a real local path; an empty path, the text "null" or a
			// path starting with "http:" sends the fields alone.
			if (mfilePath != null && !mfilePath.equals("")
					&& !mfilePath.equals("null")
					&& !mfilePath.substring(0, 5).equals("http:")) {
				multipartContent.addPart(mParamName, new FileBody(new File(
						mfilePath)));
			}

			totalSize = multipartContent.getContentLength();
			httpPost.setEntity(multipartContent);
			HttpResponse response = httpClient
					.execute(httpPost, httpContext);

			result = EntityUtils.toString(response.getEntity());
			Log.v("result", result);
			ret = true;

		} catch (Exception e) {
			// On failure result keeps whatever it already held, which is null unless the body was
			// read before the exception.
			ret = false;
			System.out.println(e);
		} finally {
			// Runs on success and on failure alike, and releases the client's connections.
			httpClient.getConnectionManager().shutdown();
		}
		return null;
	}

	@Override
	protected void onProgressUpdate(Integer... progress) {
	}

	@Override
	protected void onPostExecute(Integer result) {
		if (null != uploadFinishedListener) {
			uploadFinishedListener.finished(ret, this.result);
		}

	}
}
