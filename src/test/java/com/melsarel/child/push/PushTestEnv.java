package com.melsarel.child.push;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.melsarel.child.service.data.ParentSetDataSynch;
import com.melsarel.child.util.ChildConstantSharedPreference;
import com.melsarel.library.control.LibLoginControl;
import com.melsarel.library.util.LibConstantSharedPreference;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * For the push area's tests: the device logged in (bind id 2001 of stubs/server's account) against
 * the backend stand-in (StandIn).
 */
public class PushTestEnv {

    public static final int BIND_ID = 2001;
    public static final String USER = "13800000001";

    public static Context loggedIn() {
        ReflectionHelpers.setStaticField(ParentSetDataSynch.class, "mParentSetDataSynch", null);
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(new LibLoginControl().connectInterface(context));
        LibConstantSharedPreference.setBindId(context, BIND_ID);
        ChildConstantSharedPreference.setChildUserName(context, USER);
        ChildConstantSharedPreference.setUserIsLogin(context, true);
        return context;
    }

    /** Runs the main looper, its clock going on with the real one, until done holds (at most 10 s). */
    public static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.call());
    }
}
