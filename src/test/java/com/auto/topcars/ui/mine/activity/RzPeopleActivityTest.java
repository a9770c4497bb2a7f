package com.auto.topcars.ui.mine.activity;

import static com.auto.topcars.ui.mine.activity.MineActivityTest.api;
import static com.auto.topcars.ui.mine.activity.MineActivityTest.back;
import static com.auto.topcars.ui.mine.activity.MineActivityTest.badge;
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

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import backend.BackendServer;

public class RzPeopleActivityTest extends AppTest {

	/** Opens the certification screen from the profile screen, as its certification row does. */
	static <T extends Activity> T certify(Activity profile, Class<T> screen, String state) {
		assertEquals(state, text(profile, R.id.tvrz));
		click(profile.findViewById(R.id.rzlayout));
		return Robolectric.buildActivity(screen, nextStarted(screen)).setup().get();
	}

	/** Submits and hands the result back to the profile screen, which then reads "under review". */
	static void submit(Activity profile, Activity rz) {
		click(rz.findViewById(R.id.tvok));
		idleUntil(rz::isFinishing);
		assertEquals("您的认证信息已申请，请耐心等待.", lastToast());
		shadowOf(profile).receiveResult(rz.getIntent(), shadowOf(rz).getResultCode(), null);
		assertEquals("您的认证还在审核中，请稍后再试", text(profile, R.id.tvrz));
	}

	@Test
	public void aPersonIsUnderReviewAfterSubmittingUntilTheOperatorApproves() throws Exception {
		MainActivity main = startApp();
		MineActivity m = mine(main, "13800000004");
		assertEquals(R.drawable.unrz, badge(m));
		click(m.findViewById(R.id.loginedlayout));
		EditPeopleInfoActivity profile = startNext(EditPeopleInfoActivity.class);
		RzPeopleActivity rz = certify(profile, RzPeopleActivity.class, "您还未认证，点击去认证");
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
		assertArrayEquals(jpeg, get(info.getString("certificate_photo")));
		back(main);
		loaded(m);
		assertEquals(R.drawable.unrz, badge(m));
		BackendServer.approveCertification(4);
		back(main);
		loaded(m);
		assertEquals(R.drawable.rz, badge(m));
		click(m.findViewById(R.id.loginedlayout));
		assertEquals("已认证", text(startNext(EditPeopleInfoActivity.class), R.id.tvrz));
	}
}
