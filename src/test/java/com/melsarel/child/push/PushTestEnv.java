package com.melsarel.child.push;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Looper;

import com.melsarel.child.R;
import com.melsarel.child.service.data.ParentSetDataSynch;
import com.melsarel.child.util.ChildConstantSharedPreference;
import com.melsarel.library.control.LibLoginControl;
import com.melsarel.library.util.LibConstantSharedPreference;
import com.melsarel.library.util.service.data.ServerAddressTest;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import stubs.server.StubServer;

/**
 * For the push area's tests: the device logged in (bind id 2001 of stubs/server's account) against
 * a backend stand-in on free ports.
 */
public class PushTestEnv {

    public static final int BIND_ID = 2001;
    public static final String USER = "13800000001";

    public static Context loggedIn(StubServer server) {
        ReflectionHelpers.setStaticField(ParentSetDataSynch.class, "mParentSetDataSynch", null);
        Map<Integer, String> strings = new HashMap<Integer, String>();
        strings.put(R.string.str_ic_address, "127.0.0.1");
        strings.put(com.melsarel.library.R.string.str_ic_port, String.valueOf(server.port()));
        strings.put(R.string.str_file_service_ip, "127.0.0.1");
        strings.put(R.string.str_file_service_port, String.valueOf(server.port()));
        strings.put(com.melsarel.library.R.string.str_oem_type, "LSSW");
        final Context withStrings = ServerAddressTest.withStrings(RuntimeEnvironment.getApplication(), strings);
        Context context = new ContextWrapper(withStrings) {
            @Override
            public Context getApplicationContext() {
                return this;
            }
        };
        assertTrue(new LibLoginControl().connectInterface(context));
        LibConstantSharedPreference.setBindId(context, BIND_ID);
        ChildConstantSharedPreference.setChildUserName(context, USER);
        ChildConstantSharedPreference.setUserIsLogin(context, true);
        return context;
    }

    public static StubServer start() throws Exception {
        return StubServer.start(0, 0, new File("stubs/server"));
    }

    /** Runs the main looper until done holds (at most 10 s). */
    public static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.call());
    }
}
