/*
 * The member's buy requests: the list opens with one request, a row opens its detail, the add
 * button opens publishing, and a request added through the backend appears first after a pause and
 * resume. A long press with confirmation deletes a request, and the mine tab's count follows.
 */
package com.auto.topcars.ui.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.auto.topcars.R;
import com.auto.topcars.ui.FindBuyDetailActivity;
import com.auto.topcars.ui.MainActivity;
import com.auto.topcars.ui.publish.activity.PublishBuyActivity2;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class MineFindBuyAcitivityTest extends MineTabTest {

	@Test
	public void theMembersRequestsOpenShowOneAddedThroughPublishingAndDeleteAfterAsking() throws Exception {
		MainActivity main = startApp();
		MineActivity m = mine(main, "13800000003");
		click(m.findViewById(R.id.mybuylayout));
		ActivityController<MineFindBuyAcitivity> c = open(MineFindBuyAcitivity.class);
		MineFindBuyAcitivity a = c.get();
		loaded(a);
		ListView list = (ListView) a.findViewById(R.id.lvbuy);
		assertEquals(1, rows(list).size());
		assertTrue(rows(list).get(0).startsWith("丰田\n颜色:白/棕"));
		// Tapping position 0 opens the detail with buy id 1 and a from value of 2.
		list.performItemClick(null, 0, 0);
		Intent detail = nextStarted(FindBuyDetailActivity.class);
		assertEquals("1 2", detail.getIntExtra("buyid", 0) + " " + detail.getIntExtra("from", 0));

		click(a.findViewById(R.id.img_add));
		// The add button starts publishing with a flag that it came from this list.
		assertTrue(nextStarted(PublishBuyActivity2.class).getBooleanExtra("isfrommysellbuy", false));
		api("13800000003", "source/do_add_want_buy", "model_id", "30101", "buy_title", "求购G500",
				"outer_color", "1", "inner_color", "2", "buy_import_type", "2", "useful_time", "1");
		// Pausing and resuming reloads the list, which now shows the new request first.
		c.pause().resume();
		loaded(a);
		assertEquals(2, rows(list).size());
		assertTrue(rows(list).get(0).startsWith("奔驰\n颜色:黑/白"));

		// Long pressing the second row asks before deleting; answering yes removes it.
		assertEquals("确定要删除吗?", longPress(list, 1, true));
		idleUntil(() -> rows(list).size() == 1);
		back(main);
		loaded(m);
		// The tab's buy count is back to one after the deletion.
		assertEquals("1", text(m, R.id.tvbuycount));
	}
}
