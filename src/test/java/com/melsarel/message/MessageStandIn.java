package com.melsarel.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.melsarel.child.StandIn;
import com.melsarel.library.control.LibLoginControl;
import com.melsarel.library.entity.UserEntity;
import com.melsarel.library.util.LibConstantSharedPreference;

import java.io.File;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;

import stubs.server.StubServer;

/**
 * For the message tests: the backend stand-in, a login of the account in its data (which keeps
 * the bind id, as the login screen does), and waiting for the app's background requests. The
 * stand-in takes any free port, and the JVM's proxy settings send the app's requests for the
 * address its string resources name (127.0.0.1:18080, which another run may hold) to it.
 */
public final class MessageStandIn {

    private MessageStandIn() {
    }

    public static StubServer startAndLogin(Context context) throws Exception {
        StubServer server = StubServer.start(0, 0, new File("stubs/server"));
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        System.setProperty("http.nonProxyHosts", "");
        UserEntity user = new UserEntity();
        user.setUserName("13800000001");
        user.setPassword("123456");
        Map<String, Object> login = new LibLoginControl().loginCommon(context, user);
        assertEquals(login.toString(), "0", String.valueOf(login.get("ret")));
        LibConstantSharedPreference.setBindId(context, Integer.parseInt(login.get("bind_id").toString()));
        return server;
    }

    public static void stop(StubServer server) throws Exception {
        StandIn.finishAppTasks();
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        System.clearProperty("http.nonProxyHosts");
        server.stop();
    }

    /** Runs the main looper while the app's requests go on, until done holds (at most 10 s). */
    public static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
