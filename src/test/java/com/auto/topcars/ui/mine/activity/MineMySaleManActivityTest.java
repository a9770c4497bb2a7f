package com.auto.topcars.ui.mine.activity;

import static com.auto.topcars.ui.mine.activity.MineActivityTest.answer;
import static com.auto.topcars.ui.mine.activity.MineActivityTest.api;
import static com.auto.topcars.ui.mine.activity.MineActivityTest.back;
import static com.auto.topcars.ui.mine.activity.MineActivityTest.loaded;
import static com.auto.topcars.ui.mine.activity.MineActivityTest.longPress;
import static com.auto.topcars.ui.mine.activity.MineActivityTest.mine;
import static com.auto.topcars.ui.mine.activity.MineActivityTest.open;
import static com.auto.topcars.ui.mine.activity.MineActivityTest.rows;
import static com.auto.topcars.ui.mine.activity.MineActivityTest.text;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import com.auto.topcars.AppTest;
import com.auto.topcars.R;
import com.auto.topcars.ui.MainActivity;
import com.auto.topcars.ui.dealer.activity.DealerHomeActivity;

import org.junit.Test;

import java.util.Collections;

public class MineMySaleManActivityTest extends AppTest {

	static MineMySaleManActivity salesmen(MineActivity m) {
		click(m.findViewById(R.id.mysalesmanlayout));
		MineMySaleManActivity a = open(MineMySaleManActivity.class).get();
		loaded(a);
		return a;
	}

	@Test
	public void aCompanyAddsASalesmanFoundByPhoneDeletesOneAndTheListShowsIt() throws Exception {
		MainActivity main = startApp();
		MineActivity m = mine(main, "13800000001");
		assertEquals(View.VISIBLE, m.findViewById(R.id.mysalesmanlayout).getVisibility());
		assertEquals("1", text(m, R.id.tvsalesmancount));
		MineMySaleManActivity a = salesmen(m);
		ListView list = (ListView) a.findViewById(R.id.lvsales);
		assertEquals(Collections.singletonList("刘洋\n销售顾问\n"), rows(list));
		list.performItemClick(null, 0, 0);
		assertEquals(5, nextStarted(DealerHomeActivity.class).getIntExtra("dealerid", 0));

		click(a.findViewById(R.id.tvadd));
		MineMySaleManAddActivity add = startNext(MineMySaleManAddActivity.class);
		type(add, R.id.etsearch, "13800000004");
		click(add.findViewById(R.id.tvsearch));
		ListView found = (ListView) add.findViewById(R.id.lvsales);
		idleUntil(() -> rows(found).size() == 1);
		assertEquals("李娜\n", rows(found).get(0));
		found.performItemClick(null, 0, 0);
		assertEquals("确定要添加该业务员吗?", answer(true));
		idleUntil(add::isFinishing);
		assertEquals("添加业务员成功,请等待业务员审核通过", lastToast());
		api("13800000004", "user/lock_bind", "com_id", "1");

		assertEquals("确定要删除吗?", longPress(list, 0, true));
		idleUntil(() -> rows(list).isEmpty());
		back(main);
		loaded(m);
		assertEquals("1", text(m, R.id.tvsalesmancount));
		assertEquals(Collections.singletonList("李娜\n"), rows((ListView) salesmen(m).findViewById(R.id.lvsales)));
	}
}
