package com.melsarel.child.strategy;

import static org.junit.Assert.assertArrayEquals;

import android.app.Application;

import com.melsarel.base.utils.DateTimeUtil;
import com.melsarel.child.dao.LeaveDao;
import com.melsarel.child.dao.TimeFamilyDao;
import com.melsarel.child.dao.TimeSchoolDao;
import com.melsarel.child.entity.LeaveEntity;
import com.melsarel.child.entity.TimeFamilyEntity;
import com.melsarel.child.entity.TimeSchoolEntity;
import com.melsarel.child.util.ChildConstantSharedPreference;
import com.melsarel.library.util.LibConstantSharedPreference;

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

	private static void at(Application app, String datetime) {
		LibConstantSharedPreference.setServiceTime(app, String.valueOf(DateTimeUtil.stringConvertDateTime(datetime).getTime()));
		LibConstantSharedPreference.setGetServiceTimeMillis(app, System.currentTimeMillis());
	}

	private static TimeSchoolEntity school(String begin, String end, int mode) {
		TimeSchoolEntity entity = new TimeSchoolEntity();
		entity.setWeek(3);
		entity.setBeginTime(begin);
		entity.setEndTime(end);
		entity.setMode(mode);
		entity.setEnable(1);
		return entity;
	}

	@Test
	public void periodsLockOrCutTheNetworkByTheirModeAndOneKeyCommandsLastOnlyTheirPeriod() {
		Application app = RuntimeEnvironment.getApplication();
		TimeStrategy strategy = TimeStrategy.getInstance();
		new TimeSchoolDao(app).add(school("09:00", "11:00", TimeStrategy.TIME_STATE_LOCK_DISCONNECT));
		new TimeSchoolDao(app).add(school("14:00", "16:00", TimeStrategy.TIME_STATE_DISCONNECT));
		TimeFamilyEntity evening = new TimeFamilyEntity();
		evening.setWeekday(3);
		evening.setStartTime("20:00");
		evening.setEndTime("21:00");
		evening.setOpts(TimeStrategy.TIME_STATE_LOCK);
		new TimeFamilyDao(app).add(evening);

		// Wednesday 6 March 2024
		at(app, "2024-03-06 10:00:00");
		assertArrayEquals(new boolean[] { true, true }, strategy.getCurrentStrategy(app));
		ChildConstantSharedPreference.setManuallyUnlockDatetime(app, "2024-03-06 10:10:00");
		strategy.setLocalSp(app, TimeStrategy.MODE_CONNECT, DateTimeUtil.stringConvertDateTime("2024-03-06 10:20:00"));
		assertArrayEquals(new boolean[] { false, false }, strategy.getCurrentStrategy(app));
		at(app, "2024-03-06 14:30:00");
		assertArrayEquals(new boolean[] { true, false }, strategy.getCurrentStrategy(app));
		at(app, "2024-03-06 20:30:00");
		assertArrayEquals(new boolean[] { false, true }, strategy.getCurrentStrategy(app));
		ChildConstantSharedPreference.setTimePeriodEnable(app, false);
		assertArrayEquals(new boolean[] { false, false }, strategy.getCurrentStrategy(app));

		// a leave frees the school periods it covers
		LeaveEntity leave = new LeaveEntity();
		leave.setBeginDatetime("2024-03-06 08:00:00");
		leave.setEndDatetime("2024-03-06 18:00:00");
		leave.setEnable(1);
		new LeaveDao(app).add(leave);
		at(app, "2024-03-06 09:30:00");
		assertArrayEquals(new boolean[] { false, false }, strategy.getCurrentStrategy(app));
	}
}
