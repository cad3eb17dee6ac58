package com.melsarel.base.utils.socket;

/**
 * Fields in an interface are implicitly static final, so these are shared event codes.
 */
public interface TCPSocketCallback {

	// the tcp client connected.
	public int TCP_CONNECTED = 1;
	// tcp client disconnect.
	public int TCP_DISCONNECTED = 0;
	// the tcp send data.
	public int TCP_DATA = 2;

	// when tcp client is connected
	public void tcp_connected();

	// when tcp client is disconnect
	public void tcp_disconnect();

	// when tcp send data
	public void tcp_receive(byte[] buf);
}
