/*
 * Drives the car source detail screen through the app started against the backend replacement. It
 * covers viewing, swiping and saving a photo, calling and chatting (after login), opening the
 * seller's page, and the owner sharing and deleting a source. Each screen is built from the intent
 * the app started. The looper is then idled until network replies have shown their data.
 */
package com.auto.topcars.ui;

import static com.auto.topcars.ui.home.activity.FindSourceActivityTest.prices;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Gallery;
import android.widget.ListView;
import android.widget.TextView;

import com.auto.topcars.AppTest;
import com.auto.topcars.R;
import com.auto.topcars.db.ImageDb;
import com.auto.topcars.ui.dealer.activity.DealerHomeActivity;
import com.auto.topcars.ui.mine.activity.MineSellCarActivity;
import com.auto.topcars.ui.mine.activity.MyChartActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

public class CarSourceDetailActivityTest extends AppTest {

	/** The detail of the first car of the car source tab (source 1, company 1's, four photos). */
	public static CarSourceDetailActivity firstOfTheTab(MainActivity main) {
		click(main.findViewById(R.id.layout2));
		// MainActivity hosts tabs, so the list belongs to the activity of the tab just selected,
		// not to main itself.
		ListView list = (ListView) main.getCurrentActivity().findViewById(R.id.lvcar);
		idleUntil(() -> prices(list).size() > 0);
		shadowOf(list).performItemClick(0);
		CarSourceDetailActivity detail = startNext(CarSourceDetailActivity.class);
		idleUntil(() -> detail.findViewById(R.id.dealerlayout) != null);
		return detail;
	}

	private static String text(Activity screen) {
		return screenText(screen.getWindow().getDecorView());
	}

	@Test
	public void aTappedPhotoOpensFullScreenThereSwipesAndIsSaved() {
		CarSourceDetailActivity detail = firstOfTheTab(startApp());
		assertTrue(text(detail).contains("72.5万\n中东版\n白/棕\n手续齐全\n滨海新区\n"));
		assertTrue(text(detail).contains("中东版  现货  白/棕  手续齐全\n配置\n八气囊 天窗 真皮座椅 倒车影像 18寸轮毂\n"));
		ViewPager pager = (ViewPager) detail.findViewById(R.id.viewpager);
		assertEquals(4, pager.getAdapter().getCount());
		// Without smooth scrolling, the page at index 2 sits at the pager's scrollX. Only the
		// child whose left edge equals scrollX is the visible page, so only that one is clicked,
		// and the big view opens on 3/4.
		pager.setCurrentItem(2, false);
		idle();
		for (int i = 0; i < pager.getChildCount(); i++) {
			if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
				click(pager.getChildAt(i));
			}
		}
		BigImageActivity big = startNext(BigImageActivity.class);
		assertEquals("3/4", ((TextView) big.findViewById(R.id.tvpage)).getText().toString());
		View gallery = big.findViewById(R.id.gallery);
		long t = SystemClock.uptimeMillis();
		float y = gallery.getHeight() / 2f, x = gallery.getWidth() * 0.6f;
		// i=0 is DOWN at 0.6 of the width, i=1..5 are MOVEs and i=6 is UP, each 40 px further left
		// (240 px in all) and 10 ms apart, all sharing down time t.
		for (int i = 0; i <= 6; i++) { // a swipe to the left, from the photo
			gallery.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, i == 0 ? MotionEvent.ACTION_DOWN
					: i < 6 ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP, x - 40 * i, y, 0));
		}
		// Idling the looper for a second lets the gallery's scroll settle, so the page label has
		// changed to 4/4.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertFalse(big.isFinishing()); // a tap on the photo closes it, a swipe does not
		assertEquals("4/4", ((TextView) big.findViewById(R.id.tvpage)).getText().toString());
		assertEquals("2016款 丰田酷路泽4000 GXR 八气中东版", ((TextView) big.findViewById(R.id.tvtitle)).getText().toString());

		String photo = "http://www.demo-host.example/seed/src1_4.png";
		// Waits until ImageDb holds an entry for the fourth photo's url before tvdown is clicked.
		idleUntil(() -> !ImageDb.getInstance().search(photo).isEmpty());
		click(big.findViewById(R.id.tvdown));
		assertTrue(lastToast().startsWith("图片成功保存于:"));
		// The toast text after its prefix is the saved file's path; its name matches the photo
		// url's last segment.
		File saved = new File(lastToast().substring("图片成功保存于:".length()));
		assertEquals("src1_4.png", saved.getName());
		assertTrue(BitmapFactory.decodeFile(saved.getPath()).getWidth() > 0);
		View shown = ((Gallery) gallery).getSelectedView();
		float[] at = {shown.getLeft() + shown.getWidth() / 2f, shown.getTop() + shown.getHeight() / 2f};
		// A DOWN and an UP at the centre of the selected photo, 50 ms apart with no move, form a
		// tap, which finishes the screen.
		gallery.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_DOWN, at[0], at[1], 0));
		gallery.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, at[0], at[1], 0));
		idle();
		assertTrue(big.isFinishing());
	}

	@Test
	public void callAsksFirstChatNeedsLoginAndTheSellerHasAPage() {
		CarSourceDetailActivity detail = firstOfTheTab(startApp());
		click(detail.findViewById(R.id.phonelayout));
		Dialog ask = ShadowDialog.getLatestDialog();
		assertEquals("022-25671888", ((TextView) ask.findViewById(R.id.tvtel)).getText().toString());
		click(ask.findViewById(R.id.oklayout));
		Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL + " tel://022-25671888", call.getAction() + " " + call.getDataString());

		click(detail.findViewById(R.id.imlayout));
		// While logged out, chat first shows a dialog; confirming it opens the login screen that
		// login fills in and waits to finish. The second chat click then opens the chat with the
		// seller's member id.
		click(ShadowDialog.getLatestDialog().findViewById(R.id.oklayout));
		login("13800000003", "123456");
		click(detail.findViewById(R.id.imlayout));
		assertEquals(1, nextStarted(MyChartActivity.class).getIntExtra("memberid", 0));

		click(detail.findViewById(R.id.dealerlayout));
		assertEquals(1, nextStarted(DealerHomeActivity.class).getIntExtra("dealerid", 0));
	}

	@Test
	public void theOwnerSharesAndDeletesHisSource() {
		MainActivity main = startApp();
		click(main.findViewById(R.id.layout4));
		Activity mine = main.getCurrentActivity();
		// The first click on the own-cars row asks for login. After logging in, the same click
		// opens the owner's car list, which is waited on until it shows five prices.
		click(mine.findViewById(R.id.mycarlayout));
		login("13800000001", "123456");
		click(mine.findViewById(R.id.mycarlayout));
		ListView cars = (ListView) startNext(MineSellCarActivity.class).findViewById(R.id.lvcar);
		idleUntil(() -> prices(cars).size() == 5);
		shadowOf(cars).performItemClick(0);
		CarSourceDetailActivity detail = startNext(CarSourceDetailActivity.class);
		idleUntil(() -> text(detail).contains("72.5万"));

		click(detail.findViewById(R.id.tvshare_mysource));
		Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, share.getAction());
		// The shared text is the title, price and status on one line, followed by the first
		// photo's url.
		assertEquals("2016款 丰田酷路泽4000 GXR 八气中东版 72.5 现货\nhttp://www.demo-host.example/seed/src1_1.png",
				share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));

		click(detail.findViewById(R.id.txt_delete_mysource));
		click(ShadowDialog.getLatestDialog().findViewById(R.id.oklayout));
		// Deleting finishes the detail screen. The car source tab, reopened, has then reloaded 15
		// prices without 72.5.
		idleUntil(detail::isFinishing);
		assertEquals("车源已删除", lastToast());
		click(main.findViewById(R.id.layout2));
		ListView list = (ListView) main.getCurrentActivity().findViewById(R.id.lvcar);
		idleUntil(() -> prices(list).size() == 15 && !prices(list).contains("72.5"));
	}
}
