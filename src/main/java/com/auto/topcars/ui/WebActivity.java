/*
 * Displays a web page, whose address comes from the "url" extra, in a MyWebView with JavaScript on
 * and caching off. The chrome client drives the progress bar. The web client shows and hides the
 * page and the bar around loads and errors, sets the title, and intercepts .apk and tel links.
 * Both clients share the isfinish flag, and the back key steps back through the page history
 * before closing the screen.
 */
package com.auto.topcars.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.auto.topcars.R;
import com.auto.topcars.base.BaseActivity;
import com.auto.topcars.utils.AppHelper;
import com.auto.topcars.widget.ConfirmTelDialog;
import com.auto.topcars.widget.MyWebView;

public class WebActivity extends BaseActivity {
	private TextView ivback;
	private TextView tvtitle;
	private MyWebView mywebview;
	private ProgressBar progressbar;

	private String mUrl;

	/**
	 * True once the current load has reached 100 percent; onPageStarted resets it for each new
	 * page.
	 */
	private boolean isfinish = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mUrl = getIntent().getStringExtra("url");
		setContentView(R.layout.web_activity);
	}

	@Override
	protected void fillStaticUI() {
		ivback = (TextView) findViewById(R.id.ivback);
		ivback.setOnClickListener(onClick);
		progressbar = (ProgressBar) findViewById(R.id.progress);
		mywebview = (MyWebView) findViewById(R.id.webview);
		tvtitle = (TextView) findViewById(R.id.tvtitle);

		WebSettings ws = mywebview.getSettings();
		ws.setJavaScriptEnabled(true);
		ws.setSupportZoom(false);
		ws.setAppCacheEnabled(false);
		ws.setJavaScriptCanOpenWindowsAutomatically(true);
		ws.setDefaultTextEncodingName("utf-8");
		ws.setUseWideViewPort(true);
		ws.setLoadWithOverviewMode(true);
		ws.setBuiltInZoomControls(false);
		// No cache is used, so each load goes to the network.
		ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
		mywebview.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// Only the first report of 100 hides the bar. Earlier values, e.g. 40, just set
				// the bar, and later reports of 100 fall through to setProgress while the bar is
				// hidden.
				if (newProgress >= 100 && !isfinish) {
					isfinish = true;
					progressbar.setVisibility(View.GONE);
				} else {
					progressbar.setProgress(newProgress);
				}
			}
		});
		mywebview.setWebViewClient(new WebViewClient() {

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				// A new load makes the page visible again after an earlier error hid it.
				isfinish = false;
				view.setVisibility(View.VISIBLE);
				progressbar.setVisibility(View.VISIBLE);
			}

			@Override
			public void onUnhandledKeyEvent(WebView view, KeyEvent event) {
				super.onUnhandledKeyEvent(view, event);
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				// On error both the bar and the page are hidden until the next page starts.
				progressbar.setVisibility(View.GONE);
				view.setVisibility(View.GONE);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// Each finished page is scrolled to the top, and its title is copied to the
				// header.
				mywebview.scrollTo(0, 0);
				tvtitle.setText(mywebview.getTitle());
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if (url.endsWith(".apk")) {
					// APK links are handed to an external app
					Intent intent = new Intent("android.intent.action.VIEW",
							android.net.Uri.parse(url));
					startActivity(intent);
					return true;
				} else if (url.startsWith("tel")) {
					// The "tel:" prefix is removed, e.g. "tel:123" gives "123", and dialing waits
					// for confirmation.
					final String tel = url.replace("tel:", "");
					final ConfirmTelDialog dialog = new ConfirmTelDialog(
							WebActivity.this, R.style.confirmDialogStyle);
					dialog.setTel(tel);
					dialog.show();
					dialog.setOnConfirmTelClickListener(new ConfirmTelDialog.onConfirmTelClickListener() {

						@Override
						public void onOkClick() {
							AppHelper.makeCall(WebActivity.this, tel);
						}

						@Override
						public void onCancelClick() {

						}
					});
					// Returning true keeps the WebView from loading these links; the false below
					// lets it load every other link itself.
					return true;
				}
				return false;
			}

		});
		mywebview.loadUrl(mUrl);
	}

	private View.OnClickListener onClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.ivback:
				WebActivity.this.finish();
				break;
			}
		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back goes to the previous page while there is one, and closes the screen only from
			// the first page.
			if (mywebview.canGoBack()) {
				mywebview.goBack();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The WebView is destroyed after the activity's own teardown, to release its resources.
		mywebview.destroy();
	}
}
