package com.auto.topcars.ui.mine.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.auto.topcars.R;
import com.auto.topcars.ui.MainActivity;

import org.junit.Test;

import java.net.URL;

public class EditCompanyInfoActivityTest extends MineTabTest {

	@Test
	public void aCompanySavesACameraPhotoAndItsFieldsAndTheMineTabShowsThem() throws Exception {
		MainActivity main = startApp();
		MineActivity m = mine(main, "13800000006");
		EditCompanyInfoActivity edit = openFrom(m, R.id.loginedlayout, EditCompanyInfoActivity.class);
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
		assertArrayEquals(jpeg, read(new URL((String) m.findViewById(R.id.ivhead).getTag()).openStream()));
		EditCompanyInfoActivity again = openFrom(m, R.id.loginedlayout, EditCompanyInfoActivity.class);
		assertEquals("黄经理 福特,林肯", text(again, R.id.tvlinkman) + " " + text(again, R.id.tvbrand));
	}
}
