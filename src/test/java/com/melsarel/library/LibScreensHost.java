package com.melsarel.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.Signature;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lanveno.lssw.child.SmsHost;
import com.melsarel.child.StandIn;
import com.melsarel.library.control.LibLoginControl;
import com.melsarel.library.entity.UserEntity;
import com.melsarel.library.receiver.TxtwDeviceAdminReceiver;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stubs.server.StubServer;

/**
 * The host of the library screens' tests: the backend stand-in (StandIn: on free ports, reached
 * through the JVM's proxy selector); the app's signing certificate as the system keeps it, with
 * its device admin granted at the first run; the SMS radio (SmsHost); and starting and ending the
 * screens the app opens.
 */
public class LibScreensHost extends ExternalResource {

    public Application app;
    public StubServer server;
    private StandIn standIn;
    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();

    @Override
    protected void before() throws Exception {
        app = RuntimeEnvironment.getApplication();
        standIn = new StandIn(app);
        server = standIn.server;
        SmsHost.SENT.clear();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[] { new Signature("4c737377") };
        shadowOf((DevicePolicyManager) app.getSystemService(Context.DEVICE_POLICY_SERVICE))
                .setActiveAdmin(new ComponentName(app, TxtwDeviceAdminReceiver.class));
    }

    /** Logs in as the desk does, so that the calls that need the session's key can be made; the server's ret. */
    public int login(String userName, String password) {
        UserEntity user = new UserEntity();
        user.setUserName(userName);
        user.setPassword(password);
        return Integer.parseInt(new LibLoginControl().login(app, user).get("ret").toString());
    }

    /** Ends the screens started here, as the system ends them, and the stand-in. */
    @Override
    protected void after() {
        for (ActivityController<? extends Activity> screen : screens) {
            screen.pause().stop().destroy();
        }
        try {
            standIn.stop();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets the app run (main looper, its threads, SMS both ways) until the condition holds. */
    public void until(String what, BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            SmsHost.answerSent(app);
            SmsHost.deliver(app, server);
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out waiting for " + what);
    }

    /** Starts the activity that the app started last, which must be of the given class. */
    public <T extends Activity> T next(Class<T> cls) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("no activity started, expected " + cls.getSimpleName(), intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return start(cls, intent);
    }

    /** Starts an activity as the system does (created, started, resumed). */
    public <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(cls, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    /** The text of the latest toast (the library's toasts are custom views). */
    public static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        String text = ReflectionHelpers.getField(shadowOf(toast), "text");
        return text != null && !text.isEmpty() ? text
                : ((TextView) toast.getView().findViewById(R.id.tv_message)).getText().toString();
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        View v = activity.findViewById(id);
        v.performClick();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

}
