package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * The parent's time settings for the time/lock area, from time_periods.json: list "periods" holds
 * one record per user_name with "school" (id, name, week 0-6 with 0 for Sunday, begin_time and
 * end_time as HH:mm, mode 1 lock / 2 network off / 3 both, enable), "family" ({"enabled": 0/1,
 * "list": [{week, start, end, opts}]}, opts as mode), "leave" (id, remark, begin_time, end_time as
 * yyyy-MM-dd HH:mm:ss, enable) and "holiday" (id, name, begin_time, end_time, enable), the one-key
 * "commands" (content lock/unlock/connect/disconnect, update_time as yyyy-MM-dd HH:mm:ss) and the
 * "lock_apps" the lock screen offers (class_name, proc_name, soft_name, download_url, sys_flag, rank,
 * soft_icon, product_type 1 for an app started as installed). An account without a record has
 * none of them. The account of a call is found by its bind id.
 */
class TimeArea implements Area {

	static final String PERIODS = "time_periods";

	@Override
	public void addRoutes(Map<String, Route> routes) {
		routes.put("/time/set2/getschool", list("school", true));
		routes.put("/time/leave/get", list("leave", true));
		routes.put("/time/holiday/get", list("holiday", true));
		routes.put("/message/command/get", list("commands", false));
		routes.put("/soft/android/getlockedapks", list("lock_apps", false));
		routes.put("/time/set2/getfamily", new Route() {
			@Override
			public Object answer(Call call) {
				JsonObject record = record(call);
				if (record == null) {
					return Call.reply(-55, "device not bound");
				}
				JsonObject family = record.has("family") ? record.getAsJsonObject("family") : new JsonObject();
				JsonObject r = Call.ok();
				r.addProperty("enabled", family.has("enabled") ? family.get("enabled").getAsInt() : 1);
				r.add("list", family.has("list") ? family.get("list") : new JsonArray());
				return r;
			}
		});
	}

	/** Answers the account's list key; withUpdate adds the record's last_update. */
	private static Route list(final String key, final boolean withUpdate) {
		return new Route() {
			@Override
			public Object answer(Call call) {
				JsonObject record = record(call);
				if (record == null) {
					return Call.reply(-55, "device not bound");
				}
				JsonObject r = Call.ok();
				if (withUpdate) {
					r.addProperty("last_update", record.has("last_update") ? AccountArea.text(record, "last_update")
							: "2024-01-01 00:00:00");
				}
				JsonElement list = record.get(key);
				r.add("list", list != null && list.isJsonArray() ? list : new JsonArray());
				return r;
			}
		};
	}

	/** The time record of the call's account (an empty one when the file has none), or null when unbound. */
	private static JsonObject record(Call call) {
		JsonObject account = AccountArea.accountOfCall(call);
		if (account == null) {
			return null;
		}
		JsonObject record = call.data.find(PERIODS, "periods", "user_name", AccountArea.text(account, "user_name"));
		return record == null ? new JsonObject() : record;
	}
}
