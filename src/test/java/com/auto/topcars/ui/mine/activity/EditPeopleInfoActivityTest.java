package com.auto.topcars.ui.mine.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.auto.topcars.R;
import com.auto.topcars.ui.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.net.URL;

public class EditPeopleInfoActivityTest extends MineTabTest {

	@Test
	public void aPersonSavesAGalleryPhotoCompanyAndSloganAndTheMineTabShowsThem() throws Exception {
		MainActivity main = startApp();
		MineActivity m = mine(main, "13800000004");
		EditPeopleInfoActivity edit = openFrom(m, R.id.loginedlayout, EditPeopleInfoActivity.class);
		assertEquals("广州车友", text(edit, R.id.tvcompany));
		byte[] jpeg = photo(edit, R.id.imglayout, true);
		edit(edit, R.id.companylayout, "广州车友会");
		edit(edit, R.id.deslayout, "专营美规皮卡");
		click(edit.findViewById(R.id.tvsave));
		idleUntil(edit::isFinishing);
		assertEquals("修改个人信息成功.", lastToast());

		back(main);
		loaded(m);
		assertArrayEquals(jpeg, read(new URL((String) m.findViewById(R.id.ivhead).getTag()).openStream()));
		EditPeopleInfoActivity again = openFrom(m, R.id.loginedlayout, EditPeopleInfoActivity.class);
		assertEquals("广州车友会 专营美规皮卡", text(again, R.id.tvcompany) + " " + text(again, R.id.tvdes));
	}

	@Test
	public void aCancelledPickSavesTheTextAndKeepsTheOldPhoto() throws Exception {
		MainActivity main = startApp();
		MineActivity m = mine(main, "13800000003");
		EditPeopleInfoActivity edit = openFrom(m, R.id.loginedlayout, EditPeopleInfoActivity.class);
		click(edit.findViewById(R.id.imglayout));
		click(ShadowDialog.getLatestDialog().findViewById(R.id.tvtakephoto_gallery));
		shadowOf(edit).receiveResult(nextIntent(), Activity.RESULT_CANCELED, null);
		assertNull(nextIntent());
		edit(edit, R.id.deslayout, "只做SUV");
		click(edit.findViewById(R.id.tvsave));
		idleUntil(edit::isFinishing);

		back(main);
		loaded(m);
		assertEquals("http://www.demo-host.example/seed/avatar3.png", m.findViewById(R.id.ivhead).getTag());
		assertEquals("只做SUV", text(openFrom(m, R.id.loginedlayout, EditPeopleInfoActivity.class), R.id.tvdes));
	}
}
