package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/**
 * The paths that a push message makes the app fetch (family numbers and their periods, the
 * parent's settings, the school record of the child, the school's app whitelist, the holiday
 * notice) and the device's reports.
 * The data: family_numbers.json holds "numbers" (user_name, name, number, type 1 family or 2
 * school, enable) and "periods" (user_name, week, begin_time, end_time, enable);
 * parent_settings.json holds "device_settings", "user_settings" and "locations", one record per
 * user_name; child_info.json holds "children", the school record per user_name, and
 * "school_soft_white", the apps a school allows (school_id, id, keyword, update_time); notices.json holds
 * "notices" (id, title, content). Reports are kept in reports.json: "states" (/device/state/update2)
 * and "warnings" (/message/warning/add). The account of a call is found by its bind id.
 */
class PushArea implements Area {

	private static final String FAMILY = "family_numbers";
	private static final String SETTINGS = "parent_settings";
	private static final String REPORTS = "reports";

	@Override
	public void addRoutes(Map<String, Route> routes) {
		routes.put("/user/family/get", new Route() {
			@Override
			public Object answer(Call call) {
				String user = userOf(call);
				if (user == null) {
					return Call.reply(-55, "device not bound");
				}
				int type = call.number("type", 0);
				int enable = call.number("enable", 0);
				JsonArray list = new JsonArray();
				for (JsonElement e : call.data.list(FAMILY, "numbers")) {
					JsonObject n = e.getAsJsonObject();
					if (user.equals(AccountArea.text(n, "user_name")) && (type == 0 || type == number(n, "type", 1))
							&& (enable == 0 || number(n, "enable", 1) == 1)) {
						JsonObject item = new JsonObject();
						AccountArea.copy(n, item, "name", "number", "type", "begin_time", "end_time", "week", "enable");
						list.add(item);
					}
				}
				JsonObject r = Call.ok();
				r.addProperty("record_count", list.size());
				r.add("list", list);
				return r;
			}
		});
		routes.put("/school/family/listtime", new Route() {
			@Override
			public Object answer(Call call) {
				String user = userOf(call);
				if (user == null) {
					return Call.reply(-55, "device not bound");
				}
				JsonArray list = new JsonArray();
				for (JsonElement e : call.data.list(FAMILY, "periods")) {
					JsonObject p = e.getAsJsonObject();
					if (user.equals(AccountArea.text(p, "user_name"))) {
						JsonObject item = new JsonObject();
						AccountArea.copy(p, item, "week", "begin_time", "end_time", "enable");
						list.add(item);
					}
				}
				JsonObject r = Call.ok();
				r.add("list", list);
				return r;
			}
		});
		routes.put("/device/setting/get", new Route() {
			@Override
			public Object answer(Call call) {
				return record(call, SETTINGS, "device_settings", "openpush", "opensms", "openemail", "locate_time",
						"soft_level", "age_group", "data_sync");
			}
		});
		routes.put("/user/set/get", new Route() {
			@Override
			public Object answer(Call call) {
				return record(call, SETTINGS, "user_settings", "alarm", "sms", "email", "time_switch", "screenshotctrl",
						"lock_mute", "soft_enable");
			}
		});
		routes.put("/location/set/get", new Route() {
			@Override
			public Object answer(Call call) {
				return record(call, SETTINGS, "locations", "location_switch", "location_type", "location_spacing");
			}
		});
		routes.put("/location/set/get2", new Route() {
			@Override
			public Object answer(Call call) {
				return record(call, SETTINGS, "locations", "location_switch");
			}
		});
		routes.put("/school/mobile/getinfo", new Route() {
			@Override
			public Object answer(Call call) {
				return record(call, "child_info", "children", "school", "class", "name", "class_id", "ladge_type",
						"lock_mute", "allow_unlock", "school_id");
			}
		});
		routes.put("/school/rule/soft_list", new Route() {
			@Override
			public Object answer(Call call) {
				int school = call.number("school_id", 0);
				JsonArray list = new JsonArray();
				for (JsonElement e : call.data.list("child_info", "school_soft_white")) {
					JsonObject w = e.getAsJsonObject();
					if (number(w, "school_id", 0) == school) {
						JsonObject item = new JsonObject();
						AccountArea.copy(w, item, "id", "keyword", "update_time");
						list.add(item);
					}
				}
				JsonObject r = Call.ok();
				r.add("list", list);
				return r;
			}
		});
		routes.put("/message/notice/get", new Route() {
			@Override
			public Object answer(Call call) {
				int lastId = call.number("last_id", 0);
				JsonObject next = null;
				for (JsonElement e : call.data.list("notices", "notices")) {
					JsonObject n = e.getAsJsonObject();
					if (number(n, "id", 0) > lastId && (next == null || number(n, "id", 0) < number(next, "id", 0))) {
						next = n;
					}
				}
				JsonObject r = Call.ok();
				if (next == null) {
					r.addProperty("id", -1);
				} else {
					AccountArea.copy(next, r, "id", "title", "content");
				}
				return r;
			}
		});
		routes.put("/device/state/update2", new Route() {
			@Override
			public Object answer(Call call) {
				return keep(call, "states", "mode", "locked", "type");
			}
		});
		routes.put("/message/warning/add", new Route() {
			@Override
			public Object answer(Call call) {
				return keep(call, "warnings", "type", "content", "detail");
			}
		});
	}

	/** The user name of the call's account, or null. */
	private static String userOf(Call call) {
		JsonObject account = AccountArea.accountOfCall(call);
		return account == null ? null : AccountArea.text(account, "user_name");
	}

	/** The account's record of list key in the named file, answered with the given fields. */
	private static Object record(Call call, String name, String key, String... fields) {
		String user = call.text("user_name") != null ? call.text("user_name") : userOf(call);
		JsonObject record = call.data.find(name, key, "user_name", user);
		if (record == null) {
			record = call.data.find(name, key, "user_name", userOf(call));
		}
		if (record == null) {
			return Call.reply(-38, "no data");
		}
		JsonObject r = Call.ok();
		AccountArea.copy(record, r, fields);
		return r;
	}

	/** Keeps a report of the call's device with the given fields and the time it came. */
	private static Object keep(Call call, String key, String... fields) {
		JsonObject report = new JsonObject();
		report.addProperty("bind_id", call.text("bind_id"));
		for (String f : fields) {
			if (call.text(f) != null) {
				report.addProperty(f, call.text(f));
			}
		}
		report.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		call.data.add(REPORTS, key, report);
		return Call.ok();
	}

	private static int number(JsonObject o, String key, int def) {
		try {
			return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsInt() : def;
		} catch (RuntimeException e) {
			return def;
		}
	}
}
