/*
 * Tests the car-source publish form. One test runs a full publish with a newly added colour,
 * paperwork, typed configuration text and two photos. It follows the result through the user's
 * list, the car tab, the detail and the dealer page. Other tests cover an edit from the user's
 * list, the refusals for missing fields, and the arrival date of a futures listing. Photos count
 * as uploaded once the view shows a bitmap 600 pixels wide. Each test waits for the certification
 * state to read 2 before the form is used.
 */
package com.auto.topcars.ui.publish.fragment;

import static com.auto.topcars.ui.publish.activity.PublishCarActivityTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.auto.topcars.AppTest;
import com.auto.topcars.R;
import com.auto.topcars.ui.CarSourceDetailActivity;
import com.auto.topcars.ui.MainActivity;
import com.auto.topcars.ui.dealer.activity.DealerHomeActivity;
import com.auto.topcars.ui.mine.activity.MineSellCarActivity;
import com.auto.topcars.ui.publish.activity.PublishCarActivity;
import com.auto.topcars.ui.publish.activity.PublishConfigureActivity;
import com.auto.topcars.ui.publish.activity.PublishSellActivity;
import com.auto.topcars.ui.publish.activity.SelectColorActivity;
import com.auto.topcars.ui.publish.activity.SelectShouXuActivity;
import com.auto.topcars.utils.SPHelper;
import com.auto.topcars.widget.wheel.WheelView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class PublishSellFragmentTest extends AppTest {

	@Test
	public void publishedSourceShowsInMyListCarTabAndDealerPage() {
		MainActivity main = startApp();
		PublishCarActivity pub = openPublish(main, "13800000001");
		View form = pub.getWindow().getDecorView();
		until(() -> SPHelper.getRenzheng() == 2);
		guige(pub, form, "中东版", "现货");
		car(pub, form, "丰田", "酷路泽", "5700 VXR");
		type(pub, R.id.edit_price, "88.8");
		click(pub.findViewById(R.id.layout_color));
		pick(pub, SelectColorActivity.class, s -> {
			// A colour missing from the list is added through a dialog first, and then chosen as
			// the exterior colour.
			click(s.findViewById(R.id.tv_addcolor));
			Dialog add = ShadowDialog.getLatestDialog();
			((EditText) add.findViewById(R.id.etinfo)).setText("珍珠白");
			click(add.findViewById(R.id.oklayout));
			tapRow(s, R.id.out_listview, "珍珠白");
			tapRow(s, R.id.in_listview, "棕");
		});
		click(pub.findViewById(R.id.layout_shouxu));
		pick(pub, SelectShouXuActivity.class, s -> tapRow(s, R.id.lvselect, "手续齐全"));
		click(pub.findViewById(R.id.layout_configure));
		pick(pub, PublishConfigureActivity.class, s -> {
			// Configuration text can be typed directly on this screen instead of picking a saved
			// template.
			type(s, R.id.edit, "冰箱 电动踏板");
			click(s.findViewById(R.id.txt_done));
		});
		// Both photos, at 900×700 and 1200×800, are expected back at width 600 whatever their
		// source size.
		choosePhoto(pub, pub.findViewById(R.id.img_1), 900, 700);
		showsUpload(pub.findViewById(R.id.img_1));
		choosePhoto(pub, pub.findViewById(R.id.img_2), 1200, 800);
		showsUpload(pub.findViewById(R.id.img_2));
		click(pub.findViewById(R.id.txt_publish));
		until(pub::isFinishing);

		// The row as it shows in every list: model line, price with its unit, region, import type,
		// colours, paperwork, then configuration.
		String row = "2016款 丰田酷路泽5700 VXR 中东版\n88.8万\n滨海新区\n中东版\n珍珠白/棕\n手续齐全\n冰箱 电动踏板";
		MineSellCarActivity mine = startNext(MineSellCarActivity.class);
		showsUpload(rowOf(mine, R.id.lvcar, row).findViewById(R.id.img_photo_car));
		click(main.findViewById(R.id.layout2));
		tapRow(main.getCurrentActivity(), R.id.lvcar, row);
		CarSourceDetailActivity detail = startNext(CarSourceDetailActivity.class);
		until(() -> text(detail).contains("中东版  现货  珍珠白/棕  手续齐全"));
		// Two photos were uploaded, so the detail's gallery has exactly two pages.
		assertEquals(2, ((ViewPager) detail.findViewById(R.id.viewpager)).getAdapter().getCount());
		click(detail.findViewById(R.id.dealerlayout));
		DealerHomeActivity dealer = startNext(DealerHomeActivity.class);
		until(() -> text(dealer).contains(row));
	}

	/** The view shows the cropped 600×400 picture, loaded back from the image host. */
	private static void showsUpload(View image) {
		// instanceof is false for null or any other drawable, so the wait goes on until a bitmap
		// is loaded. Only its width is compared.
		until(() -> ((ImageView) image).getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) ((ImageView) image).getDrawable()).getBitmap().getWidth() == 600);
	}

	@Test
	public void editFromMyListShowsTheSourceSavesItAndDetailReloads() {
		MineSellCarActivity mine = openMine(startApp(), "13800000001", R.id.mycarlayout, MineSellCarActivity.class);
		// The seeded source is found by its price text.
		tapRow(mine, R.id.lvcar, "72.5万");
		CarSourceDetailActivity detail = startNext(CarSourceDetailActivity.class);
		until(() -> text(detail).contains("72.5万"));
		click(detail.findViewById(R.id.txt_edit_mysource));
		pick(detail, PublishSellActivity.class, pub -> {
			until(() -> SPHelper.getRenzheng() == 2);
			// The form opens prefilled from the seeded source, down to its configuration,
			// paperwork and frame number.
			assertTrue(text(pub).contains("中东版 现货\n›\n车型\n2016款 丰田酷路泽4000 GXR 八气中东版\n›\n价格\n72.5\n万元\n外观/内饰\n白/棕\n›\n"
					+ "配置\n八气囊 天窗 真皮座椅 倒车影像 18寸轮毂\n›\n手续\n手续齐全\n›\n车辆照片\n车架号\nJTMHV01J8G4000001"));
			type(pub, R.id.edit_price, "69.9");
			click(pub.findViewById(R.id.txt_publish));
		});
		until(() -> text(detail).contains("69.9万"));
		// Fields the edit left alone keep their values after saving.
		assertTrue(text(detail).contains("配置\n八气囊 天窗 真皮座椅 倒车影像 18寸轮毂"));
	}

	@Test
	public void missingFieldsAreRefusedAndFuturesCarryTheArrivalDate() {
		PublishCarActivity pub = openPublish(startApp(), "13800000002");
		View form = pub.getWindow().getDecorView(), publish = pub.findViewById(R.id.txt_publish);
		until(() -> SPHelper.getRenzheng() == 2);
		click(pub.findViewById(R.id.layout_car));
		assertEquals("请先选择进口类型", lastToast());
		click(publish);
		assertEquals("请先选择进口类型", lastToast());
		guige(pub, form, "美规", "期货");
		// With a futures listing, neither photos nor paperwork are asked for, and the publish
		// below succeeds without either.
		assertFalse(pub.findViewById(R.id.layout_photos).isShown() || pub.findViewById(R.id.layout_shouxu).isShown());
		click(publish);
		assertEquals("请选择车型", lastToast());
		car(pub, form, "宝马", "X5", "xDrive35i");
		click(publish);
		assertEquals("请填写价格", lastToast());
		type(pub, R.id.edit_price, "75");
		click(publish);
		assertEquals("请选择外观颜色", lastToast());
		guige(pub, form, "欧规", "期货"); // another import type drops the model
		click(publish);
		assertEquals("请选择车型", lastToast());
		car(pub, form, "宝马", "X5", "xDrive35i");
		colours(pub, form, "灰", "黑");
		click(pub.findViewById(R.id.layout_arrive));
		// The date dialog has three wheels whose items are offsets. The year index is 2027 - 2015
		// = 12, the month index 3 - 1 = 2, and the day index 15 - 1 = 14, so the saved date is
		// 2027-3-15.
		Dialog date = ShadowDialog.getLatestDialog();
		((WheelView) date.findViewById(R.id.yearwheel)).setCurrentItem(2027 - 2015);
		((WheelView) date.findViewById(R.id.monthwheel)).setCurrentItem(3 - 1);
		((WheelView) date.findViewById(R.id.daywheel)).setCurrentItem(15 - 1);
		click(date.findViewById(R.id.oklayout));
		click(publish);
		until(pub::isFinishing);
		// The price typed as 75 is listed as 75万, and that text finds the row.
		tapRow(startNext(MineSellCarActivity.class), R.id.lvcar, "75万");
		CarSourceDetailActivity detail = startNext(CarSourceDetailActivity.class);
		until(() -> text(detail).contains("欧规  期货  灰/黑"));
		click(detail.findViewById(R.id.txt_edit_mysource));
		PublishSellActivity edit = startNext(PublishSellActivity.class);
		// The edit screen shows the arrival date as year-month-day with no zero padding.
		assertEquals("2027-3-15", ((TextView) edit.findViewById(R.id.txt_arrive)).getText().toString());
	}
}
