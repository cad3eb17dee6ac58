package com.melsarel.child.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;

import com.melsarel.child.push.PushTestEnv;
import com.melsarel.child.util.ChildConstantSharedPreference;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HolidayNotifyControlTest {

    private StubServer server;

    @After
    public void stopServer() throws Exception {
        server.stop();
    }

    /** A new notice is shown once, titled by its page's title; then there is nothing newer. */
    @Test
    public void aNewHolidayNoticeIsNotifiedOnce() throws Exception {
        server = PushTestEnv.start();
        Context context = PushTestEnv.loggedIn(server);

        Map<String, Object> notice = new HolidayNotifyControl().getHolidayNotify(context);

        assertEquals(1, notice.get("id"));
        assertEquals(1, ChildConstantSharedPreference.getHolidayNotifyLastID(context));
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).size());
        assertEquals("Spring holiday", shadowOf(shadowOf(manager).getNotification(1)).getContentText());
        assertNull(new HolidayNotifyControl().getHolidayNotify(context));
    }
}
