package com.melsarel.child;

import android.content.Context;
import android.os.AsyncTask;
import android.support.v4.content.FileProvider;

import com.melsarel.base.utils.SharedPreferenceUtil;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import stubs.server.StubServer;

/**
 * The backend stand-in for a test: started on free ports, the app's HTTP calls to the address its
 * string resources name (127.0.0.1:18080) are sent there through the JVM's proxy selector, and the
 * push address in the preferences points at its push port.
 */
public final class StandIn {

	public final StubServer server;
	private final ProxySelector previous = ProxySelector.getDefault();

	/**
	 * Waits for the app's tasks in AsyncTask's serial queue, which the tests of a run share: left
	 * running past a stand-in's stop, they would set HttpUtils' static token between the next test's
	 * connect and login.
	 */
	public static void finishAppTasks() throws Exception {
		FutureTask<Void> last = new FutureTask<>(() -> null);
		AsyncTask.SERIAL_EXECUTOR.execute(last);
		last.get(30, TimeUnit.SECONDS);
	}

	public StandIn(Context context) throws Exception {
		server = StubServer.start(0, 0, new File("stubs/server"));
		final InetSocketAddress target = new InetSocketAddress("127.0.0.1", server.port());
		ProxySelector.setDefault(new ProxySelector() {
			@Override
			public List<Proxy> select(URI uri) {
				return "127.0.0.1".equals(uri.getHost()) && uri.getPort() == StubServer.DEFAULT_PORT
						? Collections.singletonList(new Proxy(Proxy.Type.HTTP, target)) : Collections.singletonList(Proxy.NO_PROXY);
			}

			@Override
			public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
			}
		});
		SharedPreferenceUtil.setIntValue(context, "servicePushPort", server.pushPort());
		// Each test has its own data folder, as a new process would; FileProvider keeps the first one's.
		Field roots = FileProvider.class.getDeclaredField("sCache");
		roots.setAccessible(true);
		((Map<?, ?>) roots.get(null)).clear();
	}

	public void stop() throws Exception {
		finishAppTasks();
		ProxySelector.setDefault(previous);
		server.stop();
	}
}
