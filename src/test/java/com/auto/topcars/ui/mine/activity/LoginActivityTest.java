/*
 * Login from the mine tab, plus helpers reused by other mine tests. loggedIn opens the tab, taps
 * the login entry, logs in, then brings the host back to the front so the tab resumes and shows
 * the member. One test checks the stored member id, type and token; the other feeds invalid input
 * and expects a toast for each case, with no login stored.
 */
package com.auto.topcars.ui.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.widget.TextView;

import com.auto.topcars.AppTest;
import com.auto.topcars.R;
import com.auto.topcars.ui.MainActivity;
import com.auto.topcars.utils.SPUserHelper;
import com.auto.topcars.utils.SystemHelper;
import com.auto.topcars.volley.UrlHelper;

import org.junit.Test;

public class LoginActivityTest extends AppTest {

	/** The mine tab of a started app. */
	public static MineActivity mineTab(MainActivity main) {
		// The fourth tab is the mine tab; the cast assumes clicking it made MineActivity current.
		click(main.findViewById(R.id.layout4));
		return (MineActivity) main.getCurrentActivity();
	}

	/** The app comes back to the front after the screens above it closed: the current tab resumes. */
	public static void backToMain(MainActivity main) {
		Instrumentation in = new Instrumentation();
		// Pausing and resuming the host stands for returning from the closed login screen, which
		// lets the current tab reload.
		in.callActivityOnPause(main);
		in.callActivityOnResume(main);
		idle();
	}

	/** Logs in from the mine tab and waits until the tab shows the member. */
	public static MineActivity loggedIn(MainActivity main, String phone, String password) {
		MineActivity mine = mineTab(main);
		click(mine.findViewById(R.id.loginedlayout));
		// A successful login sets RESULT_OK.
		assertEquals(Activity.RESULT_OK, shadowOf(login(phone, password)).getResultCode());
		backToMain(main);
		// The tab is refreshed once it shows the phone just used.
		idleUntil(() -> phone.equals(text(mine, R.id.tvsellerphone)));
		return mine;
	}

	public static String text(Activity a, int id) {
		// Throws ClassCastException if the view is not a TextView.
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void loginFromMineTabKeepsMemberAndTabShowsIt() {
		MineActivity mine = loggedIn(startApp(), "13800000003", "123456");
		// Member 3 is stored with member type 1.
		assertEquals(3, SPUserHelper.getInstance().getInt("MemberID"));
		assertEquals(1, SPUserHelper.getInstance().getInt("MemberType"));
		assertFalse(SPUserHelper.getInstance().getString("MemberToken", "").isEmpty());
		assertEquals("张伟", text(mine, R.id.tvsellername));
		// the password and the token it earned went, and go, over TLS only
		assertTrue(UrlHelper.makeLoginUrl().startsWith("https://"));
		assertTrue(UrlHelper.makeMineInfo().startsWith("https://"));
	}

	@Test
	public void wrongInputIsRefused() {
		click(mineTab(startApp()).findViewById(R.id.loginedlayout));
		LoginActivity login = startNext(LoginActivity.class);
		String[][] cases = {
				{"1380000000", "123456", "请输入正确的手机号"},
				{"13800000003", "", "请输入密码"},
				{"13800000003", "654321", "密码输入错误"},
				{"13900000009", "123456", "您的手机号暂未注册"}};
		for (String[] c : cases) {
			type(login, R.id.etphone, c[0]);
			type(login, R.id.etpwd, c[1]);
			click(login.findViewById(R.id.tvlogin));
			// Some cases are checked by the server, so each waits for its toast.
			idleUntil(() -> c[2].equals(lastToast()));
		}
		assertFalse(login.isFinishing());
		assertFalse(SystemHelper.isLogined());
	}
}
