package com.auto.topcars.ui.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.ListView;

import com.auto.topcars.R;
import com.auto.topcars.ui.MainActivity;
import com.auto.topcars.ui.dealer.activity.DealerHomeActivity;

import org.junit.Test;

public class MineMySaleManActivityTest extends MineTabTest {

	static MineMySaleManActivity salesmen(MineActivity m) {
		click(m.findViewById(R.id.mysalesmanlayout));
		MineMySaleManActivity a = open(MineMySaleManActivity.class).get();
		loaded(a);
		return a;
	}

	/** Searches a person on the add screen and taps the one found; returns the question asked. */
	static String add(MineMySaleManActivity a, String phone, String name) {
		click(a.findViewById(R.id.tvadd));
		MineMySaleManAddActivity add = startNext(MineMySaleManAddActivity.class);
		type(add, R.id.etsearch, phone);
		click(add.findViewById(R.id.tvsearch));
		ListView found = (ListView) add.findViewById(R.id.lvsales);
		idleUntil(() -> rows(found).size() == 1);
		assertEquals(name + "\n", rows(found).get(0));
		found.performItemClick(null, 0, 0);
		return answer(true);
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
		assertEquals(5, nextStarted(DealerHomeActivity.class).getIntExtra("dealerid", 0));

		assertEquals("确定要添加该业务员吗?", add(a, "13800000004", "李娜"));
		idleUntil(() -> "添加业务员成功,请等待业务员审核通过".equals(lastToast()));
		api("13800000004", "user/lock_bind", "com_id", "1");
		assertEquals("确定要删除吗?", longPress(list, 0, true));
		idleUntil(() -> rows(list).isEmpty());
		back(main);
		loaded(m);
		assertEquals("1", text(m, R.id.tvsalesmancount));
		assertEquals("[李娜\n]", rows((ListView) salesmen(m).findViewById(R.id.lvsales)).toString());
	}

	@Test
	public void anotherCompanysSalesmanCannotBeAdded() throws Exception {
		MineActivity m = mine(startApp(), "13800000002");
		add(salesmen(m), "13800000005", "刘洋");
		idleUntil(() -> "添加业务员失败，请重试".equals(lastToast()));
		assertEquals("1", api("13800000001", "user/user_index").getJSONObject("count").getString("seller_count"));
	}
}
