package com.melsarel.child.strategy;

import static org.junit.Assert.assertArrayEquals;

import android.app.Application;

import com.melsarel.base.utils.DateTimeUtil;
import com.melsarel.child.util.ChildConstantSharedPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TimeStrategyTest {

	@Test
	public void theLatestOneKeyCommandAndAManualUnlockDecideTheCurrentStrategy() {
		Application app = RuntimeEnvironment.getApplication();
		TimeStrategy strategy = TimeStrategy.getInstance();
		// [0] network off, [1] screen locked
		strategy.setLocalSp(app, TimeStrategy.MODE_LOCK, DateTimeUtil.stringConvertDateTime("2024-03-01 08:00:00"));
		strategy.setLocalSp(app, TimeStrategy.MODE_DISCONNECT, DateTimeUtil.stringConvertDateTime("2024-03-01 08:00:00"));
		assertArrayEquals(new boolean[] { true, true }, strategy.getCurrentStrategy(app));

		strategy.setLocalSp(app, TimeStrategy.MODE_CONNECT, DateTimeUtil.stringConvertDateTime("2024-03-01 09:00:00"));
		ChildConstantSharedPreference.setManuallyUnlockDatetime(app, "2024-03-01 08:30:00");
		assertArrayEquals(new boolean[] { false, false }, strategy.getCurrentStrategy(app));

		strategy.setLocalSp(app, TimeStrategy.MODE_LOCK, DateTimeUtil.stringConvertDateTime("2024-03-01 10:00:00"));
		assertArrayEquals(new boolean[] { false, true }, strategy.getCurrentStrategy(app));
		strategy.setLocalSp(app, TimeStrategy.MODE_UNLOCK, DateTimeUtil.stringConvertDateTime("2024-03-01 11:00:00"));
		assertArrayEquals(new boolean[] { false, false }, strategy.getCurrentStrategy(app));
	}
}
