package com.auto.topcars.ui.home.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.auto.topcars.AppTest;
import com.auto.topcars.R;
import com.auto.topcars.ui.MainActivity;
import com.auto.topcars.ui.home.entity.CarSourceEntity;

import org.junit.Test;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class FindSourceActivityTest extends AppTest {

	/** Publishes cars (model 70101, the given prices) as the member with that phone, through the server's API. */
	public static void publish(String phone, int... prices) throws Exception {
		String login = get("c=user&m=login&telephone=" + phone + "&password=123456");
		String auth = "&uid=" + login.replaceAll(".*\"member_id\":(\\d+).*", "$1")
				+ "&token=" + login.replaceAll(".*\"encode_str\":\"(\\w+)\".*", "$1");
		for (int price : prices) {
			get("c=source&m=add_source&model_id=70101&import_type=3&source_type=1&dealer_price=" + price + auth);
		}
	}

	private static String get(String query) throws Exception {
		try (InputStream in = new URL("http://www.autoportal.example/interface/index.php?" + query).openStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	/** The prices of the rows a list shows (its footer left out). */
	public static List<String> prices(ListView list) {
		List<String> prices = new ArrayList<>();
		for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
			prices.add(((CarSourceEntity) list.getAdapter().getItem(i)).getPrice());
		}
		return prices;
	}

	/** A finger drawn across the view, from one point to another (fractions of its size). */
	public static void drag(View v, float fromX, float fromY, float toX, float toY) {
		long t = SystemClock.uptimeMillis();
		float w = v.getWidth(), h = v.getHeight();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w * fromX, h * fromY, 0));
		for (int i = 1; i <= 5; i++) {
			v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE,
					w * (fromX + (toX - fromX) * i / 5), h * (fromY + (toY - fromY) * i / 5), 0));
		}
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, w * toX, h * toY, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	@Test
	public void tabPagesOnRefreshesOnPullAndSplitsBySeller() throws Exception {
		publish("13800000001", 61, 62, 63, 64, 65);
		MainActivity main = startApp();
		click(main.findViewById(R.id.layout2));
		FindSourceActivity tab = (FindSourceActivity) main.getCurrentActivity();
		ListView list = (ListView) tab.findViewById(R.id.lvcar);
		idleUntil(() -> prices(list).size() == 20);
		assertEquals("65", prices(list).get(0));
		click(tab.findViewById(R.id.loadstate));
		idleUntil(() -> prices(list).size() == 21);
		assertEquals("71.8", prices(list).get(20));

		publish("13800000002", 99);
		drag(tab.findViewById(R.id.pullview), 0.5f, 0.1f, 0.5f, 0.9f);
		idleUntil(() -> prices(list).size() == 20 && prices(list).get(0).equals("99"));

		click(tab.findViewById(R.id.tvtitleone));
		idleUntil(() -> prices(list).size() == 4);
		assertEquals(List.of("178", "98", "52", "71.8"), prices(list));
		click(tab.findViewById(R.id.tvtitlecompany));
		idleUntil(() -> prices(list).size() == 18);
	}
}
