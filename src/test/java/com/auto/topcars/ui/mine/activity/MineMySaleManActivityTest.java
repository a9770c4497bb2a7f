/*
 * Drives the mine tab's salesman screens from start to finish as member 13800000001. The list
 * opens from the tab, and a row opens that person's dealer page. On the add screen, a phone search
 * finds a member, and tapping the result asks before adding. A long press removes a salesman after
 * the member confirms. Server state changes through api between steps. Then back and loaded
 * re-read the tab, so its count and the reopened list reflect what happened.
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

public class MineMySaleManActivityTest extends MineTabTest {

	/**
	 * Taps the tab's salesman row, creates the screen the app started and waits for its loading
	 * view to hide, so callers get a filled list.
	 */
	static MineMySaleManActivity salesmen(MineActivity m) {
		click(m.findViewById(R.id.mysalesmanlayout));
		MineMySaleManActivity a = open(MineMySaleManActivity.class).get();
		loaded(a);
		return a;
	}

	@Test
	public void aCompanyAddsAPersonFoundByPhoneDeletesASalesmanAndTheListShowsIt() throws Exception {
		MainActivity main = startApp();
		MineActivity m = mine(main, "13800000001");
		assertEquals(View.VISIBLE, m.findViewById(R.id.mysalesmanlayout).getVisibility());
		assertEquals("1", text(m, R.id.tvsalesmancount));
		MineMySaleManActivity a = salesmen(m);
		ListView list = (ListView) a.findViewById(R.id.lvsales);
		assertEquals("[刘洋\n销售顾问\n]", rows(list).toString());
		list.performItemClick(null, 0, 0);
		DealerHomeActivity page = startNext(DealerHomeActivity.class);
		loaded(page);
		assertTrue(screenText(page.getWindow().getDecorView()).contains("刘洋\n个人\n"));

		MineMySaleManAddActivity add = openFrom(a, R.id.tvadd, MineMySaleManAddActivity.class);
		type(add, R.id.etsearch, "13800000004");
		click(add.findViewById(R.id.tvsearch));
		ListView found = (ListView) add.findViewById(R.id.lvsales);
		idleUntil(() -> rows(found).size() == 1);
		assertEquals("李娜\n", rows(found).get(0));
		found.performItemClick(null, 0, 0);
		assertEquals("确定要添加该业务员吗?", answer(true));
		idleUntil(() -> "添加业务员成功,请等待业务员审核通过".equals(lastToast()));
		// As the member found by the search, calls user/lock_bind with com_id 1 on the backend;
		// the final list expects this member to appear afterwards.
		api("13800000004", "user/lock_bind", "com_id", "1");
		// Removes row 0, the salesman listed before the add; the tab still reads 1 later because
		// the bound member replaces the removed one.
		assertEquals("确定要删除吗?", longPress(list, 0, true));
		idleUntil(() -> rows(list).isEmpty());
		back(main);
		loaded(m);
		assertEquals("1", text(m, R.id.tvsalesmancount));
		assertEquals("[李娜\n]", rows((ListView) salesmen(m).findViewById(R.id.lvsales)).toString());
	}
}
