/*
 * Checks the member's car sources screen against server data. Twenty sources are added through the
 * backend first, and with the member's existing ones the tab counts 22. The list shows twenty
 * rows, then loads the rest through its footer. The test then refreshes, deletes a row only after
 * confirming, and opens a detail. Last, it picks up a source added while the screen was paused,
 * and the tab count is checked on the way back.
 */
package com.auto.topcars.ui.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.auto.topcars.R;
import com.auto.topcars.ui.CarSourceDetailActivity;
import com.auto.topcars.ui.MainActivity;
import com.auto.topcars.ui.home.entity.CarSourceEntity;
import com.auto.topcars.ui.publish.activity.PublishSellActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class MineSellCarActivityTest extends MineTabTest {

	/**
	 * Adds one source as member 13800000003 with the given dealer price; the list renders it with
	 * 万, so "119" shows as 119万.
	 */
	static void addSource(String price) throws Exception {
		api("13800000003", "source/add_source", "model_id", "80101", "import_type", "1", "source_type", "1", "dealer_price", price);
	}

	@Test
	public void theMembersSourcesPageRefreshDeleteOpenAndShowOneAddedThroughPublishing() throws Exception {
		// Prices run 100 to 119, so the newest, expected first in the list, is 119.
		for (int i = 0; i < 20; i++) {
			addSource("" + (100 + i));
		}
		MainActivity main = startApp();
		MineActivity m = mine(main, "13800000003");
		assertEquals("22", text(m, R.id.tvcarcount));
		click(m.findViewById(R.id.mycarlayout));
		ActivityController<MineSellCarActivity> c = open(MineSellCarActivity.class);
		MineSellCarActivity a = c.get();
		loaded(a);
		ListView list = (ListView) a.findViewById(R.id.lvcar);
		assertEquals(20, rows(list).size());
		assertTrue(rows(list).get(0).contains("119万"));
		// With twenty rows loaded, position 20 is the footer; tapping its load state fetches the
		// next page, bringing the total to 22.
		click(list.getAdapter().getView(20, null, list).findViewById(R.id.loadstate)); // the footer: more
		idleUntil(() -> rows(list).size() == 22);
		assertTrue(rows(list).get(21).contains("52万"));

		click(a.findViewById(R.id.bottomlayout));
		idleUntil(() -> "刷新成功!".equals(lastToast()));
		// all 22 now come before the other members' newest
		assertEquals(3, api(null, "source/get_source_list", "pagesize", "22").getJSONArray("list").getJSONObject(21).getInt("member_id"));

		// Cancelling must leave all 22 rows; only the confirmed press below removes one.
		assertEquals("确定要删除吗?", longPress(list, 0, false));
		assertEquals(22, rows(list).size());
		longPress(list, 0, true);
		idleUntil(() -> rows(list).size() == 21);
		list.performItemClick(null, 0, 0);
		Intent detail = nextStarted(CarSourceDetailActivity.class);
		assertEquals(((CarSourceEntity) list.getItemAtPosition(0)).getSourceId(), detail.getIntExtra("sourceid", 0));
		assertEquals(2, detail.getIntExtra("from", 0));

		click(a.findViewById(R.id.img_add));
		assertTrue(nextStarted(PublishSellActivity.class).getBooleanExtra("isfrommysell", false));
		addSource("66.6");
		// Pausing and resuming the controller makes the screen load again; the check below expects
		// the 66.6 source, added meanwhile, at the top.
		c.pause().resume();
		loaded(a);
		assertTrue(rows(list).get(0).contains("66.6万"));
		back(main);
		loaded(m);
		// Still 22: one source deleted and one added.
		assertEquals("22", text(m, R.id.tvcarcount));
	}
}
