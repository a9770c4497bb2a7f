/*
 * Password recovery by SMS code: codeSentTo walks from the mine tab's login screen to the first
 * recovery step and requests a code. With a valid code, the second step rejects short or
 * mismatched passwords before accepting one, and afterwards only the new password logs in. An
 * unregistered phone or a code issued to another phone is refused and the screen stays open.
 */
package com.auto.topcars.ui.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import com.auto.topcars.AppTest;
import com.auto.topcars.R;
import com.auto.topcars.utils.SPUserHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

public class FindPwd1ActivityTest extends AppTest {

	/** FindPwd1Activity opened from the login screen of the mine tab, with an SMS code sent to the phone. */
	private static FindPwd1Activity codeSentTo(String phone) {
		click(LoginActivityTest.mineTab(startApp()).findViewById(R.id.loginedlayout));
		click(startNext(LoginActivity.class).findViewById(R.id.tvfindpwd));
		FindPwd1Activity find = startNext(FindPwd1Activity.class);
		type(find, R.id.etphone, phone);
		click(find.findViewById(R.id.tvgetcode));
		// Sending the code is asynchronous, so the helper waits for the success toast.
		idleUntil(() -> "验证码发送成功".equals(lastToast()));
		return find;
	}

	@Test
	public void newPasswordLogsInAndOldOneNoLonger() {
		FindPwd1Activity find = codeSentTo("13800000004");
		type(find, R.id.etcode, BackendServer.lastSmsCode("13800000004"));
		click(find.findViewById(R.id.tvnext));
		// Checking the code is a server call; the test waits until the next screen has been
		// started.
		idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		FindPwd2Activity find2 = startNext(FindPwd2Activity.class);
		// Each row is the new password, the confirmation, and the toast expected, covering a
		// password too short, a confirmation too short and two values that differ.
		String[][] refused = {{"12345", "12345", "您输入的密码不符合要求"}, {"654321", "12345", "您输入的确认密码不符合要求"},
				{"654321", "654322", "您两次输入的密码不相同"}};
		for (String[] r : refused) {
			type(find2, R.id.etpwd1, r[0]);
			type(find2, R.id.etpwd2, r[1]);
			click(find2.findViewById(R.id.tvok));
			assertEquals(r[2], lastToast());
		}
		// The first field keeps the last typed valid password, so only the confirmation needs to
		// change.
		type(find2, R.id.etpwd2, "654321");
		click(find2.findViewById(R.id.tvok));
		idleUntil(() -> "修改成功".equals(lastToast()));

		LoginActivity login = startNext(LoginActivity.class);
		type(login, R.id.etphone, "13800000004");
		type(login, R.id.etpwd, "123456");
		click(login.findViewById(R.id.tvlogin));
		// The old password is now refused.
		idleUntil(() -> "密码输入错误".equals(lastToast()));
		type(login, R.id.etpwd, "654321");
		click(login.findViewById(R.id.tvlogin));
		idleUntil(login::isFinishing);
		// The new password logs in member 4.
		assertEquals(4, SPUserHelper.getInstance().getInt("MemberID"));
	}

	@Test
	public void unregisteredPhoneOrWrongCodeStops() {
		FindPwd1Activity find = codeSentTo("13900000009");
		type(find, R.id.etcode, BackendServer.lastSmsCode("13900000009"));
		click(find.findViewById(R.id.tvnext));
		// A code is sent even to an unregistered phone, but the next step refuses it.
		idleUntil(() -> "您的手机号暂未注册，无法找回密码".equals(lastToast()));
		type(find, R.id.etphone, "13800000004");
		click(find.findViewById(R.id.tvnext));
		// The code belonged to the other phone, so the registered phone is refused too and the
		// screen does not finish.
		idleUntil(() -> "网络链接失败".equals(lastToast()));
		assertFalse(find.isFinishing());
	}
}
