package com.melsarel.child.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.melsarel.child.R;
import com.melsarel.child.StandIn;
import com.melsarel.child.activity.LauncherGuidePage;
import com.melsarel.child.util.ChildConstantSharedPreference;
import com.melsarel.library.util.LibConstantSharedPreference;
import com.melsarel.library.util.OemConstantSharedPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class EdurrtLoginControlTest {

	private final Application app = RuntimeEnvironment.getApplication();

	private void idleUntil(java.util.concurrent.Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 1000 && !done.call(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Starts the app as the Edurrt app does, with a request id, and lets the splash pass. */
	private void startFromEdurrt() {
		Intent start = new Intent(app, LauncherGuidePage.class)
				.putExtra(EdurrtLoginControl.INTENT_KEY_REQUEST_FROM, EdurrtLoginControl.PRODUCT_VERSION_GZYXT)
				.putExtra(EdurrtLoginControl.INTENT_KEY_REQUEST_PARAMS, "request-1");
		Robolectric.buildActivity(LauncherGuidePage.class, start).setup();
		shadowOf(Looper.getMainLooper()).idleFor(1500, TimeUnit.MILLISECONDS);
	}

	@Test
	public void anEdurrtStartSyncsTheUserThenTheParentPhoneLoginGoesToTheDesk() throws Exception {
		StandIn standIn = new StandIn(app);
		try {
			startFromEdurrt();
			assertEquals("GZRRT", OemConstantSharedPreference.getOemType(app));
			idleUntil(() -> ShadowDialog.getLatestDialog() != null);
			Dialog dialog = ShadowDialog.getLatestDialog();
			((EditText) dialog.findViewById(R.id.et_bind_parentphone)).setText("13800000001");
			((EditText) dialog.findViewById(R.id.et_bind_password)).setText("123456");
			dialog.findViewById(R.id.tv_submit).performClick();
			Intent[] desk = new Intent[1];
			idleUntil(() -> (desk[0] = shadowOf(app).getNextStartedActivity()) != null);
			assertEquals("com.lanveno.lssw.child.LsswNoLauncherManageActivity", desk[0].getComponent().getClassName());
		} finally {
			standIn.stop();
		}
	}

	@Test
	public void aWrongParentPasswordKeepsTheDialogEvenWithAnEarlierBind() throws Exception {
		StandIn standIn = new StandIn(app);
		try {
			startFromEdurrt();
			idleUntil(() -> ShadowDialog.getLatestDialog() != null);
			Dialog dialog = ShadowDialog.getLatestDialog();
			((EditText) dialog.findViewById(R.id.et_bind_parentphone)).setText("13800000001");
			((EditText) dialog.findViewById(R.id.et_bind_password)).setText("654321");
			// a bind from an earlier login is still stored
			LibConstantSharedPreference.setBindId(app, 2001);
			shadowOf(app).clearNextStartedActivities();
			dialog.findViewById(R.id.tv_submit).performClick();
			idleUntil(() -> "wrong password".equals(ShadowToast.getTextOfLatestToast()));
			assertEquals("wrong password", ShadowToast.getTextOfLatestToast());
			assertNull(shadowOf(app).getNextStartedActivity());
			assertFalse(ChildConstantSharedPreference.getUserIsLogin(app));
		} finally {
			standIn.stop();
		}
	}
}
