package com.melsarel.child.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.melsarel.child.ShadowEndCallTelephonyManager;
import com.melsarel.child.TimeLockHost;
import com.melsarel.child.activity.ScreenLockActivity;
import com.melsarel.child.service.data.FamilyNumberTimeDataSynch;
import com.melsarel.child.service.data.FamilyPhoneNumDataSynch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowEndCallTelephonyManager.class)
public class PhoneReceiverTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private TimeLockHost host;

	@Before
	public void setUp() throws Exception {
		host = new TimeLockHost(app);
		host.set("school", "[{\"id\":1,\"name\":\"全天\",\"week\":\"3\",\"begin_time\":\"00:00\",\"end_time\":\"24:00\",\"mode\":1,\"enable\":1}]");
	}

	@After
	public void tearDown() throws Exception {
		host.stop();
	}

	/** The phone rings with number and the system tells the app; true when the app ended the call. */
	private boolean ring(String number) {
		TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		ShadowEndCallTelephonyManager.endedCalls = 0;
		shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING, number);
		Intent intent = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
		intent.putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING);
		intent.putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number);
		app.sendBroadcast(intent);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE, null);
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowEndCallTelephonyManager.endedCalls > 0;
	}

	@Test
	public void whileLockedFamilyNumbersRingInTheirPeriodsEmergencyNumbersAlwaysAndOtherCallsAreEnded() throws Exception {
		// the family numbers and the periods they may call in (weekdays 07:00-21:00), as their push syncs them
		FamilyPhoneNumDataSynch.getInstance().synchFamilyPhoneNumber(app);
		FamilyNumberTimeDataSynch.getInstance().synchFamilyNumberTime(app, null);
		Robolectric.buildActivity(ScreenLockActivity.class, host.sync()).setup();

		assertEquals(false, ring("13900000001"));
		assertEquals(false, ring("110"));
		assertEquals(true, ring("13900000009"));
		host.setClock(3, 21, 30);
		assertEquals(true, ring("13900000001"));
	}
}
