/*
 * Tests the settings screen reached from the Mine tab: hotline, share, update check, about,
 * feedback chat, cache clearing and logout. A row that acts opens a confirmation dialog. answer
 * taps the row, checks the dialog's question and taps OK or cancel. Where it matters, a test
 * cancels first and shows that nothing happened. Started activities are read from Robolectric's
 * record of intents started on the application. This lets a phone call or share be checked without
 * it running.
 */
package com.auto.topcars.ui.setting.activity;

import static com.auto.topcars.ui.mine.activity.LoginActivityTest.backToMain;
import static com.auto.topcars.ui.mine.activity.LoginActivityTest.loggedIn;
import static com.auto.topcars.ui.mine.activity.LoginActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.auto.topcars.AppTest;
import com.auto.topcars.R;
import com.auto.topcars.data.Constants;
import com.auto.topcars.ui.MainActivity;
import com.auto.topcars.ui.mine.activity.MineActivity;
import com.auto.topcars.ui.mine.activity.MyChartActivity;
import com.auto.topcars.utils.SPHelper;
import com.auto.topcars.utils.SystemHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class SettingActivityTest extends AppTest {

	/**
	 * Opens settings from the Mine screen's settings row and returns the activity it started.
	 */
	private static SettingActivity settings(MineActivity mine) {
		click(mine.findViewById(R.id.tvsetting));
		return startNext(SettingActivity.class);
	}

	/** Taps the row; the dialog it opens shows the question; taps the dialog's button. */
	private static void answer(Activity screen, int row, String question, int button) {
		click(screen.findViewById(row));
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The question is matched anywhere in the dialog's text, so its position in the layout
		// does not matter.
		assertTrue(screenText(dialog.getWindow().getDecorView()).contains(question));
		click(dialog.findViewById(button));
	}

	private static Intent started() {
		// getNextStartedActivity takes the intent off the record. Each call gives the next started
		// intent, or null when none is left.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void hotlineShareUpdateAndAbout() {
		SettingActivity setting = settings(loggedIn(startApp(), "13800000003", "123456"));
		assertEquals("退出登录(张伟)", text(setting, R.id.tvlogout));
		answer(setting, R.id.tellayout, "400-000-0000", R.id.cancellayout);
		// Cancelling the hotline dialog must start nothing, so the record stays empty.
		assertEquals(null, started());
		answer(setting, R.id.tellayout, "400-000-0000", R.id.oklayout);
		assertEquals("tel://400-000-0000", started().getDataString());

		click(setting.findViewById(R.id.sharelayout));
		// The share goes through a chooser intent, and the actual send intent is carried in its
		// EXTRA_INTENT extra.
		Intent share = started().getParcelableExtra(Intent.EXTRA_INTENT);
		String appName = setting.getApplicationInfo().loadLabel(setting.getPackageManager()).toString();
		assertEquals("我在用" + appName + "找进口车，推荐给你。", share.getStringExtra(Intent.EXTRA_TEXT));

		click(setting.findViewById(R.id.newversionlayout));
		assertTrue(ShadowToast.showedToast("获取版本信息..."));
		// UmengUpdateAgent answers on the main looper after the call returns, never inside it. So
		// the no-update toast is waited for while the looper runs.
		idleUntil(() -> "暂未检测到新版本...".equals(lastToast()));

		click(setting.findViewById(R.id.aboutlayout));
		AboutActivity about = startNext(AboutActivity.class);
		assertEquals(appName, text(about, R.id.tvappname));
		// Only the form of the version label is fixed, not its value.
		assertTrue(text(about, R.id.tvversion).matches("版本号: \\S+"));
	}

	@Test
	public void feedbackChatsWithAdministrator() {
		click(settings(loggedIn(startApp(), "13800000004", "123456")).findViewById(R.id.feedbacklayout));
		MyChartActivity chat = startNext(MyChartActivity.class);
		assertEquals("联系管理员", text(chat, R.id.tvtitle));
		type(chat, R.id.etcontent, "发布按钮在哪里？");
		click(chat.findViewById(R.id.tvsend));
		// The sent message counts once it shows in the chat list.
		idleUntil(() -> screenText(chat.findViewById(R.id.lvchart)).contains("发布按钮在哪里？"));
	}

	@Test
	public void clearCacheAsksFirstThenEmptiesImageCache() throws IOException {
		// Writes a 2048-byte file into the image cache folder, so the cache size is not empty when
		// settings opens.
		File cached = new File(Constants.getAppPathImg(), "a.jpg");
		try (FileOutputStream out = new FileOutputStream(cached)) {
			out.write(new byte[2048]);
		}
		SettingActivity setting = settings(loggedIn(startApp(), "13800000003", "123456"));
		// The size is computed after the screen opens; it reads as digits and dots followed by B
		// or KB.
		idleUntil(() -> text(setting, R.id.tvcachesize).matches("[0-9.]+K?B"));
		answer(setting, R.id.cachelayout, "确定清除缓存吗?", R.id.cancellayout);
		assertTrue(cached.exists());
		answer(setting, R.id.cachelayout, "确定清除缓存吗?", R.id.oklayout);
		idleUntil(() -> "缓存清空完毕".equals(lastToast()));
		// After clearing, the image folder holds no files and the size label is blank.
		assertEquals(0, new File(Constants.getAppPathImg()).list().length);
		assertEquals("", text(setting, R.id.tvcachesize));
	}

	@Test
	public void logoutAsksFirstAndMineTabShowsLoggedOut() {
		MainActivity main = startApp();
		MineActivity mine = loggedIn(main, "13800000003", "123456");
		// Sets the certification state to 2, so the test can show that logout resets it to 0.
		SPHelper.userHaveBeenRenzheng(2);
		SettingActivity setting = settings(mine);
		answer(setting, R.id.tvlogout, "确定要退出账号吗?", R.id.cancellayout);
		assertTrue(SystemHelper.isLogined());
		answer(setting, R.id.tvlogout, "确定要退出账号吗?", R.id.oklayout);
		assertTrue(setting.isFinishing());
		// Logout finishes settings with RESULT_OK and clears the login.
		assertEquals(Activity.RESULT_OK, shadowOf(setting).getResultCode());
		assertFalse(SystemHelper.isLogined());
		assertEquals(0, SPHelper.getRenzheng());

		// Back on the main screen, the Mine tab shows the logged-out label and hides the seller
		// name.
		backToMain(main);
		assertEquals(View.VISIBLE, mine.findViewById(R.id.tvunlogin).getVisibility());
		assertEquals(View.INVISIBLE, mine.findViewById(R.id.tvsellername).getVisibility());
	}
}
