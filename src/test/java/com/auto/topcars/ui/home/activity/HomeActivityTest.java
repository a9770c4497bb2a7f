/*
 * Robolectric tests that drive the home tab inside the tab host returned by startApp. Each test
 * first waits in loadedHome for the car list to fill, then clicks views and checks which activity
 * the app starts next and with which extras. Results from screens opened with startNext are handed
 * back to home by hand through the shadow's receiveResult. The static helpers loadedHome, tapRow
 * and carNames are also used by SearchActivityTest.
 */
package com.auto.topcars.ui.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.auto.topcars.AppTest;
import com.auto.topcars.R;
import com.auto.topcars.ui.CarSourceDetailActivity;
import com.auto.topcars.ui.MainActivity;
import com.auto.topcars.ui.WebActivity;
import com.auto.topcars.ui.dealer.activity.FilterCarSourceActivity;
import com.auto.topcars.ui.home.entity.CarSourceEntity;
import com.auto.topcars.ui.mine.activity.LoginActivity;
import com.auto.topcars.ui.mine.activity.MineLinkManActivity;
import com.auto.topcars.ui.publish.activity.PublishCarActivity;
import com.auto.topcars.widget.CircleFlowIndicator;
import com.auto.topcars.widget.FocusViewPager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class HomeActivityTest extends AppTest {

	public static HomeActivity loadedHome(MainActivity main) {
		// The cast assumes the home tab is the current one, which holds right after startApp and
		// fails with ClassCastException otherwise.
		HomeActivity home = (HomeActivity) main.getCurrentActivity();
		// the framework made MainActivity its parent; Robolectric's shadow answers getParent() from its own field
		shadowOf(home).setParent(main);
		ListView list = (ListView) home.findViewById(R.id.lvcar);
		// Waits until the list shows more than two rows, so the positions up to 2 that the tests
		// tap exist; the list reference is taken once, before waiting.
		idleUntil(() -> list.getVisibility() == View.VISIBLE && list.getAdapter().getCount() > 2);
		return home;
	}

	/** Taps row position of a list as the user would (header rows included in the position). */
	public static void tapRow(AdapterView<?> list, int position) {
		// The row view is built fresh from the adapter instead of taken from the screen, so rows
		// that are not laid out can still be tapped; the position doubles as the id, and idle lets
		// the click's started activity or posted work run.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		idle();
	}

	/** The spec names of the car sources a list shows. */
	public static List<String> carNames(ListView list) {
		List<String> names = new ArrayList<>();
		// Every adapter position is visited, but only CarSourceEntity items are kept, so header
		// and footer rows drop out; e.g. a header at 0 and cars at 1 and 2 give names whose index
		// 0 is position 1.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (list.getAdapter().getItem(i) instanceof CarSourceEntity) {
				names.add(((CarSourceEntity) list.getAdapter().getItem(i)).getSpecName());
			}
		}
		return names;
	}

	static String startedUrl() {
		// Consumes the next started intent, asserting it targets WebActivity, and returns its url
		// extra.
		return nextStarted(WebActivity.class).getStringExtra("url");
	}

	@Test
	public void focusPicturesRotateAndOpenTheirPage() {
		HomeActivity home = loadedHome(startApp());
		FocusViewPager pager = (FocusViewPager) home.findViewById(R.id.focusimg);
		CircleFlowIndicator indicator = (CircleFlowIndicator) home.findViewById(R.id.indicator);
		// The indicator has one dot per focus picture, three here.
		assertEquals(3, indicator.count);
		int first = pager.getCurrentItem();
		// Advancing the main looper clock by 3000 ms runs exactly one automatic page turn.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
		assertEquals(first + 1, pager.getCurrentItem());

		// the page shown now is the second picture; tapping it opens the second focus page
		for (int i = 0; i < pager.getChildCount(); i++) {
			if (pager.getChildAt(i).getTag().toString().endsWith("/seed/focus2.png")) {
				click(pager.getChildAt(i));
			}
		}
		assertEquals("http://www.autoportal.example/news/focus2.html", startedUrl());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
		assertEquals(first + 2, pager.getCurrentItem()); // every tick moves on
	}

	@Test
	public void specialSaleNewsAndCarRowsOpenTheirPages() {
		HomeActivity home = loadedHome(startApp());
		String text = screenText(home.getWindow().getDecorView());
		// screenText joins the texts of the tree with newlines, so the sale row's name, price,
		// stock and note must appear in this order.
		assertTrue(text.contains("2016款 雷克萨斯LX570 美规 运动版\n128万\n现货\n数量: 3台    限时特卖，送全车贴膜"));
		assertTrue(text.contains("平行进口车3C认证常见问题"));

		ListView sale = (ListView) home.findViewById(R.id.listview_temaiche);
		// Position 2 of the sale list maps to the car with id 2 in the opened detail URL.
		tapRow(sale, 2);
		assertTrue(startedUrl().endsWith("c=hotcar&m=detailnew&car_id=2"));
		click(home.findViewById(R.id.layout_daily_news));
		assertEquals("http://www.autoportal.example/news/tip1.html", startedUrl());
		click(home.findViewById(R.id.layout_xc_news));
		assertEquals("http://www.autoportal.example/news/tip2.html", startedUrl());

		// the car list holds the newest sources; a row opens that car's detail
		ListView cars = (ListView) home.findViewById(R.id.lvcar);
		// Index 0 of carNames is the first car even though list position 0 is the header.
		assertEquals("2016款 丰田酷路泽4000 GXR 八气中东版", carNames(cars).get(0));
		assertEquals("2016款 雷克萨斯LX570 中东版", carNames(cars).get(1));
		tapRow(cars, 0); // the list's header row opens nothing
		// Position 2 is the second car row after the header, whose source id is 2.
		tapRow(cars, 2);
		assertEquals(2, nextStarted(CarSourceDetailActivity.class).getIntExtra("sourceid", 0));
	}

	@Test
	public void moreSpecialSaleListsThemAll() {
		HomeActivity home = loadedHome(startApp());
		// The footer row of the sale list opens the full sale list.
		tapFooter((ListView) home.findViewById(R.id.listview_temaiche));
		TeMaiCheActivity all = startNext(TeMaiCheActivity.class);
		ListView list = (ListView) all.findViewById(R.id.lvtemaiche);
		idleUntil(() -> list.getAdapter().getCount() > 0);
		// The full list holds four sale cars; position 3 is the last one, id 4.
		assertEquals(4, list.getAdapter().getCount());
		tapRow(list, 3);
		assertTrue(startedUrl().endsWith("c=hotcar&m=detailnew&car_id=4"));
	}

	private static void tapFooter(ListView list) {
		// The last adapter position is the footer; its view is clicked directly so the footer's
		// own click listener runs rather than the list's item listener.
		click(list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list));
	}

	@Test
	public void footerAndFindCarSwitchToSourceTabAndBrandFilterReachesIt() {
		MainActivity main = startApp();
		HomeActivity home = loadedHome(main);
		// Find car switches the tab host to FindSourceActivity instead of starting a new screen.
		click(home.findViewById(R.id.findcarlayout));
		assertTrue(main.getCurrentActivity() instanceof FindSourceActivity);
		ListView sources = (ListView) main.getCurrentActivity().findViewById(R.id.lvcar);
		// The source tab lists 16 cars before any filter is applied.
		idleUntil(() -> carNames(sources).size() == 16);
		// Going back to the home tab is needed so the next assertion shows the footer switched
		// tabs again.
		click(main.findViewById(R.id.layout1));
		tapFooter((ListView) home.findViewById(R.id.lvcar));
		assertTrue(main.getCurrentActivity() instanceof FindSourceActivity);
		click(main.findViewById(R.id.layout1));

		// find by brand: the filter picked there reaches the source tab that is already open
		click(home.findViewById(R.id.layout_findcar_with_brand));
		FilterCarSourceActivity filter = startNext(FilterCarSourceActivity.class);
		click(filter.findViewById(R.id.layout_category));
		tapRow((ListView) filter.findViewById(R.id.list1), 2); // 期货
		click(filter.findViewById(R.id.txt_count));
		// The filter's result is delivered to home by hand; home then forwards it to the source
		// tab.
		shadowOf(home).receiveResult(filter.getIntent(), shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
		assertTrue(main.getCurrentActivity() instanceof FindSourceActivity);
		// The category picked in the filter narrows the already open list from 16 cars to 3.
		idleUntil(() -> carNames(sources).size() == 3);
		assertEquals("[2016款 奔驰G500, 2017款 奔驰GLS450 4MATIC, 2016款 路虎揽胜运动 3.0T HSE]", carNames(sources).toString());
	}

	@Test
	public void favouritesAndPublishAskForLoginFirst() {
		HomeActivity home = loadedHome(startApp());
		// Logged out, the favourites entry goes straight to the login screen.
		click(home.findViewById(R.id.layout_my_favorite));
		nextStarted(LoginActivity.class);
		click(home.findViewById(R.id.layout_publish_car_source));
		// Publishing while logged out first shows a dialog; its OK button leads to login.
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(screenText(dialog.getWindow().getDecorView()).contains("你还没有登录，不能发布信息"));
		click(dialog.findViewById(R.id.oklayout));
		LoginActivity login = login("13800000001", "123456");
		// Once the login result reaches home, the pending publish action continues to
		// PublishCarActivity.
		shadowOf(home).receiveResult(login.getIntent(), shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
		nextStarted(PublishCarActivity.class);

		// Logged in now, both entries open their screens without asking.
		click(home.findViewById(R.id.layout_my_favorite));
		nextStarted(MineLinkManActivity.class);
		click(home.findViewById(R.id.layout_publish_car_source));
		nextStarted(PublishCarActivity.class);
	}
}
