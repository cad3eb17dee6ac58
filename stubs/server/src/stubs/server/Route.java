package stubs.server;

/**
 * One path of the backend stand-in: answers a decoded call with the object to send back as JSON.
 */
public interface Route {

	Object answer(Call call) throws Exception;
}
