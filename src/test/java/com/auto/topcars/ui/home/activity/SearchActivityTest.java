/*
 * Tests of the search screen, opened from the home tab's search bar. openSearch builds
 * SearchActivity from the intent home started and keeps its controller, so later steps can send
 * focus changes. Hot words, typed suggestions, the search button and history entries all lead to
 * SearchResultActivity or a series list, checked through the names of the cars shown. The static
 * api and token helpers call the backend over HTTP directly, as a second device would, to change
 * data while the app is open.
 */
package com.auto.topcars.ui.home.activity;

import static com.auto.topcars.ui.home.activity.HomeActivityTest.carNames;
import static com.auto.topcars.ui.home.activity.HomeActivityTest.loadedHome;
import static com.auto.topcars.ui.home.activity.HomeActivityTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.auto.topcars.AppTest;
import com.auto.topcars.R;
import com.auto.topcars.ui.CarSourceDetailActivity;
import com.auto.topcars.ui.publish.activity.SearchResultActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class SearchActivityTest extends AppTest {

	/**
	 * Kept so tests can send window focus changes to the same search screen after returning to it.
	 */
	private ActivityController<SearchActivity> controller;

	private SearchActivity openSearch() {
		click(loadedHome(startApp()).findViewById(R.id.layout_search_bar));
		// The started intent is turned into a real activity with setup, which runs the create,
		// start and resume steps.
		controller = Robolectric.buildActivity(SearchActivity.class, nextStarted(SearchActivity.class)).setup();
		idle();
		return controller.get();
	}

	/** The word with this text in a word cloud (hot words or history). */
	private static TextView word(View cloud, String text) {
		if (cloud instanceof TextView && ((TextView) cloud).getText().toString().equals(text)) {
			return (TextView) cloud;
		}
		if (cloud instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) cloud).getChildCount(); i++) {
				TextView found = word(((ViewGroup) cloud).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static SearchResultActivity results(String word) {
		// Asserts that the next started activity is the result screen and that it carries the
		// searched word.
		SearchResultActivity results = startNext(SearchResultActivity.class);
		assertEquals(word, results.getIntent().getStringExtra("word"));
		// Results are ready once the loading view is gone.
		idleUntil(() -> results.findViewById(R.id.loading).getVisibility() == View.GONE);
		return results;
	}

	@Test
	public void hotWordOpensThatSeriesSources() {
		SearchActivity search = openSearch();
		View hot = search.findViewById(R.id.layout_hot_list);
		// Hot words load asynchronously, so the test waits for the word before clicking it.
		idleUntil(() -> word(hot, "酷路泽") != null);
		click(word(hot, "酷路泽"));
		FindSourceActivity series = startNext(FindSourceActivity.class);
		ListView list = (ListView) series.findViewById(R.id.lvcar);
		idleUntil(() -> !carNames(list).isEmpty());
		assertEquals("[2016款 丰田酷路泽4000 GXR 八气中东版, 2016款 丰田酷路泽5700 VXR 中东版, 2016款 丰田酷路泽4000 GXR 八气中东版]",
				carNames(list).toString());
	}

	@Test
	public void suggestionOrButtonKeepsTheWordAndListsResults() {
		SearchActivity search = openSearch();
		type(search, R.id.edittext, "揽胜");
		ListView suggestions = (ListView) search.findViewById(R.id.lv_result);
		idleUntil(() -> suggestions.getVisibility() == View.VISIBLE);
		// Typing brings two suggestions; tapping position 1 picks the second, whose full text
		// becomes the search word.
		assertEquals("路虎 揽胜\n路虎 揽胜运动\n", screenText(suggestions));
		tapRow(suggestions, 1);
		SearchResultActivity results = results("路虎 揽胜运动");
		ListView cars = (ListView) results.findViewById(R.id.lvcar);
		assertEquals("[2016款 路虎揽胜运动 3.0T HSE]", carNames(cars).toString());
		tapRow(cars, 0);
		// The only matching car row opens the detail for source id 14.
		assertEquals(14, nextStarted(CarSourceDetailActivity.class).getIntExtra("sourceid", 0));

		// The search screen is still alive under the results, so typing into it and pressing
		// search starts a second result screen.
		type(search, R.id.edittext, "猛禽");
		click(search.findViewById(R.id.txt_search));
		assertEquals("[2016款 福特F-150猛禽 3.5T SuperCrew]", carNames((ListView) results("猛禽").findViewById(R.id.lvcar)).toString());

		// back on the search screen the history holds both words; a tap searches again, clear empties it
		type(search, R.id.edittext, "");
		// The history section is read after a focus change; both earlier words appear in the order
		// they were searched.
		controller.windowFocusChanged(true);
		View history = search.findViewById(R.id.layout_history_list);
		assertEquals("路虎 揽胜运动\n猛禽\n", screenText(history));
		click(word(history, "路虎 揽胜运动"));
		assertEquals("[2016款 路虎揽胜运动 3.0T HSE]", carNames((ListView) results("路虎 揽胜运动").findViewById(R.id.lvcar)).toString());
		click(search.findViewById(R.id.clear_history));
		// After clearing, a further focus change hides the whole history block.
		controller.windowFocusChanged(true);
		assertFalse(search.findViewById(R.id.layout_history_wrap).getVisibility() == View.VISIBLE);
	}

	@Test
	public void noResultShowsEmptyViewAndTappingItRetries() throws Exception {
		SearchActivity search = openSearch();
		type(search, R.id.edittext, "911");
		click(search.findViewById(R.id.txt_search));
		SearchResultActivity results = results("911");
		View nodata = results.findViewById(R.id.nodata);
		assertEquals(View.VISIBLE, nodata.getVisibility());

		// meanwhile a dealer publishes a 911 (model 40301); the retry finds it
		api("source&m=add_source&uid=1&model_id=40301&dealer_price=150&token=" + token("13800000001"));
		// Tapping the empty view repeats the same search, which now finds the newly added car and
		// hides the empty view.
		click(nodata);
		ListView cars = (ListView) results.findViewById(R.id.lvcar);
		idleUntil(() -> !carNames(cars).isEmpty());
		assertEquals("[2016款 保时捷911 Carrera S]", carNames(cars).toString());
		assertEquals(View.GONE, nodata.getVisibility());
	}

	/** A call to the backend as another device would make it. */
	public static String api(String query) throws Exception {
		// The query is appended after c=, so it must start with the controller name; the body is
		// read whole and decoded as UTF-8.
		try (java.io.InputStream in = new java.net.URL("http://www.autoportal.example/interface/index.php?c=" + query).openStream()) {
			return new String(in.readAllBytes(), "UTF-8");
		}
	}

	public static String token(String phone) throws Exception {
		// The regex keeps only the captured encode_str value from the login reply; if the reply
		// holds no such field, the whole body is returned unchanged.
		return api("user&m=login&password=123456&telephone=" + phone).replaceAll(".*\"encode_str\":\"([^\"]*)\".*", "$1");
	}
}
