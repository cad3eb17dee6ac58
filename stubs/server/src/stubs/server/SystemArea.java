package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.TimeZone;

/**
 * System paths of the IC server: connect (opens the session whose crypt key encodes later
 * calls), server time, OEM info (oem.json) and the app upgrade check (app_versions.json) with
 * the upgrade package it names ("file", served under its "update_url", with its real size and MD5).
 */
class SystemArea implements Area {

	@Override
	public void addRoutes(Map<String, Route> routes) {
		routes.put("/system/connect", new Route() {
			@Override
			public Object answer(Call call) {
				String key = call.text("key");
				if (key == null || key.isEmpty()) {
					return Call.reply(1, "key missing");
				}
				Session s = call.server.openSession(key, call.text("serial_no"), call.text("oem_type"));
				JsonObject r = Call.ok();
				r.addProperty("token", s.token);
				return r;
			}
		});
		routes.put("/time/synchronous", new Route() {
			@Override
			public Object answer(Call call) {
				JsonObject r = Call.ok();
				r.addProperty("time", now());
				return r;
			}
		});
		routes.put("/system/oem/getphone", new Route() {
			@Override
			public Object answer(Call call) {
				String type = call.text("oem_type");
				JsonObject oem = call.data.find("oem", "oems", "oem_type", type);
				if (oem == null) {
					return Call.reply(1, "unknown oem type " + type);
				}
				JsonObject r = Call.ok();
				for (Map.Entry<String, JsonElement> e : oem.entrySet()) {
					r.add(e.getKey(), e.getValue());
				}
				return r;
			}
		});
		routes.put("/system/upgrade2", new Route() {
			@Override
			public Object answer(Call call) throws Exception {
				JsonObject version = call.data.find("app_versions", "versions", "oem_type", call.text("oem_type"));
				if (version == null) {
					version = call.data.find("app_versions", "versions", "oem_type", "*");
				}
				if (version == null) {
					return Call.reply(1, "no version");
				}
				JsonObject r = Call.ok();
				for (Map.Entry<String, JsonElement> e : version.entrySet()) {
					r.add(e.getKey(), e.getValue());
				}
				String file = AccountArea.text(version, "file");
				if (!file.isEmpty()) { // the package served under update_url: its size and MD5
					byte[] apk = Files.readAllBytes(new File(file).toPath());
					r.addProperty("size", String.valueOf(apk.length));
					r.addProperty("md5", md5(apk));
				}
				if (AccountArea.text(version, "update_url").startsWith("/")) {
					r.addProperty("update_url", "http://127.0.0.1:" + call.server.port() + AccountArea.text(version, "update_url"));
				}
				return r;
			}
		});
		// The upgrade packages: the file of the version whose update_url is the path; with
		// "corrupt": true its bytes are changed, so that they no longer match its MD5.
		routes.put("/upgrade/", new Route() {
			@Override
			public Object answer(Call call) throws Exception {
				JsonObject version = call.data.find("app_versions", "versions", "update_url", call.path);
				if (version == null || AccountArea.text(version, "file").isEmpty()) {
					return Call.reply(-38, "no such file");
				}
				byte[] apk = Files.readAllBytes(new File(AccountArea.text(version, "file")).toPath());
				if (version.has("corrupt") && version.get("corrupt").getAsBoolean()) {
					apk[apk.length / 2] ^= 0x55;
				}
				return apk;
			}
		});
	}

	static String md5(byte[] data) throws Exception {
		StringBuilder sb = new StringBuilder();
		for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
			sb.append(String.format("%02x", b));
		}
		return sb.toString();
	}

	/** The server time as the app keeps it: "yyyy-MM-dd HH:mm:ss", China time. */
	static String now() {
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		f.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
		return f.format(new Date());
	}
}
