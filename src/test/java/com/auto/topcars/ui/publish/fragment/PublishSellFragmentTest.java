package com.auto.topcars.ui.publish.fragment;

import static com.auto.topcars.ui.publish.activity.PublishCarActivityTest.*;
import static org.junit.Assert.*;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;

import com.auto.topcars.AppTest;
import com.auto.topcars.R;
import com.auto.topcars.ui.CarSourceDetailActivity;
import com.auto.topcars.ui.FilterCarActivity;
import com.auto.topcars.ui.MainActivity;
import com.auto.topcars.ui.dealer.activity.DealerHomeActivity;
import com.auto.topcars.ui.home.activity.FindSourceActivity;
import com.auto.topcars.ui.mine.activity.MineSellCarActivity;
import com.auto.topcars.ui.publish.activity.PublishCarActivity;
import com.auto.topcars.ui.publish.activity.PublishConfigureActivity;
import com.auto.topcars.ui.publish.activity.PublishSellActivity;
import com.auto.topcars.utils.SPHelper;
import com.auto.topcars.ui.publish.activity.SelectColorActivity;
import com.auto.topcars.ui.publish.activity.SelectGuigeActivity;
import com.auto.topcars.ui.publish.activity.SelectShouXuActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class PublishSellFragmentTest extends AppTest {

	@Test
	public void publishedCarSourceShowsInMyListCarTabAndDealerPage() {
		MainActivity main = startApp();
		PublishCarActivity pub = openPublish(main, "13800000001");
		click(pub.findViewById(R.id.layout_guige));
		pick(pub, SelectGuigeActivity.class, s -> {
			tapRow(s, R.id.lvselect, "中东版");
			tapRow(s, R.id.in_listview, "现货");
		});
		click(pub.findViewById(R.id.layout_car));
		pick(pub, FilterCarActivity.class, s -> {
			tapRow(s, R.id.lvbrand, "丰田");
			tapRow(s, R.id.lvseries, "酷路泽");
			tapRow(s, R.id.lvspec, "5700 VXR");
		});
		type(pub, R.id.edit_price, "88.8");
		click(pub.findViewById(R.id.layout_color));
		pick(pub, SelectColorActivity.class, s -> {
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
			type(s, R.id.edit, "冰箱 电动踏板");
			click(s.findViewById(R.id.txt_done));
		});
		choosePhoto(pub, pub.findViewById(R.id.img_1), 900, 700);
		ImageView img1 = (ImageView) pub.findViewById(R.id.img_1);
		until(() -> img1.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) img1.getDrawable()).getBitmap().getWidth() == 600);
		System.out.println("SCREEN " + text(pub));
		click(pub.findViewById(R.id.txt_publish));
		until(pub::isFinishing);
		System.out.println("TOAST " + lastToast());
		MineSellCarActivity mine = startNext(MineSellCarActivity.class);
		until(() -> text(mine).contains("88.8万"));
		System.out.println("MINE " + text(mine));
		click(main.findViewById(R.id.layout2));
		FindSourceActivity tab = (FindSourceActivity) main.getCurrentActivity();
		until(() -> text(tab).contains("88.8万"));
		tapRow(tab, R.id.lvcar, "88.8万");
		CarSourceDetailActivity detail = startNext(CarSourceDetailActivity.class);
		until(() -> text(detail).contains("88.8"));
		System.out.println("DETAIL " + text(detail));
		click(detail.findViewById(R.id.dealerlayout));
		DealerHomeActivity dealer = startNext(DealerHomeActivity.class);
		until(() -> text(dealer).contains("88.8万"));
		System.out.println("DEALER " + text(dealer));
	}

	@Test
	public void editedSourceIsSavedAndDetailReloads() {
		MainActivity main = startApp();
		MineSellCarActivity mine = openMine(main, "13800000001", R.id.mycarlayout, MineSellCarActivity.class);
		tapRow(mine, R.id.lvcar, "72.5万");
		CarSourceDetailActivity detail = startNext(CarSourceDetailActivity.class);
		until(() -> text(detail).contains("72.5万"));
		click(detail.findViewById(R.id.txt_edit_mysource));
		pick(detail, PublishSellActivity.class, pub -> {
			until(() -> SPHelper.getRenzheng() == 2);
			System.out.println("EDITFORM " + text(pub));
			type(pub, R.id.edit_price, "69.9");
			click(pub.findViewById(R.id.txt_publish));
		});
		until(() -> text(detail).contains("69.9万"));
		System.out.println("DETAIL " + text(detail));
	}
}
