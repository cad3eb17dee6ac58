package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.UUID;

/**
 * Paths of the rest: the online themes of an age group (themes.json, list "themes"; the ids asked
 * for, or all when none), a city's weather (weather.json, list "cities"), and the market's
 * connect (a new token each time) and an app's feedback (kept in market.json, list "feedback").
 */
class RestArea implements Area {

	@Override
	public void addRoutes(Map<String, Route> routes) {
		routes.put("/api/theme/get", new Route() {
			@Override
			public Object answer(Call call) {
				int ageGroup = call.number("age_group", 0);
				JsonElement ids = call.body.get("ids");
				JsonArray list = new JsonArray();
				for (JsonElement e : call.data.list("themes", "themes")) {
					JsonObject theme = e.getAsJsonObject();
					if (theme.get("age_group").getAsInt() != ageGroup) {
						continue;
					}
					if (ids != null && ids.isJsonArray() && ids.getAsJsonArray().size() > 0
							&& !ids.getAsJsonArray().contains(theme.get("id"))) {
						continue;
					}
					list.add(theme);
				}
				JsonObject r = Call.ok();
				r.addProperty("count", list.size());
				r.add("list", list);
				return r;
			}
		});
		routes.put("/api/weather/get", new Route() {
			@Override
			public Object answer(Call call) {
				JsonObject city = call.data.find("weather", "cities", "city", call.text("city"));
				if (city == null) {
					return Call.reply(1, "no weather for this city");
				}
				JsonObject r = Call.ok();
				for (Map.Entry<String, JsonElement> e : city.entrySet()) {
					r.add(e.getKey(), e.getValue());
				}
				return r;
			}
		});
		routes.put("/appmarket/connect", new Route() {
			@Override
			public Object answer(Call call) {
				JsonObject r = Call.ok();
				r.addProperty("token", UUID.randomUUID().toString());
				return r;
			}
		});
		routes.put("/appmarket/feedback/add", new Route() {
			@Override
			public Object answer(Call call) {
				String contact = call.text("contact");
				String content = call.text("content");
				if (contact == null || contact.isEmpty() || content == null || content.isEmpty()) {
					return Call.reply(1, "contact and content needed");
				}
				JsonObject feedback = new JsonObject();
				feedback.addProperty("contact", contact);
				feedback.addProperty("content", content);
				feedback.addProperty("app_id", call.text("app_id"));
				feedback.addProperty("server_id", call.number("server_id", 0));
				call.data.add("market", "feedback", feedback);
				return Call.ok();
			}
		});
	}
}
