package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Fare (billing) paths (fare.json): the account's package, its functions, the package lists, the
 * school's functions and order commits. Every account is answered unpaid (state 0, ended when
 * it began), whatever the file says; orders are kept but never paid. Only a test's own call to
 * StubServer.setPaid gives an account a paid package.
 */
class FareArea implements Area {

	@Override
	public void addRoutes(Map<String, Route> routes) {
		routes.put("/fare/query", new Route() {
			@Override
			public Object answer(Call call) {
				String user = call.userName();
				JsonObject fare = call.data.find("fare", "fares", "user_name", user);
				if (fare == null) {
					fare = call.data.find("fare", "fares", "user_name", "*");
				}
				if (fare == null) {
					return Call.reply(-23, "user not found");
				}
				fare = fare.deepCopy();
				fare.remove("user_name");
				String until = call.server.paidUntil(user);
				fare.addProperty("state", until == null ? 0 : 1);
				fare.addProperty("end_time", until == null ? AccountArea.text(fare, "begin_time") : until);
				JsonObject r = Call.ok();
				for (Map.Entry<String, JsonElement> e : fare.entrySet()) {
					r.add(e.getKey(), e.getValue());
				}
				r.add("fare", fare);
				return r;
			}
		});
		routes.put("/fare/getdetail", new Route() {
			@Override
			public Object answer(Call call) {
				JsonArray list = new JsonArray();
				String id = call.text("package_id");
				for (JsonElement e : call.data.list("fare", "details")) {
					if (AccountArea.text(e.getAsJsonObject(), "package_id").equals(id)) {
						list.add(e);
					}
				}
				JsonObject r = Call.ok();
				r.add("list", list);
				return r;
			}
		});
		// getlist2 (the order choice) nests each package's prices in its "list"; the older lists
		// give one item per price, the package's fields beside the price's
		Route packages = new Route() {
			@Override
			public Object answer(Call call) {
				JsonObject r = Call.ok();
				AccountArea.copy(call.data.get("fare"), r, "tip_mode");
				JsonArray list = call.data.list("fare", "packages");
				if (!call.path.endsWith("2")) {
					JsonArray flat = new JsonArray();
					for (JsonElement p : list) {
						for (JsonElement price : p.getAsJsonObject().getAsJsonArray("list")) {
							JsonObject item = p.getAsJsonObject().deepCopy();
							item.remove("list");
							for (Map.Entry<String, JsonElement> e : price.getAsJsonObject().entrySet()) {
								item.add(e.getKey(), e.getValue());
							}
							flat.add(item);
						}
					}
					list = flat;
				}
				r.add("list", list);
				return r;
			}
		};
		routes.put("/fare/getlist", packages);
		routes.put("/fare/info/getlist", packages);
		routes.put("/fare/info/getlist2", packages);
		routes.put("/school/admin/mobilepower", new Route() {
			@Override
			public Object answer(Call call) {
				JsonObject r = Call.ok();
				r.add("list", call.data.list("fare", "school_power"));
				return r;
			}
		});
		// The Edurrt fare update after an order or a trial: never granted here.
		routes.put("/user/updatefare", new Route() {
			@Override
			public Object answer(Call call) {
				JsonObject request = call.body.deepCopy();
				request.addProperty("received", SystemArea.now());
				call.data.add("fare", "fare_updates", request);
				return Call.reply(1, "payment not confirmed");
			}
		});
		routes.put("/fare/order/commit", new Route() {
			@Override
			public Object answer(Call call) {
				JsonObject order = call.body.deepCopy();
				order.addProperty("received", SystemArea.now());
				call.data.add("fare", "orders", order);
				return Call.reply(1, "payment not confirmed");
			}
		});
	}
}
