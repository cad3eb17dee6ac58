package com.melsarel.child.strategy;

import android.content.Context;
import android.os.Looper;

import com.melsarel.base.utils.DateTimeUtil;
import com.melsarel.base.utils.StringUtil;
import com.melsarel.base.utils.thread.async.AsyncTaskEmulate;
import com.melsarel.child.control.OnekeyControl;
import com.melsarel.child.control.ScreenLockControl;
import com.melsarel.child.control.ScreenLockShowAppControl;
import com.melsarel.child.control.TimePeriodControl;
import com.melsarel.child.entity.ExecuteTimeStrategyEntity;
import com.melsarel.child.listener.TimeSchoolListener;
import com.melsarel.child.service.data.TimePeriodSynch;
import com.melsarel.child.util.ChildConstantSharedPreference;
import com.melsarel.library.util.LibCommonUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.Map;

/**
 * 时间策略：决定当前是否锁屏、是否断网，并交给 PhoneScreenStrategy（锁屏）和 NetStateStrategy（网络）执行。
 * 当前策略先看家长设置的时间段（请假、放假、在校、家庭，见 TimePeriodControl），再由家长下发的一键命令
 * （一键锁屏/解锁、一键断网/联网，见 OnekeyControl）和孩子输入家长密码的手动解锁改变：较晚的一键锁屏胜过
 * 解锁，否则一键解锁或手动解锁胜过时间段。一键命令和手动解锁只在下发时所在的时间段（或两个时间段之间）内有效。
 */
public class TimeStrategy {

	/** setLocalSp 的命令：一键锁屏 */
	public static final int MODE_LOCK = 1;
	/** 一键断网 */
	public static final int MODE_DISCONNECT = 2;
	/** 一键解锁 */
	public static final int MODE_UNLOCK = 4;
	/** 一键联网 */
	public static final int MODE_CONNECT = 5;

	/** 时间状态（PhoneScreenStrategy、NetStateStrategy）：普通 */
	public static final int TIME_STATE_NORMAL = 0;
	/** 锁屏 */
	public static final int TIME_STATE_LOCK = 1;
	/** 断网 */
	public static final int TIME_STATE_DISCONNECT = 2;
	/** 锁屏并断网 */
	public static final int TIME_STATE_LOCK_DISCONNECT = 3;

	private static TimeStrategy mTimeStrategy;

	private TimeStrategy() {
	}

	public static synchronized TimeStrategy getInstance() {
		if (mTimeStrategy == null) {
			mTimeStrategy = new TimeStrategy();
		}
		return mTimeStrategy;
	}

	/** 去掉秒和毫秒 */
	public static Date getDateWithOutSecond(Date date) {
		if (date == null) {
			return null;
		}
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		return calendar.getTime();
	}

	/**
	 * 当前策略：[0] 是否断网，[1] 是否锁屏。
	 */
	public boolean[] getCurrentStrategy(Context context) {
		Date now = LibCommonUtil.getServiceTimeOfLocal(context);
		ExecuteTimeStrategyEntity period = new TimePeriodControl().getNeedExecuteStrategy(context, now);
		// 一键命令和手动解锁只在下发时所在的时间段内有效：在时间段内时从它开始算，不在时从上一个时间段结束算
		Date since;
		if (period != null) {
			since = parse(period.getBeginDatetime());
			ChildConstantSharedPreference.setTimePeriodEndTime(context, period.getEndDatetime());
		} else {
			since = parse(ChildConstantSharedPreference.getTimePeriodEndTime(context));
			if (since != null && since.after(now)) {
				since = null;
			}
		}
		int mode = period == null ? TIME_STATE_NORMAL : period.getMode();
		Date lock = valid(ChildConstantSharedPreference.getOnekeyLockDatetime(context), since);
		Date unlock = valid(ChildConstantSharedPreference.getOnekeyUnlockDatetime(context), since);
		Date manuallyUnlock = valid(ChildConstantSharedPreference.getManuallyUnlockDatetime(context), since);
		Date disconnect = valid(ChildConstantSharedPreference.getOnekeyDisconnectDatetime(context), since);
		Date connect = valid(ChildConstantSharedPreference.getOnekeyConnectDatetime(context), since);
		if (unlock == null || (manuallyUnlock != null && manuallyUnlock.after(unlock))) {
			unlock = manuallyUnlock;
		}
		boolean screenLock = decide(lock, unlock, mode == TIME_STATE_LOCK || mode == TIME_STATE_LOCK_DISCONNECT);
		boolean netOff = decide(disconnect, connect, mode == TIME_STATE_DISCONNECT || mode == TIME_STATE_LOCK_DISCONNECT);
		return new boolean[] { netOff, screenLock };
	}

	/** 按当前策略锁屏/解锁、断网/联网 */
	public void executeTimePeriodStrategy(Context context) {
		boolean[] current = getCurrentStrategy(context);
		int timeState;
		if (current[1]) {
			timeState = current[0] ? TIME_STATE_LOCK_DISCONNECT : TIME_STATE_LOCK;
		} else {
			timeState = current[0] ? TIME_STATE_DISCONNECT : TIME_STATE_NORMAL;
		}
		PhoneScreenStrategy.getInstance().executeTimePeriodStrategy(context, timeState);
		NetStateStrategy.getInstance().executeTimePeriodStrategy(context, timeState);
	}

	/**
	 * 登录后（进入桌面时）：先按保存的策略执行，再在后台同步时间段、锁屏应用和一键命令，同步后重新执行。
	 */
	public void initCurrentStrategy(final Context context) {
		executeTimePeriodStrategy(context);
		AsyncTaskEmulate.startAsyncTask(new AsyncTaskEmulate.PrepareCall<Void>() {
			@Override
			public Void call() {
				return null;
			}
		}, new AsyncTaskEmulate.BackgroundCall<Map<String, Object>>() {
			@Override
			public Map<String, Object> call(AsyncTaskEmulate.IProgressListener listener) {
				for (int type = TimePeriodSynch.TIME_STRATEGY_TYPE_FAMILY; type <= TimePeriodSynch.TIME_STRATEGY_TYPE_HOLIDAY; type++) {
					TimePeriodSynch.getInstance().downloadTimePeriod(context, type);
				}
				new ScreenLockShowAppControl().downloadScreenLockShowApp(context);
				new OnekeyControl().syncServiceOnekeyInfo(context);
				return null;
			}
		}, new AsyncTaskEmulate.PostCall<Map<String, Object>>() {
			@Override
			public void handle(Map<String, Object> result) {
				TimeSchoolListener.onChanged();
				TimePeriodControl.sendNextLockTime(context);
				executeTimePeriodStrategy(context);
			}
		}, null);
	}

	/**
	 * 记下一键命令（MODE_LOCK、MODE_DISCONNECT、MODE_UNLOCK、MODE_CONNECT）的下发时间，在主线程时并执行
	 * （后台同步的调用者同步后在主线程执行：锁屏、上报等的 Handler 要建在主线程）。
	 */
	public void setLocalSp(Context context, int mode, Date date) {
		String datetime = DateTimeUtil.dateConvertDateTimeString(date);
		switch (mode) {
		case MODE_LOCK:
			ChildConstantSharedPreference.setOnekeyLockDatetime(context, datetime);
			break;
		case MODE_DISCONNECT:
			ChildConstantSharedPreference.setOnekeyDisconnectDatetime(context, datetime);
			break;
		case MODE_UNLOCK:
			ChildConstantSharedPreference.setOnekeyUnlockDatetime(context, datetime);
			break;
		case MODE_CONNECT:
			ChildConstantSharedPreference.setOnekeyConnectDatetime(context, datetime);
			break;
		default:
			return;
		}
		if (Looper.myLooper() == Looper.getMainLooper()) {
			executeTimePeriodStrategy(context);
		}
	}

	/** 清除一键断网/联网 */
	public void clearOneKeyNetwork(Context context) {
		ChildConstantSharedPreference.setOnekeyDisconnectDatetime(context, "");
		ChildConstantSharedPreference.setOnekeyConnectDatetime(context, "");
	}

	/** 清除一键锁屏/解锁 */
	public void clearOneKeyScreen(Context context) {
		ChildConstantSharedPreference.setOnekeyLockDatetime(context, "");
		ChildConstantSharedPreference.setOnekeyUnlockDatetime(context, "");
	}

	/** 清除手动解锁 */
	public void clearManuallyUnlock(Context context) {
		ChildConstantSharedPreference.setManuallyUnlockDatetime(context, "");
	}

	/** 注销时清除当前策略：一键命令、手动解锁和时间段结束时间，并解除锁屏和断网 */
	public void clearCurrenStrategy(Context context) {
		clearOneKeyNetwork(context);
		clearOneKeyScreen(context);
		clearManuallyUnlock(context);
		ChildConstantSharedPreference.setTimePeriodEndTime(context, "");
		ScreenLockControl.unlock(context);
		ChildConstantSharedPreference.setExecuteLock(context, false);
		NetStateStrategy.getInstance().executeTimePeriodStrategy(context, TIME_STATE_NORMAL);
	}

	private static Date parse(String datetime) {
		return StringUtil.isEmpty(datetime) ? null : DateTimeUtil.stringConvertDateTime(datetime);
	}

	/** 保存的命令时间，早于 since 时作废（为 null） */
	private static Date valid(String datetime, Date since) {
		Date date = parse(datetime);
		return date == null || (since != null && date.before(since)) ? null : date;
	}

	/** 一键开（锁屏、断网）晚于一键关时为开，有关时为关，都没有时按时间段 */
	private static boolean decide(Date on, Date off, boolean period) {
		if (on != null && (off == null || on.after(off))) {
			return true;
		}
		return off == null && period;
	}
}
