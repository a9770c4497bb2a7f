/*
 * Covers the provider list opened from each entry of the services tab: its title and provider
 * names, filtering by the city strip and by the area picker, and a call that waits for
 * confirmation. servicesTab and open are package-visible so that other tests can reach the same
 * list. open returns only after loaded sees the address bar shown and the loading view gone. The
 * area picker runs as an activity whose result is handed back to the list by hand.
 */
package com.auto.topcars.ui.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.auto.topcars.AppTest;
import com.auto.topcars.R;
import com.auto.topcars.ui.MainActivity;
import com.auto.topcars.ui.setting.activity.AreaActivity;
import com.auto.topcars.ui.setting.entity.AreaEntity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class CarServiceSubActivityTest extends AppTest {

	/** The services tab (the third) of the started app. */
	static Activity servicesTab() {
		MainActivity main = startApp();
		click(main.findViewById(R.id.layout3));
		return main.getCurrentActivity();
	}

	/** Taps a service on the tab and waits for its provider list. */
	static CarServiceSubActivity open(Activity tab, int entry) {
		click(tab.findViewById(entry));
		CarServiceSubActivity list = startNext(CarServiceSubActivity.class);
		// Waiting here lets callers read rows without a wait of their own.
		loaded(list);
		return list;
	}

	private static void loaded(Activity list) {
		// Requires both the address bar to be visible and the loading view to be gone, so a list
		// that is still reloading does not count as loaded.
		idleUntil(() -> list.findViewById(R.id.addresslayout).getVisibility() == View.VISIBLE
				&& list.findViewById(R.id.loading).getVisibility() == View.GONE);
	}

	/** The texts of one view id in each row of a list or strip, joined by commas. */
	private static String rows(Activity activity, int list, int id) {
		// Reads only the laid-out children, so rows scrolled off screen are not included, and
		// children without that id are skipped.
		ViewGroup group = (ViewGroup) activity.findViewById(list);
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < group.getChildCount(); i++) {
			TextView text = (TextView) group.getChildAt(i).findViewById(id);
			if (text != null) {
				// The comma goes in only when the builder already holds a name. Rows A and B give
				// "A,B".
				sb.append(sb.length() > 0 ? "," : "").append(text.getText());
			}
		}
		return sb.toString();
	}

	/** Taps the area of that name in one of the area picker's lists. */
	private static void tap(AdapterView<?> view, String name) {
		// Searches the adapter by name, then clicks the matching child, found by its offset from
		// the first visible row. If no row matches, it fails with the name instead of tapping
		// nothing.
		for (int i = 0; i < view.getAdapter().getCount(); i++) {
			if (name.equals(((AreaEntity) view.getAdapter().getItem(i)).getName())) {
				view.performItemClick(view.getChildAt(i - view.getFirstVisiblePosition()), i, i);
				idle();
				return;
			}
		}
		throw new AssertionError(name + " not listed");
	}

	@Test
	public void eachServiceListsItsOwnProviders() {
		Activity tab = servicesTab();
		// entries, titles and providers are read by the same index. titles[i] is also passed as
		// the failure message of the provider check.
		int[] entries = {R.id.layout_wuliu, R.id.zglayout, R.id.yclayout, R.id.kxlayout, R.id.cclayout,
				R.id.bglayout, R.id.bjlayout, R.id.zblayout, R.id.ccclayout};
		String[] titles = {"物流", "整改", "验车", "开信用证", "仓储", "报关", "报检", "质保", "3C入号"};
		String[] providers = {"津港通达物流,沪通汽车物流,鹏城速运汽车物流", "津港达汽车整改中心", "天津港联合验车,外高桥验车服务",
				"津港汇通开证", "东疆汽车仓储,前海汽车仓储", "津港报关行", "天津港商检服务,外高桥商检代理", "京城平行车质保",
				"津港3C认证,申城3C入号"};
		for (int i = 0; i < entries.length; i++) {
			CarServiceSubActivity list = open(tab, entries[i]);
			assertEquals(titles[i], ((TextView) list.findViewById(R.id.tvtitle)).getText().toString());
			assertEquals(titles[i], providers[i], rows(list, R.id.lvbgbj, R.id.tvname));
		}
	}

	@Test
	public void cityStripAndAreaPickerFilterTheList() {
		CarServiceSubActivity list = open(servicesTab(), R.id.layout_wuliu);
		TextView city = (TextView) ((View) list.findViewById(R.id.tvtitle).getParent()).findViewById(R.id.tvcity);
		// The strip lists the national choice followed by three cities, so position 2 below is the
		// second city.
		assertEquals("全国,滨海新区,浦东新区,深圳", rows(list, R.id.hlistview, R.id.tvcity));

		AdapterView<?> strip = (AdapterView<?>) list.findViewById(R.id.hlistview);
		// A tap on the strip is performItemClick (HorizontalListView's single tap).
		strip.performItemClick(strip.getChildAt(2), 2, 2);
		loaded(list);
		assertEquals("沪通汽车物流", rows(list, R.id.lvbgbj, R.id.tvname));
		assertEquals("浦东新区", city.getText().toString());

		click(city);
		AreaActivity area = startNext(AreaActivity.class);
		Intent pick = area.getIntent();
		// The list must ask the picker to offer whole-city choices; this is read from the intent
		// the list started.
		assertTrue(pick.getBooleanExtra("isneedallcity", false));
		tap((AdapterView<?>) area.findViewById(R.id.lvprovince), "广东");
		tap((AdapterView<?>) area.findViewById(R.id.lvcity), "深圳");
		// Picking a city finishes the picker. Its result code and intent are then delivered to the
		// list against the original request.
		assertTrue(area.isFinishing());
		shadowOf(list).receiveResult(pick, shadowOf(area).getResultCode(), shadowOf(area).getResultIntent());
		loaded(list);
		assertEquals("鹏城速运汽车物流", rows(list, R.id.lvbgbj, R.id.tvname));
		assertEquals("深圳", city.getText().toString());
		// The strip's fourth child is the same city, and after the picker choice it must carry the
		// highlight color.
		TextView shenzhen = (TextView) strip.getChildAt(3).findViewById(R.id.tvcity);
		assertEquals(list.getResources().getColor(R.color.blue_txt), shenzhen.getCurrentTextColor());
	}

	@Test
	public void callingAProviderAsksFirstThenDialsItsNumber() {
		CarServiceSubActivity list = open(servicesTab(), R.id.layout_wuliu);
		// The second provider row is used; the number behind its call button must appear in the
		// dialog.
		View row = ((ViewGroup) list.findViewById(R.id.lvbgbj)).getChildAt(1);
		click(row.findViewById(R.id.tellayout));
		Dialog ask = ShadowDialog.getLatestDialog();
		assertEquals("021-58880002", ((TextView) ask.findViewById(R.id.tvtel)).getText().toString());
		click(ask.findViewById(R.id.cancellayout));
		assertFalse(ask.isShowing());
		// Cancelling must start nothing.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

		click(row.findViewById(R.id.tellayout));
		click(ShadowDialog.getLatestDialog().findViewById(R.id.oklayout));
		Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel://021-58880002", call.getDataString());
	}
}
