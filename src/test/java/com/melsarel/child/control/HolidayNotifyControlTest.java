package com.melsarel.child.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.widget.TextView;

import com.lanveno.lssw.child.DeskHost;
import com.lanveno.lssw.child.LsswNoLauncherManageActivity;
import com.melsarel.child.R;
import com.melsarel.child.activity.NotifyDetailActivity;
import com.melsarel.child.util.ChildConstantSharedPreference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


@RunWith(RobolectricTestRunner.class)
public class HolidayNotifyControlTest {

    private DeskHost host;

    @After
    public void stopStandIn() throws Exception {
        host.stop();
    }

    /**
     * The desk's start after a login asks for a new notice: it is shown once, titled by its page's
     * title, and its tap opens the detail; then there is nothing newer.
     */
    @Test
    public void aNewHolidayNoticeIsNotifiedOnceAfterALoginAndItsTapOpensTheDetail() throws Exception {
        host = new DeskHost();
        host.login();
        host.start(LsswNoLauncherManageActivity.class, null);

        final NotificationManager manager = (NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE);
        host.until("the holiday notice", () -> shadowOf(manager).getNotification(1) != null);
        Notification notice = shadowOf(manager).getNotification(1);
        assertEquals("Spring holiday", shadowOf(notice).getContentText());
        assertEquals(1, ChildConstantSharedPreference.getHolidayNotifyLastID(host.app));
        shadowOf(host.app).clearNextStartedActivities();
        notice.contentIntent.send();
        NotifyDetailActivity detail = host.next(NotifyDetailActivity.class);
        assertEquals("Holiday notice", ((TextView) detail.findViewById(R.id.txt_title_bar_main_title)).getText().toString());
        assertNull(new HolidayNotifyControl().getHolidayNotify(host.app));
    }

    @Test
    public void aNoticeWithoutAPageTitleIsNotifiedWithItsText() throws Exception {
        host = new DeskHost();
        host.login();
        host.standIn.server.data().find("notices", "notices", "id", "1").addProperty("content", "School is closed on Friday.");

        new HolidayNotifyControl().getHolidayNotify(host.app);
        NotificationManager manager = (NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("School is closed on Friday.", shadowOf(shadowOf(manager).getNotification(1)).getContentText());
    }
}
