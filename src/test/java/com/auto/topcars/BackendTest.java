package com.auto.topcars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;

import com.auto.topcars.ui.MainActivity;
import com.auto.topcars.ui.mine.activity.MineActivity;
import com.auto.topcars.utils.SPUserHelper;
import com.auto.topcars.widget.FocusViewPager;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.IntStream;

/** The backend replacement as the app sees it: the home tab shows what the seed holds; a bad token gets -9. */
public class BackendTest extends AppTest {

	/** The seed's lines of one kind, split at "|". */
	public static List<String[]> seed(String kind) throws IOException {
		List<String[]> rows = new ArrayList<>();
		for (String line : Files.readAllLines(Paths.get("stubs/server/seed.txt"))) {
			if (line.startsWith(kind + "|")) {
				rows.add(line.split("\\|", -1));
			}
		}
		return rows;
	}

	/** The text of each row the adapter of this list or grid makes (headers and footers left out). */
	static List<String> rows(AdapterView<?> view) {
		ListAdapter adapter = (ListAdapter) view.getAdapter();
		if (adapter instanceof HeaderViewListAdapter) {
			adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
		}
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < adapter.getCount(); i++) {
			rows.add(screenText(adapter.getView(i, null, view)));
		}
		return rows;
	}

	@Test
	public void homeTabShowsTheSeededPicturesBrandsSaleCarsAndNewestCars() throws IOException {
		MainActivity main = startApp();
		FocusViewPager focus = (FocusViewPager) main.getCurrentActivity().findViewById(R.id.focusimg);
		AdapterView<?> cars = (AdapterView<?>) main.getCurrentActivity().findViewById(R.id.lvcar);
		// each focus picture shown is the one the image host serves, not the placeholder
		idleUntil(() -> focus.getChildCount() > 0 && IntStream.range(0, focus.getChildCount())
				.allMatch(i -> ((ImageView) focus.getChildAt(i)).getDrawable() instanceof BitmapDrawable));
		assertEquals(seed("focus").size(), focus.getList().size());

		List<String> brands = new ArrayList<>();
		for (String[] b : seed("brand")) {
			if (b[5].equals("1")) {
				brands.add(b[2] + "\n");
			}
		}
		assertEquals(brands, rows((AdapterView<?>) main.getCurrentActivity().findViewById(R.id.grid_brand_names)));

		List<String> sale = rows((AdapterView<?>) main.getCurrentActivity().findViewById(R.id.listview_temaiche));
		int n = 0;
		for (String[] h : seed("hotcar")) {
			if (h[2].equals("1")) {
				assertTrue(sale.get(n).startsWith(h[7] + "\n" + h[6] + "万\n" + h[3]));
				n++;
			}
		}
		assertEquals(n, sale.size());

		Map<String, String> models = new HashMap<>();
		for (String[] m : seed("model")) {
			models.put(m[1], m[4]);
		}
		List<Map<String, String>> sources = new ArrayList<>();
		for (String[] line : seed("source")) {
			Map<String, String> kv = new HashMap<>();
			for (int i = 1; i < line.length; i++) {
				kv.put(line[i].substring(0, line[i].indexOf('=')), line[i].substring(line[i].indexOf('=') + 1));
			}
			sources.add(kv);
		}
		sources.sort(Comparator.comparingInt(kv -> Integer.parseInt(kv.get("age"))));
		List<String> shown = rows(cars);
		assertEquals(Math.min(10, sources.size()), shown.size());
		for (int i = 0; i < shown.size(); i++) {
			assertTrue(shown.get(i).startsWith(models.get(sources.get(i).get("model")) + "\n"));
			assertTrue(shown.get(i).contains("\n" + sources.get(i).get("price") + "万\n"));
		}
	}

	@Test
	public void aLoggedInScreenWithAStaleTokenGetsMinus9AndTheAppsToast() {
		SPUserHelper.getInstance().commitInt("MemberID", 1);
		SPUserHelper.getInstance().commitString("MemberToken", "stale");
		MainActivity main = startApp();
		click(main.findViewById(R.id.layout4));
		MineActivity mine = (MineActivity) main.getCurrentActivity();
		idleUntil(() -> mine.findViewById(R.id.loading).getVisibility() != android.view.View.VISIBLE);
		assertTrue(ShadowToast.showedToast("您的验证信息已经失效，请重新登录"));
	}
}
