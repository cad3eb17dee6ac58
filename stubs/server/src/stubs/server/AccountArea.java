package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Account paths (accounts.json): the login variants, the account's OEM type, nickname and head
 * image, registration and the user-exists checks, verify codes and feedback, and the partner
 * sign-ons (Edurrt user sync, Youshi token login by the "partner_tokens" list), the operators'
 * exit password checks (JSYD, FJYD). What the app posts
 * (new accounts, devices it logged in from, codes, feedback) is kept. An account with "act": "1"
 * needs activation (sent with the LW machines' common login), which this stand-in never grants.
 * Ret codes: -23 no such user, -44 user exists, -30 wrong password.
 */
class AccountArea implements Area {

	static final String ACCOUNTS = "accounts";

	@Override
	public void addRoutes(Map<String, Route> routes) {
		Route login = new Route() {
			@Override
			public Object answer(Call call) {
				return login(call, false);
			}
		};
		routes.put("/user/authorize/login", login);
		routes.put("/user/authorize/schlogin", login);
		routes.put("/user/authorize/comlogin", new Route() {
			@Override
			public Object answer(Call call) {
				return login(call, true);
			}
		});
		routes.put("/user/manage/getoem", new Route() {
			@Override
			public Object answer(Call call) {
				JsonObject a = account(call, call.userName());
				if (a == null) {
					return Call.reply(-23, "user not found");
				}
				JsonObject r = Call.ok();
				copy(a, r, "oem_type", "product_id", "isp_belong", "owner");
				return r;
			}
		});
		routes.put("/user/device/getinfo", new Route() {
			@Override
			public Object answer(Call call) {
				JsonObject a = accountOfCall(call);
				if (a == null) {
					return Call.reply(-55, "device not bound");
				}
				JsonObject r = Call.ok();
				r.addProperty("nick_name", text(a, "nick_name"));
				r.addProperty("image", text(a, "image"));
				return r;
			}
		});
		Route checkUser = new Route() {
			@Override
			public Object answer(Call call) {
				return account(call, call.text("user_name")) != null ? Call.reply(0, "user exists") : Call.reply(-23, "user not found");
			}
		};
		routes.put("/user/manage/checkuser", checkUser);
		routes.put("/user/manage/checkuser2", checkUser);
		Route register = new Route() {
			@Override
			public Object answer(Call call) {
				String name = call.text("user_name");
				String password = call.text("password");
				if (name == null || name.isEmpty() || password == null || password.isEmpty()) {
					return Call.reply(1, "user name and password needed");
				}
				if (account(call, name) != null) {
					return Call.reply(-44, "user exists");
				}
				JsonObject a = new JsonObject();
				a.addProperty("user_name", name);
				a.addProperty("password", password);
				a.addProperty("user_id", call.data.list(ACCOUNTS, ACCOUNTS).size() + 1001);
				a.addProperty("bind_id", 0);
				a.addProperty("nick_name", name);
				a.addProperty("mark", 1);
				a.addProperty("oem_type", call.text("oem_type"));
				a.addProperty("product_id", 1); // a family account of its own, as accounts.json's
				a.addProperty("isp_belong", 0);
				a.addProperty("owner", 0);
				a.addProperty("max_equip_num", 3);
				a.addProperty("parent_phone", call.text("parent_phone"));
				a.addProperty("reg_time", SystemArea.now());
				call.data.add(ACCOUNTS, ACCOUNTS, a);
				JsonObject r = Call.ok();
				r.addProperty("password", password);
				return r;
			}
		};
		routes.put("/user/manage/register", register);
		routes.put("/user/manage/register3", register);
		Route sendCode = new Route() {
			@Override
			public Object answer(Call call) {
				JsonObject sms = new JsonObject();
				sms.addProperty("phone", call.text("phone"));
				sms.addProperty("content", call.text("content"));
				sms.addProperty("time", SystemArea.now());
				call.data.add("outbox", "sms", sms);
				call.server.sms().send(call.text("phone"), call.text("content"));
				return Call.ok();
			}
		};
		routes.put("/user/verifycode/sendphonecode", sendCode);
		routes.put("/user/verifycode/sendphone", sendCode);
		routes.put("/DX/GZDX/verificationCode", sendCode);
		// Ordering the operator's business is an order: never placed here.
		Route order = new Route() {
			@Override
			public Object answer(Call call) {
				return Call.reply(1, "order service not available");
			}
		};
		routes.put("/DX/GZDX/inversionOrderBusiness", order);
		routes.put("/DX/GZDX/updateFare", order);
		// A free points card is a licence, and activation a licence check: neither is given here.
		routes.put("/user/card/getcard", order);
		routes.put("/user/authorize/act", new Route() {
			@Override
			public Object answer(Call call) {
				return Call.reply(1, "activation refused");
			}
		});
		// Edurrt (partner) user sync: the partner's request is kept; the user then logs in with
		// the parent phone (BindParentPhoneDialog).
		routes.put("/user/rrtsync", new Route() {
			@Override
			public Object answer(Call call) {
				String requestId = call.text("request_id");
				if (requestId == null || requestId.isEmpty()) {
					return Call.reply(1, "request id missing");
				}
				call.data.add(ACCOUNTS, "partner_syncs", call.body.deepCopy());
				return Call.ok();
			}
		});
		// Youshi (partner) token login: the token names an account of "partner_tokens".
		routes.put("/lwys/oauthlogin", new Route() {
			@Override
			public Object answer(Call call) {
				JsonObject token = call.data.find(ACCOUNTS, "partner_tokens", "access_token", call.text("access_token"));
				JsonObject a = token == null ? null : account(call, text(token, "user_name"));
				if (a == null) {
					return Call.reply(-38, "access token invalid");
				}
				JsonObject r = Call.ok();
				copy(a, r, "user_name", "password", "nick_name");
				return r;
			}
		});
		// The operators' password checks at exit: JSYD's (/jsyd/checkpwd) and FJYD's portal, whose
		// hard-coded address reaches here through the proxy settings and which answers ret only
		// (0 right, -2 wrong password: the app reads msg as a number).
		routes.put("/jsyd/checkpwd", new Route() {
			@Override
			public Object answer(Call call) {
				JsonObject a = account(call, call.text("user_name"));
				return a == null ? Call.reply(-23, "user not found")
						: text(a, "password").equals(call.text("password")) ? Call.ok() : Call.reply(-30, "wrong password");
			}
		});
		routes.put("/portal/portalAction!authentication", new Route() {
			@Override
			public Object answer(Call call) {
				JsonObject a = account(call, call.text("username"));
				JsonObject r = new JsonObject();
				r.addProperty("ret", a == null ? -23 : text(a, "password").equals(call.text("password")) ? 0 : -2);
				return r;
			}
		});
		Route feedback = new Route() {
			@Override
			public Object answer(Call call) {
				JsonObject f = call.body.deepCopy();
				f.addProperty("time", SystemArea.now());
				call.data.add("feedback", "feedback", f);
				return Call.ok();
			}
		};
		routes.put("/api/feedback/add", feedback);
		routes.put("/api/feedback/add1", feedback);
	}

	private static JsonObject login(Call call, boolean common) {
		String name = call.text("user_name");
		JsonObject a = call.number("applogin", 0) == 1 ? call.data.find(ACCOUNTS, ACCOUNTS, "third_uid", name) : account(call, name);
		if (a == null) {
			return Call.reply(-23, "user not found");
		}
		if (call.number("applogin", 0) != 1 && !text(a, "password").equals(call.text("password"))) {
			return Call.reply(-30, "wrong password");
		}
		a.remove("unbound");
		if (call.session != null) {
			call.session.userName = text(a, "user_name");
		}
		String device = call.text("device_id");
		if (device != null && !device.isEmpty() && call.data.find(ACCOUNTS, "devices", "device_id", device) == null) {
			JsonObject d = new JsonObject();
			d.addProperty("device_id", device);
			d.add("bind_id", a.get("bind_id"));
			d.addProperty("user_name", text(a, "user_name"));
			call.data.add(ACCOUNTS, "devices", d);
		}
		JsonObject r = Call.ok();
		r.addProperty("service_time", SystemArea.now());
		JsonArray users = new JsonArray();
		users.add(text(a, "user_name"));
		r.add("user_list", users);
		copy(a, r, "nick_name", "bind_id", "user_id", "mark", "bind_phone", "is_guardian", "first_login", "max_equip_num");
		if (common) {
			copy(a, r, "product_id", "oem_type", "act");
		}
		return r;
	}

	/** The account named, or null. */
	static JsonObject account(Call call, String userName) {
		return call.data.find(ACCOUNTS, ACCOUNTS, "user_name", userName);
	}

	/** The account a call is about: by bind_id, user_name, then the device it came from. */
	static JsonObject accountOfCall(Call call) {
		JsonObject a = call.data.find(ACCOUNTS, ACCOUNTS, "bind_id", call.text("bind_id"));
		if (a == null || call.number("bind_id", 0) <= 0) {
			a = account(call, call.userName());
		}
		if (a == null) {
			JsonObject d = call.data.find(ACCOUNTS, "devices", "device_id", call.text("device_id"));
			if (d != null) {
				a = account(call, text(d, "user_name"));
			}
		}
		return a;
	}

	static String text(JsonObject o, String key) {
		JsonElement e = o.get(key);
		return e == null || e.isJsonNull() ? "" : e.getAsString();
	}

	static void copy(JsonObject from, JsonObject to, String... keys) {
		for (String k : keys) {
			if (from.has(k)) {
				to.add(k, from.get(k));
			}
		}
	}
}
