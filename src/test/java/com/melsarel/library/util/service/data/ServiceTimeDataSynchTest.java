package com.melsarel.library.util.service.data;

import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.melsarel.library.R;
import com.melsarel.library.control.LibLoginControl;
import com.melsarel.library.util.LibCommonUtil;
import com.melsarel.library.util.LibConstantSharedPreference;

import java.io.File;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ServiceTimeDataSynchTest {

    private StubServer server;

    @After
    public void stopServer() throws Exception {
        server.stop();
    }

    /** The fare checks read the kept server time, which a sync replaces; not the device clock. */
    @Test
    public void theKeptServerTimeGoesOnUntilASyncReplacesIt() throws Exception {
        server = StubServer.start(0, 0, new File("stubs/server"));
        Context context = ServerAddressTest.withStrings(RuntimeEnvironment.getApplication(), Map.of(
                R.string.str_ic_address, "127.0.0.1", R.string.str_ic_port, String.valueOf(server.port()),
                R.string.str_oem_type, "LSSW"));
        long day = 24 * 3600 * 1000L;
        LibConstantSharedPreference.setServiceTime(context, "2000-01-01 00:00:00");
        LibConstantSharedPreference.setGetServiceTimeMillis(context, System.currentTimeMillis() - day);
        long kept = LibCommonUtil.getServiceTimeOfLocal(context).getTime();
        assertTrue(Math.abs(kept - (946656000000L + day)) < 60000); // 2000-01-02 00:00 in Beijing

        assertTrue(new LibLoginControl().connectInterface(context));
        assertTrue(ServiceTimeDataSynch.getInstance().synchServiceTime(context));
        long synced = LibCommonUtil.getServiceTimeOfLocal(context).getTime();
        assertTrue(Math.abs(synced - System.currentTimeMillis()) < 60000);
    }
}
