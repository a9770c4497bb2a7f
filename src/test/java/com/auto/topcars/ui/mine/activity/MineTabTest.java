package com.auto.topcars.ui.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.auto.topcars.AppTest;
import com.auto.topcars.R;
import com.auto.topcars.ui.MainActivity;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/** What the mine tab's tests share: the tab logged in, lists, dialogs, pictures, server calls. */
abstract class MineTabTest extends AppTest {

	/** The screen under the one that closed comes back (MainActivity resumes its current tab). */
	static void back(MainActivity main) {
		main.getLocalActivityManager().dispatchPause(false);
		main.getLocalActivityManager().dispatchResume();
		idle();
	}

	/** The mine tab, logged in through the login screen its first tap opens, loaded. */
	static MineActivity mine(MainActivity main, String phone) {
		click(main.findViewById(R.id.layout4));
		MineActivity mine = (MineActivity) main.getCurrentActivity();
		click(mine.findViewById(R.id.mycarlayout));
		login(phone, "123456");
		back(main);
		loaded(mine);
		return mine;
	}

	static void loaded(Activity a) {
		idleUntil(() -> a.findViewById(R.id.loading).getVisibility() != View.VISIBLE);
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static int badge(MineActivity m) {
		return shadowOf(m.findViewById(R.id.ivrz).getBackground()).getCreatedFromResId();
	}

	/** The next screen the app started, created, with its controller (to pause and resume it). */
	static <T extends Activity> ActivityController<T> open(Class<T> cls) {
		ActivityController<T> c = Robolectric.buildActivity(cls, nextStarted(cls)).setup();
		idle();
		return c;
	}

	static <T extends Activity> T openFrom(Activity a, int row, Class<T> cls) {
		click(a.findViewById(row));
		return startNext(cls);
	}

	static List<String> rows(ListView list) {
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < list.getCount() - list.getFooterViewsCount(); i++) {
			rows.add(screenText(list.getAdapter().getView(i, null, list)));
		}
		return rows;
	}

	/** Long-presses a row and answers the question it asks; returns the question. */
	static String longPress(ListView list, int row, boolean ok) {
		list.getOnItemLongClickListener().onItemLongClick(list, null, row, 0);
		return answer(ok);
	}

	static String answer(boolean ok) {
		Dialog d = ShadowDialog.getLatestDialog();
		click(d.findViewById(ok ? R.id.oklayout : R.id.cancellayout));
		return ((TextView) d.findViewById(R.id.tvmsg)).getText().toString();
	}

	/** Edits a field of a profile screen in EditDetailActivity, which hands the text back. */
	static void edit(Activity screen, int row, String value) {
		EditDetailActivity detail = openFrom(screen, row, EditDetailActivity.class);
		type(detail, R.id.etinfo, value);
		click(detail.findViewById(R.id.tvok));
		shadowOf(screen).receiveResult(detail.getIntent(), shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
	}

	static <T extends Activity> T certify(Activity profile, Class<T> screen) {
		assertEquals("您还未认证，点击去认证", text(profile, R.id.tvrz));
		return openFrom(profile, R.id.rzlayout, screen);
	}

	/** Submits the certification; the profile screen then reads "under review". */
	static void submit(Activity profile, Activity rz) {
		click(rz.findViewById(R.id.tvok));
		idleUntil(rz::isFinishing);
		shadowOf(profile).receiveResult(rz.getIntent(), shadowOf(rz).getResultCode(), null);
		assertEquals("您的认证还在审核中，请稍后再试", text(profile, R.id.tvrz));
	}

	/**
	 * A picture taken through the app's photo dialog, as the system hands it: the gallery gives back
	 * a content Uri, the camera writes the file it was given; the crop screen reads the picture and
	 * writes the file it was given. Returns the picture.
	 */
	static byte[] photo(Activity screen, int entry, boolean gallery) throws Exception {
		byte[] jpeg = ("jpeg " + System.nanoTime()).getBytes("UTF-8");
		Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
		click(screen.findViewById(entry));
		click(ShadowDialog.getLatestDialog().findViewById(gallery ? R.id.tvtakephoto_gallery : R.id.tvtakephoto_camera));
		Intent pick = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		Uri picked = Uri.parse("content://media/external/images/media/42");
		if (gallery) {
			assertEquals(Intent.ACTION_PICK, ((Intent) pick.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
			shadowOf(screen.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(jpeg));
			shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
		} else {
			Uri scanned = pick.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
			Files.write(Paths.get(scanned.getQueryParameter("path")), jpeg);
			shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, null);
		}
		Intent crop = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		Uri out = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		Files.write(Paths.get(out.getPath()), gallery ? read(screen.getContentResolver().openInputStream(crop.getData())) : jpeg);
		shadowOf(screen).receiveResult(crop, Activity.RESULT_OK, new Intent().setData(out).putExtra(MediaStore.EXTRA_OUTPUT, out));
		return jpeg;
	}

	/** The media scanner: Intent hands a camera the app's file as the scanned file's content Uri (API 22 app). */
	public static class MediaScanner extends ContentProvider {
		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/file/1?path=" + Uri.encode(arg)));
			return out;
		}

		@Override public boolean onCreate() { return true; }
		@Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
		@Override public String getType(Uri u) { return null; }
		@Override public Uri insert(Uri u, ContentValues v) { return null; }
		@Override public int delete(Uri u, String s, String[] a) { return 0; }
		@Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
	}

	static byte[] read(InputStream in) throws Exception {
		try (InputStream i = in) {
			return i.readAllBytes();
		}
	}

	/** A call to the backend as the member of that phone (null: anonymous); its result. */
	static JSONObject api(String phone, String cm, String... params) throws Exception {
		String q = "c=" + cm.replace("/", "&m=");
		if (phone != null) {
			JSONObject me = api(null, "user/login", "telephone", phone, "password", "123456");
			q += "&uid=" + me.getInt("member_id") + "&token=" + me.getString("encode_str");
		}
		for (int i = 0; i < params.length; i += 2) {
			q += "&" + params[i] + "=" + URLEncoder.encode(params[i + 1], "UTF-8");
		}
		JSONObject reply = new JSONObject(new String(read(new URL("http://www.autoportal.example/interface/index.php?" + q).openStream()), "UTF-8"));
		assertEquals(reply.toString(), 0, reply.getInt("returncode"));
		return reply.optJSONObject("result");
	}
}
