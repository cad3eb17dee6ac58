package com.melsarel.child.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.melsarel.child.TimeLockHost;
import com.melsarel.child.activity.ScreenLockActivity;
import com.melsarel.child.strategy.TimeStrategy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OnekeyControlTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private TimeLockHost host;

	@Before
	public void setUp() throws Exception {
		host = new TimeLockHost(app);
		host.set("school", "[{\"id\":1,\"name\":\"上午\",\"week\":\"3\",\"begin_time\":\"09:00\",\"end_time\":\"11:00\",\"mode\":1,\"enable\":1}]");
	}

	@After
	public void tearDown() throws Exception {
		host.stop();
	}

	@Test
	public void aOneKeyUnlockFreesALockingPeriodAndAOneKeyLockLocksOutsideOne() throws Exception {
		ScreenLockActivity lock = Robolectric.buildActivity(ScreenLockActivity.class, host.sync()).setup().get();
		host.set("commands", "[{\"content\":\"unlock\",\"update_time\":\"2024-03-06 09:40:00\"}]");
		assertTrue(new OnekeyControl().syncServiceOnekeyInfo(app));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(lock.isFinishing());

		// after the period, a one-key lock locks
		host.setClock(3, 12, 0);
		host.set("commands", "[{\"content\":\"lock\",\"update_time\":\"2024-03-06 11:50:00\"}]");
		assertEquals(ScreenLockActivity.class.getName(), host.sync().getComponent().getClassName());
		assertTrue(TimeStrategy.getInstance().getCurrentStrategy(app)[1]);
	}
}
