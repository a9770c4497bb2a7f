/*
 * Opens the web page screen from an entry on the loaded home screen. It checks the address the
 * WebView was told to load and that the page at that address is served with the expected title. It
 * then calls the screen's WebViewClient directly to check link handling. A tel: link waits behind
 * a confirmation dialog before any call intent starts, an .apk link is handed to the system as a
 * view intent, and an ordinary page link is left to the WebView.
 */
package com.auto.topcars.ui;

import static com.auto.topcars.ui.home.activity.HomeActivityTest.loadedHome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.auto.topcars.AppTest;
import com.auto.topcars.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;

public class WebActivityTest extends AppTest {

	@Test
	public void showsTheGivenPageAndHandsTelAndApkLinksOn() throws Exception {
		click(loadedHome(startApp()).findViewById(R.id.layout_xc_news));
		WebActivity web = startNext(WebActivity.class);
		WebView view = (WebView) web.findViewById(R.id.webview);
		String url = shadowOf(view).getLastLoadedUrl();
		assertEquals("http://www.autoportal.example/news/tip2.html", url);
		// The same address is fetched outside the WebView, because the shadow WebView records the
		// loaded address but renders nothing.
		try (InputStream in = new URL(url).openStream()) {
			assertTrue(new String(in.readAllBytes(), "UTF-8").contains("<title>平行进口车能享受质保吗？</title>"));
		}

		// a tel: link asks first, then calls that number
		WebViewClient client = shadowOf(view).getWebViewClient();
		// true means the client took the link over itself instead of letting the WebView load it.
		assertTrue(client.shouldOverrideUrlLoading(view, "tel:022-25671888"));
		Dialog ask = ShadowDialog.getLatestDialog();
		assertTrue(screenText(ask.getWindow().getDecorView()).contains("022-25671888"));
		// Nothing may start before the dialog is confirmed. peek leaves the queue untouched, so
		// the get after the tap still sees the call.
		assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
		click(ask.findViewById(R.id.oklayout));
		Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel://022-25671888", call.getDataString());

		// an .apk link goes to the system; other links stay in the page
		assertTrue(client.shouldOverrideUrlLoading(view, "http://www.autoportal.example/app.apk"));
		Intent apk = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, apk.getAction());
		assertEquals("http://www.autoportal.example/app.apk", apk.getDataString());
		// false means the WebView is left to load the page itself.
		assertEquals(false, client.shouldOverrideUrlLoading(view, "http://www.autoportal.example/news/tip1.html"));
	}
}
