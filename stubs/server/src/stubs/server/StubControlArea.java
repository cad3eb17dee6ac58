package stubs.server;

import java.util.Map;

/**
 * The tester's own paths, not the app's: POST /stub/push with {"bind_id": n, "message": "..."}
 * sends a push message to that device (or queues it until the device logs in).
 */
class StubControlArea implements Area {

	@Override
	public void addRoutes(Map<String, Route> routes) {
		routes.put("/stub/push", new Route() {
			@Override
			public Object answer(Call call) {
				boolean online = call.server.push(call.number("bind_id", 0), call.text("message"));
				return Call.reply(0, online ? "sent" : "queued");
			}
		});
	}
}
