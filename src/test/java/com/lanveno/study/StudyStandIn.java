package com.lanveno.study;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;

import stubs.server.StubServer;

/**
 * The backend stand-in for the study tests, on a free port: the app's string resources name
 * 127.0.0.1:18080, and a proxy selector sends what goes there to this server instead (which
 * answers absolute-URL proxy requests), so that parallel builds do not share a port.
 */
public class StudyStandIn {

    private static final int APP_PORT = 18080;

    public final StubServer server;
    private final ProxySelector before = ProxySelector.getDefault();

    public StudyStandIn() throws Exception {
        server = StubServer.start(0, 0, new File("stubs/server"));
        final Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", server.port()));
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return "127.0.0.1".equals(uri.getHost()) && uri.getPort() == APP_PORT
                        ? Collections.singletonList(proxy) : Collections.singletonList(Proxy.NO_PROXY);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
            }
        });
    }

    public void stop() throws IOException {
        ProxySelector.setDefault(before);
        server.stop();
    }

    /** Lets the main looper and the background threads run until done holds (at most 10 s). */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        ShadowLooper.idleMainLooper();
        if (!done.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }
}
