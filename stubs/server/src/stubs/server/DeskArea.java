package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Base64;
import java.util.Iterator;
import java.util.Map;

/**
 * Desk paths: the device's nick and head image (accounts.json), the app market's apps of a
 * recommend tag (market.json, list "apps": the count of the tag and one page), and the child's
 * installed apps (soft.json): an upload keeps each app in list "apps" under the bind id and
 * answers its service id and the parent's audit flag (list "audit": package, access_flag; an app
 * not listed is allowed, 1), and a removal drops the app by its service id.
 */
class DeskArea implements Area {

	static final String SOFT = "soft";
	private static final String MARKET = "market";

	@Override
	public void addRoutes(Map<String, Route> routes) {
		routes.put("/user/device/uploadinfo", new Route() {
			@Override
			public Object answer(Call call) {
				JsonObject account = AccountArea.accountOfCall(call);
				if (account == null) {
					return Call.reply(-55, "device not bound");
				}
				String image = call.text("image");
				if (image != null) {
					// the picture is kept with the account and served by /user/device/head
					String head = "/user/device/head?bind_id=" + AccountArea.text(account, "bind_id") + "&name=" + call.text("filename");
					account.addProperty("image", head);
					account.addProperty("head_data", image);
					JsonObject r = Call.ok();
					r.addProperty("head_image", head);
					return r;
				}
				String nick = call.text("nick_name");
				if (nick == null || nick.trim().isEmpty()) {
					return Call.reply(1, "nick name needed");
				}
				account.addProperty("nick_name", nick);
				return Call.ok();
			}
		});
		routes.put("/user/device/head", new Route() {
			@Override
			public Object answer(Call call) {
				JsonObject account = AccountArea.accountOfCall(call);
				if (account == null || !account.has("head_data")) {
					return Call.reply(1, "no head image");
				}
				return Base64.getMimeDecoder().decode(AccountArea.text(account, "head_data"));
			}
		});
		routes.put("/appmarket/softlist/get", new Route() {
			@Override
			public Object answer(Call call) {
				String type = call.text("type_id");
				JsonArray list = new JsonArray();
				for (JsonElement e : call.data.list(MARKET, "apps")) {
					if (type == null || type.equals(AccountArea.text(e.getAsJsonObject(), "type_id"))) {
						list.add(e);
					}
				}
				int size = call.number("page_size", 0);
				JsonArray page = new JsonArray();
				int first = (Math.max(1, call.number("cur_page", 1)) - 1) * size;
				for (int i = first; i < list.size() && i < first + size; i++) {
					page.add(list.get(i));
				}
				JsonObject r = Call.ok();
				r.addProperty("count", list.size());
				r.add("list", page);
				return r;
			}
		});
		routes.put("/soft/android/upload", new Route() {
			@Override
			public Object answer(Call call) {
				String bindId = call.text("bind_id");
				JsonElement posted = call.body.get("list");
				if (bindId == null || posted == null || !posted.isJsonArray()) {
					return Call.reply(1, "bind id and list needed");
				}
				JsonArray apps = call.data.list(SOFT, "apps");
				JsonArray answer = new JsonArray();
				synchronized (call.data) {
					for (JsonElement e : posted.getAsJsonArray()) {
						JsonObject app = e.getAsJsonObject().deepCopy();
						app.remove("icon");
						app.addProperty("bind_id", bindId);
						app.addProperty("service_id", String.valueOf(apps.size() + 1));
						JsonObject audit = call.data.find(SOFT, "audit", "package", AccountArea.text(app, "package_name"));
						app.addProperty("access_flag", audit == null ? 1 : audit.get("access_flag").getAsInt());
						apps.add(app);
						JsonObject item = new JsonObject();
						item.add("service_id", app.get("service_id"));
						item.add("access_flag", app.get("access_flag"));
						item.add("seri_no", app.get("seri_no"));
						answer.add(item);
					}
				}
				JsonObject r = Call.ok();
				r.add("list", answer);
				return r;
			}
		});
		routes.put("/soft/android/del", new Route() {
			@Override
			public Object answer(Call call) {
				String serviceId = call.text("service_id");
				synchronized (call.data) {
					for (Iterator<JsonElement> it = call.data.list(SOFT, "apps").iterator(); it.hasNext();) {
						if (AccountArea.text(it.next().getAsJsonObject(), "service_id").equals(serviceId)) {
							it.remove();
							return Call.ok();
						}
					}
				}
				return Call.reply(1, "no such app");
			}
		});
	}
}
