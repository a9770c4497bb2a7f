package com.auto.topcars.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Gallery;
import android.widget.ListView;
import android.widget.TextView;

import com.auto.topcars.AppTest;
import com.auto.topcars.R;

import org.junit.Test;

import java.time.Duration;

public class CarSourceDetailActivityTest extends AppTest {

	@Test
	public void probe() {
		MainActivity main = startApp();
		click(main.findViewById(R.id.layout2));
		android.app.Activity tab = main.getCurrentActivity();
		ListView lv = (ListView) tab.findViewById(R.id.lvcar);
		idleUntil(() -> lv.getAdapter().getCount() > 1);
		shadowOf(lv).performItemClick(0);
		CarSourceDetailActivity detail = startNext(CarSourceDetailActivity.class);
		idleUntil(() -> detail.findViewById(R.id.viewpager) != null && ((ViewPager) detail.findViewById(R.id.viewpager)).getChildCount() > 0);
		System.out.println("PROBE " + screenText(detail.getWindow().getDecorView()));
		ViewPager vp = (ViewPager) detail.findViewById(R.id.viewpager);
		vp.setCurrentItem(2, false);
		idle();
		View page = null;
		for (int i = 0; i < vp.getChildCount(); i++) if (vp.getChildAt(i).getLeft() == vp.getScrollX()) page = vp.getChildAt(i);
		click(page);
		BigImageActivity big = startNext(BigImageActivity.class);
		System.out.println("PROBE big " + screenText(big.getWindow().getDecorView()));
		Gallery g = (Gallery) big.findViewById(R.id.gallery);
		System.out.println("PROBE gallery w=" + g.getWidth() + " children=" + g.getChildCount() + " sel=" + g.getSelectedItemPosition());
		swipe(g, 0.8f, 0.2f);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		System.out.println("PROBE after swipe sel=" + g.getSelectedItemPosition() + " " + ((TextView) big.findViewById(R.id.tvpage)).getText() + " finishing=" + big.isFinishing());
		String url = com.auto.topcars.base.MyApplication.getInstance().getBigImageList().get(3).getImgUrl();
		System.out.println("PROBE url " + url);
		idleUntil(() -> !com.auto.topcars.db.ImageDb.getInstance().search(url).isEmpty());
		click(big.findViewById(R.id.tvdown));
		System.out.println("PROBE toast " + lastToast());
	}

	static void swipe(View v, float from, float to) {
		long t = SystemClock.uptimeMillis();
		float y = v.getHeight() / 2f, w = v.getWidth();
		System.out.println("PROBE down " + v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w * from, y, 0)));
		View sel = ((Gallery) v).getSelectedView();
		System.out.println("PROBE sel " + sel + " " + (sel instanceof android.view.ViewGroup ? ((android.view.ViewGroup) sel).getChildAt(0) + " click=" + ((android.view.ViewGroup) sel).getChildAt(0).isClickable() : ""));
		for (int i = 1; i <= 4; i++) {
			v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, w * (from + (to - from) * i / 4), y, 0));
		}
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, w * to, y, 0));
		idle();
	}
}
