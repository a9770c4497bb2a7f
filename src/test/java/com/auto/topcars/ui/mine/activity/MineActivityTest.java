/*
 * Tests of the mine tab: logged out, every entry leads to login; logged in, the tab shows the
 * member's name, phone, avatar, badge and counts as the server reports them. Data for the counts
 * is added through the backend before the app starts. The second test covers a salesman leaving a
 * company after confirming and then accepting the company's new invitation, which appears as a
 * dialog when the tab reloads.
 */
package com.auto.topcars.ui.mine.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.auto.topcars.R;
import com.auto.topcars.ui.MainActivity;

import org.junit.Test;

public class MineActivityTest extends MineTabTest {

	@Test
	public void loggedOutEachEntryAsksForLoginThenTheTabShowsTheMemberFromTheServer() throws Exception {
		// One follow and one message are set up so the follow and message counts below read 1.
		api("13800000003", "user/follow", "focus_uid", "2");
		api("13800000001", "msg/reply", "ruid", "3", "content", "车还在吗");
		MainActivity main = startApp();
		click(main.findViewById(R.id.layout4));
		MineActivity m = (MineActivity) main.getCurrentActivity();
		// Each entry is tapped while logged out and must start the login screen.
		for (int entry : new int[]{R.id.loginedlayout, R.id.mybuylayout, R.id.mymessagelayout}) {
			click(m.findViewById(entry));
			nextStarted(LoginActivity.class);
		}
		mine(main, "13800000003");
		assertEquals(View.INVISIBLE, m.findViewById(R.id.tvunlogin).getVisibility());
		assertEquals("张伟 13800000003", text(m, R.id.tvsellername) + " " + text(m, R.id.tvsellerphone));
		assertEquals("http://www.demo-host.example/seed/avatar3.png", m.findViewById(R.id.ivhead).getTag());
		assertEquals(R.drawable.rz, badge(m));
		// Cars, buy requests, messages and followed dealers, read from the server.
		assertEquals("2 1 1 1", text(m, R.id.tvcarcount) + " " + text(m, R.id.tvbuycount) + " "
				+ text(m, R.id.tvmsgcount) + " " + text(m, R.id.tvlinkmancount));
		// The salesman section is hidden for this member.
		assertEquals(View.GONE, m.findViewById(R.id.mysalesmanlayout).getVisibility());
	}

	@Test
	public void aSalesmanUnbindsAfterAskingAndAcceptsTheCompanysNextInvitation() throws Exception {
		MainActivity main = startApp();
		MineActivity m = mine(main, "13800000005");
		EditDetailActivity detail = openFrom(openFrom(m, R.id.loginedlayout, EditPeopleInfoActivity.class),
				R.id.companylayout, EditDetailActivity.class);
		assertEquals("津港恒通汽车贸易", text(detail, R.id.tvbindcompany));
		click(detail.findViewById(R.id.tvunbind));
		// Unbinding asks for confirmation; answering yes removes the bound company section.
		assertEquals("您确定要解除绑定?", answer(true));
		idleUntil(() -> detail.findViewById(R.id.bindlayout).getVisibility() == View.GONE);

		// The company adds member 5 as a salesman again through the backend.
		api("13800000001", "user/add_seller", "seller_id", "5");
		back(main);
		loaded(m);
		// Reloading the tab shows the invitation dialog; accepting it binds the member.
		assertEquals("津港恒通汽车贸易 添加您为销售员", answer(true));
		idleUntil(() -> "绑定成功".equals(lastToast()));
		back(main);
		loaded(m);
		EditDetailActivity again = openFrom(openFrom(m, R.id.loginedlayout, EditPeopleInfoActivity.class),
				R.id.companylayout, EditDetailActivity.class);
		// The bound company section is visible again.
		assertEquals(View.VISIBLE, again.findViewById(R.id.bindlayout).getVisibility());
	}
}
