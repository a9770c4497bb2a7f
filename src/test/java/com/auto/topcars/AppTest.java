package com.auto.topcars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.auto.topcars.ui.MainActivity;
import com.auto.topcars.ui.mine.activity.LoginActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * Tests drive the app as it starts (MainActivity and its tabs) against the backend replacement,
 * started once in this JVM and reset before each test. MainActivity is never destroyed: its
 * onDestroy ends the process.
 */
@RunWith(AppTestRunner.class)
public abstract class AppTest {

	@Before
	public void startBackend() {
		BackendServer.start();
		BackendServer.reset();
	}

	/** The phone's storage is mounted (Robolectric's is not): RemoteImageView caches pictures there. */
	@Before
	public void mountStorage() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	/** SPUserHelper keeps the preferences of the application it first saw: each test has a new one. */
	@Before
	public void forgetPreferences() throws ReflectiveOperationException {
		java.lang.reflect.Field helper = com.auto.topcars.utils.SPUserHelper.class.getDeclaredField("mySpHelper");
		helper.setAccessible(true);
		helper.set(null, null);
	}

	protected static MainActivity startApp() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		idle();
		return main;
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until the condition holds (replies arrive from the network threads). */
	protected static void idleUntil(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("condition not met in time");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** A click as a user makes it; idles after it (ButterKnife's listener re-enables itself on the looper). */
	protected static void click(View view) {
		view.performClick();
		idle();
	}

	protected static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/** The next screen the app started, anywhere, created from the app's own intent. */
	protected static Intent nextStarted(Class<? extends Activity> expected) {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertNotNull("no screen was started", intent);
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return intent;
	}

	protected static <T extends Activity> T startNext(Class<T> expected) {
		T activity = Robolectric.buildActivity(expected, nextStarted(expected)).setup().get();
		idle();
		return activity;
	}

	/** Logs in on the login screen that the app just opened; returns it, finished. */
	protected static LoginActivity login(String phone, String password) {
		LoginActivity login = startNext(LoginActivity.class);
		type(login, R.id.etphone, phone);
		type(login, R.id.etpwd, password);
		click(login.findViewById(R.id.tvlogin));
		idleUntil(login::isFinishing);
		return login;
	}

	protected static String lastToast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** Every text shown on the screen, one line each. */
	protected static String screenText(View view) {
		StringBuilder sb = new StringBuilder();
		collect(view, sb);
		return sb.toString();
	}

	private static void collect(View view, StringBuilder sb) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			sb.append(((TextView) view).getText()).append('\n');
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), sb);
			}
		}
	}
}
