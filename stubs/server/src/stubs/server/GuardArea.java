package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * The guard's paths: the install audit and the parent's audit flags of the uploaded apps (from
 * soft.json: list "audit" holds package and access_flag, an app not listed is allowed, 1; list
 * "apps" the apps the desk uploaded), and from guard.json: the market blacklist ("market_black",
 * package_name), the website blacklist and whitelist ("web_black", "web_white": url, is_activate
 * 1 to add, 0 to remove) and keywords ("web_keywords": keyword, active), paged; the website types
 * ("web_types": id, allowed 0 for a limited type); the trail and rail settings per user_name
 * ("trails", "rails"); the Youshi access token of an account (accounts.json's "partner_tokens"). Uploaded locations (/location/upload2) are kept in list "locations" of
 * reports.json with the bind id.
 */
class GuardArea implements Area {

	private static final String GUARD = "guard";

	@Override
	public void addRoutes(Map<String, Route> routes) {
		routes.put("/soft/rule/getandroid", new Route() {
			@Override
			public Object answer(Call call) {
				String packageName = call.text("package_name");
				if (packageName == null) {
					return Call.reply(1, "package name needed");
				}
				JsonObject r = Call.ok();
				r.addProperty("audit_flag", auditFlag(call, packageName));
				return r;
			}
		});
		Route auditFlags = new Route() {
			@Override
			public Object answer(Call call) {
				String bindId = call.text("bind_id");
				JsonArray list = new JsonArray();
				for (JsonElement e : call.data.list(DeskArea.SOFT, "apps")) {
					JsonObject app = e.getAsJsonObject();
					if (AccountArea.text(app, "bind_id").equals(bindId)) {
						JsonObject item = new JsonObject();
						item.add("id", app.get("service_id"));
						item.addProperty("audit_flag", auditFlag(call, AccountArea.text(app, "package_name")));
						list.add(item);
					}
				}
				JsonObject r = Call.ok();
				r.add("list", list);
				return r;
			}
		};
		routes.put("/soft/android/getinstalled", auditFlags);
		routes.put("/soft/android/getinstalled2", auditFlags);
		routes.put("/soft/android/marketlist", new Route() {
			@Override
			public Object answer(Call call) {
				JsonObject r = Call.ok();
				r.add("list", call.data.list(GUARD, "market_black"));
				return r;
			}
		});
		routes.put("/url/rule/query", new Route() {
			@Override
			public Object answer(Call call) {
				return page(call, call.number("type", 1) == 2 ? "web_white" : "web_black");
			}
		});
		routes.put("/url/rule/keyword/query", new Route() {
			@Override
			public Object answer(Call call) {
				return page(call, "web_keywords");
			}
		});
		routes.put("/url/rule/grade/get", new Route() {
			@Override
			public Object answer(Call call) {
				JsonObject r = Call.ok();
				r.add("list", call.data.list(GUARD, "web_types"));
				return r;
			}
		});
		routes.put("/device/setting/trail/get", new Route() {
			@Override
			public Object answer(Call call) {
				return setting(call, "trails");
			}
		});
		routes.put("/device/setting/rail/get", new Route() {
			@Override
			public Object answer(Call call) {
				return setting(call, "rails");
			}
		});
		// The Youshi access token of an account: its token of accounts.json's "partner_tokens".
		routes.put("/lwys/getysaccesstoken", new Route() {
			@Override
			public Object answer(Call call) {
				if (call.text("hashcode") == null || call.text("timestamp") == null) {
					return Call.reply(1, "hashcode and timestamp needed");
				}
				JsonObject token = call.data.find("accounts", "partner_tokens", "user_name", call.text("user_name"));
				if (token == null) {
					return Call.reply(1, "no Youshi account");
				}
				JsonObject r = Call.ok();
				r.add("access_token", token.get("access_token"));
				return r;
			}
		});
		routes.put("/location/upload2", new Route() {
			@Override
			public Object answer(Call call) {
				JsonElement posted = call.body.get("list");
				if (posted == null || !posted.isJsonArray()) {
					return Call.reply(1, "list needed");
				}
				for (JsonElement e : posted.getAsJsonArray()) {
					JsonObject location = e.getAsJsonObject().deepCopy();
					location.addProperty("bind_id", call.text("bind_id"));
					call.data.add("reports", "locations", location);
				}
				return Call.ok();
			}
		});
	}

	/** The parent's audit flag of a package: its access_flag in soft.json's audit list, else 1. */
	private static int auditFlag(Call call, String packageName) {
		JsonObject audit = call.data.find(DeskArea.SOFT, "audit", "package", packageName);
		return audit == null ? 1 : audit.get("access_flag").getAsInt();
	}

	/** One page (cur_page, page_size) of a guard.json list with its record_count. */
	private static Object page(Call call, String key) {
		JsonArray all = call.data.list(GUARD, key);
		int size = Math.max(1, call.number("page_size", 50));
		int first = (Math.max(1, call.number("cur_page", 1)) - 1) * size;
		JsonArray list = new JsonArray();
		for (int i = first; i < all.size() && i < first + size; i++) {
			list.add(all.get(i));
		}
		JsonObject r = Call.ok();
		r.addProperty("record_count", all.size());
		r.add("list", list);
		return r;
	}

	/** The call's account's record of a guard.json list, without its user_name; none gives ret 0 alone. */
	private static Object setting(Call call, String key) {
		JsonObject account = AccountArea.accountOfCall(call);
		if (account == null) {
			return Call.reply(-55, "device not bound");
		}
		JsonObject r = Call.ok();
		JsonObject record = call.data.find(GUARD, key, "user_name", AccountArea.text(account, "user_name"));
		if (record != null) {
			for (Map.Entry<String, JsonElement> e : record.entrySet()) {
				if (!"user_name".equals(e.getKey())) {
					r.add(e.getKey(), e.getValue());
				}
			}
		}
		return r;
	}
}
