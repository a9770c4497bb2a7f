/*
 * Registers a company account from the mine tab and reuses RegPeopleActivityTest's helpers. These
 * cover the login-then-register path, the SMS and password steps, the city picker and the return
 * to login. Success stores member type 2 in the user preferences. Once back on the main screen,
 * the tab shows the new company's name and phone.
 */
package com.auto.topcars.ui.mine.activity;

import static com.auto.topcars.ui.mine.activity.LoginActivityTest.backToMain;
import static com.auto.topcars.ui.mine.activity.LoginActivityTest.text;
import static com.auto.topcars.ui.mine.activity.RegPeopleActivityTest.backOnLogin;
import static com.auto.topcars.ui.mine.activity.RegPeopleActivityTest.loginThenRegister;
import static com.auto.topcars.ui.mine.activity.RegPeopleActivityTest.phoneCodeAndPasswords;
import static com.auto.topcars.ui.mine.activity.RegPeopleActivityTest.pickCity;
import static org.junit.Assert.assertEquals;

import com.auto.topcars.AppTest;
import com.auto.topcars.R;
import com.auto.topcars.ui.MainActivity;
import com.auto.topcars.utils.SPUserHelper;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class RegCompanyActivityTest extends AppTest {

	@Test
	public void registersCompanyFromMineTabWhichShowsIt() {
		MainActivity main = startApp();
		MineActivity mine = LoginActivityTest.mineTab(main);
		click(mine.findViewById(R.id.loginedlayout));
		ActivityController<LoginActivity> login = loginThenRegister();
		click(startNext(RegActivity1.class).findViewById(R.id.companylayout));
		RegCompanyActivity reg = startNext(RegCompanyActivity.class);
		// Company ids for the same phone, code and two-password steps the person form has.
		phoneCodeAndPasswords(reg, R.id.etcompanyphone, R.id.etcompanycode, R.id.tvgetcompanycode,
				R.id.etcompanypwd1, R.id.etcompanypwd2, "13712345678", "pass88");
		type(reg, R.id.etcompanybrand, "奔驰,宝马");
		type(reg, R.id.etcompanylinkman, "赵经理");
		type(reg, R.id.etcompanyname, "海港车业");
		click(reg.findViewById(R.id.tvcompanyregok));
		// With both address and city still empty, the missing address is the one reported.
		assertEquals("请输入公司地址", lastToast());
		type(reg, R.id.etcompanyaddress, "天津市滨海新区港城大道1号");
		click(reg.findViewById(R.id.comarealayout));
		pickCity(reg, "天津", "滨海新区");
		// The form shows the province and city joined by a space.
		assertEquals("天津 滨海新区", text(reg, R.id.tvcomcity));
		click(reg.findViewById(R.id.tvcompanyregok));
		backOnLogin(reg, login);
		assertEquals(2, SPUserHelper.getInstance().getInt("MemberType"));

		backToMain(main);
		// The tab fills in after returning, so the test waits for the name instead of reading it
		// at once.
		idleUntil(() -> "海港车业".equals(text(mine, R.id.tvsellername)));
		assertEquals("13712345678", text(mine, R.id.tvsellerphone));
	}
}
