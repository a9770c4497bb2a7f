/*
 * Registers a person account from the home publish button, and holds the registration steps
 * RegCompanyActivityTest reuses. loginThenRegister creates the login screen the app started and
 * taps through to registration. phoneCodeAndPasswords tries a wrong code, then the real one read
 * from BackendServer, then mismatched and matching passwords. pickCity answers the area screen.
 * backOnLogin checks that success returns to login with CLEAR_TOP, after which login finishes with
 * RESULT_OK. The home screen then receives that result by request code and opens the publishing
 * screen.
 */
package com.auto.topcars.ui.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.auto.topcars.AppTest;
import com.auto.topcars.R;
import com.auto.topcars.ui.home.activity.HomeActivity;
import com.auto.topcars.ui.publish.activity.PublishCarActivity;
import com.auto.topcars.ui.setting.activity.AreaActivity;
import com.auto.topcars.ui.setting.entity.AreaEntity;
import com.auto.topcars.utils.SPUserHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

public class RegPeopleActivityTest extends AppTest {

	/** The login screen the app opened, and RegActivity1 opened from it. */
	static ActivityController<LoginActivity> loginThenRegister() {
		// The controller is returned so backOnLogin can later deliver the registration's intent to
		// this same login instance.
		ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class,
				nextStarted(LoginActivity.class)).setup();
		click(login.get().findViewById(R.id.tvreg));
		return login;
	}

	/** Steps 1 and 2 of a registration form: SMS code checked on the server, then the passwords. */
	static void phoneCodeAndPasswords(Activity reg, int phoneId, int codeId, int getCodeId, int pwd1Id, int pwd2Id,
			String phone, String pwd) {
		type(reg, phoneId, phone);
		click(reg.findViewById(getCodeId));
		// The code request goes to the server, so wait for its success toast before reading the
		// code it stored.
		idleUntil(() -> "验证码发送成功".equals(lastToast()));
		// Types a code sure to differ from the real one, so the server's rejection path runs
		// first: 000000, or 111111 when 000000 happens to be the real code.
		type(reg, codeId, "000000".equals(BackendServer.lastSmsCode(phone)) ? "111111" : "000000");
		click(reg.findViewById(R.id.tvstep1));
		idleUntil(() -> "验证码错误".equals(lastToast()));
		type(reg, codeId, BackendServer.lastSmsCode(phone));
		click(reg.findViewById(R.id.tvstep1));
		ViewFlipper pages = (ViewFlipper) reg.findViewById(R.id.viewflipper);
		// Page 1 of the flipper holds the password fields; the form moves there only after the
		// server accepts the code.
		idleUntil(() -> pages.getDisplayedChild() == 1);
		type(reg, pwd1Id, pwd);
		// A trailing "x" makes the confirmation differ, which the form catches locally, so the
		// toast is checked without waiting.
		type(reg, pwd2Id, pwd + "x");
		click(reg.findViewById(R.id.tvstep2));
		assertEquals("两次输入的密码不一致", lastToast());
		type(reg, pwd2Id, pwd);
		click(reg.findViewById(R.id.tvstep2));
		// Matching passwords move straight on to page 2, the details.
		assertEquals(2, pages.getDisplayedChild());
	}

	/** Picks province and city on the AreaActivity the form opened and hands the result back. */
	static void pickCity(Activity reg, String province, String city) {
		Intent intent = nextStarted(AreaActivity.class);
		// The area screen is built from the very intent the form started, so receiveResult below
		// matches that request.
		AreaActivity area = Robolectric.buildActivity(AreaActivity.class, intent).setup().get();
		tap((ListView) area.findViewById(R.id.lvprovince), province);
		tap((ListView) area.findViewById(R.id.lvcity), city);
		assertTrue(area.isFinishing());
		shadowOf(reg).receiveResult(intent, shadowOf(area).getResultCode(), shadowOf(area).getResultIntent());
	}

	/**
	 * Matches on the row entity's name rather than the rendered text and clicks that position; a
	 * name absent from the list fails the test with the name as message.
	 */
	private static void tap(ListView list, String name) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (((AreaEntity) list.getAdapter().getItem(i)).getName().equals(name)) {
				list.performItemClick(null, i, i);
				return;
			}
		}
		throw new AssertionError(name);
	}

	/** The registration ends on the login screen that asked for it, which closes as after a login. */
	static void backOnLogin(Activity reg, ActivityController<LoginActivity> login) {
		// Registration is a server call, so wait until the form closes before reading its toast.
		idleUntil(reg::isFinishing);
		assertEquals("注册成功", lastToast());
		Intent back = nextStarted(LoginActivity.class);
		assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		// Delivering the CLEAR_TOP intent to the existing login screen makes it finish with
		// RESULT_OK, as after a normal login.
		login.newIntent(back);
		assertTrue(login.get().isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(login.get()).getResultCode());
	}

	@Test
	public void registersPersonFromPublishAndPublishingGoesOn() {
		HomeActivity home = (HomeActivity) startApp().getCurrentActivity();
		click(home.findViewById(R.id.layout_publish_car_source));
		click(ShadowDialog.getLatestDialog().findViewById(R.id.oklayout));
		// The request code the home screen used for its login, kept for handing the result back at
		// the end.
		int request = shadowOf(home).peekNextStartedActivityForResult().requestCode;
		ActivityController<LoginActivity> login = loginThenRegister();
		RegActivity1 reg1 = startNext(RegActivity1.class);
		click(reg1.findViewById(R.id.peoplelayout));
		RegPeopleActivity reg = startNext(RegPeopleActivity.class);
		phoneCodeAndPasswords(reg, R.id.etphone, R.id.etcode, R.id.tvgetcode, R.id.etpwd1, R.id.etpwd2,
				"13912345678", "abc123");
		type(reg, R.id.ettruename, "王小明");
		click(reg.findViewById(R.id.tvpeopleregok));
		assertEquals("请输入所属公司", lastToast());
		type(reg, R.id.etcompany, "明达车行");
		click(reg.findViewById(R.id.arealayout));
		pickCity(reg, "上海", "黄浦区");
		assertEquals("上海 黄浦区", ((TextView) reg.findViewById(R.id.tvcity)).getText().toString());
		click(reg.findViewById(R.id.tvpeopleregok));
		backOnLogin(reg, login);
		assertEquals("王小明", SPUserHelper.getInstance().getString("MemberName", ""));
		assertEquals("13912345678", SPUserHelper.getInstance().getString("MemberPhone", ""));
		// 1 for this person account; the company registration checks for 2.
		assertEquals(1, SPUserHelper.getInstance().getInt("MemberType"));

		// (receiveResult can't tell the two login intents apart: the result goes by its request code)
		shadowOf(home).callOnActivityResult(request, shadowOf(login.get()).getResultCode(), null);
		// Given the login's result, the home screen goes on to start the publishing screen.
		nextStarted(PublishCarActivity.class);
	}
}
