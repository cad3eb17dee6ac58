package com.melsarel.child.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.melsarel.child.StandIn;
import com.melsarel.child.activity.ChildLoginActivity;
import com.melsarel.child.service.TxtwService;
import com.melsarel.child.util.ChildConstantSharedPreference;
import com.melsarel.child.util.ChildSystemInfo;
import com.melsarel.library.util.LibConstantSharedPreference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class LoginControlTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private StandIn standIn;
	private Activity activity;

	@Before
	public void setUp() throws Exception {
		standIn = new StandIn(app);
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@After
	public void tearDown() throws Exception {
		standIn.stop();
	}

	/** Logs in and waits for the reply to be handled (a toast). */
	private void login(String userName, String password) throws InterruptedException {
		new LoginControl().loginEvent(activity, ChildLoginActivity.getUserEntity(activity, userName, password), false);
		for (int i = 0; i < 500 && ShadowToast.getLatestToast() == null; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void theRightPasswordLogsInAndGoesToTheDeskOfTheBusinessVersionTheWrongOneShowsTheServersMessage() throws Exception {
		login("13800000001", "12345");
		assertEquals("wrong password", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(app).getNextStartedActivity());
		assertFalse(ChildConstantSharedPreference.getUserIsLogin(app));

		// a product line of another business version than 1 has the NoLauncher desk
		standIn.server.data().find("oem", "oems", "oem_type", "ZJYD").addProperty("business_version", 2);
		ShadowToast.reset();
		login("13800000001", "123456");
		Intent desk = shadowOf(app).getNextStartedActivity();
		assertEquals("com.lanveno.lssw.child.NoLauncher", desk.getComponent().getClassName());
		assertTrue(ChildConstantSharedPreference.getUserIsLogin(app));
		assertEquals(2001, LibConstantSharedPreference.getBindId(app));
		assertEquals("13800000001", ChildConstantSharedPreference.getChildUserName(app));
		assertEquals("123456", ChildConstantSharedPreference.getChildPwd(app));
		assertTrue(activity.isFinishing());
		// the login state, with the device id and user name, goes to the app market alone
		Intent state = null;
		for (Intent sent : shadowOf(app).getBroadcastIntents()) {
			state = "com.pelmetia.txtw.action.USER_INFO_RESPONSE".equals(sent.getAction()) ? sent : state;
		}
		assertEquals("13800000001", state.getStringExtra("username"));
		assertEquals(ChildSystemInfo.MARKET_PACKAGENAME, state.getPackage());
	}

	@Test
	public void anAccountThatNeedsActivationOnAnLwMachineStartsTheGuard() throws Exception {
		String display = android.os.Build.DISPLAY;
		ReflectionHelpers.setStaticField(android.os.Build.class, "DISPLAY", "demo_lw_machine_1");
		try {
			login("13800000002", "654321");
		} finally {
			ReflectionHelpers.setStaticField(android.os.Build.class, "DISPLAY", display);
		}
		assertTrue(LibConstantSharedPreference.getUserNeedActivate(app));
		assertEquals(TxtwService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		assertNull(shadowOf(app).getNextStartedActivity());
	}
}
