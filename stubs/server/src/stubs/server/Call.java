package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * A decoded request to the backend stand-in: its path, the query parameters, the JSON body (empty
 * when none was sent, or for a multipart upload), the body's bytes as sent, the session its token
 * names (null without one) and the server's data.
 */
public class Call {

	public final String path;
	public final Map<String, String> query;
	public final JsonObject body;
	public final byte[] raw;
	public final Session session;
	public final DataStore data;
	public final StubServer server;

	Call(String path, Map<String, String> query, JsonObject body, byte[] raw, Session session, StubServer server) {
		this.path = path;
		this.query = query;
		this.body = body;
		this.raw = raw;
		this.session = session;
		this.server = server;
		this.data = server.data();
	}

	/** The value of key in the body, else in the query, as text; null when absent. */
	public String text(String key) {
		JsonElement e = body.get(key);
		if (e != null && !e.isJsonNull()) {
			return e.isJsonPrimitive() ? e.getAsString() : e.toString();
		}
		return query.get(key);
	}

	/** The value of key as a whole number, or def when it is absent or not a number. */
	public int number(String key, int def) {
		String s = text(key);
		try {
			return s == null ? def : (int) Double.parseDouble(s);
		} catch (NumberFormatException e) {
			return def;
		}
	}

	/** The user the call is about: user_name, else the session's login. */
	public String userName() {
		String name = text("user_name");
		if ((name == null || name.isEmpty()) && session != null) {
			name = session.userName;
		}
		return name;
	}

	public static JsonObject ok() {
		return reply(0, "success");
	}

	public static JsonObject reply(int ret, String msg) {
		JsonObject o = new JsonObject();
		o.addProperty("ret", ret);
		o.addProperty("msg", msg);
		return o;
	}
}
