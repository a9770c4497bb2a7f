// Stand-in for the app's backend server (not served anywhere; a test stand-in, not app code): its data.
package backend;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The whole state, in memory.
 * Seeded from stubs/server/seed.txt; provinces and cities come from the app's own
 * src/main/assets/area.txt (paths relative to the working directory, the repo root).
 */
final class Store {

	static final String SEED_FILE = "stubs/server/seed.txt";
	static final String AREA_FILE = "src/main/assets/area.txt";
	/** The image host the app strips from and adds to car pictures. */
	static final String IMG_HOST = "http://www.demo-host.example";
	static final String WEB_HOST = "http://www.autoportal.example";
	/** Custom colours get ids from here on (above the built-in 1-12 and 26). */
	static final int FIRST_DIY_COLOUR = 100;

	static class Member {
		int id, type, province, city, rz, comType, isPay, viewCount, bindCom, bindState;
		String phone = "", password = "", name = "", avatar = "", slogan = "", note = "", address = "",
				zhiwei = "", certName = "", certNo = "", certPhoto = "", dealerName = "", dealerAddress = "",
				dealerPhone = "", dealerLinker = "", dealerBrands = "";
		long addTime;
		final Set<String> tokens = new HashSet<>();

		/** The name lists and pages show: the person's name, or the company's short name. */
		String displayName() {
			return type == 2 ? dealerName : name;
		}
	}

	static class Source {
		int id, owner, model, importType, type, outer, inner, shouxu;
		String price = "", vin = "", arriving = "", peizhi = "", note = "";
		String[] pics = {"", "", "", ""};
		long addTime, flashTime;
	}

	static class WantBuy {
		int id, user, model, outer, inner, importType, useful;
		String title = "", des = "";
		long addTime;
	}

	static class Message {
		int id, from, to;
		String content;
		long time;
		boolean read;
	}

	static class Follow {
		int from, to;
		long time;
	}

	static class Brand {
		int id;
		String name, enName, py;
		boolean home;
	}

	static class Series {
		int id, brand, level;
		String name;
	}

	static class Model {
		int id, series;
		String name;
		final Set<Integer> imports = new HashSet<>();
	}

	static class HotCar {
		int id;
		boolean home;
		String status, type, count, price, title, note;
	}

	static class Provider {
		int id, yw, city;
		String name, phone, address, note;
	}

	static class Area {
		int id, parent;
		String name;
	}

	final Map<Integer, Member> members = new LinkedHashMap<>();
	final Map<Integer, Source> sources = new LinkedHashMap<>();
	final Map<Integer, WantBuy> wantBuys = new LinkedHashMap<>();
	final List<Message> messages = new ArrayList<>();
	final List<Follow> follows = new ArrayList<>();
	final Map<Integer, Brand> brands = new LinkedHashMap<>();
	final Map<Integer, Series> series = new LinkedHashMap<>();
	final Map<Integer, Model> models = new LinkedHashMap<>();
	final Map<Integer, HotCar> hotCars = new LinkedHashMap<>();
	final List<Provider> providers = new ArrayList<>();
	final Map<Integer, Area> areas = new LinkedHashMap<>();
	/** News pages by key: {title, body}. */
	final Map<String, String[]> news = new LinkedHashMap<>();
	final List<String> focus = new ArrayList<>();
	final Map<String, String> tips = new HashMap<>();
	/** Code tables by name (import_type, car_state, colour, shouxu, com_type, member_type, useful_time). */
	final Map<String, Map<Integer, String>> labels = new HashMap<>();
	/** Phone -> the last SMS code sent to it. */
	final Map<String, String> smsCodes = new HashMap<>();
	/** Uploaded files by path under the image host. */
	final Map<String, byte[]> uploads = new HashMap<>();
	/** Provider applications: {company_name, telphone}. */
	final List<String[]> applications = new ArrayList<>();

	int nextMember = 1, nextSource = 1, nextBuy = 1, nextMsg = 1, nextColour = FIRST_DIY_COLOUR;
	private long lastTime;

	/** A fresh store with the seed loaded. */
	static Store seeded() {
		Store s = new Store();
		try {
			s.loadAreas(new String(Files.readAllBytes(Paths.get(AREA_FILE)), StandardCharsets.UTF_8));
			s.loadSeed(new String(Files.readAllBytes(Paths.get(SEED_FILE)), StandardCharsets.UTF_8));
		} catch (IOException e) {
			throw new IllegalStateException("backend seed: " + e, e);
		}
		return s;
	}

	/** Milliseconds, strictly increasing, so that "newest first" never ties. */
	long now() {
		lastTime = Math.max(System.currentTimeMillis(), lastTime + 1);
		return lastTime;
	}

	static String time(long millis) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(millis));
	}

	/** A stored picture path as the app loads it: an absolute URL on the image host, or "". */
	static String img(String path) {
		if (path == null || path.isEmpty() || path.startsWith("http")) {
			return path == null ? "" : path;
		}
		return IMG_HOST + path;
	}

	/** What the app sends for a picture (a path or an absolute URL on any host) as a stored path. */
	static String path(String value) {
		if (value == null) {
			return "";
		}
		if (value.startsWith("http://") || value.startsWith("https://")) {
			int slash = value.indexOf('/', value.indexOf("//") + 2);
			return slash < 0 ? "" : value.substring(slash);
		}
		return value;
	}

	String label(String table, int id) {
		String s = labels.getOrDefault(table, new HashMap<>()).get(id);
		return s == null ? "" : s;
	}

	String cityName(Member m) {
		Area a = areas.get(m.city != 0 ? m.city : m.province);
		return a == null ? "" : a.name;
	}

	Member member(int id) {
		return members.get(id);
	}

	Member memberByPhone(String phone) {
		for (Member m : members.values()) {
			if (!m.phone.isEmpty() && m.phone.equals(phone)) {
				return m;
			}
		}
		return null;
	}

	Series seriesOf(Model m) {
		return m == null ? null : series.get(m.series);
	}

	Brand brandOf(Model m) {
		Series s = seriesOf(m);
		return s == null ? null : brands.get(s.brand);
	}

	/** Colour ids of the seed and the custom ones, by name. */
	Integer colourByName(String name) {
		for (Map.Entry<Integer, String> e : labels.get("colour").entrySet()) {
			if (e.getValue().equals(name)) {
				return e.getKey();
			}
		}
		return null;
	}

	// ---- loading ----

	private void loadAreas(String text) {
		for (String line : text.split("\n")) {
			line = line.trim();
			if (line.isEmpty() || line.startsWith("#")) {
				continue;
			}
			String[] f = line.split("\t");
			Area a = new Area();
			a.id = Integer.parseInt(f[0].trim());
			a.parent = Integer.parseInt(f[1].trim());
			a.name = f[2].trim();
			areas.put(a.id, a);
		}
	}

	/** The city of that name (or a province of that name); null if none. */
	Area areaByName(String name) {
		Area found = null;
		for (Area a : areas.values()) {
			if (a.name.equals(name) && (found == null || a.parent != 0)) {
				found = a;
			}
		}
		return found;
	}

	private void setArea(Member m, String name) {
		Area a = areaByName(name);
		if (a == null) {
			throw new IllegalStateException("backend seed: no area " + name);
		}
		m.province = a.parent == 0 ? a.id : a.parent;
		m.city = a.parent == 0 ? 0 : a.id;
	}

	private void loadSeed(String text) {
		long base = now();
		for (String line : text.split("\n")) {
			line = line.trim();
			if (line.isEmpty() || line.startsWith("#")) {
				continue;
			}
			String[] f = line.split("\\|", -1);
			switch (f[0]) {
			case "label":
				labels.computeIfAbsent(f[1], k -> new LinkedHashMap<>()).put(Integer.parseInt(f[2]), f[3]);
				break;
			case "brand": {
				Brand b = new Brand();
				b.id = Integer.parseInt(f[1]);
				b.name = f[2];
				b.enName = f[3];
				b.py = f[4];
				b.home = "1".equals(f[5]);
				brands.put(b.id, b);
				break;
			}
			case "series": {
				Series s = new Series();
				s.id = Integer.parseInt(f[1]);
				s.brand = Integer.parseInt(f[2]);
				s.level = Integer.parseInt(f[3]);
				s.name = f[4];
				series.put(s.id, s);
				break;
			}
			case "model": {
				Model m = new Model();
				m.id = Integer.parseInt(f[1]);
				m.series = Integer.parseInt(f[2]);
				for (String t : f[3].split(",")) {
					m.imports.add(Integer.parseInt(t.trim()));
				}
				m.name = f[4];
				models.put(m.id, m);
				break;
			}
			case "news":
				news.put(f[1], new String[]{f[2], f[3]});
				break;
			case "focus":
				focus.add(f[1]);
				break;
			case "tip":
				tips.put(f[1], f[2]);
				break;
			case "hotcar": {
				HotCar h = new HotCar();
				h.id = Integer.parseInt(f[1]);
				h.home = "1".equals(f[2]);
				h.status = f[3];
				h.type = f[4];
				h.count = f[5];
				h.price = f[6];
				h.title = f[7];
				h.note = f[8];
				hotCars.put(h.id, h);
				break;
			}
			case "provider": {
				Provider p = new Provider();
				p.id = Integer.parseInt(f[1]);
				p.yw = Integer.parseInt(f[2]);
				Area a = areaByName(f[3]);
				if (a == null) {
					throw new IllegalStateException("backend seed: no area " + f[3]);
				}
				p.city = a.id;
				p.name = f[4];
				p.phone = f[5];
				p.address = f[6];
				p.note = f[7];
				providers.add(p);
				break;
			}
			case "member":
				loadMember(keyValues(f), base);
				break;
			case "source":
				loadSource(keyValues(f), base);
				break;
			case "wantbuy":
				loadWantBuy(keyValues(f), base);
				break;
			default:
				throw new IllegalStateException("backend seed: unknown line " + line);
			}
		}
	}

	private static Map<String, String> keyValues(String[] f) {
		Map<String, String> kv = new HashMap<>();
		for (int i = 1; i < f.length; i++) {
			int eq = f[i].indexOf('=');
			kv.put(f[i].substring(0, eq).trim(), f[i].substring(eq + 1));
		}
		return kv;
	}

	private static int num(Map<String, String> kv, String key) {
		String v = kv.get(key);
		return v == null || v.isEmpty() ? 0 : Integer.parseInt(v.trim());
	}

	private static String str(Map<String, String> kv, String key) {
		String v = kv.get(key);
		return v == null ? "" : v;
	}

	/** Hours before the start, from the line's age=. */
	private static long ago(long base, Map<String, String> kv) {
		return base - num(kv, "age") * 3600_000L;
	}

	private void loadMember(Map<String, String> kv, long base) {
		Member m = new Member();
		m.id = num(kv, "id");
		m.type = num(kv, "type");
		m.phone = str(kv, "phone");
		m.password = str(kv, "password");
		m.name = str(kv, "name");
		if (kv.containsKey("city")) {
			setArea(m, kv.get("city"));
		}
		m.rz = num(kv, "rz");
		m.comType = num(kv, "com_type");
		m.isPay = num(kv, "is_pay");
		m.note = str(kv, "note");
		m.slogan = str(kv, "slogan");
		m.address = str(kv, "address");
		m.zhiwei = str(kv, "zhiwei");
		m.dealerName = str(kv, "dealer_name");
		m.dealerAddress = str(kv, "dealer_address");
		m.dealerPhone = str(kv, "dealer_phone");
		m.dealerLinker = str(kv, "dealer_linker");
		m.dealerBrands = str(kv, "dealer_brands");
		if ("1".equals(kv.get("avatar"))) {
			m.avatar = "/seed/avatar" + m.id + ".png";
		}
		m.bindCom = num(kv, "bind");
		m.bindState = m.bindCom == 0 ? 0 : 2;
		m.addTime = ago(base, kv);
		members.put(m.id, m);
		nextMember = Math.max(nextMember, m.id < 999999 ? m.id + 1 : nextMember);
	}

	private void loadSource(Map<String, String> kv, long base) {
		Source s = new Source();
		s.id = nextSource++;
		s.owner = num(kv, "owner");
		s.model = num(kv, "model");
		s.importType = num(kv, "import");
		s.type = num(kv, "type");
		s.price = str(kv, "price");
		s.outer = num(kv, "outer");
		s.inner = num(kv, "inner");
		s.shouxu = num(kv, "shouxu");
		s.vin = str(kv, "vin");
		s.arriving = str(kv, "arriving");
		s.peizhi = str(kv, "peizhi");
		s.note = str(kv, "note");
		for (int i = 0; i < num(kv, "pics"); i++) {
			s.pics[i] = "/seed/src" + s.id + "_" + (i + 1) + ".png";
		}
		s.addTime = s.flashTime = ago(base, kv);
		sources.put(s.id, s);
	}

	private void loadWantBuy(Map<String, String> kv, long base) {
		WantBuy w = new WantBuy();
		w.id = nextBuy++;
		w.user = num(kv, "user");
		w.model = num(kv, "model");
		w.title = str(kv, "title");
		w.outer = num(kv, "outer");
		w.inner = num(kv, "inner");
		w.importType = num(kv, "import");
		w.useful = num(kv, "useful");
		w.des = str(kv, "des");
		w.addTime = ago(base, kv);
		wantBuys.put(w.id, w);
	}
}
