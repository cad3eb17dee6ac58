package com.melsarel.child.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.melsarel.child.activity.ActivateActivity;
import com.melsarel.library.util.LibConstantSharedPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TxtwServiceTest {

	@Test
	public void whileTheAccountNeedsActivationOnlyTheActivationScreenIsLetRun() {
		Application app = RuntimeEnvironment.getApplication();
		Robolectric.buildService(TxtwService.class).create().startCommand(0, 1);
		assertNull(shadowOf(app).getNextStartedActivity());

		LibConstantSharedPreference.setUserNeedActivate(app, true);
		Robolectric.buildService(TxtwService.class).create().startCommand(0, 1);
		assertEquals(ActivateActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}
}
