package com.auto.topcars.ui.mine.activity;

import static com.auto.topcars.ui.mine.activity.MineActivityTest.back;
import static com.auto.topcars.ui.mine.activity.MineActivityTest.get;
import static com.auto.topcars.ui.mine.activity.MineActivityTest.loaded;
import static com.auto.topcars.ui.mine.activity.MineActivityTest.mine;
import static com.auto.topcars.ui.mine.activity.MineActivityTest.photo;
import static com.auto.topcars.ui.mine.activity.MineActivityTest.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.auto.topcars.AppTest;
import com.auto.topcars.R;
import com.auto.topcars.ui.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class EditPeopleInfoActivityTest extends AppTest {

	/** Edits one field of a profile screen in EditDetailActivity, and hands the result back. */
	static void edit(Activity screen, int row, String value) {
		click(screen.findViewById(row));
		Intent started = nextStarted(EditDetailActivity.class);
		EditDetailActivity detail = Robolectric.buildActivity(EditDetailActivity.class, started).setup().get();
		type(detail, R.id.etinfo, value);
		click(detail.findViewById(R.id.tvok));
		shadowOf(screen).receiveResult(started, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
	}

	@Test
	public void aPersonSavesAGalleryPhotoCompanyAndSloganAndTheMineTabShowsThem() throws Exception {
		MainActivity main = startApp();
		MineActivity m = mine(main, "13800000004");
		click(m.findViewById(R.id.loginedlayout));
		EditPeopleInfoActivity edit = startNext(EditPeopleInfoActivity.class);
		assertEquals("广州车友", text(edit, R.id.tvcompany));
		byte[] jpeg = photo(edit, R.id.imglayout, true);
		edit(edit, R.id.companylayout, "广州车友会");
		edit(edit, R.id.deslayout, "专营美规皮卡");
		assertEquals("专营美规皮卡", text(edit, R.id.tvdes));
		click(edit.findViewById(R.id.tvsave));
		idleUntil(edit::isFinishing);
		assertEquals("修改个人信息成功.", lastToast());

		back(main);
		loaded(m);
		assertArrayEquals(jpeg, get((String) m.findViewById(R.id.ivhead).getTag()));
		click(m.findViewById(R.id.loginedlayout));
		EditPeopleInfoActivity again = startNext(EditPeopleInfoActivity.class);
		assertEquals("广州车友会", text(again, R.id.tvcompany));
		assertEquals("专营美规皮卡", text(again, R.id.tvdes));
	}
}
