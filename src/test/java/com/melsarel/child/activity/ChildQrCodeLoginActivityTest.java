package com.melsarel.child.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.melsarel.child.StandIn;
import com.melsarel.library.receiver.TxtwDeviceAdminReceiver;
import com.melsarel.library.util.LibConstantSharedPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChildQrCodeLoginActivityTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void theQrScreenAsksForDeviceAdminFirstThenFindsTheParentsBindAndGoesToTheDesk() throws Exception {
		StandIn standIn = new StandIn(app);
		try {
			// the stand-in's data binds this device to 13800000001
			Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "000000000000000");
			Robolectric.buildActivity(ChildQrCodeLoginActivity.class).setup();
			assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, shadowOf(app).getNextStartedActivity().getAction());

			shadowOf((DevicePolicyManager) app.getSystemService(Context.DEVICE_POLICY_SERVICE))
					.setActiveAdmin(new ComponentName(app, TxtwDeviceAdminReceiver.class));
			Robolectric.buildActivity(ChildQrCodeLoginActivity.class).setup();
			Intent desk = null;
			for (int i = 0; i < 500 && desk == null; i++) {
				Thread.sleep(10);
				shadowOf(Looper.getMainLooper()).idle();
				desk = shadowOf(app).getNextStartedActivity();
			}
			assertEquals("com.lanveno.lssw.child.LsswNoLauncherManageActivity", desk.getComponent().getClassName());
			assertEquals(2001, LibConstantSharedPreference.getBindId(app));
		} finally {
			standIn.stop();
		}
	}
}
