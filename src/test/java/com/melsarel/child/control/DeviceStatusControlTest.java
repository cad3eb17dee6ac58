package com.melsarel.child.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.melsarel.child.StandIn;
import com.melsarel.child.push.PushTestEnv;
import com.melsarel.child.strategy.NetStateStrategy;
import com.melsarel.child.util.ChildConstantSharedPreference;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


@RunWith(RobolectricTestRunner.class)
public class DeviceStatusControlTest {

    private StandIn standIn;

    @After
    public void stopStandIn() throws Exception {
        standIn.stop();
    }

    /** The lock state goes to the server once; the boot goes as a warning once a day. */
    @Test
    public void theStateAndTheBootAreReported() throws Exception {
        standIn = new StandIn(RuntimeEnvironment.getApplication());
        final Context context = PushTestEnv.loggedIn();
        NetStateStrategy.getInstance();
        ChildConstantSharedPreference.setExecuteLock(context, true);

        DeviceStatusControl.addReportStatusTask(context, DeviceStatusControl.DEVICE_STATUS_SCREEN_OFF, "test", false);

        final JsonArray states = standIn.server.data().list("reports", "states");
        PushTestEnv.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return states.size() == 1 && !ChildConstantSharedPreference.getDeviceStateUpload(context);
            }
        });
        JsonObject state = states.get(0).getAsJsonObject();
        assertEquals("1", state.get("mode").getAsString());
        assertEquals("1", state.get("locked").getAsString());

        ChildConstantSharedPreference.setDeviceStateUploadBoot(context, true);
        DeviceStatusControl.reportBootCompletedAlarmNotify(context);
        ChildConstantSharedPreference.setDeviceStateUploadBoot(context, true);
        DeviceStatusControl.reportBootCompletedAlarmNotify(context);

        JsonArray warnings = standIn.server.data().list("reports", "warnings");
        assertEquals(1, warnings.size());
        assertEquals("4", warnings.get(0).getAsJsonObject().get("type").getAsString());
        assertFalse(ChildConstantSharedPreference.getDeviceStateUpload(context));
    }
}
