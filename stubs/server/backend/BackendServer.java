// Stand-in for the app's backend server (not served anywhere; a test stand-in, not app code): its HTTP front.
package backend;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

/**
 * The HTTP front on the JDK's
 * com.sun.net.httpserver. It listens on 127.0.0.2:80 and, for the app's interface calls, with TLS
 * on 127.0.0.2:443 (key and certificate for www.autoportal.example in stubs/server/backend.p12,
 * which the tests also trust); stubs/hosts maps the app's hosts there
 * (-Djdk.net.hosts.file=stubs/hosts). Serves interface/index.php (JSON and the hot-car page), the
 * news pages, the uploads and the seeded pictures (solid-colour PNGs made here).
 * Run it alone from the repo root with main(); tests call start() and then reset() before each test.
 */
public final class BackendServer {

	public static final String HOST = System.getProperty("backend.host", "127.0.0.2");
	public static final int PORT = 80;
	public static final int TLS_PORT = 443;
	public static final String KEYSTORE = System.getProperty("javax.net.ssl.trustStore", "stubs/server/backend.p12");
	private static HttpServer server;
	private static HttpsServer tlsServer;
	private static volatile Store store;

	private BackendServer() {
	}

	/** Starts the server once per JVM (later calls return the running one) with the seeded state. */
	public static synchronized HttpServer start() {
		if (server == null) {
			store = Store.seeded();
			try {
				server = HttpServer.create(new InetSocketAddress(HOST, PORT), 50);
			} catch (IOException e) {
				throw new IllegalStateException("backend: cannot listen on " + HOST + ":" + PORT, e);
			}
			server.setExecutor(Executors.newFixedThreadPool(8));
			server.createContext("/", new Front());
			server.start();
			try {
				tlsServer = HttpsServer.create(new InetSocketAddress(HOST, TLS_PORT), 50);
				tlsServer.setHttpsConfigurator(new HttpsConfigurator(tls()));
			} catch (IOException | GeneralSecurityException e) {
				throw new IllegalStateException("backend: cannot listen on " + HOST + ":" + TLS_PORT, e);
			}
			tlsServer.setExecutor(Executors.newFixedThreadPool(8));
			tlsServer.createContext("/", new Front());
			tlsServer.start();
		}
		return server;
	}

	/** TLS with the key in KEYSTORE (password "backend"). */
	private static SSLContext tls() throws IOException, GeneralSecurityException {
		char[] password = "backend".toCharArray();
		KeyStore keys = KeyStore.getInstance("PKCS12");
		try (FileInputStream in = new FileInputStream(KEYSTORE)) {
			keys.load(in, password);
		}
		KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		factory.init(keys, password);
		SSLContext context = SSLContext.getInstance("TLS");
		context.init(factory.getKeyManagers(), null, null);
		return context;
	}

	/** Restores the seeded state (members, cars, requests, messages, uploads...). */
	public static void reset() {
		store = Store.seeded();
	}

	/** The last SMS code "sent" to this phone (there is no SMS gateway), or null. */
	public static String lastSmsCode(String phone) {
		Store s = current();
		synchronized (s) {
			return s.smsCodes.get(phone);
		}
	}

	/** The back office's job: approves a certification under review (1 -> 2). False if none is. */
	public static boolean approveCertification(int memberId) {
		Store s = current();
		synchronized (s) {
			Store.Member m = s.member(memberId);
			if (m == null || m.rz != 1) {
				return false;
			}
			m.rz = 2;
			return true;
		}
	}

	private static Store current() {
		if (store == null) {
			reset();
		}
		return store;
	}

	public static void main(String[] args) throws InterruptedException {
		start();
		System.out.println("backend: listening on http://" + HOST + ":" + PORT + " and https://" + HOST + ":" + TLS_PORT
				+ " (seed " + Store.SEED_FILE + ")");
		Thread.currentThread().join();
	}

	// ---- HTTP ----

	private static final class Front implements HttpHandler {
		@Override
		public void handle(HttpExchange ex) throws IOException {
			try {
				String path = ex.getRequestURI().getRawPath();
				Map<String, String> params = new HashMap<>();
				form(ex.getRequestURI().getRawQuery(), params);
				byte[] body = readAll(ex.getRequestBody());
				Map<String, byte[]> files = new HashMap<>();
				String type = ex.getRequestHeaders().getFirst("Content-Type");
				if (type != null && type.startsWith("multipart/form-data")) {
					multipart(body, type, params, files);
				} else if (body.length > 0) {
					form(new String(body, StandardCharsets.UTF_8), params);
				}
				Store s = current();
				if (path.equals("/interface/index.php")
						&& !("hotcar".equals(params.get("c")) && "detailnew".equals(params.get("m")))) {
					send(ex, 200, "application/json; charset=utf-8",
							Api.reply(s, params, files).getBytes(StandardCharsets.UTF_8));
					return;
				}
				String html = Api.page(s, path, params);
				byte[] upload;
				synchronized (s) {
					upload = s.uploads.get(path);
				}
				if (html != null) {
					send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
				} else if (upload != null) {
					send(ex, 200, "image/jpeg", upload);
				} else if (path.startsWith("/seed/") && path.endsWith(".png")) {
					send(ex, 200, "image/png", png(path));
				} else {
					send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
				}
			} catch (RuntimeException e) {
				e.printStackTrace();
				send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
			} finally {
				ex.close();
			}
		}
	}

	private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, data.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(data);
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0; ) {
			out.write(buf, 0, n);
		}
		return out.toByteArray();
	}

	private static String decode(String s) {
		try {
			return URLDecoder.decode(s, "UTF-8");
		} catch (IllegalArgumentException | UnsupportedEncodingException e) {
			return s;
		}
	}

	/** k=v&k=v (UTF-8, url-encoded) into params; a key already there (from the query) stays. */
	private static void form(String text, Map<String, String> params) {
		if (text == null || text.isEmpty()) {
			return;
		}
		for (String pair : text.split("&")) {
			int eq = pair.indexOf('=');
			String key = decode(eq < 0 ? pair : pair.substring(0, eq));
			params.putIfAbsent(key, eq < 0 ? "" : decode(pair.substring(eq + 1)));
		}
	}

	private static final Pattern NAME = Pattern.compile(";\\s*name=\"([^\"]*)\"");
	private static final Pattern FILENAME = Pattern.compile(";\\s*filename=\"([^\"]*)\"");

	/** multipart/form-data: file parts into files, text parts (which the app url-encodes) into params. */
	private static void multipart(byte[] body, String type, Map<String, String> params, Map<String, byte[]> files) {
		String boundary = type.substring(type.indexOf("boundary=") + 9);
		if (boundary.indexOf(';') >= 0) {
			boundary = boundary.substring(0, boundary.indexOf(';'));
		}
		byte[] delim = ("--" + boundary.replace("\"", "").trim()).getBytes(StandardCharsets.ISO_8859_1);
		byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
		int pos = indexOf(body, delim, 0);
		while (pos >= 0) {
			int start = pos + delim.length;
			if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
				break;
			}
			int headerEnd = indexOf(body, blank, start);
			int next = headerEnd < 0 ? -1 : indexOf(body, delim, headerEnd + 4);
			if (next < 0) {
				break;
			}
			String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
			byte[] content = Arrays.copyOfRange(body, headerEnd + 4, Math.max(headerEnd + 4, next - 2));
			Matcher name = NAME.matcher(headers);
			if (name.find()) {
				if (FILENAME.matcher(headers).find()) {
					files.put(name.group(1), content);
				} else {
					params.putIfAbsent(name.group(1), decode(new String(content, StandardCharsets.UTF_8)));
				}
			}
			pos = next;
		}
	}

	private static int indexOf(byte[] data, byte[] what, int from) {
		outer:
		for (int i = Math.max(0, from); i <= data.length - what.length; i++) {
			for (int j = 0; j < what.length; j++) {
				if (data[i + j] != what[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}

	/** A 120x90 PNG of one colour, picked from the path. */
	static byte[] png(String path) {
		int w = 120;
		int h = 90;
		int rgb = (path.hashCode() & 0x7f7f7f) + 0x404040;
		byte[] raw = new byte[h * (1 + w * 3)];
		for (int y = 0; y < h; y++) {
			int row = y * (1 + w * 3);
			for (int x = 0; x < w; x++) {
				raw[row + 1 + x * 3] = (byte) (rgb >> 16);
				raw[row + 2 + x * 3] = (byte) (rgb >> 8);
				raw[row + 3 + x * 3] = (byte) rgb;
			}
		}
		Deflater deflater = new Deflater();
		deflater.setInput(raw);
		deflater.finish();
		ByteArrayOutputStream idat = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		while (!deflater.finished()) {
			idat.write(buf, 0, deflater.deflate(buf));
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, 8);
		chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put(new byte[]{8, 2, 0, 0, 0}).array());
		chunk(out, "IDAT", idat.toByteArray());
		chunk(out, "IEND", new byte[0]);
		return out.toByteArray();
	}

	private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
		byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
		CRC32 crc = new CRC32();
		crc.update(t);
		crc.update(data);
		out.write(ByteBuffer.allocate(4).putInt(data.length).array(), 0, 4);
		out.write(t, 0, 4);
		out.write(data, 0, data.length);
		out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array(), 0, 4);
	}
}
