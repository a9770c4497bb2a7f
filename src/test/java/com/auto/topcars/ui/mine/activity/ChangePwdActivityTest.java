/*
 * Changing a password from the settings screen: a logged-in member is refused first with empty
 * fields and then with a wrong old password, and succeeds with the right one. After success the
 * member is logged out and the stored token is emptied. Logging in again with the new password
 * restores member id 3.
 */
package com.auto.topcars.ui.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.auto.topcars.AppTest;
import com.auto.topcars.R;
import com.auto.topcars.ui.setting.activity.SettingActivity;
import com.auto.topcars.utils.SPUserHelper;
import com.auto.topcars.utils.SystemHelper;

import org.junit.Test;

public class ChangePwdActivityTest extends AppTest {

	@Test
	public void changedPasswordLogsOutAndLogsInAgain() {
		MineActivity mine = LoginActivityTest.loggedIn(startApp(), "13800000003", "123456");
		click(mine.findViewById(R.id.tvsetting));
		click(startNext(SettingActivity.class).findViewById(R.id.pwdlayout));
		ChangePwdActivity change = startNext(ChangePwdActivity.class);
		click(change.findViewById(R.id.tvok));
		// Submitting with every field empty is refused before any request, so the toast can be
		// asserted at once.
		assertEquals("请输入旧密码", lastToast());
		type(change, R.id.etoldpwd, "111111");
		type(change, R.id.etpwd1, "abc999");
		type(change, R.id.etpwd2, "abc999");
		click(change.findViewById(R.id.tvok));
		// A wrong old password reaches the server, so the test waits for the failure toast.
		idleUntil(() -> "修改失败，请重试。".equals(lastToast()));
		type(change, R.id.etoldpwd, "123456");
		click(change.findViewById(R.id.tvok));
		idleUntil(() -> "修改成功,请重新登录。".equals(lastToast()));
		assertFalse(SystemHelper.isLogined());
		// The stored token is checked as empty, not just the logged-in flag.
		assertEquals("", SPUserHelper.getInstance().getString("MemberToken", ""));

		login("13800000003", "abc999");
		assertEquals(3, SPUserHelper.getInstance().getInt("MemberID"));
	}
}
