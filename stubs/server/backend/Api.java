// Stand-in for the app's backend server (not served anywhere; a test stand-in, not app code): its JSON API.
package backend;

import static backend.Json.obj;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;
import java.util.concurrent.atomic.AtomicLong;

import backend.Store.Area;
import backend.Store.Brand;
import backend.Store.Follow;
import backend.Store.HotCar;
import backend.Store.Member;
import backend.Store.Message;
import backend.Store.Model;
import backend.Store.Provider;
import backend.Store.Series;
import backend.Store.Source;
import backend.Store.WantBuy;

/**
 * Answers each
 * interface/index.php?c=..&m=.. call from the Store, in the envelope
 * {"returncode":0,"message":"","result":...}.
 */
final class Api {

	/** An error reply: its code and the message the app may show. */
	static final class Fail extends RuntimeException {
		final int code;

		Fail(int code, String message) {
			super(message);
			this.code = code;
		}
	}

	/** Upload names never repeat, not even after reset(): the app caches images by file name. */
	private static final AtomicLong UPLOADS = new AtomicLong(System.currentTimeMillis());

	private final Store s;
	private final Map<String, String> p;
	private final Map<String, byte[]> files;

	private Api(Store s, Map<String, String> p, Map<String, byte[]> files) {
		this.s = s;
		this.p = p;
		this.files = files;
	}

	/** The JSON reply to one call. */
	static String reply(Store s, Map<String, String> p, Map<String, byte[]> files) {
		Object result;
		int code = 0;
		String message = "";
		synchronized (s) {
			try {
				result = new Api(s, p, files).call();
			} catch (Fail f) {
				code = f.code;
				message = f.getMessage();
				result = obj();
			}
		}
		return Json.write(obj("returncode", code, "message", message, "result", result));
	}

	private Object call() {
		String cm = str("c") + "/" + str("m");
		switch (cm) {
		case "index/index":
			return index();
		case "source/get_source_list":
			return listReply(sourceRows(filteredSources()));
		case "source/get_source_count":
			return sourceCount();
		case "source/get_source_detail":
			return sourceDetail();
		case "source/get_user_source_list":
			return userSourceList();
		case "source/del_source":
			s.sources.remove(ownSource().id);
			return obj();
		case "source/add_source":
			return saveSource(null);
		case "source/do_edit_source_info":
			return saveSource(ownSource());
		case "source/do_add_want_buy":
			return saveWantBuy(null);
		case "source/do_edit_wantbuy_info":
			return saveWantBuy(ownWantBuy());
		case "source/del_wantbuy":
			s.wantBuys.remove(ownWantBuy().id);
			return obj();
		case "source/get_user_wantbuy_list":
			return userWantBuyList();
		case "wantbuy/get_wantbuy_list":
			return wantBuyList();
		case "wantbuy/get_wantbuy_detail":
			return wantBuyMap(wantBuy(num("buyid")));
		case "user/login":
			return login();
		case "user/register_send_smscode":
			return sendSms();
		case "user/check_register_sms":
			return checkSms();
		case "user/register":
			return register();
		case "user/find_password":
			return findPassword();
		case "user/change_password":
			return changePassword();
		case "user/user_index":
			return userIndex();
		case "user/get_rz_status":
			return obj("rz_state", me().rz);
		case "user/upload_pic":
			return uploadPic();
		case "user/edit_user_info":
			return certify();
		case "user/edit_persion_info":
			return editPerson();
		case "user/edit_company_info":
			return editCompany();
		case "user/lock_bind":
			return lockBind();
		case "user/unlock_bind":
			return unlockBind();
		case "user/seller_list":
			return sellerList();
		case "user/search_seller":
			return searchSeller();
		case "user/add_seller":
			return addSeller();
		case "user/seller_delete":
			return deleteSeller();
		case "user/set_diy_color":
			return addColour();
		case "user/get_dealer_index":
			return dealerIndex();
		case "user/follow":
			return follow();
		case "user/unset_focus_someone":
			return unfollow();
		case "user/get_follow_list":
			return followList();
		case "user/get_dealer_search":
			return dealerSearch();
		case "user/reflash_all":
			return refreshAll();
		case "msg/my_smss":
			return conversations();
		case "msg/my_sms":
			return chat();
		case "msg/reply":
			return sendMessage();
		case "get_base_info/get_brand_list":
			return brandGroups(0);
		case "get_base_info/get_car_select_new":
			return carSelect();
		case "get_base_info/get_pser_list":
			return seriesList(num("brand_id"), 0);
		case "get_base_info/get_model_list":
			return modelList(num("series_id"), 0);
		case "search/get_search":
			return searchSeries();
		case "search/hot_word":
			return hotWords();
		case "search/search_v2":
			return searchSources();
		case "search/search_customs":
			return providers();
		case "search/add_apply":
			return apply();
		case "hotcar/getlist":
			return hotCarList();
		default:
			throw new Fail(-1, "未知的接口 " + cm);
		}
	}

	// ---- params ----

	private String str(String key) {
		String v = p.get(key);
		return v == null ? "" : v;
	}

	private int num(String key) {
		try {
			return Integer.parseInt(str(key).trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private boolean has(String key) {
		return !str(key).isEmpty();
	}

	/** The logged-in caller: uid with one of its tokens, or -9. */
	private Member me() {
		Member m = s.member(num("uid"));
		if (m == null || !m.tokens.contains(str("token"))) {
			throw new Fail(-9, "您的验证信息已经失效，请重新登录");
		}
		return m;
	}

	/** The page of the list asked for (pageKey 1-based, pagesize, 20 by default). */
	private <T> List<T> page(List<T> all, String pageKey) {
		int page = Math.max(1, num(pageKey));
		int size = num("pagesize") > 0 ? num("pagesize") : 20;
		int from = Math.min(all.size(), (page - 1) * size);
		return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
	}

	private Map<String, Object> listReply(List<?> rows) {
		return obj("count", rows.size(), "list", page(rows, "cur_page"));
	}

	private static String token() {
		return UUID.randomUUID().toString().replace("-", "");
	}

	// ---- shapes ----

	private Map<String, Object> memberMap(Member m) {
		return obj("member_id", m.id, "member_type", m.type,
				"member_type_v", s.label("member_type", m.type),
				"member_name", m.displayName(), "member_phone", m.phone,
				"member_avatar", Store.img(m.avatar), "member_slogan", m.slogan,
				"member_local_company_note", m.note, "member_local_company", "",
				"member_company_address", m.address, "member_zhiwei", m.zhiwei,
				"member_loc_province", "" + m.province, "member_loc_city", "" + m.city,
				"city_name", s.cityName(m), "member_rz_status", m.rz, "is_pay", m.isPay, "pay_time", "",
				"member_add_time", Store.time(m.addTime), "member_view_count", "" + m.viewCount,
				"certificate_name", m.certName, "certificate_no", m.certNo,
				"certificate_photo", Store.img(m.certPhoto), "member_barcode", "", "is_xuni", "0",
				"dealer_id", m.type == 2 ? m.id : 0, "dealer_name", m.dealerName,
				"dealer_address", m.dealerAddress, "dealer_phone", m.dealerPhone,
				"dealer_linker", m.dealerLinker, "dealer_sell_brands", m.dealerBrands,
				"dealer_com_type", m.comType, "dealer_com_type_v", s.label("com_type", m.comType),
				"dealer_3crz_status", "0", "dealer_3crz_photo", "");
	}

	private Map<String, Object> loginMap(Member m, String token) {
		return obj("member_id", m.id, "member_name", m.displayName(), "member_phone", m.phone,
				"header_photo", Store.img(m.avatar), "encode_str", token, "member_type", m.type,
				"is_pay", m.isPay);
	}

	/** A car source with every field the list and detail parsers read. */
	private Map<String, Object> sourceMap(Source x) {
		Model md = s.models.get(x.model);
		Brand b = s.brandOf(md);
		Member o = s.member(x.owner);
		return obj("source_id", x.id, "model_id", x.model, "model_name", md == null ? "" : md.name,
				"brand_name", b == null ? "" : b.name, "dealer_price", x.price,
				"source_type", x.type, "source_type_v", s.label("car_state", x.type),
				"source_import_type", x.importType, "source_import_type_v", s.label("import_type", x.importType),
				"source_outer_color", x.outer, "source_outer_color_v", s.label("colour", x.outer),
				"source_inner_color", x.inner, "source_inner_color_v", s.label("colour", x.inner),
				"source_shouxu", x.shouxu, "source_shouxu_v", s.label("shouxu", x.shouxu),
				"source_car_no", x.vin, "source_arriving_time", x.arriving,
				"source_peizhi", x.peizhi, "source_note", x.note,
				"source_first_pic", Store.img(x.pics[0]), "source_second_pic", Store.img(x.pics[1]),
				"source_third_pic", Store.img(x.pics[2]), "source_four_pic", Store.img(x.pics[3]),
				"source_add_time", Store.time(x.addTime),
				"member_id", o.id, "member_name", o.displayName(), "member_phone", o.phone,
				"member_type", o.type, "member_type_v", s.label("member_type", o.type),
				"dealer_id", o.type == 2 ? o.id : 0, "dealer_com_type_v", s.label("com_type", o.comType),
				"city_name", s.cityName(o));
	}

	private List<Object> sourceRows(List<Source> list) {
		List<Object> rows = new ArrayList<>();
		for (Source x : list) {
			rows.add(sourceMap(x));
		}
		return rows;
	}

	private String usefulLabel(int useful) {
		String v = s.label("useful_time", useful);
		return v.isEmpty() && useful > 0 ? useful + "天" : v;
	}

	private Map<String, Object> wantBuyMap(WantBuy w) {
		Model md = s.models.get(w.model);
		Brand b = s.brandOf(md);
		Member u = s.member(w.user);
		return obj("buy_id", w.id, "buy_user_id", w.user, "buy_title", w.title,
				"buy_add_time", Store.time(w.addTime), "model_id", w.model,
				"model_name", md == null ? "" : md.name, "brand_name", b == null ? "" : b.name,
				"buyer_name", u.displayName(), "buyer_phone", u.type == 2 ? u.dealerPhone : u.phone,
				"city_name", s.cityName(u),
				"outer_color", w.outer, "outer_color_v", s.label("colour", w.outer),
				"inner_color", w.inner, "inner_color_v", s.label("colour", w.inner),
				"useful_time", w.useful, "useful_time_val", usefulLabel(w.useful),
				"buy_import_type", w.importType, "buy_import_type_v", s.label("import_type", w.importType),
				"buy_detail_des", w.des);
	}

	private Map<String, Object> brandMap(Brand b) {
		return obj("brand_id", b.id, "brand_name", b.name, "brand_en_name", b.enName,
				"brand_logo", Store.img("/seed/brand" + b.id + ".png"), "brand_first_py", b.py,
				"brand_get_url", "", "is_use", "1", "attach_id", "");
	}

	private Map<String, Object> hotCarMap(HotCar h) {
		return obj("id", h.id, "car_title", h.title, "car_hot_price", h.price,
				"attach_url", Store.img("/seed/hotcar" + h.id + ".png"), "hotcar_type", h.type,
				"car_count", h.count, "car_note", h.note, "car_status", h.status);
	}

	private static String newsUrl(String key) {
		return Store.WEB_HOST + "/news/" + key + ".html";
	}

	// ---- index, hot cars ----

	private Object index() {
		List<Object> focus = new ArrayList<>();
		for (int i = 0; i < s.focus.size(); i++) {
			focus.add(obj("pic_url", Store.img("/seed/focus" + (i + 1) + ".png"),
					"newsurl", newsUrl(s.focus.get(i))));
		}
		List<Object> hot = new ArrayList<>();
		for (HotCar h : s.hotCars.values()) {
			if (h.home) {
				hot.add(hotCarMap(h));
			}
		}
		List<Object> brands = new ArrayList<>();
		for (Brand b : s.brands.values()) {
			if (b.home) {
				brands.add(brandMap(b));
			}
		}
		List<Source> newest = newestSources();
		return obj("focus_pic", focus, "hotcar", hot,
				"source", sourceRows(newest.subList(0, Math.min(10, newest.size()))),
				"car_tip", tip("car_tip"), "car_ask_tip", tip("car_ask_tip"), "brand_list", brands);
	}

	private Map<String, Object> tip(String name) {
		String key = s.tips.get(name);
		String[] page = key == null ? null : s.news.get(key);
		return obj("title", page == null ? "" : page[0], "url", page == null ? "" : newsUrl(key));
	}

	private Object hotCarList() {
		List<Object> arr = new ArrayList<>();
		for (HotCar h : s.hotCars.values()) {
			arr.add(hotCarMap(h));
		}
		return obj("arr", arr);
	}

	/** HTML of the hot-car detail page (c=hotcar&m=detailnew) and the news pages; null if none. */
	static String page(Store s, String path, Map<String, String> p) {
		String title;
		String body;
		synchronized (s) {
			if (path.equals("/interface/index.php")) {
				HotCar h = null;
				try {
					h = s.hotCars.get(Integer.parseInt(p.getOrDefault("car_id", "")));
				} catch (NumberFormatException e) {
					// no such car
				}
				if (h == null) {
					return null;
				}
				title = h.title;
				body = "<img src=\"" + Store.img("/seed/hotcar" + h.id + ".png") + "\" width=\"100%\"/>"
						+ "<p>特卖价：" + h.price + "万</p><p>" + h.status + " · " + h.type + " · 数量 " + h.count
						+ "</p><p>" + h.note + "</p>";
			} else if (path.startsWith("/news/") && path.endsWith(".html")) {
				String[] news = s.news.get(path.substring(6, path.length() - 5));
				if (news == null) {
					return null;
				}
				title = news[0];
				body = "<p>" + news[1] + "</p>";
			} else {
				return null;
			}
		}
		return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"/><title>" + title + "</title></head><body><h3>"
				+ title + "</h3>" + body + "</body></html>";
	}

	// ---- car sources ----

	private List<Source> newestSources() {
		List<Source> list = new ArrayList<>(s.sources.values());
		list.sort((a, b) -> a.flashTime != b.flashTime ? Long.compare(b.flashTime, a.flashTime)
				: Integer.compare(b.id, a.id));
		return list;
	}

	private static double price(Source x) {
		try {
			return Double.parseDouble(x.price.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** The sources matching the filter params of get_source_list (both versions) and get_source_count. */
	private List<Source> filteredSources() {
		List<Source> out = new ArrayList<>();
		for (Source x : newestSources()) {
			Model md = s.models.get(x.model);
			Series se = s.seriesOf(md);
			Member o = s.member(x.owner);
			if (num("brand_id") != 0 && (se == null || se.brand != num("brand_id"))
					|| num("series_id") != 0 && (se == null || se.id != num("series_id"))
					|| num("model_id") != 0 && x.model != num("model_id")
					|| num("type_id") != 0 && (se == null || se.level != num("type_id"))
					|| num("guige_id") != 0 && x.importType != num("guige_id")
					|| num("color_id") != 0 && x.outer != num("color_id")
					|| num("source_type") != 0 && x.type != num("source_type")
					|| num("province_id") != 0 && o.province != num("province_id")
					|| num("city_id") != 0 && o.city != num("city_id")
					|| num("member_type") != 0 && o.type != num("member_type")
					|| has("sprice") && price(x) < num("sprice")
					|| has("bprice") && price(x) > num("bprice")) {
				continue;
			}
			out.add(x);
		}
		if (num("order") == 1) {
			out.sort(Comparator.comparingDouble(Api::price));
		} else if (num("order") == 2) {
			out.sort(Comparator.comparingDouble(Api::price).reversed());
		}
		return out;
	}

	private Object sourceCount() {
		int companies = 0;
		List<Source> all = filteredSources();
		for (Source x : all) {
			if (s.member(x.owner).type == 2) {
				companies++;
			}
		}
		return obj("count", all.size(), "company_count", companies, "member_count", all.size() - companies);
	}

	private Source source(int id) {
		Source x = s.sources.get(id);
		if (x == null) {
			throw new Fail(-1, "车源不存在或已删除");
		}
		return x;
	}

	private Source ownSource() {
		Member m = me();
		Source x = source(num("sid"));
		if (x.owner != m.id) {
			throw new Fail(-1, "只能操作自己的车源");
		}
		return x;
	}

	private Object sourceDetail() {
		Source x = source(num("sourceid"));
		Member o = s.member(x.owner);
		o.viewCount++;
		List<Source> mine = new ArrayList<>();
		for (Source y : newestSources()) {
			if (y.owner == o.id) {
				mine.add(y);
			}
		}
		Map<String, Object> dealer = memberMap(o);
		dealer.put("source_flash_time", mine.isEmpty() ? "" : Store.time(mine.get(0).flashTime));
		dealer.put("is_com_bind", o.bindState == 2 ? "1" : "0");
		dealer.put("source_add_count", "" + mine.size());
		Series se = s.seriesOf(s.models.get(x.model));
		List<Source> similar = new ArrayList<>();
		for (Source y : newestSources()) {
			if (y != x && se != null && se == s.seriesOf(s.models.get(y.model)) && similar.size() < 10) {
				similar.add(y);
			}
		}
		return obj("source_info", sourceMap(x), "dealer_info", dealer, "similar_source", sourceRows(similar));
	}

	private Object userSourceList() {
		Member m;
		if (num("dealerid") != 0) {
			m = s.member(num("dealerid"));
			if (m == null) {
				throw new Fail(-1, "商家不存在");
			}
		} else {
			m = me();
		}
		return listReply(sourceRows(sourcesOf(m)));
	}

	private List<Source> sourcesOf(Member m) {
		List<Source> list = new ArrayList<>();
		for (Source x : newestSources()) {
			if (x.owner == m.id) {
				list.add(x);
			}
		}
		return list;
	}

	private void mustBeCertified(Member m) {
		if (m.rz != 2) {
			throw new Fail(-1, "您还没有通过认证，不能发布");
		}
	}

	private Object saveSource(Source x) {
		Member m = me();
		if (x == null) {
			mustBeCertified(m);
		}
		if (!s.models.containsKey(num("model_id"))) {
			throw new Fail(-1, "请选择车型");
		}
		if (x == null) {
			x = new Source();
			x.id = s.nextSource++;
			x.owner = m.id;
			x.addTime = x.flashTime = s.now();
		}
		x.importType = num("import_type");
		x.type = num("source_type");
		x.model = num("model_id");
		x.price = str("dealer_price");
		x.outer = num("source_outer_color");
		x.inner = num("source_inner_color");
		x.vin = str("source_car_no");
		x.shouxu = num("source_shouxu");
		x.arriving = str("source_arriving_time");
		x.peizhi = str("source_peizhi");
		x.note = str("source_note");
		String[] keys = {"source_first_pic", "source_second_pic", "source_third_pic", "source_four_pic"};
		for (int i = 0; i < 4; i++) {
			x.pics[i] = Store.path(str(keys[i]));
		}
		s.sources.put(x.id, x);
		return obj("source_id", x.id);
	}

	private Object refreshAll() {
		Member m = me();
		for (Source x : sourcesOf(m)) {
			x.flashTime = s.now();
		}
		return obj("status", 1, "msg", "刷新成功");
	}

	// ---- purchase requests ----

	private WantBuy wantBuy(int id) {
		WantBuy w = s.wantBuys.get(id);
		if (w == null) {
			throw new Fail(-1, "求购信息不存在或已删除");
		}
		return w;
	}

	private WantBuy ownWantBuy() {
		Member m = me();
		WantBuy w = wantBuy(num("wid"));
		if (w.user != m.id) {
			throw new Fail(-1, "只能操作自己的求购");
		}
		return w;
	}

	private List<WantBuy> newestWantBuys() {
		List<WantBuy> list = new ArrayList<>(s.wantBuys.values());
		list.sort((a, b) -> a.addTime != b.addTime ? Long.compare(b.addTime, a.addTime) : Integer.compare(b.id, a.id));
		return list;
	}

	private Object saveWantBuy(WantBuy w) {
		Member m = me();
		if (w == null) {
			mustBeCertified(m);
		}
		if (!s.models.containsKey(num("model_id"))) {
			throw new Fail(-1, "请选择车型");
		}
		if (w == null) {
			w = new WantBuy();
			w.id = s.nextBuy++;
			w.user = m.id;
			w.addTime = s.now();
		}
		w.model = num("model_id");
		w.title = str("buy_title");
		w.outer = num("outer_color");
		w.inner = num("inner_color");
		w.importType = num("buy_import_type");
		w.useful = num("useful_time");
		w.des = str("buy_detail_des");
		s.wantBuys.put(w.id, w);
		return obj("buy_id", w.id);
	}

	private Object userWantBuyList() {
		Member m = me();
		List<Object> rows = new ArrayList<>();
		for (WantBuy w : newestWantBuys()) {
			if (w.user == m.id) {
				rows.add(wantBuyMap(w));
			}
		}
		return listReply(rows);
	}

	private Object wantBuyList() {
		List<Object> rows = new ArrayList<>();
		for (WantBuy w : newestWantBuys()) {
			Brand b = s.brandOf(s.models.get(w.model));
			Member u = s.member(w.user);
			if (num("brandid") != 0 && (b == null || b.id != num("brandid"))
					|| num("cityid") != 0 && u.city != num("cityid") && u.province != num("cityid")
					|| num("guige_id") != 0 && w.importType != num("guige_id")) {
				continue;
			}
			rows.add(wantBuyMap(w));
		}
		return listReply(rows);
	}

	// ---- account ----

	private Object login() {
		Member m = s.memberByPhone(str("telephone"));
		if (m == null) {
			throw new Fail(-10, "您的手机号暂未注册");
		}
		if (!m.password.equals(str("password"))) {
			throw new Fail(-9, "密码输入错误");
		}
		String token = token();
		m.tokens.add(token);
		return loginMap(m, token);
	}

	private Object sendSms() {
		String phone = str("member_phone");
		if (phone.length() != 11 || !phone.startsWith("1")) {
			throw new Fail(-1, "手机号格式错误");
		}
		String code = String.format("%06d", ThreadLocalRandom.current().nextInt(1000000));
		s.smsCodes.put(phone, code);
		System.out.println("backend: SMS code for " + phone + ": " + code);
		return obj();
	}

	private void checkCode(String phone, String code) {
		if (code.isEmpty() || !code.equals(s.smsCodes.get(phone))) {
			throw new Fail(-1, "验证码错误");
		}
	}

	private Object checkSms() {
		String phone = str("member_phone");
		checkCode(phone, str("sms_code"));
		if (s.memberByPhone(phone) != null) {
			throw new Fail(-1, "该手机号已注册");
		}
		return obj();
	}

	private Object register() {
		String phone = str("telphone");
		int type = num("regtype");
		checkCode(phone, str("sms_code"));
		if (s.memberByPhone(phone) != null) {
			throw new Fail(-1, "该手机号已注册");
		}
		if (type != 1 && type != 2) {
			throw new Fail(-1, "注册类型错误");
		}
		if (str("password").isEmpty() || !str("password").equals(str("confirm_password"))) {
			throw new Fail(-1, "两次输入的密码不一致");
		}
		int province = num("province");
		int city = num("city");
		Area c = s.areas.get(city);
		Area pr = s.areas.get(province);
		boolean cityOk = c != null && c.parent != 0 && (province == 0 || c.parent == province);
		boolean provinceOnly = city == 0 && pr != null && pr.parent == 0;
		boolean none = city == 0 && province == 0;
		if (type == 1 ? !cityOk : !(cityOk || provinceOnly || none)) {
			throw new Fail(-2, "请选择准确的城市信息");
		}
		Member m = new Member();
		m.id = s.nextMember++;
		m.type = type;
		m.phone = phone;
		m.password = str("password");
		m.province = cityOk ? c.parent : province;
		m.city = cityOk ? city : 0;
		m.addTime = s.now();
		if (type == 1) {
			m.name = str("true_name");
			m.note = str("company");
		} else {
			m.name = str("linker");
			m.dealerName = str("company_name");
			m.dealerAddress = str("company_address");
			m.dealerBrands = str("sell_brand");
			m.dealerLinker = str("linker");
			m.dealerPhone = phone;
			m.comType = 1;
		}
		s.members.put(m.id, m);
		s.smsCodes.remove(phone);
		String token = token();
		m.tokens.add(token);
		return obj("login_info", loginMap(m, token));
	}

	private Object findPassword() {
		if ("1".equals(str("step"))) {
			String phone = str("member_phone");
			if (s.memberByPhone(phone) == null) {
				throw new Fail(-10, "您的手机号暂未注册");
			}
			checkCode(phone, str("smscode"));
			return obj();
		}
		String phone = str("telphone");
		Member m = s.memberByPhone(phone);
		if (m == null) {
			throw new Fail(-10, "您的手机号暂未注册");
		}
		checkCode(phone, str("smscode"));
		if (str("password").isEmpty() || !str("password").equals(str("rep_pass"))) {
			throw new Fail(-1, "两次输入的密码不一致");
		}
		m.password = str("password");
		m.tokens.clear();
		s.smsCodes.remove(phone);
		return obj();
	}

	private Object changePassword() {
		Member m = me();
		if (!m.password.equals(str("old_pass"))) {
			throw new Fail(-1, "原密码错误");
		}
		if (str("new_pass").isEmpty() || !str("new_pass").equals(str("confirm_new_pass"))) {
			throw new Fail(-1, "两次输入的密码不一致");
		}
		m.password = str("new_pass");
		m.tokens.clear();
		return obj();
	}

	private Object userIndex() {
		Member m = me();
		int wantBuys = 0;
		for (WantBuy w : s.wantBuys.values()) {
			if (w.user == m.id) {
				wantBuys++;
			}
		}
		int follows = 0;
		for (Follow f : s.follows) {
			if (f.from == m.id) {
				follows++;
			}
		}
		int unread = 0;
		for (Message g : s.messages) {
			if (g.to == m.id && !g.read) {
				unread++;
			}
		}
		Member com = s.member(m.bindCom);
		return obj("member_info", memberMap(m),
				"count", obj("source_count", "" + sourcesOf(m).size(), "wantbuy_count", "" + wantBuys,
						"seller_count", "" + sellers(m).size(), "focus_count", "" + follows,
						"unread_msg_count", "" + unread),
				"bind_info", obj("com_id", m.bindCom, "com_name", com == null ? "" : com.displayName(),
						"is_bind", m.bindState));
	}

	private String saveUpload(byte[] data) {
		String path = "/upload/" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + "/u"
				+ UPLOADS.incrementAndGet() + ".jpg";
		s.uploads.put(path, data);
		return path;
	}

	private Object uploadPic() {
		me();
		byte[] data = files.get("content");
		if (data == null || data.length == 0) {
			throw new Fail(-1, "请选择图片");
		}
		return obj("full_path", saveUpload(data));
	}

	private Object certify() {
		Member m = me();
		if ("edit_user_rz".equals(str("act"))) {
			m.certName = str("rz_name");
			m.certNo = str("rz_no");
		} else if (!"edit_company_rz".equals(str("act"))) {
			throw new Fail(-1, "未知的接口 edit_user_info " + str("act"));
		}
		if (files.get("rz_upload") != null) {
			m.certPhoto = saveUpload(files.get("rz_upload"));
		}
		m.rz = 1;
		return obj();
	}

	private void avatar(Member m) {
		if (files.get("which_pic") != null) {
			m.avatar = saveUpload(files.get("which_pic"));
		}
	}

	private Object editPerson() {
		Member m = me();
		m.note = str("my_company");
		m.slogan = str("my_slogan");
		avatar(m);
		return obj();
	}

	private Object editCompany() {
		Member m = me();
		m.dealerName = str("dealer_short_name");
		m.dealerLinker = str("dealer_linker");
		m.dealerPhone = str("dealer_phone");
		m.dealerAddress = str("company_address");
		m.dealerBrands = str("dealer_brands");
		m.slogan = str("my_slogan");
		avatar(m);
		return obj();
	}

	// ---- sales men ----

	private List<Member> sellers(Member com) {
		List<Member> list = new ArrayList<>();
		for (Member m : s.members.values()) {
			if (m.bindCom == com.id && m.bindState == 2) {
				list.add(m);
			}
		}
		return list;
	}

	private Map<String, Object> sellerMap(Member m) {
		return obj("member_id", m.id, "member_name", m.displayName(), "member_avatar", Store.img(m.avatar),
				"member_zhiwei", m.zhiwei, "member_phone", m.phone);
	}

	private Object lockBind() {
		Member m = me();
		if (m.bindCom != num("com_id") || m.bindState == 0) {
			throw new Fail(-1, "没有该公司的邀请");
		}
		m.bindState = 2;
		return obj();
	}

	private Object unlockBind() {
		Member m = me();
		if (m.bindCom == num("com_id")) {
			m.bindCom = 0;
			m.bindState = 0;
		}
		return obj();
	}

	private Object sellerList() {
		List<Object> rows = new ArrayList<>();
		for (Member m : sellers(me())) {
			rows.add(sellerMap(m));
		}
		return listReply(rows);
	}

	private Object searchSeller() {
		me();
		String val = str("seller_val").trim();
		List<Object> rows = new ArrayList<>();
		for (Member m : s.members.values()) {
			if (!val.isEmpty() && m.type == 1 && !m.phone.isEmpty()
					&& (m.name.contains(val) || m.phone.contains(val))) {
				rows.add(sellerMap(m));
			}
		}
		return obj("result", rows);
	}

	private Object addSeller() {
		Member com = me();
		if (com.type != 2) {
			throw new Fail(-1, "只有公司用户可以添加业务员");
		}
		Member m = s.member(num("seller_id"));
		if (m == null || m.type != 1) {
			throw new Fail(-1, "该用户不存在");
		}
		if (m.bindState == 2 && m.bindCom != com.id) {
			throw new Fail(-1, "该用户已是其他公司的业务员");
		}
		if (m.bindCom != com.id) {
			m.bindCom = com.id;
			m.bindState = 1;
		}
		return obj();
	}

	private Object deleteSeller() {
		Member com = me();
		Member m = s.member(num("s_id"));
		if (m != null && m.bindCom == com.id) {
			m.bindCom = 0;
			m.bindState = 0;
		}
		return obj();
	}

	private Object addColour() {
		me();
		String name = str("diy_color_name").trim();
		if (name.isEmpty()) {
			throw new Fail(-1, "请输入颜色名称");
		}
		Integer id = s.colourByName(name);
		if (id == null) {
			id = s.nextColour++;
			s.labels.get("colour").put(id, name);
		}
		return obj("diy_color_id", id);
	}

	// ---- dealers, follows ----

	private Member dealer(int id) {
		Member m = s.member(id);
		if (m == null) {
			throw new Fail(-1, "商家不存在");
		}
		return m;
	}

	private Follow followOf(int from, int to) {
		for (Follow f : s.follows) {
			if (f.from == from && f.to == to) {
				return f;
			}
		}
		return null;
	}

	private Object dealerIndex() {
		Member m = dealer(num("dealerid"));
		Map<String, Object> info = memberMap(m);
		info.put("is_focused", followOf(num("uid"), m.id) != null ? 1 : 0);
		return obj("dealerinfo", info, "dealercarlist", listReply(sourceRows(sourcesOf(m))));
	}

	private Object follow() {
		Member m = me();
		Member d = dealer(num("focus_uid"));
		if (followOf(m.id, d.id) == null) {
			Follow f = new Follow();
			f.from = m.id;
			f.to = d.id;
			f.time = s.now();
			s.follows.add(f);
		}
		return obj();
	}

	private Object unfollow() {
		Member m = me();
		s.follows.remove(followOf(m.id, num("focus_uid")));
		return obj();
	}

	private Object followList() {
		Member m = me();
		List<Object> rows = new ArrayList<>();
		for (int i = s.follows.size() - 1; i >= 0; i--) {
			Follow f = s.follows.get(i);
			if (f.from == m.id && s.member(f.to) != null) {
				rows.add(memberMap(s.member(f.to)));
			}
		}
		return listReply(rows);
	}

	private Object dealerSearch() {
		List<Object> rows = new ArrayList<>();
		Brand brand = s.brands.get(num("brand_id"));
		for (Member m : s.members.values()) {
			if (m.type != 2
					|| num("member_type") != 0 && m.comType != num("member_type")
					|| num("city_id") != 0 && m.city != num("city_id") && m.province != num("city_id")) {
				continue;
			}
			boolean brandOk = num("brand_id") == 0 || brand != null && m.dealerBrands.contains(brand.name);
			boolean guigeOk = num("guige_id") == 0;
			for (Source x : sourcesOf(m)) {
				Brand b = s.brandOf(s.models.get(x.model));
				brandOk |= b != null && b.id == num("brand_id");
				guigeOk |= x.importType == num("guige_id");
			}
			if (brandOk && guigeOk) {
				rows.add(obj("dealer_id", "" + m.id, "dealer_name", m.dealerName, "dealer_com_type", m.comType,
						"dealer_com_type_v", s.label("com_type", m.comType), "dealer_sell_brands", m.dealerBrands));
			}
		}
		return obj("member_list", listReply(rows));
	}

	// ---- messages ----

	private Object conversations() {
		Member m = me();
		Map<Integer, Message> last = new LinkedHashMap<>();
		for (int i = s.messages.size() - 1; i >= 0; i--) {
			Message g = s.messages.get(i);
			int other = g.from == m.id ? g.to : g.to == m.id ? g.from : 0;
			if (other != 0 && s.member(other) != null && !last.containsKey(other)) {
				last.put(other, g);
			}
		}
		List<Object> rows = new ArrayList<>();
		for (Map.Entry<Integer, Message> e : last.entrySet()) {
			Map<String, Object> row = memberMap(s.member(e.getKey()));
			row.put("msg_content", e.getValue().content);
			rows.add(row);
		}
		return obj("count", rows.size(), "msgs", page(rows, "cur_page"));
	}

	private Object chat() {
		Member m = me();
		int other = num("suid");
		List<Object> rows = new ArrayList<>();
		for (int i = s.messages.size() - 1; i >= 0; i--) {
			Message g = s.messages.get(i);
			if (g.from == m.id && g.to == other || g.from == other && g.to == m.id) {
				if (g.to == m.id) {
					g.read = true;
				}
				rows.add(obj("msg_id", "" + g.id, "msg_content", g.content, "msg_receive_uid", "" + g.to,
						"msg_send_uid", "" + g.from, "msg_add_time", Store.time(g.time)));
			}
		}
		return obj("msg_count", rows.size(), "msgs", page(rows, "cur_page"));
	}

	private Object sendMessage() {
		Member m = me();
		if (s.member(num("ruid")) == null) {
			throw new Fail(-1, "接收人不存在");
		}
		Message g = new Message();
		g.id = s.nextMsg++;
		g.from = m.id;
		g.to = num("ruid");
		g.content = str("content");
		g.time = s.now();
		s.messages.add(g);
		return obj("msg_id", g.id);
	}

	// ---- catalogue ----

	/** Brands grouped by letter; with an import type, only brands that have a spec of it. */
	private Object brandGroups(int importType) {
		Map<String, List<Object>> groups = new TreeMap<>();
		for (Brand b : s.brands.values()) {
			boolean ok = importType == 0;
			for (Model md : s.models.values()) {
				ok |= md.imports.contains(importType) && s.brandOf(md) == b;
			}
			if (ok) {
				groups.computeIfAbsent(b.py, k -> new ArrayList<>()).add(brandMap(b));
			}
		}
		List<Object> list = new ArrayList<>();
		for (Map.Entry<String, List<Object>> e : groups.entrySet()) {
			list.add(obj("letter", e.getKey(), "list", e.getValue()));
		}
		return obj("brand_list", list);
	}

	private Object carSelect() {
		String act = str("act");
		if (act.equals("get_brand")) {
			return brandGroups(num("import_type"));
		} else if (act.equals("get_series")) {
			return seriesList(num("brand_id"), num("import_type"));
		}
		return modelList(num("series_id"), num("import_type"));
	}

	private Object seriesList(int brandId, int importType) {
		List<Object> list = new ArrayList<>();
		for (Series se : s.series.values()) {
			if (se.brand != brandId) {
				continue;
			}
			boolean ok = importType == 0;
			for (Model md : s.models.values()) {
				ok |= md.series == se.id && md.imports.contains(importType);
			}
			if (ok) {
				list.add(obj("series_id", "" + se.id, "series_name", se.name));
			}
		}
		return obj("serieslist", list);
	}

	private Object modelList(int seriesId, int importType) {
		List<Object> list = new ArrayList<>();
		for (Model md : s.models.values()) {
			if (md.series == seriesId && (importType == 0 || md.imports.contains(importType))) {
				list.add(obj("model_id", "" + md.id, "model_name", md.name));
			}
		}
		return obj("speclist", list);
	}

	// ---- search ----

	private String seriesTitle(Series se) {
		return s.brands.get(se.brand).name + " " + se.name;
	}

	private Object searchSeries() {
		String word = str("word").trim().toLowerCase(Locale.ROOT);
		List<Object> list = new ArrayList<>();
		for (Series se : s.series.values()) {
			Brand b = s.brands.get(se.brand);
			String hay = (b.name + " " + b.enName + " " + se.name).toLowerCase(Locale.ROOT);
			if (word.isEmpty() || !matches(hay, word)) {
				continue;
			}
			list.add(obj("attach_id", "", "brand_en_name", b.enName, "brand_first_py", b.py, "brand_get_url", "",
					"brand_id", b.id, "brand_logo", Store.img("/seed/brand" + b.id + ".png"), "brand_name", b.name,
					"is_use", "1", "new_series_name", seriesTitle(se), "sbrand_id", "" + b.id,
					"series_first_py", b.py, "series_get_url", "", "series_id", se.id, "series_name", se.name,
					"series_rank", "0", "series_short_name", se.name, "series_type", "" + se.level));
		}
		return obj("list", list);
	}

	/** Every space-separated word of the query is in the text. */
	private static boolean matches(String hay, String query) {
		for (String w : query.split("\\s+")) {
			if (!w.isEmpty() && !hay.contains(w)) {
				return false;
			}
		}
		return true;
	}

	private Object hotWords() {
		Map<Series, Integer> counts = new LinkedHashMap<>();
		for (Source x : s.sources.values()) {
			Series se = s.seriesOf(s.models.get(x.model));
			if (se != null) {
				counts.merge(se, 1, Integer::sum);
			}
		}
		List<Map.Entry<Series, Integer>> ranked = new ArrayList<>(counts.entrySet());
		ranked.sort((a, b) -> b.getValue() - a.getValue());
		List<Object> list = new ArrayList<>();
		for (Map.Entry<Series, Integer> e : ranked.subList(0, Math.min(10, ranked.size()))) {
			list.add(obj("series_id", e.getKey().id, "brand_id", e.getKey().brand, "name", e.getKey().name));
		}
		return list;
	}

	private Object searchSources() {
		String word = str("word");
		try {
			word = URLDecoder.decode(word, "UTF-8"); // the app encodes this word twice
		} catch (IllegalArgumentException | UnsupportedEncodingException e) {
			// keep it as it came
		}
		word = word.trim().toLowerCase(Locale.ROOT);
		List<Source> found = new ArrayList<>();
		for (Source x : newestSources()) {
			Model md = s.models.get(x.model);
			Series se = s.seriesOf(md);
			Brand b = s.brandOf(md);
			String hay = ((b == null ? "" : b.name + " " + b.enName) + " " + (se == null ? "" : se.name) + " "
					+ (md == null ? "" : md.name)).toLowerCase(Locale.ROOT);
			if (!word.isEmpty() && matches(hay, word)) {
				found.add(x);
			}
		}
		int page = Math.max(1, num("page"));
		int from = Math.min(found.size(), (page - 1) * 20);
		return sourceRows(found.subList(from, Math.min(found.size(), from + 20)));
	}

	private Object providers() {
		int yw = num("sp_yw");
		List<Object> rows = new ArrayList<>();
		Set<Integer> cities = new LinkedHashSet<>();
		List<Provider> ofType = new ArrayList<>();
		for (Provider pr : s.providers) {
			if (pr.yw == yw) {
				ofType.add(pr);
				cities.add(pr.city);
			}
		}
		for (Provider pr : ofType) {
			if (num("sp_city") == 0 || pr.city == num("sp_city")) {
				rows.add(obj("sp_id", pr.id, "sp_member_name", pr.name, "sp_member_phone", pr.phone,
						"sp_member_address", pr.address, "sp_yw_note", pr.note,
						"sp_member_photo", Store.img("/seed/sp" + pr.id + ".png")));
			}
		}
		List<Integer> sorted = new ArrayList<>(cities);
		Collections.sort(sorted);
		List<Object> cityList = new ArrayList<>();
		for (int id : sorted) {
			cityList.add(obj("city_id", id, "city_name", s.areas.get(id).name));
		}
		return obj("count", rows.size(), "list", page(rows, "per_page"), "city", cityList);
	}

	private Object apply() {
		if (str("company_name").trim().isEmpty() || str("telphone").trim().isEmpty()) {
			throw new Fail(-1, "请填写公司名称和联系电话");
		}
		for (String[] a : s.applications) {
			if (a[1].equals(str("telphone"))) {
				throw new Fail(-1, "该电话已为" + a[0] + "提交过入驻申请");
			}
		}
		s.applications.add(new String[]{str("company_name"), str("telphone")});
		return obj();
	}
}
