package com.melsarel.child.strategy;

import android.content.Context;

import com.melsarel.base.utils.DateTimeUtil;
import com.melsarel.base.utils.StringUtil;
import com.melsarel.child.control.ScreenLockControl;
import com.melsarel.child.util.ChildConstantSharedPreference;

import java.util.Calendar;
import java.util.Date;

/**
 * 时间策略：决定当前是否锁屏、是否断网，并交给 PhoneScreenStrategy（锁屏）和 NetStateStrategy（网络）执行。
 * 当前策略来自家长下发的一键命令（一键锁屏/解锁、一键断网/联网，见 OnekeyControl），孩子输入家长密码
 * 手动解锁后，直到下一次一键锁屏前不再锁屏。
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
		Date lock = parse(ChildConstantSharedPreference.getOnekeyLockDatetime(context));
		Date unlock = parse(ChildConstantSharedPreference.getOnekeyUnlockDatetime(context));
		Date manuallyUnlock = parse(ChildConstantSharedPreference.getManuallyUnlockDatetime(context));
		Date disconnect = parse(ChildConstantSharedPreference.getOnekeyDisconnectDatetime(context));
		Date connect = parse(ChildConstantSharedPreference.getOnekeyConnectDatetime(context));
		boolean screenLock = lock != null && isAfter(lock, unlock) && isAfter(lock, manuallyUnlock);
		boolean netOff = disconnect != null && isAfter(disconnect, connect);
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

	/** 登录后（进入桌面时）执行一次当前策略 */
	public void initCurrentStrategy(Context context) {
		executeTimePeriodStrategy(context);
	}

	/**
	 * 记下一键命令（MODE_LOCK、MODE_DISCONNECT、MODE_UNLOCK、MODE_CONNECT）的下发时间并执行。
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
		executeTimePeriodStrategy(context);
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

	/** date 晚于 other（other 为空时也算） */
	private static boolean isAfter(Date date, Date other) {
		return other == null || date.after(other);
	}
}
