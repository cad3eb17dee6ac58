package stubs.server;

import java.util.Map;

/**
 * A group of paths of the backend stand-in (system, accounts, devices, fare, ...). Each area adds
 * its own routes; StubServer.AREAS lists the areas.
 */
public interface Area {

	void addRoutes(Map<String, Route> routes);
}
