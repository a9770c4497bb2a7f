package com.auto.topcars.ui.dealer.activity;

import static com.auto.topcars.ui.home.activity.FindSourceActivityTest.prices;
import static org.junit.Assert.assertEquals;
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

import org.junit.Test;

import java.time.Duration;
import java.util.List;

public class FilterCarSourceActivityTest extends AppTest {

	private static void settle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	/** Opens a choice on the filter screen, taps its row and waits for the count it shows then. */
	private static void pick(Activity filter, int choice, int row, int count) {
		click(filter.findViewById(choice));
		settle();
		shadowOf((ListView) filter.findViewById(R.id.list1)).performItemClick(row);
		settle();
		awaitCount(filter, count);
	}

	private static void awaitCount(Activity filter, int count) {
		TextView total = (TextView) filter.findViewById(R.id.txt_count);
		idleUntil(() -> total.getText().toString().equals("查看" + count + "条车源"));
	}

	@Test
	public void probe() {
		MainActivity main = startApp();
		click(main.findViewById(R.id.layout2));
		Activity tab = main.getCurrentActivity();
		click(tab.findViewById(R.id.tvshaixuan));
		Intent opened = nextStarted(FilterCarSourceActivity.class);
		FilterCarSourceActivity filter = org.robolectric.Robolectric.buildActivity(FilterCarSourceActivity.class, opened).setup().get();
		awaitCount(filter, 16);
		pick(filter, R.id.layout_category, 1, 13);
		pick(filter, R.id.layout_spec, 3, 6);
		pick(filter, R.id.layout_city, 2, 5);
		click(filter.findViewById(R.id.layout_brand));
		settle();
		ListView brands = (ListView) filter.findViewById(R.id.list1);
		View letters = filter.findViewById(R.id.letterview);
		long t = SystemClock.uptimeMillis();
		letters.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, letters.getHeight() * 3.5f / 9, 0));
		letters.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5, letters.getHeight() * 3.5f / 9, 0));
		settle();
		System.out.println("PROBE first " + brands.getFirstVisiblePosition() + " " + screenText(brands));
		for (int i = 0; i < brands.getChildCount(); i++) {
			View row = brands.getChildAt(i);
			Object item = brands.getAdapter().getItem(brands.getFirstVisiblePosition() + i);
			if (item instanceof BrandEntity && ((BrandEntity) item).getBrandName().equals("丰田")) {
				click(row.findViewById(R.id.txt_serial));
			}
		}
		settle();
		ListView series = (ListView) filter.findViewById(R.id.list2);
		idleUntil(() -> series.getAdapter().getCount() > 2);
		System.out.println("PROBE series " + screenText(series));
		shadowOf(series).performItemClick(1);
		settle();
		awaitCount(filter, 3);
		((com.auto.topcars.widget.rangebar.RangeBar) filter.findViewById(R.id.rangebar_price)).setThumbIndices(0, 80);
		awaitCount(filter, 2);
		pick(filter, R.id.layout_color, 4, 1);
		System.out.println("PROBE screen " + screenText(filter.getWindow().getDecorView()));
		click(filter.findViewById(R.id.txt_count));
		shadowOf(tab).receiveResult(opened, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
		ListView list = (ListView) tab.findViewById(R.id.lvcar);
		idleUntil(() -> prices(list).equals(List.of("71.8")));
	}
}
