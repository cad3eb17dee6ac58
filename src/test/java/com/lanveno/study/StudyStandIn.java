package com.lanveno.study;

import com.melsarel.child.StandIn;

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

import org.junit.rules.ExternalResource;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.StubServer;

/**
 * The backend stand-in for the study tests (a rule: it runs around each test), on a free port: the
 * app's string resources name 127.0.0.1:18080, and a proxy selector sends what goes there to this
 * server instead (which answers absolute-URL proxy requests), so that parallel builds do not share
 * a port.
 */
public class StudyStandIn extends ExternalResource {

    private static final int APP_PORT = 18080;

    private StubServer server;
    private ProxySelector before;

    @Override
    protected void before() throws Exception {
        before = ProxySelector.getDefault();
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

    @Override
    protected void after() {
        try {
            StandIn.finishAppTasks();
            ProxySelector.setDefault(before);
            server.stop();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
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
