package com.melsarel.library.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.melsarel.library.LibScreensHost;
import com.melsarel.library.util.LibCommonUtil;
import com.melsarel.library.util.LibConstantSharedPreference;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SystemTimeTickReceiverTest {

    private static final String KEPT = "2000-01-01 00:00:00";

    @Rule
    public final LibScreensHost host = new LibScreensHost();

    /** A clock set by hand shifts the kept server time by the jump and syncs it with the server again. */
    @Test
    public void aClockSetByHandIsCorrectedFromTheServer() throws Exception {
        assertEquals(0, host.login("13800000001", "123456"));
        long now = System.currentTimeMillis();
        LibConstantSharedPreference.setServiceTime(host.app, KEPT);
        LibConstantSharedPreference.setGetServiceTimeMillis(host.app, now);
        LibConstantSharedPreference.setPreTimetickTimemillis(host.app, now - 30 * 60 * 1000L); // the clock jumped 30 minutes on
        host.app.sendBroadcast(new Intent(Intent.ACTION_TIME_CHANGED));
        // the sync keeps the server time, then the moment it got it: wait for both
        host.until("the server time", () -> !KEPT.equals(LibConstantSharedPreference.getServiceTime(host.app))
                && Math.abs(LibConstantSharedPreference.getGetServiceTimeMillis(host.app) - now) < 10 * 60 * 1000L);
        assertTrue(Math.abs(LibCommonUtil.getServiceTimeOfLocal(host.app).getTime() - System.currentTimeMillis()) < 60000);
    }

    /** The keeper's one-minute alarm, firing in a process started again (nothing registered there yet), sets the next one. */
    @Test
    public void theMinuteAlarmAfterARestartSetsTheNextOne() {
        ReflectionHelpers.setStaticField(TimeChangedReceiver.class, "mPendIntent", null); // a new process
        ReflectionHelpers.setStaticField(TimeChangedReceiver.class, "mAlarmManager", null);
        host.app.sendBroadcast(new Intent("com.lanveno.lssw.child.timetick"));
        shadowOf(Looper.getMainLooper()).idle();
        AlarmManager alarms = (AlarmManager) host.app.getSystemService(Context.ALARM_SERVICE);
        Intent next = shadowOf(shadowOf(alarms).peekNextScheduledAlarm().operation).getSavedIntent();
        assertEquals("com.lanveno.lssw.child.timetick", next.getAction());
    }
}
