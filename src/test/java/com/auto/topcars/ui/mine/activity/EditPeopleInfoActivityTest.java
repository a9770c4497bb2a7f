/*
 * Tests of a person member's profile and certification screens, built on the MineTabTest helpers.
 * Saving a gallery photo, company and slogan must show up in the mine tab and in a reopened
 * profile. Certification refuses submission until an ID number and then a picture are given, and
 * the submitted number and photo are read back from the backend's user info.
 */
package com.auto.topcars.ui.mine.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.auto.topcars.R;
import com.auto.topcars.ui.MainActivity;

import org.json.JSONObject;
import org.junit.Test;

import java.net.URL;

/** The profile screen of a person, and the certification it opens (RzPeopleActivity). */
public class EditPeopleInfoActivityTest extends MineTabTest {

	@Test
	public void aPersonSavesAGalleryPhotoCompanyAndSloganAndTheMineTabShowsThem() throws Exception {
		MainActivity main = startApp();
		MineActivity m = mine(main, "13800000004");
		EditPeopleInfoActivity edit = openFrom(m, R.id.loginedlayout, EditPeopleInfoActivity.class);
		assertEquals("广州车友", text(edit, R.id.tvcompany));
		// The true flag picks the gallery path rather than the camera; the returned bytes are
		// compared with the uploaded avatar.
		byte[] jpeg = photo(edit, R.id.imglayout, true);
		edit(edit, R.id.companylayout, "广州车友会");
		edit(edit, R.id.deslayout, "专营美规皮卡");
		click(edit.findViewById(R.id.tvsave));
		idleUntil(edit::isFinishing);
		assertEquals("修改个人信息成功.", lastToast());

		back(main);
		loaded(m);
		assertArrayEquals(jpeg, read(new URL((String) m.findViewById(R.id.ivhead).getTag()).openStream()));
		edit = openFrom(m, R.id.loginedlayout, EditPeopleInfoActivity.class);
		assertEquals("广州车友会 专营美规皮卡", text(edit, R.id.tvcompany) + " " + text(edit, R.id.tvdes));
	}

	@Test
	public void aPersonsCertificationAsksForEachFieldAndUploadsNumberAndPhoto() throws Exception {
		MainActivity main = startApp();
		MineActivity m = mine(main, "13800000004");
		// Member 4 starts uncertified.
		assertEquals(R.drawable.unrz, badge(m));
		EditPeopleInfoActivity profile = openFrom(m, R.id.loginedlayout, EditPeopleInfoActivity.class);
		RzPeopleActivity rz = certify(profile, RzPeopleActivity.class);
		// The certification form is prefilled with the member's name.
		assertEquals("李娜", text(rz, R.id.etname));
		click(rz.findViewById(R.id.tvok));
		assertEquals("请输入身份证号", lastToast());
		type(rz, R.id.etnumber, "440101199001011234");
		// Each missing field is reported in order: first the ID number, then the picture.
		click(rz.findViewById(R.id.tvok));
		assertEquals("请选择图片。", lastToast());
		byte[] jpeg = photo(rz, R.id.piclayout, true);
		submit(profile, rz);

		// Reads the member's info straight from the backend to check what the upload stored.
		JSONObject info = api("13800000004", "user/user_index").getJSONObject("member_info");
		assertEquals("440101199001011234", info.getString("certificate_no"));
		assertArrayEquals(jpeg, read(new URL(info.getString("certificate_photo")).openStream()));
	}
}
