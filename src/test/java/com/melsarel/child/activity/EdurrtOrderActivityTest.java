package com.melsarel.child.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.melsarel.child.R;
import com.melsarel.child.StandIn;
import com.melsarel.child.util.ChildConstantSharedPreference;
import com.melsarel.library.receiver.TxtwDeviceAdminReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EdurrtOrderActivityTest {

	@Test
	public void aTrialIsNotGrantedByTheFareServerSoTheChildIsNotLoggedIn() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		StandIn standIn = new StandIn(app);
		try {
			ChildConstantSharedPreference.setChildUserName(app, "13800000001");
			shadowOf((DevicePolicyManager) app.getSystemService(Context.DEVICE_POLICY_SERVICE))
					.setActiveAdmin(new ComponentName(app, TxtwDeviceAdminReceiver.class));
			Intent start = new Intent(app, EdurrtOrderActivity.class)
					.putExtra(EdurrtOrderActivity.KEY_ORDER_TOKEN, "token")
					.putExtra(EdurrtOrderActivity.KEY_SERIAL_NUMBER, "1")
					.putExtra(EdurrtOrderActivity.KEY_SHOW_EXPERIENCE, true);
			EdurrtOrderActivity activity = Robolectric.buildActivity(EdurrtOrderActivity.class, start).setup().get();
			activity.findViewById(R.id.btn_experience).performClick();
			for (int i = 0; i < 500 && ShadowToast.getLatestToast() == null; i++) {
				Thread.sleep(10);
				shadowOf(Looper.getMainLooper()).idle();
			}
			assertEquals("payment not confirmed", ShadowToast.getTextOfLatestToast());
			assertFalse(ChildConstantSharedPreference.getUserIsLogin(app));
		} finally {
			standIn.stop();
		}
	}
}
