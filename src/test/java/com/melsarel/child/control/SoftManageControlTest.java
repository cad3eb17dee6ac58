package com.melsarel.child.control;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.melsarel.child.LoggedIn;
import com.melsarel.child.StandIn;
import com.melsarel.child.push.PushTestEnv;
import com.pelmetia.txtw.launcher.receiver.FilterSoftForZTEBroadcastReceiver;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SoftManageControlTest {

	@Test
	public void anInstallGoesToTheAuditWhichAllowsOrRefusesItAsTheParentSet() throws Exception {
		StandIn standIn = new StandIn(RuntimeEnvironment.getApplication());
		try {
			Application app = LoggedIn.login(standIn, false);
			// soft.json: the parent refuses com.example.blocked; other apps are allowed
			assertEquals(-1, verify(app, 7, "com.example.blocked"));
			assertEquals("家长没有允许儿童守护安装此应用", ShadowToast.getTextOfLatestToast());
			assertEquals(1, verify(app, 8, "com.example.game"));
		} finally {
			standIn.stop();
		}
	}

	/** The system asks the app to verify an install (as it delivers it); returns the answer. */
	private static int verify(final Application app, final int id, String packageName) throws Exception {
		Intent intent = new Intent(Intent.ACTION_PACKAGE_NEEDS_VERIFICATION)
				.putExtra(PackageManager.EXTRA_VERIFICATION_ID, id)
				.putExtra("android.content.pm.extra.VERIFICATION_PACKAGE_NAME", packageName);
		new FilterSoftForZTEBroadcastReceiver().onReceive(app, intent);
		PushTestEnv.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return shadowOf(app.getPackageManager()).getVerificationResult(id) != 0;
			}
		});
		return shadowOf(app.getPackageManager()).getVerificationResult(id);
	}
}
