package com.auto.topcars;

import android.widget.ImageView;

import com.auto.topcars.ui.MainActivity;
import com.auto.topcars.widget.FocusViewPager;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProbeFocusTest extends AppTest {
	@Test
	public void probe() throws Exception {
		MainActivity main = startApp();
		FocusViewPager pager = (FocusViewPager) main.getCurrentActivity().findViewById(R.id.focusimg);
		long t = System.currentTimeMillis();
		idleUntil(() -> pager.getChildCount() > 0);
		System.out.println("children after " + (System.currentTimeMillis() - t));
		for (int k = 0; k < 100; k++) { idle(); Thread.sleep(100); }
		for (int i = 0; i < pager.getChildCount(); i++) {
			ImageView v = (ImageView) pager.getChildAt(i);
			System.out.println("child " + v.getTag() + " " + v.getDrawable());
		}
		System.out.println("toast " + lastToast());
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) if (item.type >= 5) System.out.println("LOG " + item);
	}
}
