/*
 * Tests the buy-request publish form end to end. It covers publishing from the user's request
 * list, editing from a request's detail, and the order in which the form refuses missing fields.
 * Each test signs in with a seeded phone number and fills the form through shared helpers for
 * import type, model, colours and validity period. It then follows the request onto the screens
 * that list or show it. Expected strings are whole-screen texts, with fields and labels joined by
 * newlines.
 */
package com.auto.topcars.ui.publish.fragment;

import static com.auto.topcars.ui.publish.activity.PublishCarActivityTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.auto.topcars.AppTest;
import com.auto.topcars.R;
import com.auto.topcars.ui.FindBuyDetailActivity;
import com.auto.topcars.ui.MainActivity;
import com.auto.topcars.ui.home.activity.FindBuyActivity;
import com.auto.topcars.ui.mine.activity.MineFindBuyAcitivity;
import com.auto.topcars.ui.publish.activity.PublishBuyActivity2;
import com.auto.topcars.ui.publish.activity.PublishCarActivity;
import com.auto.topcars.ui.publish.activity.SelectPeriodActivity;
import com.auto.topcars.utils.SPHelper;

import org.junit.Test;

public class PublishBuyFragmentTest extends AppTest {

	@Test
	public void publishedFromMyRequestsShowsThereAndInTheRequestList() {
		MainActivity main = startApp();
		MineFindBuyAcitivity mine = openMine(main, "13800000003", R.id.mybuylayout, MineFindBuyAcitivity.class);
		// Waits for the seeded list first, so the later check sees the list reloaded with the new
		// request rather than its first load.
		until(() -> text(mine).contains("丰田"));
		click(mine.findViewById(R.id.img_add));
		pick(mine, PublishBuyActivity2.class, pub -> {
			// Nothing on the form is touched until the stored certification state reads 2.
			until(() -> SPHelper.getRenzheng() == 2);
			type(pub, R.id.edit_title, "求购揽胜 黑色两台");
			View form = pub.getWindow().getDecorView();
			guige(pub, form, "欧规", null);
			car(pub, form, "路虎", "揽胜", "V8 Autobiography");
			colours(pub, form, "黑", "棕");
			click(pub.findViewById(R.id.layout_time));
			// The validity period comes from a separate list screen, chosen by the text of its
			// row.
			pick(pub, SelectPeriodActivity.class, s -> tapRow(s, R.id.lvselect, "7天"));
			type(pub, R.id.edit_notes, "北京交车");
			click(pub.findViewById(R.id.txt_publish));
		});
		until(() -> text(mine).contains("路虎\n颜色:黑/棕")); // reloaded on RESULT_OK
		click(main.findViewById(R.id.layout1));
		click(main.getCurrentActivity().findViewById(R.id.findbuylayout));
		FindBuyActivity list = startNext(FindBuyActivity.class);
		// The row text joins the model line, the colours and the region. The region is not typed
		// anywhere in this test.
		tapRow(list, R.id.lvbuy, "2016款 路虎揽胜 5.0T V8 Autobiography\n颜色:黑/棕\n地区:浦东新区");
		FindBuyDetailActivity detail = startNext(FindBuyDetailActivity.class);
		until(() -> text(detail).contains("求购揽胜 黑色两台"));
		assertTrue(text(detail).contains("进口类型: 欧规\n外观颜色: 黑\n内饰颜色: 棕\n所在地区: 浦东新区\n有效期: 7天\n发布人: 张伟\n手机号: 13800000003\n备注: 北京交车"));
	}

	@Test
	public void editFromItsDetailShowsTheRequestSavesItAndDetailReloads() {
		MineFindBuyAcitivity mine = openMine(startApp(), "13800000003", R.id.mybuylayout, MineFindBuyAcitivity.class);
		tapRow(mine, R.id.lvbuy, "丰田");
		FindBuyDetailActivity detail = startNext(FindBuyDetailActivity.class);
		until(() -> text(detail).contains("有效期: 7天"));
		click(detail.findViewById(R.id.tvedit));
		pick(detail, PublishBuyActivity2.class, pub -> {
			until(() -> SPHelper.getRenzheng() == 2);
			// The form opens prefilled with the seeded request, and each row's value is followed
			// by its arrow.
			assertTrue(text(pub).contains("求购酷路泽4000中东版白色\n进口类型\n中东版\n›\n车型\n2016款 丰田酷路泽4000 GXR 八气中东版\n›\n"
					+ "外观/内饰\n白/棕\n›\n有效期\n7天\n›\n要求手续齐全，上海提车"));
			type(pub, R.id.edit_title, "求购酷路泽 两台");
			click(pub.findViewById(R.id.layout_time));
			pick(pub, SelectPeriodActivity.class, s -> tapRow(s, R.id.lvselect, "3天"));
			click(pub.findViewById(R.id.txt_publish));
		});
		// The detail reloads once the edited request is saved, so both the new period and the new
		// title show there.
		until(() -> text(detail).contains("有效期: 3天"));
		assertTrue(text(detail).contains("求购酷路泽 两台"));
	}

	@Test
	public void missingFieldsAreRefusedOneByOne() {
		MainActivity main = startApp();
		PublishCarActivity pub = openPublish(main, "13800000006");
		click(pub.findViewById(R.id.txt_title_buy));
		View form = tab(pub, PublishCarActivity.TAB_SELECT_BY_BUY), publish = form.findViewById(R.id.txt_publish);
		answered(); // both tabs asked for the certification; the other tab's answer may come first
		click(publish);
		// Each refusal leaves a toast naming the first missing field. The fields are then filled
		// one at a time in the order they are checked: title, import type, model, exterior colour,
		// validity period.
		assertEquals("请填写标题", lastToast());
		((EditText) form.findViewById(R.id.edit_title)).setText("求购道奇Ram");
		click(publish);
		assertEquals("请先选择进口类型", lastToast());
		// The model picker is blocked as well until an import type is chosen, and it gives the
		// same toast.
		click(form.findViewById(R.id.layout_car));
		assertEquals("请先选择进口类型", lastToast());
		guige(pub, form, "墨西哥版", null);
		click(publish);
		assertEquals("请选择车型", lastToast());
		car(pub, form, "道奇", "Ram", "Laramie");
		click(publish);
		assertEquals("请选择外观颜色", lastToast());
		colours(pub, form, "红", "黑");
		click(publish);
		assertEquals("请选择有效期", lastToast());
		click(form.findViewById(R.id.layout_time));
		pick(pub, SelectPeriodActivity.class, s -> tapRow(s, R.id.lvselect, "1天"));
		click(publish);
		// With every field set, publishing finishes this screen and opens the user's request list,
		// where the new request appears.
		until(pub::isFinishing);
		MineFindBuyAcitivity mine = startNext(MineFindBuyAcitivity.class);
		until(() -> text(mine).contains("道奇\n颜色:红/黑"));
	}
}
