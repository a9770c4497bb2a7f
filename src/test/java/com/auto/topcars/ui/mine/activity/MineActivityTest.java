package com.auto.topcars.ui.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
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
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class MineActivityTest extends AppTest {

	// ---- helpers shared by the mine tab's tests ----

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

	/** The next screen the app started, created, with its controller (to pause and resume it). */
	static <T extends Activity> ActivityController<T> open(Class<T> cls) {
		ActivityController<T> c = Robolectric.buildActivity(cls, nextStarted(cls)).setup();
		idle();
		return c;
	}

	/** The rows of a list, as text. */
	static List<String> rows(ListView list) {
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < list.getCount() - list.getFooterViewsCount(); i++) {
			rows.add(screenText(list.getAdapter().getView(i, null, list)));
		}
		return rows;
	}

	/** Taps the list's "more" footer. */
	static void more(ListView list) {
		click(list.getAdapter().getView(list.getCount() - 1, null, list).findViewById(R.id.loadstate));
	}

	/** Long-presses a row and answers the question it asks; returns the question. */
	static String longPress(ListView list, int row, boolean ok) {
		list.getOnItemLongClickListener().onItemLongClick(list, null, row, 0);
		return answer(ok);
	}

	static String answer(boolean ok) {
		Dialog d = ShadowDialog.getLatestDialog();
		String question = text(d, R.id.tvmsg);
		click(d.findViewById(ok ? R.id.oklayout : R.id.cancellayout));
		return question;
	}

	static String text(Dialog d, int id) {
		return ((TextView) d.findViewById(id)).getText().toString();
	}

	/**
	 * A picture taken through the app's photo dialog, as the system hands it: the gallery gives back
	 * a content Uri, the camera writes the file it was given; the crop screen reads the picture and
	 * writes the file it was given. Returns the picture's bytes.
	 */
	static byte[] photo(Activity screen, int entry, boolean gallery) throws Exception {
		byte[] jpeg = ("jpeg of " + screen.getLocalClassName() + System.nanoTime()).getBytes("UTF-8");
		Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
		click(screen.findViewById(entry));
		click(ShadowDialog.getLatestDialog().findViewById(gallery ? R.id.tvtakephoto_gallery : R.id.tvtakephoto_camera));
		Intent pick = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		if (gallery) {
			assertEquals(Intent.ACTION_PICK, ((Intent) pick.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
			Uri picked = Uri.parse("content://media/external/images/media/42");
			shadowOf(screen.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(jpeg));
			shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
		} else {
			assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, pick.getAction());
			Uri scanned = pick.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
			write(Uri.fromFile(new File(scanned.getQueryParameter("path"))), new ByteArrayInputStream(jpeg));
			shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, null);
		}
		Intent crop = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		Uri out = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		write(out, "file".equals(crop.getData().getScheme()) ? new ByteArrayInputStream(jpeg)
				: screen.getContentResolver().openInputStream(crop.getData()));
		shadowOf(screen).receiveResult(crop, Activity.RESULT_OK, new Intent().setData(out).putExtra(MediaStore.EXTRA_OUTPUT, out));
		return jpeg;
	}

	/**
	 * The system's media scanner: Intent hands a camera a file Uri as a content Uri of the scanned
	 * file (the app targets API 22), which names the file the camera writes.
	 */
	public static class MediaScanner extends ContentProvider {
		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/file/1?path=" + Uri.encode(arg)));
			return out;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
			return null;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	private static void write(Uri file, InputStream in) throws Exception {
		try (OutputStream out = new FileOutputStream(file.getPath())) {
			out.write(read(in));
		}
	}

	static byte[] get(String url) throws Exception {
		return read(new URL(url).openStream());
	}

	private static byte[] read(InputStream in) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) > 0; ) {
			out.write(buf, 0, n);
		}
		in.close();
		return out.toByteArray();
	}

	/** A call to the backend, as the member of that phone (null: anonymous); its result. */
	static JSONObject api(String phone, String cm, String... form) throws Exception {
		String q = "c=" + cm.replace("/", "&m=");
		if (phone != null) {
			JSONObject me = api(null, "user/login", "telephone", phone, "password", "123456");
			q += "&uid=" + me.getInt("member_id") + "&token=" + me.getString("encode_str");
		}
		StringBuilder body = new StringBuilder();
		for (int i = 0; i < form.length; i += 2) {
			body.append('&').append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], "UTF-8"));
		}
		HttpURLConnection c = (HttpURLConnection) new URL("http://www.autoportal.example/interface/index.php?" + q).openConnection();
		c.setDoOutput(true);
		c.getOutputStream().write(body.toString().getBytes("UTF-8"));
		JSONObject reply = new JSONObject(new String(read(c.getInputStream()), "UTF-8"));
		assertEquals(reply.toString(), 0, reply.getInt("returncode"));
		return reply.optJSONObject("result");
	}

	static int badge(MineActivity m) {
		return shadowOf(m.findViewById(R.id.ivrz).getBackground()).getCreatedFromResId();
	}

	// ---- the mine tab ----

	@Test
	public void loggedOutEveryEntryAsksForLoginThenTheTabShowsTheMemberFromTheServer() throws Exception {
		api("13800000003", "user/follow", "focus_uid", "2");
		api("13800000001", "msg/reply", "ruid", "3", "content", "车还在吗");
		MainActivity main = startApp();
		click(main.findViewById(R.id.layout4));
		MineActivity m = (MineActivity) main.getCurrentActivity();
		for (int entry : new int[]{R.id.loginedlayout, R.id.mybuylayout, R.id.mymessagelayout}) {
			click(m.findViewById(entry));
			nextStarted(LoginActivity.class);
		}
		assertEquals(View.VISIBLE, m.findViewById(R.id.tvunlogin).getVisibility());

		mine(main, "13800000003");
		assertEquals(View.INVISIBLE, m.findViewById(R.id.tvunlogin).getVisibility());
		assertEquals("张伟", text(m, R.id.tvsellername));
		assertEquals("13800000003", text(m, R.id.tvsellerphone));
		assertEquals("http://www.demo-host.example/seed/avatar3.png", m.findViewById(R.id.ivhead).getTag());
		assertEquals(R.drawable.rz, badge(m));
		assertEquals("2", text(m, R.id.tvcarcount));
		assertEquals("1", text(m, R.id.tvbuycount));
		assertEquals("1", text(m, R.id.tvmsgcount));
		assertEquals("1", text(m, R.id.tvlinkmancount));
		assertEquals(View.GONE, m.findViewById(R.id.mysalesmanlayout).getVisibility());
	}

	@Test
	public void aSalesmanUnbindsAndAcceptsTheCompanysNextInvitation() throws Exception {
		MainActivity main = startApp();
		MineActivity m = mine(main, "13800000005");
		click(m.findViewById(R.id.loginedlayout));
		EditPeopleInfoActivity edit = startNext(EditPeopleInfoActivity.class);
		click(edit.findViewById(R.id.companylayout));
		EditDetailActivity detail = startNext(EditDetailActivity.class);
		assertEquals("津港恒通汽车贸易", text(detail, R.id.tvbindcompany));
		click(detail.findViewById(R.id.tvunbind));
		assertEquals("您确定要解除绑定?", answer(true));
		idleUntil(() -> detail.findViewById(R.id.bindlayout).getVisibility() == View.GONE);
		assertEquals("解除绑定成功", lastToast());

		api("13800000001", "user/add_seller", "seller_id", "5");
		back(main);
		loaded(m);
		assertEquals("津港恒通汽车贸易 添加您为销售员", answer(true));
		idleUntil(() -> "绑定成功".equals(lastToast()));
		back(main);
		loaded(m);
		click(m.findViewById(R.id.loginedlayout));
		click(startNext(EditPeopleInfoActivity.class).findViewById(R.id.companylayout));
		assertEquals(View.VISIBLE, startNext(EditDetailActivity.class).findViewById(R.id.bindlayout).getVisibility());
	}
}
