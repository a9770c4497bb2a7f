/*
 * Exercises a conversation from both sides. Member 1 sends 25 messages to member 3 through the
 * backend, then member 3 opens the mine tab, the message list and the chat. The chat shows the
 * newest twenty. onUpdate pages in the older five, and a further call reports that there are no
 * more pages. Sending a reply reloads the newest twenty. The sender's inbox over the API and the
 * tab's unread count, now zero, confirm the round trip.
 */
package com.auto.topcars.ui.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.auto.topcars.R;
import com.auto.topcars.ui.MainActivity;

import org.junit.Test;

public class MyChartActivityTest extends MineTabTest {

	@Test
	public void aConversationShowsItsMessagesLoadsOlderOnesSendsOneAndTheOtherSideSeesIt() throws Exception {
		for (int i = 1; i <= 25; i++) {
			api("13800000001", "msg/reply", "ruid", "3", "content", "消息" + i);
		}
		MainActivity main = startApp();
		MineActivity m = mine(main, "13800000003");
		assertEquals("25", text(m, R.id.tvmsgcount));
		click(m.findViewById(R.id.mymessagelayout));
		MineMyMessageListActivity conversations = open(MineMyMessageListActivity.class).get();
		// The message list uses its own loading view, so loaded does not apply and the wait is
		// written out.
		idleUntil(() -> conversations.findViewById(R.id.messageloading).getVisibility() != View.VISIBLE);
		ListView list = (ListView) conversations.findViewById(R.id.lvmessage);
		assertEquals("[津港恒通汽车贸易\n港口批发商\n消息25\n]", rows(list).toString());

		list.performItemClick(null, 0, 0);
		MyChartActivity chat = open(MyChartActivity.class).get();
		loaded(chat);
		ListView messages = (ListView) chat.findViewById(R.id.lvchart);
		assertEquals(20, rows(messages).size());
		// The newest twenty of 25 are messages 6 through 25, shown oldest first.
		assertTrue(rows(messages).get(0).endsWith("\n消息6\n"));
		assertTrue(rows(messages).get(19).endsWith("\n消息25\n"));
		chat.onUpdate(); // the pull bar's handler: older messages
		idleUntil(() -> rows(messages).size() == 25);
		assertTrue(rows(messages).get(0).endsWith("\n消息1\n"));
		assertTrue(rows(messages).get(24).endsWith("\n消息25\n"));
		chat.onUpdate();
		assertEquals("已经是最后一页", lastToast());

		type(chat, R.id.etcontent, "车还在，欢迎来看");
		click(chat.findViewById(R.id.tvsend));
		// After sending, only the newest page is shown again, so 26 messages fall back to twenty
		// rows with the reply last.
		idleUntil(() -> rows(messages).size() == 20);
		assertTrue(rows(messages).get(19).endsWith("\n车还在，欢迎来看\n"));
		assertEquals("", text(chat, R.id.etcontent));
		assertEquals("车还在，欢迎来看", api("13800000001", "msg/my_sms", "suid", "3").getJSONArray("msgs")
				.getJSONObject(0).getString("msg_content"));
		back(main);
		loaded(m);
		assertEquals("0", text(m, R.id.tvmsgcount));
	}
}
