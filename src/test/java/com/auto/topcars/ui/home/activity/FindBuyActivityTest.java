/*
 * Tests the wanted-car list reached from the home screen, and its detail screen. The first test
 * adds 21 requests through the server API, so the list needs paging and the brand filter shows a
 * brand with more than one page. The second opens the first request's detail and checks its text,
 * call, share and chat actions. titles counts only FindBuyEntity items. more taps the footer only
 * after checking that it offers the next page.
 */
package com.auto.topcars.ui.home.activity;

import static com.auto.topcars.ui.home.activity.HomeActivityTest.loadedHome;
import static com.auto.topcars.ui.home.activity.HomeActivityTest.tapRow;
import static com.auto.topcars.ui.home.activity.SearchActivityTest.api;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.auto.topcars.AppTest;
import com.auto.topcars.R;
import com.auto.topcars.entity.FindBuyEntity;
import com.auto.topcars.ui.FindBuyDetailActivity;
import com.auto.topcars.ui.mine.activity.MyChartActivity;
import com.auto.topcars.entity.BrandEntity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

public class FindBuyActivityTest extends AppTest {

	private static FindBuyActivity openList() {
		click(loadedHome(startApp()).findViewById(R.id.findbuylayout));
		FindBuyActivity list = startNext(FindBuyActivity.class);
		// Any title showing means the first page has arrived.
		idleUntil(() -> !titles(list).isEmpty());
		return list;
	}

	/**
	 * Collects titles in adapter order and skips items of any other type.
	 */
	private static List<String> titles(Activity screen) {
		ListView list = (ListView) screen.findViewById(R.id.lvbuy);
		List<String> titles = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (list.getAdapter().getItem(i) instanceof FindBuyEntity) {
				titles.add(((FindBuyEntity) list.getAdapter().getItem(i)).getTitle());
			}
		}
		return titles;
	}

	private static FindBuyDetailActivity openDetail(Activity list, int row) {
		tapRow((ListView) list.findViewById(R.id.lvbuy), row);
		FindBuyDetailActivity detail = startNext(FindBuyDetailActivity.class);
		// The detail counts as ready once its loading view is gone; tapRow comes from the home
		// screen test.
		idleUntil(() -> detail.findViewById(R.id.loading).getVisibility() == View.GONE);
		return detail;
	}

	/** Taps the list's footer, which must offer the next page. */
	private static void more(Activity screen) {
		ListView rows = (ListView) screen.findViewById(R.id.lvbuy);
		// The footer is built through the adapter's getView for the last position, so it can be
		// checked even when it is not on screen. Its text must be exactly the load-more prompt.
		View footer = rows.getAdapter().getView(rows.getAdapter().getCount() - 1, null, rows);
		assertEquals("点击查看更多\n", screenText(footer));
		click(footer.findViewById(R.id.loadstate));
	}

	@Test
	public void listsPagesAndFiltersByBrand() throws Exception {
		String token = SearchActivityTest.token("13800000001");
		for (int i = 1; i <= 21; i++) {
			// Each request is added as member 1 with the same model and titled X5-1 through X5-21,
			// so the newest, X5-21, heads the list.
			api("source&m=do_add_want_buy&uid=1&model_id=20101&buy_title=X5-" + i + "&token=" + token);
		}
		FindBuyActivity list = openList();
		assertEquals("寻车信息", ((TextView) list.findViewById(R.id.tvtitle)).getText().toString());
		assertEquals(20, titles(list).size());
		assertEquals("X5-21", titles(list).get(0));
		more(list);
		// The second page brings the total to 25: the 21 added here plus four the server already
		// holds, the last of which is the oldest.
		idleUntil(() -> titles(list).size() == 25);
		assertEquals("求购LX570中东版 银色", titles(list).get(24));

		click(list.findViewById(R.id.titlelayout));
		// The brand picker is a popup window, found as the last one shown.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ListView brands = (ListView) popup.getContentView().findViewById(R.id.lvbrand);
		idleUntil(() -> brands.getAdapter().getCount() > 0);
		// Items that are not BrandEntity are passed over, and the loop stops at the first match.
		for (int i = 0; i < brands.getAdapter().getCount(); i++) {
			Object item = brands.getAdapter().getItem(i);
			if (item instanceof BrandEntity && ((BrandEntity) item).getBrandName().equals("宝马")) {
				tapRow(brands, i);
				break;
			}
		}
		// Filtered to the brand, the first page again holds 20 of its 21 requests, and the title
		// bar shows the brand name.
		idleUntil(() -> titles(list).size() == 20);
		assertEquals("宝马", ((TextView) list.findViewById(R.id.tvtitle)).getText().toString());
		// the brand's first page offers the rest of its 21 requests
		more(list);
		idleUntil(() -> titles(list).size() == 21);
		// The 21st row is the oldest one added, X5-1.
		assertEquals("X5-1", titles(list).get(20));
	}

	@Test
	public void detailCallsSharesAndChatsWithThePoster() {
		FindBuyDetailActivity detail = openDetail(openList(), 0);
		String text = screenText(detail.getWindow().getDecorView());
		assertTrue(text, text.contains("求购酷路泽4000中东版白色\n"));
		assertTrue(text, text.contains("车型:2016款 丰田酷路泽4000 GXR 八气中东版\n进口类型: 中东版\n外观颜色: 白\n内饰颜色: 棕\n"
				+ "所在地区: 浦东新区\n有效期: 7天\n发布人: 张伟\n手机号: 13800000003\n备注: 要求手续齐全，上海提车\n"));
		assertEquals(View.GONE, detail.findViewById(R.id.tvedit).getVisibility());

		click(detail.findViewById(R.id.phonelayout));
		Dialog ask = ShadowDialog.getLatestDialog();
		assertTrue(screenText(ask.getWindow().getDecorView()).contains("13800000003"));
		click(ask.findViewById(R.id.oklayout));
		Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel://13800000003", call.getDataString());

		click(detail.findViewById(R.id.tvshare));
		Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		// The share button starts a chooser, and the text sits in the intent it wraps under
		// EXTRA_INTENT.
		Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("求购 2016款 丰田酷路泽4000 GXR 八气中东版 中东版", send.getStringExtra(Intent.EXTRA_TEXT));

		// chat asks for a login first, then opens the chat with the poster (member 3)
		click(detail.findViewById(R.id.imlayout));
		click(ShadowDialog.getLatestDialog().findViewById(R.id.oklayout));
		login("13800000001", "123456");
		click(detail.findViewById(R.id.imlayout));
		assertEquals(3, nextStarted(MyChartActivity.class).getIntExtra("memberid", 0));
	}
}
