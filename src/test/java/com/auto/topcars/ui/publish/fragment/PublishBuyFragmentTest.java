package com.auto.topcars.ui.publish.fragment;

import static com.auto.topcars.ui.publish.activity.PublishCarActivityTest.*;
import static org.junit.Assert.*;

import android.app.Activity;

import com.auto.topcars.AppTest;
import com.auto.topcars.R;
import com.auto.topcars.ui.FilterCarActivity;
import com.auto.topcars.ui.MainActivity;
import com.auto.topcars.ui.mine.activity.MineFindBuyAcitivity;
import com.auto.topcars.ui.publish.activity.PublishBuyActivity2;
import com.auto.topcars.ui.publish.activity.SelectColorActivity;
import com.auto.topcars.ui.publish.activity.SelectGuigeActivity;
import com.auto.topcars.ui.publish.activity.SelectPeriodActivity;

import org.junit.Test;

public class PublishBuyFragmentTest extends AppTest {

	@Test
	public void publishedRequestShowsInMyRequestsAndRequestList() {
		MainActivity main = startApp();
		MineFindBuyAcitivity mine = openMine(main, "13800000003", R.id.mybuylayout, MineFindBuyAcitivity.class);
		until(() -> text(mine).contains("丰田"));
		click(mine.findViewById(R.id.img_add));
		pick(mine, PublishBuyActivity2.class, pub -> {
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
	}
}
