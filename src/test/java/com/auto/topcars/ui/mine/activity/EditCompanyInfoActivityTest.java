/*
 * Tests of a company member's profile and certification screens, built on the MineTabTest helpers.
 * The first test edits the photo and fields, saves, and checks that the mine tab and a reopened
 * profile show the new values. The second registers a fresh company through the backend, submits
 * certification with a photo, and sees the review-pending text until BackendServer approves it,
 * after which the certified badge appears.
 */
package com.auto.topcars.ui.mine.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.auto.topcars.R;
import com.auto.topcars.ui.MainActivity;

import org.junit.Test;

import java.net.URL;

import backend.BackendServer;

/** The profile screen of a company, and the certification it opens (RzCompanyActivity). */
public class EditCompanyInfoActivityTest extends MineTabTest {

	@Test
	public void aCompanySavesACameraPhotoAndItsFieldsAndTheMineTabShowsThem() throws Exception {
		MainActivity main = startApp();
		MineActivity m = mine(main, "13800000006");
		EditCompanyInfoActivity edit = openFrom(m, R.id.loginedlayout, EditCompanyInfoActivity.class);
		assertEquals("黄先生", text(edit, R.id.tvlinkman));
		// The photo helper returns the JPEG bytes it supplied, which are later compared with the
		// uploaded file.
		byte[] jpeg = photo(edit, R.id.imglayout, false);
		edit(edit, R.id.companynamelayout, "鹏城进口车行福田店");
		edit(edit, R.id.linkmanlayout, "黄经理");
		edit(edit, R.id.brandlayout, "福特,林肯");
		click(edit.findViewById(R.id.tvsave));
		// Saving finishes the screen once the server answers.
		idleUntil(edit::isFinishing);
		assertEquals("修改公司信息成功.", lastToast());

		back(main);
		loaded(m);
		assertEquals("鹏城进口车行福田店", text(m, R.id.tvsellername));
		// The avatar view's tag holds the image URL; the file read from it must match the picked
		// photo byte for byte.
		assertArrayEquals(jpeg, read(new URL((String) m.findViewById(R.id.ivhead).getTag()).openStream()));
		edit = openFrom(m, R.id.loginedlayout, EditCompanyInfoActivity.class);
		assertEquals("黄经理 福特,林肯", text(edit, R.id.tvlinkman) + " " + text(edit, R.id.tvbrand));
	}

	@Test
	public void aNewCompanyIsUnderReviewAfterCertifyingUntilTheOperatorApproves() throws Exception {
		String phone = "13900000007";
		api(null, "user/register_send_smscode", "member_phone", phone);
		// Registration needs the SMS code the backend just issued for this phone, which
		// BackendServer exposes to the test.
		int id = api(null, "user/register", "regtype", "2", "telphone", phone, "sms_code", BackendServer.lastSmsCode(phone),
				"password", "123456", "confirm_password", "123456", "company_name", "滨海名车", "linker", "赵先生")
				.getJSONObject("login_info").getInt("member_id");
		MainActivity main = startApp();
		MineActivity m = mine(main, phone);
		EditCompanyInfoActivity profile = openFrom(m, R.id.loginedlayout, EditCompanyInfoActivity.class);
		RzCompanyActivity rz = certify(profile, RzCompanyActivity.class);
		click(rz.findViewById(R.id.tvok));
		// Submitting certification without a picture is refused locally.
		assertEquals("请选择图片。", lastToast());
		photo(rz, R.id.paylayout, false);
		submit(profile, rz);

		back(main);
		loaded(m);
		// A reopened profile shows the review-pending text while certification awaits approval.
		assertEquals("您的认证还在审核中，请稍后再试", text(openFrom(m, R.id.loginedlayout, EditCompanyInfoActivity.class), R.id.tvrz));
		BackendServer.approveCertification(id);
		back(main);
		loaded(m);
		// After approval and a refresh of the tab, the badge switches to the certified drawable.
		assertEquals(R.drawable.rz, badge(m));
	}
}
