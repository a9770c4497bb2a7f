package com.auto.topcars.ui.mine.activity;

import static com.auto.topcars.ui.mine.activity.EditPeopleInfoActivityTest.edit;
import static com.auto.topcars.ui.mine.activity.MineActivityTest.back;
import static com.auto.topcars.ui.mine.activity.MineActivityTest.get;
import static com.auto.topcars.ui.mine.activity.MineActivityTest.loaded;
import static com.auto.topcars.ui.mine.activity.MineActivityTest.mine;
import static com.auto.topcars.ui.mine.activity.MineActivityTest.photo;
import static com.auto.topcars.ui.mine.activity.MineActivityTest.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.auto.topcars.AppTest;
import com.auto.topcars.R;
import com.auto.topcars.ui.MainActivity;

import org.junit.Test;

public class EditCompanyInfoActivityTest extends AppTest {

	@Test
	public void aCompanySavesACameraPhotoAndItsFieldsAndTheMineTabShowsThem() throws Exception {
		MainActivity main = startApp();
		MineActivity m = mine(main, "13800000006");
		click(m.findViewById(R.id.loginedlayout));
		EditCompanyInfoActivity edit = startNext(EditCompanyInfoActivity.class);
		assertEquals("黄先生", text(edit, R.id.tvlinkman));
		byte[] jpeg = photo(edit, R.id.imglayout, false);
		edit(edit, R.id.companynamelayout, "鹏城进口车行福田店");
		edit(edit, R.id.linkmanlayout, "黄经理");
		edit(edit, R.id.brandlayout, "福特,林肯");
		click(edit.findViewById(R.id.tvsave));
		idleUntil(edit::isFinishing);
		assertEquals("修改公司信息成功.", lastToast());

		back(main);
		loaded(m);
		assertEquals("鹏城进口车行福田店", text(m, R.id.tvsellername));
		assertArrayEquals(jpeg, get((String) m.findViewById(R.id.ivhead).getTag()));
		click(m.findViewById(R.id.loginedlayout));
		EditCompanyInfoActivity again = startNext(EditCompanyInfoActivity.class);
		assertEquals("黄经理", text(again, R.id.tvlinkman));
		assertEquals("福特,林肯", text(again, R.id.tvbrand));
	}
}
