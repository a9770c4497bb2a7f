/*
 * Checks the sign-up form opened from the storage service list. A blank name and then an empty
 * phone are each refused by a toast without closing the form. A complete entry is submitted and
 * closes the form. A second entry with the same phone is refused by the server.
 */
package com.auto.topcars.ui.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.auto.topcars.AppTest;
import com.auto.topcars.R;

import org.junit.Test;

public class DealerInputActivityTest extends AppTest {

	@Test
	public void signUpRefusesEmptyFieldsSendsTheRestAndTheServerKeepsIt() {
		CarServiceSubActivity list = CarServiceSubActivityTest.open(CarServiceSubActivityTest.servicesTab(), R.id.cclayout);
		click(list.findViewById(R.id.bottomlayout));
		DealerInputActivity form = startNext(DealerInputActivity.class);
		// The name holds only spaces, and the expected toast shows that it is treated as missing.
		type(form, R.id.etdealer, "  ");
		type(form, R.id.etphone, "13912345678");
		click(form.findViewById(R.id.bottomlayout));
		assertEquals("请输入商家名！", lastToast());
		type(form, R.id.etdealer, "津门仓储");
		type(form, R.id.etphone, "");
		click(form.findViewById(R.id.bottomlayout));
		assertEquals("请输入电话！", lastToast());
		assertFalse(form.isFinishing());

		type(form, R.id.etphone, "13912345678");
		click(form.findViewById(R.id.bottomlayout));
		idleUntil(form::isFinishing);
		assertEquals("提交成功", lastToast());

		// The server kept it: a second application from the same phone is refused with its message.
		click(list.findViewById(R.id.bottomlayout));
		DealerInputActivity again = startNext(DealerInputActivity.class);
		type(again, R.id.etdealer, "另一家仓储");
		type(again, R.id.etphone, "13912345678");
		click(again.findViewById(R.id.bottomlayout));
		// Waits for the server's refusal to arrive before its exact text is compared.
		idleUntil(() -> lastToast().contains("申请"));
		assertEquals("该电话已为津门仓储提交过入驻申请", lastToast());
		assertFalse(again.isFinishing());
	}
}
