package com.auto.topcars;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.auto.topcars.ui.MainActivity;
import com.auto.topcars.widget.FocusViewPager;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.util.stream.IntStream;

/**
 * The start (README): Robolectric creates MyApplication and launches MainActivity against the
 * backend replacement, lets the home tab load, prints the texts on the screen and writes
 * target/start.png. Not a test (surefire runs it only when named: -Dtest=StartApp).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {

	@Test
	public void start() throws Exception {
		// Native graphics looks up java.nio's buffer classes on its first pixel copy; on a picture-decoding
		// thread that lookup fails and aborts the JVM, so make that first copy here, on the test's thread.
		Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(ByteBuffer.allocate(4));
		MainActivity main = startApp();
		final ListView list = (ListView) main.getCurrentActivity().findViewById(R.id.lvcar);
		idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
		final FocusViewPager focus = (FocusViewPager) main.getCurrentActivity().findViewById(R.id.focusimg);
		idleUntil(() -> focus.getChildCount() > 0 && IntStream.range(0, focus.getChildCount())
				.allMatch(i -> ((ImageView) focus.getChildAt(i)).getDrawable() instanceof BitmapDrawable));
		View screen = main.getWindow().getDecorView();
		System.out.println(screenText(screen));
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		File png = new File("target/start.png");
		png.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screen written to " + png.getAbsolutePath());
	}
}
