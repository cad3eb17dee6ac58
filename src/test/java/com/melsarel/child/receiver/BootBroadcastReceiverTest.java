package com.melsarel.child.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.melsarel.child.ChildApplication;
import com.melsarel.child.service.BootService;
import com.melsarel.child.service.TxtwService;
import com.melsarel.child.util.ChildConstantSharedPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BootBroadcastReceiverTest {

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
	}
}
