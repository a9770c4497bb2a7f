/*
 * Checks the two helpers on the first registration screen, reached from the mine tab through the
 * login screen. The hotline asks in a dialog before dialing: cancelling starts nothing, and
 * confirming starts an ACTION_CALL to the number shown. The bank info link opens its own screen,
 * and that screen's back button closes it.
 */
package com.auto.topcars.ui.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.auto.topcars.AppTest;
import com.auto.topcars.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class RegActivity1Test extends AppTest {

	@Test
	public void hotlineAsksBeforeCallingAndBankInfoOpens() {
		click(LoginActivityTest.mineTab(startApp()).findViewById(R.id.loginedlayout));
		click(startNext(LoginActivity.class).findViewById(R.id.tvreg));
		RegActivity1 reg1 = startNext(RegActivity1.class);

		click(reg1.findViewById(R.id.tvtel));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(screenText(dialog.getWindow().getDecorView()).contains("400-000-0000"));
		click(dialog.findViewById(R.id.cancellayout));
		// Peeking does not take the intent off the queue, so a null here shows cancelling started
		// nothing at all.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
		click(reg1.findViewById(R.id.tvtel));
		click(ShadowDialog.getLatestDialog().findViewById(R.id.oklayout));
		Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel://400-000-0000", call.getDataString());

		click(reg1.findViewById(R.id.tvbank));
		RegBankInfoActivity bank = startNext(RegBankInfoActivity.class);
		assertTrue(screenText(bank.getWindow().getDecorView()).contains("汇款信息"));
		click(bank.findViewById(R.id.ivback));
		assertTrue(bank.isFinishing());
	}
}
