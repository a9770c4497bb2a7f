/*
 * Shared helpers for publishing tests, plus one test of the publishing screen's tabs and
 * certification gate. The helpers open screens through login and wait either with the clock moving
 * or until pending requests are answered. Others drive picker screens started for a result and
 * hand their results back, find and tap list rows by shown text, and feed a gallery photo through
 * the crop step. The test publishes as an uncertified member and is sent to personal
 * certification, which it submits with a photo. It then sees the review-pending dialog, and once
 * the server approves, the spec picker opens.
 */
package com.auto.topcars.ui.publish.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.auto.topcars.AppTest;
import com.auto.topcars.R;
import com.auto.topcars.jsonParser.SearchHotWordParser;
import com.auto.topcars.ui.FilterCarActivity;
import com.auto.topcars.ui.MainActivity;
import com.auto.topcars.volley.HttpRequest;
import com.auto.topcars.volley.RequestListener;
import com.auto.topcars.volley.ResponseEntity;
import com.auto.topcars.volley.UrlHelper;
import com.auto.topcars.ui.home.activity.HomeActivity;
import com.auto.topcars.ui.mine.activity.RzPeopleActivity;
import com.auto.topcars.utils.SPHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import javax.imageio.ImageIO;

import backend.BackendServer;

public class PublishCarActivityTest extends AppTest {

	/** Home "publish" while logged out: the app asks to log in, and opens the publishing screen after. */
	public static PublishCarActivity openPublish(MainActivity main, String phone) {
		// Expects the home screen to be the current tab, since the publish button and its login
		// prompt live there.
		HomeActivity home = (HomeActivity) main.getCurrentActivity();
		click(home.findViewById(R.id.layout_publish_car_source));
		click(ShadowDialog.getLatestDialog().findViewById(R.id.oklayout));
		// Peeking leaves the request queued; its intent is what receiveResult matches below.
		Intent toLogin = shadowOf(home).peekNextStartedActivityForResult().intent;
		login(phone, "123456");
		// Handing RESULT_OK back for that intent makes the home screen start the publishing screen
		// that is returned.
		shadowOf(home).receiveResult(toLogin, Activity.RESULT_OK, null);
		return startNext(PublishCarActivity.class);
	}

	/** A screen of the "mine" tab, after logging in on the login screen its first tap opens. */
	public static <T extends Activity> T openMine(MainActivity main, String phone, int entry, Class<T> cls) {
		click(main.findViewById(R.id.layout4));
		Activity mine = main.getCurrentActivity();
		click(mine.findViewById(entry));
		login(phone, "123456");
		// The first tap only led to login; tapping again, now logged in, starts the screen asked
		// for.
		click(mine.findViewById(entry));
		return startNext(cls);
	}

	/** Runs until the condition holds, with the clock going on (animations, layout). */
	public static void until(BooleanSupplier condition) {
		idleUntil(() -> {
			// Each check moves the main looper's clock on by 50 ms, so delayed posts and
			// animations get to run before the condition is tested.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			return condition.getAsBoolean();
		});
	}

	/** Runs until every request asked so far is answered: HttpRequest answers in the order asked. */
	public static void answered() {
		// A one-element array lets the anonymous listener set a flag that the waiting lambda can
		// read.
		boolean[] done = {false};
		new HttpRequest(null, new RequestListener() {
			@Override
			public void onRequestSucceed(int requestCode, ResponseEntity responseEntity, Object... objs) {
				done[0] = true;
			}

			@Override
			public void onRequestError(int requestCode, int resultCode, String message, Object... objs) {
				done[0] = true;
			}
		}).doGetRequest(0, UrlHelper.makeSearchHotWord(), SearchHotWordParser.class);
		until(() -> done[0]);
	}

	public static String text(Activity a) {
		return screenText(a.getWindow().getDecorView());
	}

	public static View tab(PublishCarActivity pub, String tag) {
		return pub.getSupportFragmentManager().findFragmentByTag(tag).getView();
	}

	/** Import type (and car state when selling) on the form's picker. */
	public static void guige(Activity caller, View form, String importType, String state) {
		click(form.findViewById(R.id.layout_guige));
		pick(caller, SelectGuigeActivity.class, s -> {
			tapRow(s, R.id.lvselect, importType);
			// A null state skips the second list, for forms without a car state.
			if (state != null) {
				tapRow(s, R.id.in_listview, state);
			}
		});
	}

	/** The model through brand, series and spec. */
	public static void car(Activity caller, View form, String brand, String series, String spec) {
		click(form.findViewById(R.id.layout_car));
		pick(caller, FilterCarActivity.class, s -> {
			tapRow(s, R.id.lvbrand, brand);
			tapRow(s, R.id.lvseries, series);
			tapRow(s, R.id.lvspec, spec);
		});
	}

	public static void colours(Activity caller, View form, String out, String in) {
		click(form.findViewById(R.id.layout_color));
		pick(caller, SelectColorActivity.class, s -> {
			tapRow(s, R.id.out_listview, out);
			tapRow(s, R.id.in_listview, in);
		});
	}

	/** Runs the screen the app started for a result, lets the user act on it, and hands its result back. */
	public static <T extends Activity> T pick(Activity caller, Class<T> cls, Consumer<T> user) {
		// The next started intent for cls is used both to build the screen and for receiveResult,
		// so the caller matches it to its request.
		Intent intent = nextStarted(cls);
		T screen = Robolectric.buildActivity(cls, intent).setup().get();
		idle();
		user.accept(screen);
		// The picker closes itself once the user's taps complete a choice, and that marks its
		// result as ready.
		until(screen::isFinishing);
		shadowOf(caller).receiveResult(intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
		idle();
		return screen;
	}

	/** Taps the row of the list that shows the text, once the list has it. */
	public static void tapRow(Activity a, int listId, String text) {
		ListView list = (ListView) a.findViewById(listId);
		View row = rowOf(a, listId, text);
		int pos = list.getPositionForView(row);
		list.performItemClick(row, pos, list.getItemIdAtPosition(pos));
		idle();
	}

	/** The row of the list that shows the text, scrolled to once the list has it. */
	public static View rowOf(Activity a, int listId, String text) {
		ListView list = (ListView) a.findViewById(listId);
		// A ListView lays out only the rows in view, so this scrolls to each position whose
		// rendered row holds the text. It keeps retrying with the clock running until a laid-out
		// child shows the text.
		until(() -> {
			// The loop stops scrolling as soon as a matching child exists, rechecking on each
			// turn.
			for (int i = 0; row(list, text) == null && i < list.getCount(); i++) {
				if (screenText(list.getAdapter().getView(i, null, list)).contains(text)) {
					list.setSelection(i);
				}
			}
			return row(list, text) != null;
		});
		return row(list, text);
	}

	/**
	 * Searches only children already laid out, so a row that is off screen gives null.
	 */
	private static View row(ListView list, String text) {
		for (int i = 0; i < list.getChildCount(); i++) {
			if (screenText(list.getChildAt(i)).contains(text)) {
				return list.getChildAt(i);
			}
		}
		return null;
	}

	/**
	 * Adds a w×h photo from the gallery on the photo slot: the gallery hands back a content Uri, and the
	 * system crop reads it and writes the cropped JPEG where the app asked it to.
	 */
	public static void choosePhoto(Activity caller, View slot, int w, int h) {
		click(slot);
		click(ShadowDialog.getLatestDialog().findViewById(R.id.tvtakephoto_gallery));
		Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
		// nanoTime makes each picked Uri distinct, so several photos in one test never share a
		// registered stream.
		Uri picked = Uri.parse("content://media/external/images/media/" + System.nanoTime());
		try {
			shadowOf(caller.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(jpeg(new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB))));
			shadowOf(caller).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
			idle();
			Intent crop = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			assertEquals("com.android.camera.action.CROP", crop.getAction());
			Uri out = crop.getParcelableExtra("output");
			BufferedImage src = ImageIO.read(caller.getContentResolver().openInputStream(crop.getData()));
			// Output size is the outputX and outputY the app asked for, or the source size when
			// absent: an 800×500 pick with no extras stays 800×500.
			BufferedImage dst = new BufferedImage(crop.getIntExtra("outputX", w), crop.getIntExtra("outputY", h), BufferedImage.TYPE_INT_RGB);
			// Scales the whole picture onto the output size, as the system crop would.
			dst.createGraphics().drawImage(src, 0, 0, dst.getWidth(), dst.getHeight(), null);
			Files.write(new File(out.getPath()).toPath(), jpeg(dst));
			// The result intent carries the output Uri as its action string, along with an empty
			// extras bundle.
			shadowOf(caller).receiveResult(crop, Activity.RESULT_OK, new Intent(out.toString()).putExtras(new Bundle()));
			idle();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	private static byte[] jpeg(BufferedImage image) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ImageIO.write(image, "jpg", bytes);
		return bytes.toByteArray();
	}

	@Test
	public void tabsSwitchAndOnlyCertifiedMembersPublish() {
		MainActivity main = startApp();
		// Member 13800000004 is logged in without certification, so publishing from the buy tab
		// asks for it.
		PublishCarActivity pub = openPublish(main, "13800000004");
		click(pub.findViewById(R.id.txt_title_buy));
		View sell = tab(pub, PublishCarActivity.TAB_SELECT_BY_SELL), buy = tab(pub, PublishCarActivity.TAB_SELECT_BY_BUY);
		// isShown confirms the buy fragment's view is the visible one and the sell fragment's is
		// not.
		assertTrue(buy.isShown() && !sell.isShown());
		click(buy.findViewById(R.id.txt_publish));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(screenText(dialog.getWindow().getDecorView()).contains("请先提交认证信息"));
		click(dialog.findViewById(R.id.oklayout));
		RzPeopleActivity rz = startNext(RzPeopleActivity.class);
		type(rz, R.id.etname, "李娜");
		type(rz, R.id.etnumber, "440101199001011234");
		// An 800×500 picture through the gallery as the certification photo.
		choosePhoto(rz, rz.findViewById(R.id.piclayout), 800, 500);
		click(rz.findViewById(R.id.tvok));
		// Submitting is a server call; the certification screen finishes once it is accepted.
		until(rz::isFinishing);

		click(pub.findViewById(R.id.txt_title_sell));
		assertTrue(sell.isShown() && !buy.isShown());
		click(pub.findViewById(R.id.ivback));
		HomeActivity home = (HomeActivity) main.getCurrentActivity();
		click(home.findViewById(R.id.layout_publish_car_source));
		// Already logged in, so the publish button opens the screen directly, with no login
		// prompt.
		PublishCarActivity again = startNext(PublishCarActivity.class);
		// The reopened screen refreshes the stored certification state; 1 here goes with the
		// review-pending dialog below.
		until(() -> SPHelper.getRenzheng() == 1);
		click(again.findViewById(R.id.layout_guige));
		dialog = ShadowDialog.getLatestDialog();
		assertTrue(screenText(dialog.getWindow().getDecorView()).contains("认证信息审核中"));
		// The dialog offers no cancel, only acknowledgement.
		assertFalse(dialog.findViewById(R.id.cancellayout).isShown());

		// Approves member 4's certification directly on the server; true when the server made the
		// change.
		assertTrue(BackendServer.approveCertification(4));
		click(home.findViewById(R.id.layout_publish_car_source));
		PublishCarActivity approved = startNext(PublishCarActivity.class);
		// With state 2 stored, the spec row opens its picker instead of a dialog.
		until(() -> SPHelper.getRenzheng() == 2);
		click(approved.findViewById(R.id.layout_guige));
		nextStarted(SelectGuigeActivity.class);
	}
}
