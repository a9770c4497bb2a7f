package com.auto.topcars.ui.dealer.activity;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.auto.topcars.AppTest;
import com.auto.topcars.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class FindDealerActivityTest extends AppTest {

	static PopupWindow popup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	@Test
	public void probe() {
		startApp();
		FindDealerActivity a = Robolectric.buildActivity(FindDealerActivity.class).setup().get();
		ListView lv = (ListView) a.findViewById(R.id.lvdealer);
		idleUntil(() -> lv.getAdapter().getCount() > 1);
		click(a.findViewById(R.id.typeview));
		PopupWindow p = popup();
		ListView types = (ListView) p.getContentView().findViewById(R.id.lvdealertype);
		shadowOf(types).performItemClick(2);
		idleUntil(() -> lv.getAdapter().getCount() == 2);
		click(a.findViewById(R.id.brandview));
		p = popup();
		ListView brands = (ListView) p.getContentView().findViewById(R.id.lvbrand);
		idleUntil(() -> brands.getAdapter().getCount() > 5);
		shadowOf(brands).performItemClick(5);
		idle();
		System.out.println("PROBE showing " + p.isShowing());
		idleUntil(() -> !a.findViewById(R.id.loading).isShown());
		System.out.println("PROBE brand " + screenText(a.getWindow().getDecorView()));
		click(a.findViewById(R.id.formatview));
		p = popup();
		ListView gg = (ListView) p.getContentView().findViewById(R.id.lvguige);
		System.out.println("PROBE gg " + screenText(p.getContentView()));
		shadowOf(gg).performItemClick(3);
		idleUntil(() -> !a.findViewById(R.id.loading).isShown());
		System.out.println("PROBE gg2 " + screenText(a.getWindow().getDecorView()));
		click(a.findViewById(R.id.cityview));
		p = popup();
		ListView prov = (ListView) p.getContentView().findViewById(R.id.lvprovince);
		System.out.println("PROBE prov " + prov.getAdapter().getCount() + " w=" + prov.getWidth());
		for (int i = 0; i < prov.getAdapter().getCount(); i++) System.out.print(((com.auto.topcars.ui.setting.entity.AreaEntity) prov.getAdapter().getItem(i)).getName() + ",");
		shadowOf(prov).performItemClick(2);
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
		ListView city = (ListView) p.getContentView().findViewById(R.id.lvcity);
		System.out.println("PROBE city " + city.getAdapter().getCount());
		shadowOf(city).performItemClick(1);
		idle();
		idleUntil(() -> !a.findViewById(R.id.loading).isShown());
		System.out.println("PROBE city2 " + screenText(a.getWindow().getDecorView()));
		shadowOf((ListView) a.findViewById(R.id.lvdealer)).performItemClick(0);
		System.out.println("PROBE next " + shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}
}
