package com.melsarel.child.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.melsarel.child.R;
import com.melsarel.child.TimeLockHost;
import com.melsarel.child.amap.LocationAmapStrategy;
import com.melsarel.child.entity.ScreenLockShowAppEntity;
import com.melsarel.child.listener.TimeSchoolListener;
import com.melsarel.child.service.BootService;
import com.melsarel.child.service.TxtwService;
import com.melsarel.child.service.data.TimePeriodSynch;
import com.melsarel.child.strategy.TimeStrategy;
import com.melsarel.child.util.ChildCommonUtil;
import com.melsarel.child.util.ChildConstantSharedPreference;
import com.pelmetia.txtw.service.WebTimeControlService;

import java.util.TimeZone;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ScreenLockActivityTest {

	private static final String TWO_WEDNESDAY_PERIODS = "[{\"id\":1,\"name\":\"上午\",\"week\":\"3\",\"begin_time\":\"09:00\",\"end_time\":\"11:00\",\"mode\":1,\"enable\":1},"
			+ "{\"id\":2,\"name\":\"下午\",\"week\":\"3\",\"begin_time\":\"14:00\",\"end_time\":\"16:00\",\"mode\":1,\"enable\":1}]";

	private final Application app = RuntimeEnvironment.getApplication();
	private TimeLockHost host;
	private ActivityController<ScreenLockActivity> lockController;

	@Before
	public void setUp() throws Exception {
		host = new TimeLockHost(app);
		// Wednesday 09:00-11:00 locks; the clock stands at Wednesday 10:00
		host.set("school", "[{\"id\":1,\"name\":\"上午\",\"week\":\"3\",\"begin_time\":\"09:00\",\"end_time\":\"11:00\",\"mode\":1,\"enable\":1}]");
	}

	@After
	public void tearDown() throws Exception {
		if (lockController != null) {
			// ends the status-bar thread a tap on the app grid starts
			lockController.destroy();
		}
		host.stop();
	}

	private ScreenLockActivity lockScreen() throws Exception {
		Intent intent = host.sync();
		assertEquals(ScreenLockActivity.class.getName(), intent.getComponent().getClassName());
		lockController = Robolectric.buildActivity(ScreenLockActivity.class, intent).setup();
		return lockController.get();
	}

	private static ListView wednesday(ScreenLockScheduleActivity schedule) {
		return (ListView) ((ScreenLockScheduleActivity.ViewPagerAdapter) ((ViewPager) schedule.findViewById(R.id.vp_schedule)).getAdapter()).getViewItem(3);
	}

	@Test
	public void aSchoolPeriodCoveringNowLocksWithTheAllowedAppsAndSchedule_ItsEndUnlocks() throws Exception {
		Robolectric.buildService(WebTimeControlService.class).create();
		ScreenLockActivity lock = lockScreen();
		GridView grid = (GridView) lock.findViewById(R.id.gridview);
		assertEquals(2, grid.getCount());
		assertEquals("同步教学", ((ScreenLockShowAppEntity) grid.getItemAtPosition(1)).getSoftName());
		shadowOf(grid).performItemClick(1);
		assertEquals("com.lanveno.study.activity.SynchronizationTeachFirstIn", shadowOf(app).getNextStartedActivity().getComponent().getClassName());

		shadowOf(grid).performItemClick(0);
		Intent schedule = shadowOf(app).getNextStartedActivity();
		assertEquals(ScreenLockScheduleActivity.class.getName(), schedule.getComponent().getClassName());
		ScreenLockScheduleActivity scheduleActivity = Robolectric.buildActivity(ScreenLockScheduleActivity.class, schedule).setup().get();
		ListView wednesday = (ListView) ((ScreenLockScheduleActivity.ViewPagerAdapter) ((ViewPager) scheduleActivity
				.findViewById(R.id.vp_schedule)).getAdapter()).getViewItem(3);
		TimeLockHost.runUntil(() -> wednesday.getCount() == 1);
		assertEquals("锁屏", ((TextView) wednesday.getAdapter().getView(0, null, wednesday).findViewById(R.id.tv_mode)).getText());

		host.setClock(3, 11, 5);
		app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(lock.isFinishing());
		assertTrue(scheduleActivity.isFinishing());
		assertFalse(ScreenLockBaseFragmentActivity.isDisableStatusBar);
	}

	@Test
	public void aPeriodSyncedWhileTheScheduleIsShownReachesTheListWithItsNotice() throws Exception {
		host.sync();
		ListView wednesday = wednesday(Robolectric.buildActivity(ScreenLockScheduleActivity.class).setup().get());
		TimeLockHost.runUntil(() -> wednesday.getCount() == 1);
		host.set("school", TWO_WEDNESDAY_PERIODS);
		// the sync's download and then its notice, as in TimeStrategy.initCurrentStrategy
		TimePeriodSynch.getInstance().downloadTimePeriod(app, TimePeriodSynch.TIME_STRATEGY_TYPE_SCHOOL);
		TimeSchoolListener.onChanged();
		CountDownLatch loaded = new CountDownLatch(1);
		AsyncTask.SERIAL_EXECUTOR.execute(loaded::countDown); // after the schedule's reload
		assertTrue(loaded.await(5, TimeUnit.SECONDS));
		wednesday.layout(0, 0, 480, 800); // the pager places the page (a swipe) before the reload's result reaches the main thread
		TimeLockHost.runUntil(() -> wednesday.getCount() == 2);
		assertEquals(2, wednesday.getCount());
	}

	@Test
	public void aClosedScheduleScreenIsNotReloadedByLaterChanges() throws Exception {
		host.sync();
		ActivityController<ScreenLockScheduleActivity> closed = Robolectric.buildActivity(ScreenLockScheduleActivity.class).setup();
		ListView wednesday = wednesday(closed.get());
		TimeLockHost.runUntil(() -> wednesday.getCount() == 1);
		closed.pause().stop().destroy();
		host.set("school", TWO_WEDNESDAY_PERIODS);
		host.sync();
		ListView reopened = wednesday(Robolectric.buildActivity(ScreenLockScheduleActivity.class).setup().get());
		TimeLockHost.runUntil(() -> reopened.getCount() == 2);
		assertEquals(1, wednesday.getAdapter().getCount());
	}

	@Test
	public void aPeriodThatDoesNotCoverNowLeavesThePhoneFree() throws Exception {
		host.setClock(3, 12, 0);
		assertNull(host.sync());
		assertFalse(TimeStrategy.getInstance().getCurrentStrategy(app)[1]);
	}

	@Test
	public void theBottomButtonsDialAnEmergencyNumberAndUnlockWithTheParentPassword() throws Exception {
		ScreenLockActivity lock = lockScreen();
		lock.findViewById(R.id.img_second).performClick();
		ScreenLockContactActivity contact = Robolectric.buildActivity(ScreenLockContactActivity.class,
				shadowOf(lock).getNextStartedActivity()).setup().get();
		ListView numbers = (ListView) contact.findViewById(R.id.lv_contact);
		shadowOf(numbers).performItemClick(shadowOf(numbers).findIndexOfItemContainingText("110"));
		Intent dial = shadowOf(contact).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:110", dial.getDataString());

		lock.findViewById(R.id.img_first).performClick();
		ScreenUnlockActivity unlock = Robolectric.buildActivity(ScreenUnlockActivity.class,
				shadowOf(lock).getNextStartedActivity()).setup().get();
		((EditText) unlock.findViewById(R.id.ed_pwd)).setText("000000");
		unlock.findViewById(R.id.btn_unlock).performClick();
		assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
		assertFalse(lock.isFinishing());
		((EditText) unlock.findViewById(R.id.ed_pwd)).setText("123456");
		unlock.findViewById(R.id.btn_unlock).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(lock.isFinishing());
		assertFalse(TimeStrategy.getInstance().getCurrentStrategy(app)[1]);
	}

	@Test
	public void whileLockedTheGuardMutesARingerTurnedUpAndKeepsTheKeyguardOffAtScreenOn() throws Exception {
		TimeZone zone = TimeZone.getDefault();
		TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai")); // the time the app keeps the phone on
		host.setClock(3, 10, 0);
		ChildConstantSharedPreference.setLockMute(app, true);
		ChildConstantSharedPreference.setScreenLockModeSilent(app, true);
		lockScreen();
		ServiceController<TxtwService> guard = Robolectric.buildService(TxtwService.class).create();
		Robolectric.buildService(BootService.class).create().startCommand(0, 1); // holds the screen receiver
		try {
			AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
			audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
			app.sendBroadcast(new Intent(AudioManager.RINGER_MODE_CHANGED_ACTION));
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());

			app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
			shadowOf(Looper.getMainLooper()).idle();
			KeyguardManager.KeyguardLock keyguard = ReflectionHelpers.getStaticField(ChildCommonUtil.class, "mKeyguardLock");
			assertFalse(shadowOf(keyguard).isEnabled());
		} finally {
			guard.destroy();
			TimeZone.setDefault(zone);
			ReflectionHelpers.setStaticField(LocationAmapStrategy.class, "instance", null); // it keeps this test's context
		}
	}
}
