package com.melsarel.child.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;

import com.melsarel.child.StandIn;
import com.melsarel.child.push.PushTestEnv;
import com.melsarel.child.util.ChildConstantSharedPreference;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


@RunWith(RobolectricTestRunner.class)
public class HolidayNotifyControlTest {

    private StandIn standIn;

    @After
    public void stopStandIn() throws Exception {
        standIn.stop();
    }

    /** A new notice is shown once, titled by its page's title; then there is nothing newer. */
    @Test
    public void aNewHolidayNoticeIsNotifiedOnce() throws Exception {
        standIn = new StandIn(RuntimeEnvironment.getApplication());
        Context context = PushTestEnv.loggedIn();

        Map<String, Object> notice = new HolidayNotifyControl().getHolidayNotify(context);

        assertEquals(1, notice.get("id"));
        assertEquals(1, ChildConstantSharedPreference.getHolidayNotifyLastID(context));
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).size());
        assertEquals("Spring holiday", shadowOf(shadowOf(manager).getNotification(1)).getContentText());
        assertNull(new HolidayNotifyControl().getHolidayNotify(context));
    }
}
