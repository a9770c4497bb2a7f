/*
 * Drives the car source filter screen the way the car source tab uses it. The tab's filter button
 * records the started intent, the filter activity is built from that intent, and its result is fed
 * back to the tab by hand. The tab and the intent are kept in fields, so tab must be set before
 * open, and open must run before done. One test narrows the live count choice by choice down to a
 * single car. The other checks that a chosen city is shown again on the next opening and that
 * reset clears it.
 */
package com.auto.topcars.ui.dealer.activity;

import static com.auto.topcars.ui.home.activity.FindSourceActivityTest.prices;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.auto.topcars.AppTest;
import com.auto.topcars.R;
import com.auto.topcars.entity.BrandEntity;
import com.auto.topcars.ui.MainActivity;
import com.auto.topcars.ui.setting.entity.AreaEntity;
import com.auto.topcars.widget.rangebar.RangeBar;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.List;

public class FilterCarSourceActivityTest extends AppTest {

	/**
	 * The car source tab activity; each test sets it before calling open.
	 */
	private Activity tab;
	/**
	 * The intent the tab started for the filter, reused as the request when the result is
	 * delivered back.
	 */
	private Intent opened;

	private static void settle() {
		// Advances the main looper by one second, so work posted with a delay of up to that long
		// has run before the next step.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	/** The filter screen, opened from the car source tab as the app opens it. */
	private FilterCarSourceActivity open() {
		click(tab.findViewById(R.id.tvshaixuan));
		opened = nextStarted(FilterCarSourceActivity.class);
		// Robolectric does not launch activities from startActivity, so the screen is built from
		// the recorded intent and taken through setup.
		return Robolectric.buildActivity(FilterCarSourceActivity.class, opened).setup().get();
	}

	/** "查看N条车源": the choice is saved and handed back to the tab. */
	private void done(Activity filter) {
		click(filter.findViewById(R.id.txt_count));
		// receiveResult pairs the result with the original request intent, so the tab gets it in
		// onActivityResult the way the system would deliver it.
		shadowOf(tab).receiveResult(opened, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
	}

	/** Opens a choice on the filter screen, taps its row and waits for the count it shows then. */
	private static void pick(Activity filter, int choice, int row, int count) {
		// Each tap is followed by a one-second settle. awaitCount then waits until the label shows
		// exactly the given count.
		click(filter.findViewById(choice));
		settle();
		shadowOf((ListView) filter.findViewById(R.id.list1)).performItemClick(row);
		settle();
		awaitCount(filter, count);
	}

	private static void awaitCount(Activity filter, int count) {
		TextView total = (TextView) filter.findViewById(R.id.txt_count);
		// The whole label is compared, so counts passed on the way are waited out instead of
		// failing the test.
		idleUntil(() -> total.getText().toString().equals("查看" + count + "条车源"));
	}

	/**
	 * Taps every row whose area name matches and does not stop at the first. A missing name taps
	 * nothing, which leaves the later count check to fail.
	 */
	private static void tapNamed(ListView areas, String name) {
		for (int i = 0; i < areas.getCount(); i++) {
			if (((AreaEntity) areas.getItemAtPosition(i)).getName().equals(name)) {
				shadowOf(areas).performItemClick(i);
			}
		}
		settle();
	}

	@Test
	public void eachChoiceNarrowsTheLiveCountAndTheTabListsWhatIsLeft() {
		MainActivity main = startApp();
		click(main.findViewById(R.id.layout2));
		tab = main.getCurrentActivity();
		FilterCarSourceActivity filter = open();
		// Sixteen is the unfiltered total. Each pick below passes the count expected after that
		// choice: 13, then 6, then 5.
		awaitCount(filter, 16);
		pick(filter, R.id.layout_category, 1, 13); // 现货
		pick(filter, R.id.layout_spec, 3, 6); // 中东规
		pick(filter, R.id.layout_city, 2, 5); // 天津
		click(filter.findViewById(R.id.layout_brand));
		settle();
		View letters = filter.findViewById(R.id.letterview); // A B D F K L M R Y: F
		long t = SystemClock.uptimeMillis();
		// As the comment above shows, the index view lists nine letters. A touch at 3.5/9 of its
		// height falls in the middle of the fourth letter, F, which scrolls the brand list there.
		letters.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, letters.getHeight() * 3.5f / 9, 0));
		settle();
		ListView brands = (ListView) filter.findViewById(R.id.list1);
		// The loop skips rows that are not BrandEntity. The match must lie within the first three
		// visible rows, so that it is a laid-out child.
		int row = brands.getFirstVisiblePosition();
		while (!(brands.getItemAtPosition(row) instanceof BrandEntity
				&& ((BrandEntity) brands.getItemAtPosition(row)).getBrandName().equals("丰田"))) {
			row++;
		}
		assertTrue(row - brands.getFirstVisiblePosition() < 3);
		// getChildAt counts from the first visible row, so the adapter position is shifted back by
		// getFirstVisiblePosition before its txt_serial view is tapped.
		click(brands.getChildAt(row - brands.getFirstVisiblePosition()).findViewById(R.id.txt_serial));
		ListView series = (ListView) filter.findViewById(R.id.list2);
		idleUntil(() -> series.getAdapter().getCount() == 6);
		shadowOf(series).performItemClick(1); // 酷路泽
		settle();
		awaitCount(filter, 3);
		((RangeBar) filter.findViewById(R.id.rangebar_price)).setThumbIndices(0, 80);
		// The thumbs above are set directly on the range bar, not dragged. The count must fall
		// from 3 to 2 once the narrower price range applies.
		awaitCount(filter, 2);
		pick(filter, R.id.layout_color, 4, 1); // 银
		done(filter);
		ListView list = (ListView) tab.findViewById(R.id.lvcar);
		// The tab reloads with the returned choice and must list exactly the one car left.
		idleUntil(() -> prices(list).equals(List.of("71.8")));
	}

	@Test
	public void aCityIsKeptForTheNextVisitAndResetClearsIt() {
		MainActivity main = startApp();
		click(main.findViewById(R.id.layout2));
		tab = main.getCurrentActivity();
		ListView list = (ListView) tab.findViewById(R.id.lvcar);
		FilterCarSourceActivity filter = open();
		click(filter.findViewById(R.id.layout_city));
		settle();
		// Province and city are tapped by name, so the test does not depend on row positions in
		// the area lists.
		tapNamed((ListView) filter.findViewById(R.id.list1), "广东");
		tapNamed((ListView) filter.findViewById(R.id.list2), "深圳");
		awaitCount(filter, 3);
		done(filter);
		idleUntil(() -> prices(list).equals(List.of("86", "58", "96")));

		// The second opening starts from what the first done saved, so the city label and the
		// count carry over.
		filter = open();
		assertEquals("深圳", ((TextView) filter.findViewById(R.id.txt_city)).getText().toString());
		awaitCount(filter, 3);
		click(filter.findViewById(R.id.txt_reset));
		awaitCount(filter, 16);
		assertEquals("不限", ((TextView) filter.findViewById(R.id.txt_city)).getText().toString());
		done(filter);
		// After reset and done, the tab is back to all sixteen cars.
		idleUntil(() -> prices(list).size() == 16);
	}
}
