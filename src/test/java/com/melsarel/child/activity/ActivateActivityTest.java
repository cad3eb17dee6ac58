package com.melsarel.child.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.melsarel.child.R;
import com.melsarel.child.StandIn;
import com.melsarel.child.util.ChildConstantSharedPreference;
import com.melsarel.library.util.LibConstantSharedPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ActivateActivityTest {

	@Test
	public void theActivationServerRefusesAndTheScreenStaysWithItsMessage() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		StandIn standIn = new StandIn(app);
		try {
			ChildConstantSharedPreference.setChildUserName(app, "13800000002");
			ChildConstantSharedPreference.setChildPwd(app, "654321");
			LibConstantSharedPreference.setUserNeedActivate(app, true);
			ActivateActivity activity = Robolectric.buildActivity(ActivateActivity.class).setup().get();
			activity.findViewById(R.id.btn_activate).performClick();
			for (int i = 0; i < 500 && ShadowToast.getLatestToast() == null; i++) {
				Thread.sleep(10);
				shadowOf(Looper.getMainLooper()).idle();
			}
			assertEquals("activation refused", ShadowToast.getTextOfLatestToast());
			assertTrue(LibConstantSharedPreference.getUserNeedActivate(app));
			assertFalse(activity.isFinishing());
		} finally {
			standIn.stop();
		}
	}
}
