package com.melsarel.child.control;

import android.app.AlarmManager;
import android.content.Context;
import android.text.format.DateFormat;

/**
 * 锁屏主页：下一个闹钟。
 */
public class ScreenLockMainControl {

	/** 下一个闹钟的时间（星期 时:分），没有闹钟时为 null */
	public String getNextAlarm(Context context) {
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		AlarmManager.AlarmClockInfo next = alarmManager == null ? null : alarmManager.getNextAlarmClock();
		if (next == null) {
			return null;
		}
		return DateFormat.format(DateFormat.is24HourFormat(context) ? "EEE HH:mm" : "EEE h:mm aa", next.getTriggerTime()).toString();
	}
}
