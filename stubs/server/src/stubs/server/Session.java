package stubs.server;

/**
 * What the backend stand-in keeps of a client after /system/connect: its token and the crypt key
 * it sent, and the account it logged in with.
 */
public class Session {

	public final String token;
	public final String cryptKey;
	public final String serialNo;
	public final String oemType;
	public volatile String userName;

	Session(String token, String cryptKey, String serialNo, String oemType) {
		this.token = token;
		this.cryptKey = cryptKey;
		this.serialNo = serialNo;
		this.oemType = oemType;
	}
}
