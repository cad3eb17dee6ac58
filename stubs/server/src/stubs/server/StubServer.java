package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melsarel.base.utils.httputil.CryptUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import javax.crypto.Cipher;

/**
 * Stand-in for the app's servers, which can't be had: the IC, API, news and file servers on one
 * HTTP port of 127.0.0.1, and the push server on another. Bodies are decoded and encoded as the
 * app's BaseHttpUtils does by content type: application/rsa-json is RSA with the private half of
 * the app's key pair (private.b64 beside the data folder); application/crypto-json is deflated
 * JSON encrypted with the crypt key that the client sent to /system/connect, found by the token
 * header, and is answered the same way; plain JSON is answered with plain JSON. A multipart
 * upload reaches its path as the bytes sent, and a reply that is a page (text starting with '<')
 * goes out as HTML. The paths are
 * added by the areas in AREAS; the data comes from the JSON files under the data folder, and a path
 * under /files/ is answered with that file of the data folder.
 * Billing and order paths answer unpaid and no licence or activation check is passed: a paid
 * state can only be set by a test's own call to data().
 */
public class StubServer {

	public static final int DEFAULT_PORT = 18080;
	public static final int DEFAULT_PUSH_PORT = 18081;

	/** The areas of paths; a new area is added here. */
	static final List<Area> AREAS = Arrays.<Area>asList(
			new SystemArea(),
			new AccountArea(),
			new LearnArea(),
			new DeviceArea(),
			new MessageArea(),
			new FareArea(),
			new PushArea(),
			new LibScreensArea(),
			new StudyArea(),
			new TimeArea(),
			new StubControlArea(),
			new QuestionArea(),
			new DeskArea(),
			new GuardArea(),
			new RestArea());

	private static final String RSA_JSON = "application/rsa-json";
	private static final String CRYPTO_JSON = "application/crypto-json";

	private final HttpServer http;
	private final ExecutorService executor = Executors.newCachedThreadPool(new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			Thread t = new Thread(r, "stub-http");
			t.setDaemon(true);
			return t;
		}
	});
	private final PushServer push;
	private final SmsCentre sms = new SmsCentre();
	private final DataStore data;
	private final PrivateKey privateKey;
	private final Map<String, Route> routes = new HashMap<String, Route>();
	private final Map<String, Session> sessions = new ConcurrentHashMap<String, Session>();
	private final Map<String, String> paidUntil = new ConcurrentHashMap<String, String>();
	private final Gson gson = new Gson();

	/** Starts on the given ports (0 = any free port) with the data and key under folder. */
	public static StubServer start(int port, int pushPort, File folder) throws Exception {
		return new StubServer(port, pushPort, folder);
	}

	/** Starts on the default ports with the data under stubs/server (or -Dstubs.server.dir). */
	public static StubServer start() throws Exception {
		return start(DEFAULT_PORT, DEFAULT_PUSH_PORT, new File(System.getProperty("stubs.server.dir", "stubs/server")));
	}

	public static void main(String[] args) throws Exception {
		StubServer s = start();
		System.out.println("stub server on 127.0.0.1:" + s.port() + ", push on " + s.pushPort());
	}

	private StubServer(int port, int pushPort, File folder) throws Exception {
		data = new DataStore(new File(folder, "data"));
		byte[] der = Base64.getMimeDecoder().decode(Files.readAllBytes(new File(folder, "private.b64").toPath()));
		privateKey = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(der));
		for (Area area : AREAS) {
			area.addRoutes(routes);
		}
		push = new PushServer(pushPort);
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 50);
		http.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				try {
					serve(exchange);
				} catch (Exception e) {
					e.printStackTrace();
					exchange.sendResponseHeaders(500, -1);
				} finally {
					exchange.close();
				}
			}
		});
		http.setExecutor(executor);
		http.start();
	}

	public int port() {
		return http.getAddress().getPort();
	}

	public int pushPort() {
		return push.port();
	}

	public DataStore data() {
		return data;
	}

	/** The SMS this stand-in sends, until the host hands them to the phone. */
	public SmsCentre sms() {
		return sms;
	}

	/** For a test's own use only: the account's package is paid until endTime ("yyyy-MM-dd HH:mm:ss"). */
	public void setPaid(String userName, String endTime) {
		paidUntil.put(userName, endTime);
	}

	String paidUntil(String userName) {
		return userName == null ? null : paidUntil.get(userName);
	}

	/** Sends a push message to the device of bindId; true when it was connected. */
	public boolean push(int bindId, String message) {
		return push.send(bindId, message);
	}

	/** Drops the device's push connection. */
	public void dropPush(int bindId) throws IOException {
		push.drop(bindId);
	}

	public void stop() throws IOException {
		http.stop(0);
		executor.shutdown();
		push.close();
	}

	Session openSession(String cryptKey, String serialNo, String oemType) {
		Session s = new Session(UUID.randomUUID().toString().replace("-", ""), cryptKey, serialNo, oemType);
		sessions.put(s.token, s);
		return s;
	}

	private void serve(HttpExchange exchange) throws Exception {
		String path = exchange.getRequestURI().getPath();
		File file = path.startsWith("/files/") ? data.file(path.substring(1)) : null;
		if (file != null) {
			// a file the app downloads (a book or experiment zip): its bytes as they are
			byte[] bytes = Files.readAllBytes(file.toPath());
			exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
			exchange.sendResponseHeaders(200, bytes.length);
			exchange.getResponseBody().write(bytes);
			return;
		}
		Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
		String type = exchange.getRequestHeaders().getFirst("Content-Type");
		String token = exchange.getRequestHeaders().getFirst("token");
		Session session = token == null ? null : sessions.get(token);
		byte[] raw = readAll(exchange.getRequestBody());
		boolean crypto = type != null && type.startsWith(CRYPTO_JSON);
		boolean multipart = type != null && type.startsWith("multipart/");

		Object reply;
		String json;
		if (crypto && session == null) {
			crypto = false;
			reply = Call.reply(-1, "token invalid");
		} else {
			if (type != null && type.startsWith(RSA_JSON)) {
				json = new String(rsaDecrypt(raw), StandardCharsets.UTF_8);
			} else if (crypto) {
				json = new String(CryptUtil.Inflate(CryptUtil.decrypt(raw, session.cryptKey)), StandardCharsets.UTF_8);
			} else {
				json = new String(raw, StandardCharsets.UTF_8);
			}
			JsonElement parsed = multipart || json.trim().isEmpty() ? null : JsonParser.parseString(json);
			JsonObject body = parsed != null && parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
			Route route = routes.get(path);
			if (route == null) { // a file under a folder path ("/upgrade/")
				route = routes.get(path.substring(0, path.lastIndexOf('/') + 1));
			}
			if (route == null) {
				System.err.println("stub server: no route for " + path);
				exchange.sendResponseHeaders(404, -1);
				return;
			}
			reply = route.answer(new Call(path, query, body, raw, session, this));
		}

		// a file (a route's byte[] answer) goes out as it is
		if (reply instanceof byte[]) {
			exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
			exchange.sendResponseHeaders(200, ((byte[]) reply).length);
			OutputStream os = exchange.getResponseBody();
			os.write((byte[]) reply);
			os.close();
			return;
		}

		byte[] out = (reply instanceof String ? (String) reply : gson.toJson(reply)).getBytes(StandardCharsets.UTF_8);
		if (crypto) {
			out = CryptUtil.encrypt(CryptUtil.Deflate(out), session.cryptKey.getBytes());
			exchange.getResponseHeaders().set("Content-Type", CRYPTO_JSON);
		} else if (reply instanceof String && ((String) reply).startsWith("<")) {
			exchange.getResponseHeaders().set("Content-Type", "text/html;charset=UTF-8");
		} else {
			exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
		}
		exchange.sendResponseHeaders(200, out.length);
		OutputStream os = exchange.getResponseBody();
		os.write(out);
		os.close();
	}

	/** RSA/ECB/PKCS1Padding with 128-byte input blocks, as the app's 1024-bit RSACoder writes them. */
	private byte[] rsaDecrypt(byte[] raw) throws Exception {
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		cipher.init(Cipher.DECRYPT_MODE, privateKey);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (int i = 0; i < raw.length; i += 128) {
			out.write(cipher.doFinal(raw, i, Math.min(128, raw.length - i)));
		}
		return out.toByteArray();
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		int n;
		while ((n = in.read(buf)) > 0) {
			out.write(buf, 0, n);
		}
		return out.toByteArray();
	}

	private static Map<String, String> parseQuery(String raw) throws IOException {
		Map<String, String> q = new HashMap<String, String>();
		if (raw != null) {
			for (String pair : raw.split("&")) {
				int eq = pair.indexOf('=');
				String k = eq < 0 ? pair : pair.substring(0, eq);
				String v = eq < 0 ? "" : pair.substring(eq + 1);
				q.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
			}
		}
		return q;
	}
}
