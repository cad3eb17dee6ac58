package com.melsarel.child.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.JsonObject;
import com.melsarel.child.LoggedIn;
import com.melsarel.child.StandIn;
import com.melsarel.child.dao.LocationAmapFenceDao;
import com.melsarel.child.push.PushTestEnv;
import com.melsarel.child.util.ChildConstantSharedPreference;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LocationAmapHistoryControlTest {

	@Test
	public void theTrailSettingTurnsTrackingOnAndTheAmapFixIsUploaded() throws Exception {
		System.setProperty("amap.location", "113.2644,23.1291,Tianhe Road 1");
		StandIn standIn = new StandIn(RuntimeEnvironment.getApplication());
		try {
			Application app = LoggedIn.login(standIn, false);
			final StubServer server = standIn.server;
			// guard.json: the trail is on every 5 minutes, the rail around the school
			new LocationAmapHistoryControl().syncLocationHistoryConfig(app);
			assertTrue(ChildConstantSharedPreference.getLocationHistorySwitch(app));
			assertEquals(500, new LocationAmapFenceDao(app).getEntity().getRadius());

			PushTestEnv.waitFor(new Callable<Boolean>() {
				@Override
				public Boolean call() {
					return server.data().list("reports", "locations").size() > 0;
				}
			});
			JsonObject fix = server.data().list("reports", "locations").get(0).getAsJsonObject();
			assertEquals(113.2644, fix.get("longitude").getAsDouble(), 1e-6);
			assertEquals("Tianhe Road 1", fix.get("address").getAsString());
			assertEquals("2001", fix.get("bind_id").getAsString());
		} finally {
			System.clearProperty("amap.location");
			standIn.stop();
		}
	}
}
