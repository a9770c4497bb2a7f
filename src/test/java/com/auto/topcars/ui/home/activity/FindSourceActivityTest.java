/*
 * Tests the car source list in two places: the second tab, where it pages, refreshes on pull and
 * splits by seller type, and the single-brand list opened from a home brand tile. publish and
 * prices are public and are shared with other tests. publish logs a member in and adds cars
 * through the server's HTTP API, and prices reads the prices of the shown rows. The second test
 * saves a filter first, to check that the brand list ignores it while the tab applies it.
 */
package com.auto.topcars.ui.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.auto.topcars.AppTest;
import com.auto.topcars.R;
import com.auto.topcars.ui.MainActivity;
import com.auto.topcars.ui.home.entity.CarSourceEntity;
import com.auto.topcars.ui.home.entity.FilterConditionEntity;
import com.auto.topcars.ui.home.entity.HomeBrandEntity;
import com.auto.topcars.utils.SPHelper;
import com.auto.topcars.widget.RefreshListView;

import org.junit.Test;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class FindSourceActivityTest extends AppTest {

	/** Publishes cars (model 70101, the given prices) as the member with that phone, through the server's API. */
	public static void publish(String phone, int... prices) throws Exception {
		// Logs in with the fixed test password. The member_id and encode_str cut from the reply by
		// the regular expressions below are added to every later request.
		String login = get("c=user&m=login&telephone=" + phone + "&password=123456");
		String auth = "&uid=" + login.replaceAll(".*\"member_id\":(\\d+).*", "$1")
				+ "&token=" + login.replaceAll(".*\"encode_str\":\"(\\w+)\".*", "$1");
		// One car is added for each price, in the order given.
		for (int price : prices) {
			get("c=source&m=add_source&model_id=70101&import_type=3&source_type=1&dealer_price=" + price + auth);
		}
	}

	private static String get(String query) throws Exception {
		// Reads the whole reply as UTF-8 text; the stream is closed when the block ends.
		try (InputStream in = new URL("http://www.autoportal.example/interface/index.php?" + query).openStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	/** The prices of the rows a list shows (its footer left out). */
	public static List<String> prices(ListView list) {
		List<String> prices = new ArrayList<>();
		// Starts after the header rows and stops before the footer rows, so only data rows are
		// read.
		for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
			prices.add(((CarSourceEntity) list.getAdapter().getItem(i)).getPrice());
		}
		return prices;
	}

	@Test
	public void tabPagesOnRefreshesOnPullAndSplitsBySeller() throws Exception {
		publish("13800000001", 61, 62, 63, 64, 65);
		MainActivity main = startApp();
		click(main.findViewById(R.id.layout2));
		FindSourceActivity tab = (FindSourceActivity) main.getCurrentActivity();
		ListView list = (ListView) tab.findViewById(R.id.lvcar);
		idleUntil(() -> prices(list).size() == 20);
		// Twenty rows make the first page, and the car just published at 65 comes first.
		assertEquals("65", prices(list).get(0));
		click(tab.findViewById(R.id.loadstate));
		idleUntil(() -> prices(list).size() == 21);
		assertEquals("71.8", prices(list).get(20));

		publish("13800000002", 99);
		((RefreshListView) list).onUpdate(); // what the pull bar calls once pulled far enough
		// The refresh goes back to one page of 20, headed by the car published just before it.
		idleUntil(() -> prices(list).size() == 20 && prices(list).get(0).equals("99"));

		click(tab.findViewById(R.id.tvtitleone));
		idleUntil(() -> prices(list).size() == 4);
		// The two title tabs split by seller type. Their 4 and 18 rows add up to the 22 cars
		// listed in all.
		assertEquals(List.of("178", "98", "52", "71.8"), prices(list));
		click(tab.findViewById(R.id.tvtitlecompany));
		idleUntil(() -> prices(list).size() == 18);
	}

	@Test
	public void aHomeBrandShowsThatBrandNotTheSavedFilterWhichTheTabShows() {
		FilterConditionEntity saved = new FilterConditionEntity();
		saved.mBrandId = 11; // 路虎
		saved.bprice = 301;
		// A filter with another brand and a price bound is saved before the app starts.
		SPHelper.putFilterCondition(saved);
		MainActivity main = startApp();
		GridView brands = (GridView) main.getCurrentActivity().findViewById(R.id.grid_brand_names);
		idleUntil(() -> brands.getAdapter() != null);
		// Clicks each tile whose name matches; the one expected match starts the brand list.
		for (int i = 0; i < brands.getAdapter().getCount(); i++) {
			if (((HomeBrandEntity) brands.getAdapter().getItem(i)).brand_name.equals("丰田")) {
				shadowOf(brands).performItemClick(i);
			}
		}
		FindSourceActivity brand = startNext(FindSourceActivity.class);
		ListView list = (ListView) brand.findViewById(R.id.lvcar);
		idleUntil(() -> prices(list).size() == 5);
		assertEquals(List.of("72.5", "46.8", "98", "58", "71.8"), prices(list));
		assertEquals("丰田", ((TextView) brand.findViewById(R.id.tvtitle)).getText().toString());
		// The brand list hides the filter button.
		assertFalse(brand.findViewById(R.id.tvshaixuan).isShown());
		click(brand.findViewById(R.id.ivback));
		assertTrue(brand.isFinishing());

		click(main.findViewById(R.id.layout2));
		ListView tab = (ListView) main.getCurrentActivity().findViewById(R.id.lvcar);
		// Back on the tab, the saved brand and price bound leave exactly two cars.
		idleUntil(() -> prices(tab).equals(List.of("138", "92")));
	}
}
