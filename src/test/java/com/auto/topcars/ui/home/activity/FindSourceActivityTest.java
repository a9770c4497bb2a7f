package com.auto.topcars.ui.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.auto.topcars.AppTest;
import com.auto.topcars.R;
import com.auto.topcars.ui.MainActivity;

import org.junit.Test;

public class FindSourceActivityTest extends AppTest {

	@Test
	public void probe() {
		MainActivity main = startApp();
		click(main.findViewById(R.id.layout2));
		FindSourceActivity tab = (FindSourceActivity) main.getCurrentActivity();
		ListView lv = (ListView) tab.findViewById(R.id.lvcar);
		idleUntil(() -> lv.getAdapter().getCount() > 1);
		System.out.println("PROBE count=" + lv.getAdapter().getCount());
		System.out.println("PROBE " + screenText(tab.getWindow().getDecorView()));
	}
}
