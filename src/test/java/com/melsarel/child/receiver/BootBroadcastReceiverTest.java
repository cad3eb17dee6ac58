package com.melsarel.child.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.google.gson.JsonArray;
import com.melsarel.child.ChildApplication;
import com.melsarel.child.StandIn;
import com.melsarel.child.push.PushTestEnv;
import com.melsarel.child.service.BootService;
import com.melsarel.child.service.TxtwService;
import com.melsarel.child.util.ChildConstantSharedPreference;
import com.melsarel.library.util.LibConstantSharedPreference;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BootBroadcastReceiverTest {

	/** At boot a logged-in child gets the BootService, which starts the guard and holds the screen receiver. */
	@Test
	public void atBootALoggedInChildGetsTheBootServiceWhichStartsTheGuard() {
		Application app = RuntimeEnvironment.getApplication();
		new BootBroadcastReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
		assertTrue(ChildApplication.getChildApplication().isBootCompleted());
		assertNull(shadowOf(app).getNextStartedService());

		ChildConstantSharedPreference.setUserIsLogin(app, true);
		new BootBroadcastReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
		Intent boot = shadowOf(app).getNextStartedService();
		assertEquals(BootService.class.getName(), boot.getComponent().getClassName());
		Robolectric.buildService(BootService.class, boot).create().startCommand(0, 1);
		assertEquals(TxtwService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

		// with the guard running too, a screen-off reaches one receiver; the guard stopped, the next screen-on starts it again
		Robolectric.buildService(TxtwService.class).create().destroy();
		assertEquals(1, shadowOf(app).getReceiversForIntent(new Intent(Intent.ACTION_SCREEN_OFF)).size());
		shadowOf(app).clearStartedServices();
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(shadowOf(app).getAllStartedServices().stream()
				.anyMatch(i -> TxtwService.class.getName().equals(i.getComponent().getClassName())));
	}

	/** A clock turned back before the reboot is allowed for in the server time kept; the boot is reported once. */
	@Test
	public void atBootTheServerTimeKeptIsCorrectedAndTheBootIsReported() throws Exception {
		StandIn standIn = new StandIn(RuntimeEnvironment.getApplication());
		try {
			Context context = PushTestEnv.loggedIn();
			long fetched = System.currentTimeMillis() - 7200000L;
			LibConstantSharedPreference.setServiceTime(context, "1709690400000");
			LibConstantSharedPreference.setGetServiceTimeMillis(context, fetched);
			LibConstantSharedPreference.setPreTimetickTimemillis(context, System.currentTimeMillis() + 3600000L);
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo network = cm.getActiveNetworkInfo();
			shadowOf(cm).setActiveNetworkInfo(null); // no fresh server time yet

			new BootBroadcastReceiver().onReceive(context, new Intent(Intent.ACTION_BOOT_COMPLETED));
			assertEquals(fetched - 3600000L, LibConstantSharedPreference.getGetServiceTimeMillis(context), 60000L);

			shadowOf(cm).setActiveNetworkInfo(network);
			Intent boot = shadowOf((Application) context).getNextStartedService();
			Robolectric.buildService(BootService.class, boot).create().startCommand(0, 1);
			final JsonArray warnings = standIn.server.data().list("reports", "warnings");
			PushTestEnv.waitFor(new Callable<Boolean>() {
				public Boolean call() {
					return warnings.size() == 1;
				}
			});
			assertEquals("4", warnings.get(0).getAsJsonObject().get("type").getAsString());
		} finally {
			standIn.stop();
		}
	}
}
