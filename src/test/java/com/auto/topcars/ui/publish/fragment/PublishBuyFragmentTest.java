package com.auto.topcars.ui.publish.fragment;

import static com.auto.topcars.ui.publish.activity.PublishCarActivityTest.*;
import static org.junit.Assert.*;

import android.app.Activity;

import com.auto.topcars.AppTest;
import com.auto.topcars.R;
import com.auto.topcars.ui.FilterCarActivity;
import com.auto.topcars.ui.FindBuyDetailActivity;
import com.auto.topcars.ui.MainActivity;
import com.auto.topcars.ui.home.activity.FindBuyActivity;
import com.auto.topcars.ui.mine.activity.MineFindBuyAcitivity;
import com.auto.topcars.ui.publish.activity.PublishBuyActivity2;
import com.auto.topcars.ui.publish.activity.SelectColorActivity;
import com.auto.topcars.ui.publish.activity.SelectGuigeActivity;
import com.auto.topcars.ui.publish.activity.SelectPeriodActivity;

import com.auto.topcars.utils.SPHelper;

import org.junit.Test;

public class PublishBuyFragmentTest extends AppTest {

	@Test
	public void publishedRequestShowsInMyRequestsAndRequestList() {
		MainActivity main = startApp();
		MineFindBuyAcitivity mine = openMine(main, "13800000003", R.id.mybuylayout, MineFindBuyAcitivity.class);
		until(() -> text(mine).contains("丰田"));
		click(mine.findViewById(R.id.img_add));
		pick(mine, PublishBuyActivity2.class, pub -> {
			until(() -> SPHelper.getRenzheng() == 2);
			type(pub, R.id.edit_title, "求购揽胜 黑色两台");
			click(pub.findViewById(R.id.layout_guige));
			pick(pub, SelectGuigeActivity.class, s -> tapRow(s, R.id.lvselect, "欧规"));
			click(pub.findViewById(R.id.layout_car));
			pick(pub, FilterCarActivity.class, s -> {
				tapRow(s, R.id.lvbrand, "路虎");
				tapRow(s, R.id.lvseries, "揽胜");
				tapRow(s, R.id.lvspec, "V8 Autobiography");
			});
			click(pub.findViewById(R.id.layout_color));
			pick(pub, SelectColorActivity.class, s -> {
				tapRow(s, R.id.out_listview, "黑");
				tapRow(s, R.id.in_listview, "棕");
			});
			click(pub.findViewById(R.id.layout_time));
			pick(pub, SelectPeriodActivity.class, s -> tapRow(s, R.id.lvselect, "7天"));
			type(pub, R.id.edit_notes, "北京交车");
			System.out.println("FORM " + text(pub));
			click(pub.findViewById(R.id.txt_publish));
		});
		System.out.println("RESULT " + lastToast() + " " + org.robolectric.Shadows.shadowOf(mine).getResultCode());
		until(() -> text(mine).contains("路虎"));
		System.out.println("MINE " + text(mine));
		click(main.findViewById(R.id.layout1));
		click(main.getCurrentActivity().findViewById(R.id.findbuylayout));
		FindBuyActivity list = startNext(FindBuyActivity.class);
		until(() -> text(list).contains("路虎"));
		System.out.println("LIST " + text(list));
	}

	@Test
	public void editedRequestIsSavedAndDetailReloads() {
		MainActivity main = startApp();
		MineFindBuyAcitivity mine = openMine(main, "13800000003", R.id.mybuylayout, MineFindBuyAcitivity.class);
		tapRow(mine, R.id.lvbuy, "丰田");
		FindBuyDetailActivity detail = startNext(FindBuyDetailActivity.class);
		until(() -> text(detail).contains("有效期: 7天"));
		click(detail.findViewById(R.id.tvedit));
		pick(detail, PublishBuyActivity2.class, pub -> {
			until(() -> SPHelper.getRenzheng() == 2);
			System.out.println("EDITFORM " + text(pub));
			type(pub, R.id.edit_title, "求购酷路泽 两台");
			click(pub.findViewById(R.id.layout_time));
			pick(pub, SelectPeriodActivity.class, s -> tapRow(s, R.id.lvselect, "3天"));
			click(pub.findViewById(R.id.txt_publish));
		});
		until(() -> text(detail).contains("有效期: 3天"));
		System.out.println("DETAIL " + text(detail));
	}
}
