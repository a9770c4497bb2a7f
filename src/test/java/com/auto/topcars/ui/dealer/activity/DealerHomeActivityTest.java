/*
 * Checks the seller's home screen reached from the first car's detail screen: its header and car
 * list, the call and chat buttons, the follow toggle that the server stores, and opening a car
 * from the list. A second test publishes enough extra cars that the seller's full list needs a
 * second page, then switches that list to the table layout. Shared helpers come from other tests:
 * firstOfTheTab gives the detail screen, prices reads a list, and publish adds cars through the
 * server API.
 */
package com.auto.topcars.ui.dealer.activity;

import static com.auto.topcars.ui.CarSourceDetailActivityTest.firstOfTheTab;
import static com.auto.topcars.ui.home.activity.FindSourceActivityTest.prices;
import static com.auto.topcars.ui.home.activity.FindSourceActivityTest.publish;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.auto.topcars.AppTest;
import com.auto.topcars.R;
import com.auto.topcars.ui.CarSourceDetailActivity;
import com.auto.topcars.ui.dealer.adapter.DealerSellCarTableAdapter;
import com.auto.topcars.ui.dealer.entity.DealerSpecEntity;
import com.auto.topcars.ui.mine.activity.MyChartActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

public class DealerHomeActivityTest extends AppTest {

	/** The seller's page, opened from the car's detail. */
	private static DealerHomeActivity dealerOf(CarSourceDetailActivity detail) {
		click(detail.findViewById(R.id.dealerlayout));
		DealerHomeActivity dealer = startNext(DealerHomeActivity.class);
		// Returns only once the car list shows at least one price, so callers need no wait of
		// their own. A second call on the same detail opens a freshly loaded dealer screen.
		idleUntil(() -> prices((ListView) dealer.findViewById(R.id.lvdealercar)).size() > 0);
		return dealer;
	}

	@Test
	public void itShowsTheDealerAndItsCarsCallsChatsFollowsAfterLoginAndOpensACar() {
		CarSourceDetailActivity detail = firstOfTheTab(startApp());
		DealerHomeActivity dealer = dealerOf(detail);
		ListView cars = (ListView) dealer.findViewById(R.id.lvdealercar);
		assertEquals(List.of("72.5", "125", "46.8", "105", "128"), prices(cars));
		assertTrue(screenText(cars).startsWith("津港恒通汽车贸易\n港口批发商\n联系人: 王经理\n手机:022-25671888\n所在城市:滨海新区\n"));
		click(dealer.findViewById(R.id.phonelayout));
		assertEquals("022-25671888", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvtel)).getText().toString());

		click(dealer.findViewById(R.id.imlayout));
		click(ShadowDialog.getLatestDialog().findViewById(R.id.oklayout));
		// The first chat tap only shows a login prompt. After confirming it and logging in, the
		// second tap starts the chat whose memberid is checked below.
		login("13800000003", "123456");
		click(dealer.findViewById(R.id.imlayout));
		assertEquals(1, nextStarted(MyChartActivity.class).getIntExtra("memberid", 0));

		TextView follow = (TextView) dealer.findViewById(R.id.tvaddstore);
		assertEquals("添加关注", follow.getText().toString());
		click(follow);
		idleUntil(() -> "关注成功".equals(lastToast()));
		assertEquals("取消关注", follow.getText().toString());
		// Reopening gives a newly loaded screen, so the label comes from the server rather than
		// from the screen that was just toggled.
		follow = (TextView) dealerOf(detail).findViewById(R.id.tvaddstore); // the server keeps it
		assertEquals("取消关注", follow.getText().toString());
		click(follow);
		idleUntil(() -> "取消关注成功".equals(lastToast()));
		assertEquals("添加关注", follow.getText().toString());

		// The position given to performItemClick counts the list's header rows too, unlike prices,
		// which skips them.
		shadowOf(cars).performItemClick(3);
		assertEquals(6, nextStarted(CarSourceDetailActivity.class).getIntExtra("sourceid", 0));
	}

	@Test
	public void allCarsPageOnAndShowAsATable() throws Exception {
		// The test expects these sixteen plus the seller's five, 21 in all, so the first page of
		// 20 leaves one row for the next page.
		publish("13800000001", 60, 61, 62, 63, 64, 65, 66, 67, 68, 69, 70, 71, 72, 73, 74, 75);
		DealerHomeActivity dealer = dealerOf(firstOfTheTab(startApp()));
		click(dealer.findViewById(R.id.tvallcar));
		DealerSellCarActivity all = startNext(DealerSellCarActivity.class);
		ListView list = (ListView) all.findViewById(R.id.lvcar);
		idleUntil(() -> specPrices(list).size() == 20);
		// Tapping the footer's load state view fetches the next page; its single row is the
		// seller's car at 128.
		click(all.findViewById(R.id.loadstate));
		idleUntil(() -> specPrices(list).size() == 21);
		assertEquals("128", specPrices(list).get(20));
		click(all.findViewById(R.id.radiotab));
		// The footer makes the list wrap its adapter, so the table adapter is reached through
		// getWrappedAdapter. All 21 rows must survive the switch.
		assertTrue(((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter() instanceof DealerSellCarTableAdapter);
		assertEquals(21, specPrices(list).size());
		shadowOf(list).performItemClick(20);
		assertEquals(15, nextStarted(CarSourceDetailActivity.class).getIntExtra("sourceid", 0));
		click(all.findViewById(R.id.phonelayout));
		assertEquals("022-25671888", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvtel)).getText().toString());
	}

	/**
	 * Reads DealerSpecEntity rows, the type this list holds, and leaves out footer rows. Unlike
	 * prices, it starts at position zero and so skips no header.
	 */
	private static List<String> specPrices(ListView list) {
		List<String> prices = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
			prices.add(((DealerSpecEntity) list.getAdapter().getItem(i)).getDealerPrice());
		}
		return prices;
	}
}
