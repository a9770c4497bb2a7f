package com.auto.topcars.ui.mine.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.auto.topcars.R;
import com.auto.topcars.ui.MainActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.net.URL;

import backend.BackendServer;

public class RzPeopleActivityTest extends MineTabTest {

	/** The certification screen the profile screen's row opens. */
	static <T extends Activity> T certify(Activity profile, Class<T> screen) {
		assertEquals("您还未认证，点击去认证", text(profile, R.id.tvrz));
		click(profile.findViewById(R.id.rzlayout));
		return Robolectric.buildActivity(screen, nextStarted(screen)).setup().get();
	}

	/** Submits, hands the result back to the profile screen, which then reads "under review". */
	static void submit(Activity profile, Activity rz) {
		click(rz.findViewById(R.id.tvok));
		idleUntil(rz::isFinishing);
		shadowOf(profile).receiveResult(rz.getIntent(), shadowOf(rz).getResultCode(), null);
		assertEquals("您的认证还在审核中，请稍后再试", text(profile, R.id.tvrz));
	}

	@Test
	public void aPersonIsUnderReviewAfterSubmittingUntilTheOperatorApproves() throws Exception {
		MainActivity main = startApp();
		MineActivity m = mine(main, "13800000004");
		assertEquals(R.drawable.unrz, badge(m));
		EditPeopleInfoActivity profile = openFrom(m, R.id.loginedlayout, EditPeopleInfoActivity.class);
		RzPeopleActivity rz = certify(profile, RzPeopleActivity.class);
		assertEquals("李娜", text(rz, R.id.etname));
		click(rz.findViewById(R.id.tvok));
		assertEquals("请输入身份证号", lastToast());
		type(rz, R.id.etnumber, "440101199001011234");
		click(rz.findViewById(R.id.tvok));
		assertEquals("请选择图片。", lastToast());
		byte[] jpeg = photo(rz, R.id.piclayout, true);
		submit(profile, rz);

		JSONObject info = api("13800000004", "user/user_index").getJSONObject("member_info");
		assertEquals("440101199001011234", info.getString("certificate_no"));
		assertArrayEquals(jpeg, read(new URL(info.getString("certificate_photo")).openStream()));
		back(main);
		loaded(m);
		assertEquals(R.drawable.unrz, badge(m));
		BackendServer.approveCertification(4);
		back(main);
		loaded(m);
		assertEquals(R.drawable.rz, badge(m));
		assertEquals("已认证", text(openFrom(m, R.id.loginedlayout, EditPeopleInfoActivity.class), R.id.tvrz));
	}
}
