/*
 * Walks the dealer finder, opened from the car source tab, through its four filter popups for
 * type, brand, spec and city. After each choice it checks the dealer short names, then opens a
 * dealer and leaves with the back key. pick works on whichever popup window was shown last. A
 * title tap must therefore come first when a new popup is needed, while a title of 0 reuses the
 * open one, as for the city list that follows a province.
 */
package com.auto.topcars.ui.dealer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.auto.topcars.AppTest;
import com.auto.topcars.R;
import com.auto.topcars.entity.DealerEntity;
import com.auto.topcars.ui.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class FindDealerActivityTest extends AppTest {

	/** Taps the row showing that text in a list of the filter popup last opened (after its title, if one is given). */
	private static void pick(FindDealerActivity find, int title, int list, String row) {
		if (title != 0) {
			click(find.findViewById(title));
		}
		ListView rows = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
				.getContentView().findViewById(list);
		// A one-element array lets the lambda record the matched position. -1 means not found yet,
		// and the wait lasts until a row's text equals the name followed by a newline.
		int[] at = {-1};
		idleUntil(() -> {
			for (int i = 0; i < rows.getCount(); i++) {
				if (screenText(rows.getAdapter().getView(i, null, rows)).equals(row + "\n")) {
					at[0] = i;
				}
			}
			return at[0] >= 0;
		});
		// Scrolling to the row first makes it a laid-out child, so getChildAt with the offset from
		// the first visible position returns that row's view.
		rows.setSelection(at[0]);
		idle();
		rows.performItemClick(rows.getChildAt(at[0] - rows.getFirstVisiblePosition()), at[0], 0);
		// Advances the main looper by one second, so work scheduled up to that far ahead runs
		// before the next step.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	/**
	 * Waits for the loading view to hide, then compares the full ordered list of short names with
	 * footer rows left out. Given no names, it asserts that the list is empty.
	 */
	private static void shows(FindDealerActivity find, String... dealers) {
		ListView list = (ListView) find.findViewById(R.id.lvdealer);
		idleUntil(() -> !find.findViewById(R.id.loading).isShown());
		List<String> names = new ArrayList<>();
		for (int i = 0; i < list.getCount() - list.getFooterViewsCount(); i++) {
			names.add(((DealerEntity) list.getItemAtPosition(i)).getShortName());
		}
		assertEquals(List.of(dealers), names);
	}

	@Test
	public void theSourceTabFindsDealersByTypeBrandSpecAndCityAndOpensOne() {
		MainActivity main = startApp();
		click(main.findViewById(R.id.layout2));
		click(main.getCurrentActivity().findViewById(R.id.tvfinddealer));
		FindDealerActivity find = startNext(FindDealerActivity.class);
		shows(find, "津港恒通汽车贸易", "京城名驹汽车", "鹏城进口车行");
		pick(find, R.id.typeview, R.id.lvdealertype, "城市销售商");
		shows(find, "京城名驹汽车", "鹏城进口车行");
		pick(find, R.id.brandview, R.id.lvbrand, "福特");
		shows(find, "鹏城进口车行");
		pick(find, R.id.formatview, R.id.lvguige, "中东版");
		// No dealer in the current selection has this spec, so the list is empty; choosing another
		// spec brings one dealer back.
		shows(find);
		pick(find, R.id.formatview, R.id.lvguige, "美规");
		shows(find, "鹏城进口车行");
		pick(find, R.id.cityview, R.id.lvprovince, "北京");
		// back to the provinces: the two pieces of the list start sliding back, each showing its part
		View area = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		area.findViewById(R.id.provincetitlelayout).performClick();
		ViewGroup pieces = (ViewGroup) area.findViewById(R.id.provincecutlayout);
		assertEquals(2, pieces.getChildCount());
		for (int i = 0; i < pieces.getChildCount(); i++) {
			assertNotNull(((BitmapDrawable) ((ImageView) pieces.getChildAt(i)).getDrawable()).getBitmap());
		}
		// Idling lets the slide finish before the province list is tapped again without reopening
		// the popup.
		idle();
		pick(find, 0, R.id.lvprovince, "北京");
		pick(find, 0, R.id.lvcity, "朝阳区");
		shows(find);
		pick(find, R.id.cityview, R.id.lvprovince, "广东");
		pick(find, 0, R.id.lvcity, "深圳");
		shows(find, "鹏城进口车行");
		// The filter bar's parent shows each chosen value in order, one per line.
		assertEquals("城市销售商\n福特\n美规\n深圳\n", screenText((View) find.findViewById(R.id.typeview).getParent()));
		shadowOf((ListView) find.findViewById(R.id.lvdealer)).performItemClick(0);
		assertEquals(6, nextStarted(DealerHomeActivity.class).getIntExtra("dealerid", 0));
		// Both down and up are sent, because an activity handles the back key when it is released.
		find.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		find.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(find.isFinishing());
	}
}
