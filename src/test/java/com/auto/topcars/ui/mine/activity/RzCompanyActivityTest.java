package com.auto.topcars.ui.mine.activity;

import static com.auto.topcars.ui.mine.activity.RzPeopleActivityTest.certify;
import static com.auto.topcars.ui.mine.activity.RzPeopleActivityTest.submit;
import static org.junit.Assert.assertEquals;

import com.auto.topcars.R;
import com.auto.topcars.ui.MainActivity;

import org.junit.Test;

import backend.BackendServer;

public class RzCompanyActivityTest extends MineTabTest {

	@Test
	public void aNewCompanyIsUnderReviewAfterSubmittingUntilTheOperatorApproves() throws Exception {
		String phone = "13900000007";
		api(null, "user/register_send_smscode", "member_phone", phone);
		int id = api(null, "user/register", "regtype", "2", "telphone", phone, "sms_code", BackendServer.lastSmsCode(phone),
				"password", "123456", "confirm_password", "123456", "company_name", "滨海名车", "linker", "赵先生")
				.getJSONObject("login_info").getInt("member_id");
		MainActivity main = startApp();
		MineActivity m = mine(main, phone);
		EditCompanyInfoActivity profile = openFrom(m, R.id.loginedlayout, EditCompanyInfoActivity.class);
		RzCompanyActivity rz = certify(profile, RzCompanyActivity.class);
		click(rz.findViewById(R.id.tvok));
		assertEquals("请选择图片。", lastToast());
		photo(rz, R.id.paylayout, false);
		submit(profile, rz);

		back(main);
		loaded(m);
		assertEquals("您的认证还在审核中，请稍后再试", text(openFrom(m, R.id.loginedlayout, EditCompanyInfoActivity.class), R.id.tvrz));
		BackendServer.approveCertification(id);
		back(main);
		loaded(m);
		assertEquals(R.drawable.rz, badge(m));
	}
}
