package com.melsarel.child.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.melsarel.child.util.ChildConstantSharedPreference;
import com.melsarel.library.util.LibConstantSharedPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class LauncherGuidePageTest {

	private final Application app = RuntimeEnvironment.getApplication();

	private String startedAfterSplash() {
		Robolectric.buildActivity(LauncherGuidePage.class).setup();
		shadowOf(Looper.getMainLooper()).idleFor(1500, TimeUnit.MILLISECONDS);
		Intent started = shadowOf(app).getNextStartedActivity();
		return started.getComponent().getClassName();
	}

	@Test
	public void aFirstStartShowsTheSplashThenTheQrBind() {
		assertEquals(ChildQrCodeLoginActivity.class.getName(), startedAfterSplash());
		assertEquals(1, ChildConstantSharedPreference.getGuideIsUsed(app));
	}

	@Test
	public void aStartWhileLoggedInGoesToTheDeskOfDeskState0AndBusinessVersion1OrToActivation() {
		ChildConstantSharedPreference.setGuideIsUsed(app, 1);
		ChildConstantSharedPreference.setUserIsLogin(app, true);
		assertEquals("com.lanveno.lssw.child.LsswNoLauncherManageActivity", startedAfterSplash());

		LibConstantSharedPreference.setUserNeedActivate(app, true);
		assertEquals(ActivateActivity.class.getName(), startedAfterSplash());
	}
}
