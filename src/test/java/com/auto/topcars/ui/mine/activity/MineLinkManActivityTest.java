/*
 * The member's followed dealers: two follows set up through the backend appear as rows and in the
 * mine tab's count. A row opens that dealer's page, and a long press asks before unfollowing;
 * declining keeps the row, confirming removes it. The tab's count then drops to one.
 */
package com.auto.topcars.ui.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.auto.topcars.R;
import com.auto.topcars.ui.MainActivity;
import com.auto.topcars.ui.dealer.activity.DealerHomeActivity;

import org.junit.Test;

public class MineLinkManActivityTest extends MineTabTest {

	@Test
	public void theFollowedDealersOpenTheirPageAndUnfollowAfterAsking() throws Exception {
		api("13800000003", "user/follow", "focus_uid", "1");
		api("13800000003", "user/follow", "focus_uid", "2");
		MainActivity main = startApp();
		MineActivity m = mine(main, "13800000003");
		assertEquals("2", text(m, R.id.tvlinkmancount));
		click(m.findViewById(R.id.mylinkmanlayout));
		MineLinkManActivity a = open(MineLinkManActivity.class).get();
		// The list is ready once its loading view is no longer visible.
		idleUntil(() -> a.findViewById(R.id.linkmanloading).getVisibility() != View.VISIBLE);
		ListView list = (ListView) a.findViewById(R.id.lvlinkman);
		assertEquals(2, rows(list).size());
		assertTrue(rows(list).get(0).startsWith("京城名驹汽车"));
		assertTrue(rows(list).get(1).startsWith("津港恒通汽车贸易"));
		// Tapping position 1 opens dealer 1, so the list shows the later follow first.
		list.performItemClick(null, 1, 0);
		assertEquals(1, nextStarted(DealerHomeActivity.class).getIntExtra("dealerid", 0));

		// Declining the prompt leaves both rows in place.
		assertEquals("确定要取消关注吗?", longPress(list, 0, false));
		// Confirming removes the first row, leaving the other dealer.
		longPress(list, 0, true);
		idleUntil(() -> rows(list).size() == 1);
		assertTrue(rows(list).get(0).startsWith("津港恒通汽车贸易"));
		back(main);
		loaded(m);
		assertEquals("1", text(m, R.id.tvlinkmancount));
	}
}
