package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Paths of the library's screens: the account's own info (bind phone) and the password reset, the
 * number's area (phones.json: "areas" by number prefix) and the phone number known for a SIM
 * ("sims" by IMSI, and learned from the SMS "oemType,deviceId,imsi" that an operator's gateway hands
 * to /sms/gateway as {"from", "to", "text"} when it was sent to one of the "sms_cat" numbers: its
 * sender is the SIM's number), the invited or shared friends of an account (kept per account and type;
 * state 0 invited, 1 joined). Ret codes: -23 no such user, -38 no data.
 */
class LibScreensArea implements Area {

	private final AtomicInteger nextFriendId = new AtomicInteger();

	@Override
	public void addRoutes(Map<String, Route> routes) {
		routes.put("/user/manage/get", new Route() {
			@Override
			public Object answer(Call call) {
				JsonObject a = AccountArea.account(call, call.text("user_name"));
				if (a == null) {
					return Call.reply(-23, "user not found");
				}
				JsonObject r = Call.ok();
				String phone = AccountArea.text(a, "parent_phone");
				r.addProperty("phone", phone.isEmpty() ? AccountArea.text(a, "user_name") : phone);
				AccountArea.copy(a, r, "email", "reg_time");
				return r;
			}
		});
		routes.put("/user/manage/changepswd", new Route() {
			@Override
			public Object answer(Call call) {
				JsonObject a = AccountArea.account(call, call.text("user_name"));
				if (a == null) {
					return Call.reply(-23, "user not found");
				}
				String old = call.text("old_passwd");
				if (old != null && !old.equals(AccountArea.text(a, "password"))) {
					return Call.reply(-30, "wrong password");
				}
				String password = call.text("new_passwd");
				if (password == null || password.isEmpty()) {
					return Call.reply(1, "new password needed");
				}
				a.addProperty("password", password);
				return Call.ok();
			}
		});
		routes.put("/user/manage/getphonearea", new Route() {
			@Override
			public Object answer(Call call) {
				String phone = call.text("phone");
				JsonObject best = null;
				for (JsonElement e : call.data.list("phones", "areas")) {
					String prefix = AccountArea.text(e.getAsJsonObject(), "prefix");
					if (phone != null && phone.startsWith(prefix)
							&& (best == null || prefix.length() > AccountArea.text(best, "prefix").length())) {
						best = e.getAsJsonObject();
					}
				}
				if (best == null) {
					return Call.reply(-38, "unknown area");
				}
				JsonObject r = Call.ok();
				r.addProperty("phone_num", phone);
				AccountArea.copy(best, r, "province", "city", "isp");
				return r;
			}
		});
		routes.put("/api/phone/get", new Route() {
			@Override
			public Object answer(Call call) {
				JsonObject sim = call.data.find("phones", "sims", "imsi", call.text("imsi"));
				JsonObject r = Call.ok();
				if (sim != null) {
					AccountArea.copy(sim, r, "phone");
				}
				return r;
			}
		});
		routes.put("/sms/gateway", new Route() {
			@Override
			public Object answer(Call call) {
				// an SMS "oemType,deviceId,imsi" to an sms_cat number: its sender is the SIM's number
				String[] fields = String.valueOf(call.text("text")).trim().split(",");
				String from = call.text("from");
				if (!call.data.list("phones", "sms_cat").contains(new JsonPrimitive(String.valueOf(call.text("to"))))
						|| fields.length != 3 || from == null || from.isEmpty()) {
					return Call.reply(1, "not for this server");
				}
				JsonObject sim = call.data.find("phones", "sims", "imsi", fields[2]);
				if (sim == null) {
					sim = new JsonObject();
					sim.addProperty("imsi", fields[2]);
					call.data.add("phones", "sims", sim);
				}
				sim.addProperty("phone", from);
				return Call.ok();
			}
		});
		routes.put("/user/friend/get", new Route() {
			@Override
			public Object answer(Call call) {
				JsonArray all = friends(call);
				int size = Math.max(1, call.number("page_size", 15));
				int from = (Math.max(1, call.number("cur_page", 1)) - 1) * size;
				JsonArray page = new JsonArray();
				for (int i = from; i < all.size() && i < from + size; i++) {
					page.add(all.get(i));
				}
				JsonObject r = Call.ok();
				r.addProperty("record_count", all.size());
				r.add("list", page);
				return r;
			}
		});
		routes.put("/user/friend/add", new Route() {
			@Override
			public Object answer(Call call) {
				JsonArray all = friends(call);
				JsonArray ids = new JsonArray();
				JsonElement list = call.body.get("list");
				if (list != null && list.isJsonArray()) {
					for (JsonElement e : list.getAsJsonArray()) {
						JsonObject f = new JsonObject();
						f.addProperty("id", nextFriendId.incrementAndGet());
						AccountArea.copy(e.getAsJsonObject(), f, "name", "phone");
						f.addProperty("state", 0);
						all.add(f);
						JsonObject id = new JsonObject();
						id.add("id", f.get("id"));
						ids.add(id);
					}
				}
				JsonObject r = Call.ok();
				r.add("list", ids);
				return r;
			}
		});
		routes.put("/user/friend/clear", new Route() {
			@Override
			public Object answer(Call call) {
				JsonArray all = friends(call);
				while (all.size() > 0) {
					all.remove(0);
				}
				return Call.ok();
			}
		});
	}

	/** The friends of the call's account for the call's type (1 invited, 2 shared). */
	private static JsonArray friends(Call call) {
		return call.data.list("friends", call.userName() + "/" + call.number("type", 1));
	}
}
