package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Iterator;
import java.util.Map;

/**
 * Device bind paths (accounts.json, list "devices"): whether a device or bind id is bound, and
 * the parent phone of the account, and unbinding (until the account logs in again). Ret codes: -55 not bound (or unbound by the parent), -47 account locked.
 */
class DeviceArea implements Area {

	@Override
	public void addRoutes(Map<String, Route> routes) {
		routes.put("/device/manage/bindcheck", new Route() {
			@Override
			public Object answer(Call call) {
				JsonObject d = call.data.find(AccountArea.ACCOUNTS, "devices", "device_id", call.text("device_id"));
				return bindReply(d == null ? null : AccountArea.account(call, AccountArea.text(d, "user_name")));
			}
		});
		routes.put("/device/manage/checkbind", new Route() {
			@Override
			public Object answer(Call call) {
				return bindReply(AccountArea.accountOfCall(call));
			}
		});
		// The parent phone bound to the account (DeviceAreaControl).
		routes.put("/user/manage/getphone", new Route() {
			@Override
			public Object answer(Call call) {
				JsonObject account = AccountArea.accountOfCall(call);
				if (account == null) {
					return Call.reply(-55, "device not bound");
				}
				String phone = AccountArea.text(account, "parent_phone");
				if (phone.isEmpty()) {
					return Call.reply(-38, "no parent phone");
				}
				JsonObject r = Call.ok();
				r.addProperty("phone_num", phone);
				return r;
			}
		});
		routes.put("/device/manage/delbind", new Route() {
			@Override
			public Object answer(Call call) {
				String bindId = call.text("bind_id");
				boolean removed = false;
				JsonArray devices = call.data.list(AccountArea.ACCOUNTS, "devices");
				synchronized (call.data) {
					for (Iterator<JsonElement> it = devices.iterator(); it.hasNext();) {
						if (AccountArea.text(it.next().getAsJsonObject(), "bind_id").equals(bindId)) {
							it.remove();
							removed = true;
						}
					}
				}
				JsonObject account = call.data.find(AccountArea.ACCOUNTS, AccountArea.ACCOUNTS, "bind_id", bindId);
				if (account != null) {
					account.addProperty("unbound", 1);
					removed = true;
				}
				return removed ? Call.ok() : Call.reply(-55, "device not bound");
			}
		});
	}

	private static JsonObject bindReply(JsonObject account) {
		if (account == null || AccountArea.text(account, "bind_id").isEmpty() || "0".equals(AccountArea.text(account, "bind_id"))
				|| "1".equals(AccountArea.text(account, "unbound"))) {
			return Call.reply(-55, "device not bound");
		}
		if ("1".equals(AccountArea.text(account, "locked"))) {
			return Call.reply(-47, "account locked");
		}
		JsonObject r = Call.ok();
		AccountArea.copy(account, r, "user_name", "password", "bind_id", "age_group", "mark", "nick_name");
		return r;
	}
}
