package com.melsarel.child.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.melsarel.child.StandIn;
import com.melsarel.child.activity.LauncherGuidePage;
import com.melsarel.child.util.ChildConstantSharedPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class YoushiLoginControlTest {

	@Test
	public void aYoushiStartWithATokenLogsInTheTokensAccountAndGoesToTheDesk() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		StandIn standIn = new StandIn(app);
		try {
			Intent start = new Intent(app, LauncherGuidePage.class)
					.putExtra(YoushiLoginControl.INTENT_KEY_REQUEST_FROM, "YOUSHI")
					.putExtra(YoushiLoginControl.INTENT_KEY_REQUEST_ACCESS_TOKEN, "youshi-token-1");
			Robolectric.buildActivity(LauncherGuidePage.class, start).setup();
			shadowOf(Looper.getMainLooper()).idleFor(1500, TimeUnit.MILLISECONDS);
			Intent desk = null;
			for (int i = 0; i < 1000 && desk == null; i++) {
				Thread.sleep(10);
				shadowOf(Looper.getMainLooper()).idle();
				desk = shadowOf(app).getNextStartedActivity();
			}
			assertEquals("com.lanveno.lssw.child.LsswNoLauncherManageActivity", desk.getComponent().getClassName());
			assertTrue(ChildConstantSharedPreference.getUserIsLogin(app));
			assertEquals("13800000001", ChildConstantSharedPreference.getChildUserName(app));
		} finally {
			standIn.stop();
		}
	}
}
