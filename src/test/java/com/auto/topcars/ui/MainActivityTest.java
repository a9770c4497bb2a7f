/*
 * Drives the main tabbed screen that the shared test base starts. One test walks the bottom menu
 * bar through every tab and back to home; the other presses back and cancels the exit prompt. Both
 * read state through the main activity's tab host and its current child activity.
 */
package com.auto.topcars.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.KeyEvent;

import com.auto.topcars.AppTest;
import com.auto.topcars.R;
import com.auto.topcars.ui.carservise.CarServiceActivity;
import com.auto.topcars.ui.home.activity.FindSourceActivity;
import com.auto.topcars.ui.home.activity.HomeActivity;
import com.auto.topcars.ui.mine.activity.MineActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class MainActivityTest extends AppTest {

	@Test
	public void startsOnHomeTabAndMenuBarSwitchesTabs() {
		MainActivity main = startApp();
		assertEquals(4, main.getTabHost().getTabWidget().getTabCount());
		assertTrue(main.getCurrentActivity() instanceof HomeActivity);

		// The three arrays are read by the same index: tapping entries[i] must show tabs[i] and
		// mark labels[i] selected. The walk ends on the first entry, so it also proves that
		// returning to the home tab works.
		int[] entries = {R.id.layout2, R.id.layout3, R.id.layout4, R.id.layout1};
		int[] labels = {R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv1};
		Class<?>[] tabs = {FindSourceActivity.class, CarServiceActivity.class, MineActivity.class, HomeActivity.class};
		for (int i = 0; i < entries.length; i++) {
			click(main.findViewById(entries[i]));
			assertEquals(tabs[i], main.getCurrentActivity().getClass());
			assertTrue(main.findViewById(labels[i]).isSelected());
		}
	}

	@Test
	public void backAsksBeforeLeavingAndCancelStays() {
		MainActivity main = startApp();
		// onKeyDown is called directly rather than through key dispatch, and the prompt is then
		// found as the last dialog shown.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertTrue(screenText(dialog.getWindow().getDecorView()).contains("确定要退出吗?"));
		click(dialog.findViewById(R.id.cancellayout));
		// Cancel must close the prompt and leave the main screen running.
		assertFalse(dialog.isShowing());
		assertFalse(main.isFinishing());
	}
}
