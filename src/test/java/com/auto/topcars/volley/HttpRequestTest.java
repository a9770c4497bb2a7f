/*
 * Sends real GET requests through HttpRequest with the app's URL builders and parsers, and records
 * what reaches its listener. Both callbacks assert they run on the main looper and store their
 * arguments under the request's code. A test can therefore start two requests at once and wait
 * until both codes are recorded. The success test takes its expected row count and title from the
 * server's seed file.
 */
package com.auto.topcars.volley;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.auto.topcars.AppTest;
import com.auto.topcars.jsonParser.HomeTeMaiCheListParser;
import com.auto.topcars.jsonParser.MemberInfoParser;
import com.auto.topcars.jsonParser.SearchHotWordParser;
import com.auto.topcars.ui.home.entity.SearchHotWordEntity;
import com.auto.topcars.ui.home.entity.TeMaiCheEntity;
import com.auto.topcars.utils.SPUserHelper;

import org.junit.Test;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** HttpRequest and JsonParser against the backend replacement, through the app's own URLs and parsers. */
public class HttpRequestTest extends AppTest {

	/** By request code: the result (or the code and message), then objs[0]; each call made on the UI thread. */
	private final Map<Integer, Object[]> calls = new HashMap<>();
	/**
	 * One listener serves every request. objs[0] is the last argument given to doGetRequest, here
	 * a label that tells the calls apart in the map.
	 */
	private final HttpRequest http = new HttpRequest(null, new RequestListener() {
		@Override
		public void onRequestSucceed(int requestCode, ResponseEntity responseEntity, Object... objs) {
			assertSame(Looper.getMainLooper(), Looper.myLooper());
			calls.put(requestCode, new Object[]{responseEntity.getResult(), objs[0]});
		}

		@Override
		public void onRequestError(int requestCode, int resultCode, String message, Object... objs) {
			assertSame(Looper.getMainLooper(), Looper.myLooper());
			calls.put(requestCode, new Object[]{resultCode, message, objs[0]});
		}
	});

	/** The seed's lines of one kind, split at "|". */
	private static List<String[]> seed(String kind) throws IOException {
		List<String[]> rows = new ArrayList<>();
		// The path is relative to the working directory the tests run in.
		for (String line : Files.readAllLines(Paths.get("stubs/server/seed.txt"))) {
			if (line.startsWith(kind + "|")) {
				// Limit -1 keeps trailing empty fields, so column indexes stay fixed even when the
				// last columns are blank.
				rows.add(line.split("\\|", -1));
			}
		}
		return rows;
	}

	@SuppressWarnings("unchecked")
	@Test
	public void codeZeroHandsParseResultsValueToSucceedForObjectAndBareArrayResults() throws IOException {
		http.doGetRequest(1, UrlHelper.makeTeMaiCheList(), HomeTeMaiCheListParser.class, "sale");
		http.doGetRequest(2, UrlHelper.makeSearchHotWord(), SearchHotWordParser.class, "words");
		// Both requests are in flight together, and the wait ends once each code has a recorded
		// result.
		idleUntil(() -> calls.size() == 2);

		List<String[]> seeded = seed("hotcar");
		List<TeMaiCheEntity> sale = (List<TeMaiCheEntity>) calls.get(1)[0];
		assertEquals(seeded.size(), sale.size());
		// Column 7 of the first hotcar seed row must equal the first entry's title, so the parsed
		// list keeps the seed's order.
		assertEquals(seeded.get(0)[7], sale.get(0).getTitle());
		assertEquals("sale", calls.get(1)[1]);
		// result is [{...}]
		assertTrue(((List<?>) calls.get(2)[0]).get(0) instanceof SearchHotWordEntity);
		assertEquals("words", calls.get(2)[1]);
	}

	@Test
	public void aNonZeroCodeOrABrokenBodyReachesError() {
		// A member ID paired with a token that does not match makes the member-info call answer
		// with code -9 and its message.
		SPUserHelper.getInstance().commitInt("MemberID", 1);
		SPUserHelper.getInstance().commitString("MemberToken", "stale");
		http.doGetRequest(1, UrlHelper.makeMineInfo(), MemberInfoParser.class, "info");
		// the special-sale detail is an HTML page, not the envelope
		http.doGetRequest(2, "http://www.autotrade.example/interface/index.php?c=hotcar&m=detailnew&car_id=1",
				HomeTeMaiCheListParser.class, "page");
		idleUntil(() -> calls.size() == 2);

		assertArrayEquals(new Object[]{-9, "您的验证信息已经失效，请重新登录", "info"}, calls.get(1));
		// A body that is not the JSON envelope fails to parse. It reaches onRequestError as
		// ERROR_LOCAL, with the connection-failure message and the request's label.
		assertArrayEquals(new Object[]{HttpRequest.ERROR_LOCAL, "网络链接失败", "page"}, calls.get(2));
	}
}
