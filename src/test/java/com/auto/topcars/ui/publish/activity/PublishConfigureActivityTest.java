/*
 * Drives the configuration-template screen opened from the publish form. It adds two templates,
 * edits one and deletes the other through its confirm dialog. It then picks the edited template
 * and checks that the publish form's configuration field shows that template's text. Each add or
 * edit goes through its own edit activity and comes back to the same list.
 */
package com.auto.topcars.ui.publish.activity;

import static com.auto.topcars.ui.publish.activity.PublishCarActivityTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import com.auto.topcars.AppTest;
import com.auto.topcars.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class PublishConfigureActivityTest extends AppTest {

	@Test
	public void templatesAreAddedEditedDeletedAndOneIsPickedIntoTheForm() {
		PublishCarActivity pub = openPublish(startApp(), "13800000001");
		click(pub.findViewById(R.id.layout_configure));
		pick(pub, PublishConfigureActivity.class, conf -> {
			// Both templates are added the same way. The second one is the one edited later, and
			// the first is the one deleted.
			for (String t : new String[] {"天窗 真皮", "冰箱 踏板"}) {
				click(conf.findViewById(R.id.layout_add_templete));
				PublishConfigureTempleteEditActivity add = startNext(PublishConfigureTempleteEditActivity.class);
				type(add, R.id.edit, t);
				click(add.findViewById(R.id.txt_save));
			}
			click(rowOf(conf, R.id.listview, "冰箱 踏板").findViewById(R.id.img_edit));
			PublishConfigureTempleteEditActivity edit = startNext(PublishConfigureTempleteEditActivity.class);
			assertEquals("冰箱 踏板", ((TextView) edit.findViewById(R.id.edit)).getText().toString());
			type(edit, R.id.edit, "冰箱 电动踏板");
			click(edit.findViewById(R.id.txt_save));
			click(rowOf(conf, R.id.listview, "天窗 真皮").findViewById(R.id.img_edit));
			PublishConfigureTempleteEditActivity delete = startNext(PublishConfigureTempleteEditActivity.class);
			click(delete.findViewById(R.id.txt_delete));
			// Deleting needs a confirmation. The row goes only after the dialog's OK button is
			// tapped.
			click(ShadowDialog.getLatestDialog().findViewById(R.id.oklayout));
			until(() -> !text(conf).contains("天窗 真皮"));
			// The edit replaced the row's text rather than adding a new row, so the old text must
			// be gone as well.
			assertFalse(text(conf).contains("冰箱 踏板"));
			tapRow(conf, R.id.listview, "冰箱 电动踏板");
			click(conf.findViewById(R.id.txt_done));
		});
		assertEquals("冰箱 电动踏板", ((TextView) pub.findViewById(R.id.txt_configure)).getText().toString());
	}
}
