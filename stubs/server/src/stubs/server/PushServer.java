package stubs.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the push server, the other end of the push client stand-in (stubs/push): a device
 * logs in with the line "LOGIN <bindId>" and is answered "OK"; each message sent to its bind id
 * then goes to it as one line. Messages for a device that is not connected wait for its login.
 */
class PushServer implements Runnable {

	private final ServerSocket socket;
	private final Map<Integer, Socket> online = new HashMap<Integer, Socket>();
	private final Map<Integer, List<String>> waiting = new HashMap<Integer, List<String>>();

	PushServer(int port) throws IOException {
		socket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
		Thread t = new Thread(this, "stub-push");
		t.setDaemon(true);
		t.start();
	}

	int port() {
		return socket.getLocalPort();
	}

	@Override
	public void run() {
		while (!socket.isClosed()) {
			try {
				final Socket client = socket.accept();
				Thread t = new Thread(new Runnable() {
					@Override
					public void run() {
						serve(client);
					}
				}, "stub-push-client");
				t.setDaemon(true);
				t.start();
			} catch (IOException e) {
				// closed
			}
		}
	}

	private void serve(Socket client) {
		Integer bindId = null;
		try {
			BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.UTF_8));
			String login = in.readLine();
			String[] parts = login == null ? new String[0] : login.trim().split("\\s+");
			if (parts.length != 2 || !"LOGIN".equals(parts[0])) {
				write(client, "ERROR login expected");
				client.close();
				return;
			}
			try {
				bindId = Integer.valueOf(parts[1]);
			} catch (NumberFormatException e) {
				write(client, "ERROR bad bind id");
				client.close();
				return;
			}
			synchronized (this) {
				Socket old = online.put(bindId, client);
				if (old != null) {
					old.close();
				}
				write(client, "OK");
				List<String> queued = waiting.remove(bindId);
				if (queued != null) {
					for (String m : queued) {
						write(client, m);
					}
				}
			}
			while (in.readLine() != null) {
				// the client sends nothing more; read until it goes
			}
		} catch (IOException e) {
			// dropped
		} finally {
			synchronized (this) {
				if (bindId != null && online.get(bindId) == client) {
					online.remove(bindId);
				}
			}
			try {
				client.close();
			} catch (IOException e) {
				// already closed
			}
		}
	}

	private static void write(Socket client, String line) throws IOException {
		OutputStream out = client.getOutputStream();
		out.write((line.replace('\n', ' ') + "\n").getBytes(StandardCharsets.UTF_8));
		out.flush();
	}

	/** Sends one message to the device; true when it is connected now, else it waits for its login. */
	synchronized boolean send(int bindId, String message) {
		Socket client = online.get(bindId);
		if (client != null) {
			try {
				write(client, message);
				return true;
			} catch (IOException e) {
				online.remove(bindId);
			}
		}
		List<String> queue = waiting.get(bindId);
		if (queue == null) {
			queue = new ArrayList<String>();
			waiting.put(bindId, queue);
		}
		queue.add(message);
		return false;
	}

	/** Drops the device's connection, as a lost network would. */
	synchronized void drop(int bindId) throws IOException {
		Socket client = online.remove(bindId);
		if (client != null) {
			client.close();
		}
	}

	synchronized void close() throws IOException {
		socket.close();
		for (Socket s : online.values()) {
			s.close();
		}
		online.clear();
	}
}
