/*
 * Locks or unlocks the phone for a time-period state. States 1 and 3 save the current volumes
 * (only when not already locked), stop the app-blocking thread, show the lock screen and set the
 * persisted lock flag. Any other state runs the unlock steps, which restore the saved volumes and
 * restart the floating window, and then clears the flag. When the flag changes, a device-status
 * report is queued. Helper methods read and write lock state through content providers. The
 * interface's network methods do nothing here.
 */
package com.melsarel.child.strategy;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.AudioManager;
import android.net.Uri;

import com.melsarel.base.utils.ExceptionUtil;
import com.melsarel.base.utils.FileUtil.FileLogUtil;
import com.melsarel.base.utils.StartActivityUtil;
import com.melsarel.child.activity.ScreenLockActivity;
import com.melsarel.child.activity.ScreenLockBaseActivity;
import com.melsarel.child.activity.ScreenLockBaseFragmentActivity;
import com.melsarel.child.control.DeviceStatusControl;
import com.melsarel.child.control.ScreenLockControl;
import com.melsarel.child.util.ChildCommonUtil;
import com.melsarel.child.util.ChildConstantSharedPreference;
import com.melsarel.child.util.ChildLwMachineUtil;
import com.melsarel.child.view.onekeycleanup.RocketService;
import com.melsarel.library.util.CustomMachineUtil;

/**
 * 时间段锁屏控制类
 */

public class PhoneScreenStrategy implements TimePeriodOperateInterface {

	/**
	 * Marks a saved audio value as absent: recoverRingtone skips any value equal to it and resets
	 * every value to it after restoring, so a second restore changes nothing.
	 */
	public static final int DEFAULT_INVIDE_VALUE = -10;
	private static PhoneScreenStrategy mPhoneScreenStrategy = new PhoneScreenStrategy();
	/**
	 * The provider's "lock" column value that counts as locked.
	 */
	private final int WISDOM_LOCK_STATE = 1;

	/**
	 * 获取手机锁定策略控制实例
	 * @return PhoneScreenStrategy
	 */
	public static PhoneScreenStrategy getInstance() {
		return mPhoneScreenStrategy;
	}

	/**
	 * @param context
	 *            上下文
	 * @param timeState
	 *            时间的枚举状态 0:表示普通时间
	 *            1:表示时间段时间
	 *            2:表示网络状态为断开
	 *            3:表示网络状态为断开锁屏, 请注意2,3代表的意义并不一样
	 * @return void
	 */
	@Override
	public void executeTimePeriodStrategy(Context context, int timeState) {
		// Read before any change so the end of the method can detect a transition and report only
		// then.
		boolean isLock = ChildConstantSharedPreference.getExecuteLock(context);

		//是否需要锁屏  1表示时间段 3表示移动数据关闭 
		if (timeState == 1 || timeState == 3) {

			//isLock==false表示没有锁屏的情况下  所以保存
			if (!isLock) {
				// Saving only when unlocked keeps the pre-lock volumes from being overwritten by
				// lock-time volumes on repeated calls.
				saveRingtone(context);
			}
			
			
			//停止禁止软件的线程
			ScreenLockControl control = new ScreenLockControl();
			control.stopScreenLockDisableAppInThread(context);
			
			//没有锁屏 强行开启 锁屏 
			if (!ChildConstantSharedPreference.getExecuteLock(context)) {
				// The lock screen, stopping system apps and clearing notifications happen only on
				// the move into lock; repeated lock calls just reassert the flags and
				// preLockScreen.
				startScreenLockActivity(context);
				control.forceStopSystemApp(context);

				ChildLwMachineUtil.clearAllNotify();
			}
			ChildConstantSharedPreference.setExecuteLock(context, true);
			
			//设置锁屏时服务端解锁状态可点击解锁
			ChildConstantSharedPreference.setDeviceStateUploadUnlock(context,false);
			ScreenLockControl.preLockScreen(context);
		} else {
			// Unlock runs before the flag is cleared, because executeUnLockStrategy reads the flag
			// to decide whether to restore volumes.
			executeUnLockStrategy(context);
			
			//解除锁屏标识
			ChildConstantSharedPreference.setExecuteLock(context, false);
		}
		
		boolean newExecuteLock = ChildConstantSharedPreference.getExecuteLock(context);
		// For example, a flag that was false and is now true queues one report, while repeated
		// calls with the same state queue none.
		if (isLock != newExecuteLock) {
			//上传锁屏状态
			DeviceStatusControl.addReportStatusTask(context, 0, "executeTimePeriodStrategy",
					true);
		}
	}

	public void executeUnLockStrategy(Context context) {
		// Collects step markers that the finally block writes out, so the log shows the last step
		// reached before any exception.
		StringBuilder sb = new StringBuilder();
		
		try {
			sb.append("executeUnLockStrategy 1 \n");
			//重置状态栏禁用标识
			ScreenLockBaseActivity.isDisableStatusBar = false;
			ScreenLockBaseFragmentActivity.isDisableStatusBar = false;
			// 解锁
			ScreenLockControl.unlock(context);
			
			sb.append("executeUnLockStrategy 2 \n");
			// The hardware unlock switch is sent only on that machine type, and only when the
			// campus lock provider does not report locked.
			if (CustomMachineUtil.isLwMachine(context)) {
			
				//智慧校园未锁屏时才发送解屏广播
				if (!getWisdomLockState(context)) {
					sb.append("发送解屏广播 \n");
					//固件接口告知 硬件时间控制功能的开启状态
					ChildLwMachineUtil.switchLock(context, true);
				}else{
					sb.append("不需要发送解屏广播 \n");
				}
			}
			
			sb.append("executeUnLockStrategy 3 \n");
			// Volumes are restored only while the lock flag is still true;
			// executeTimePeriodStrategy clears it afterwards, so a repeated unlock skips the
			// restore.
			boolean isLock = ChildConstantSharedPreference.getExecuteLock(context);
			if (isLock) {
				// 恢复中断前的音量
				getInstance().recoverRingtone( context);
			}

			sb.append("executeUnLockStrategy 4 \n");
			//一键清理 启动悬浮窗 
			RocketService.startRocketService(context);
			
			sb.append("executeUnLockStrategy 5 \n");
		} catch (Exception e) {
			sb.append(ExceptionUtil.getThrowableMessage(e));
		} finally {
			FileLogUtil.writeLogtoSdcard(PhoneScreenStrategy.class.getSimpleName(), sb.toString(), true);
		}
	}

	/**
	 * 保存当前铃声
	 */
	public void saveRingtone(Context context) {

		// Saves the media volume, ring volume, ringer mode and alarm volume to preferences, where
		// recoverRingtone reads them back.
		ChildConstantSharedPreference.setScreenLockMultiMediaVolume(context,
				ChildCommonUtil.getCurrentMultiMediaVolume(context));

		ChildConstantSharedPreference.setScreenLockRingValue(context,
				ChildCommonUtil.getCurrentRingerVolume(context));
		
		ChildConstantSharedPreference.setScreenLockRingMode(context,
				ChildCommonUtil.getRingerMode(context));
		
		ChildConstantSharedPreference.setScreenLockAlarmValue(context,
				ChildCommonUtil.getCurrentAlarmVolume(context));
	}

	/**
	 * 恢复铃声
	 */
	public void recoverRingtone(Context context) {
		// The whole restore depends on isLockModeSilent; otherwise the saved values are kept as
		// they are.
		if (ScreenLockControl.isLockModeSilent(context) ) {
			int ringValue = ChildConstantSharedPreference
					.getScreenLockRingValue(context);

			int multiMediaValue = ChildConstantSharedPreference
					.getScreenLockMultiMediaVolume(context);
			
			int alarmValue = ChildConstantSharedPreference
					.getScreenLockAlarmValue(context);
			
			int ringMode = ChildConstantSharedPreference
					.getScreenLockRingMode(context);

			FileLogUtil.writeLogtoSdcard(PhoneScreenStrategy.class.getSimpleName(), "恢复铃声方法调用 ringValue "+ringValue+"  multiMediaValue "+multiMediaValue+"  alarmValue "+alarmValue+"  ringMode "+ringMode, true);
			
			//原始铃声模式有效时恢复铃声模式
			if (ringMode !=DEFAULT_INVIDE_VALUE ) {
				ChildCommonUtil.setRingerMode(context, ringMode);
			}
			
			//恢复原始铃声  锁屏开启前的铃声不为空并且不是 静音模式
			if (ringMode != AudioManager.RINGER_MODE_SILENT &&  ringValue !=DEFAULT_INVIDE_VALUE ) {
				ChildCommonUtil.setStreamVolume(context, AudioManager.STREAM_RING,ringValue , 0);
			}
		
			//多媒体数据不为空的话 恢复多媒体声音
			if (multiMediaValue != DEFAULT_INVIDE_VALUE) {
				ChildCommonUtil.setStreamVolume(context, AudioManager.STREAM_MUSIC, multiMediaValue, 0);
			}

			//恢复闹铃声音
			if (alarmValue != DEFAULT_INVIDE_VALUE) {
				ChildCommonUtil.setStreamVolume(context,  AudioManager.STREAM_ALARM,alarmValue , 0);
			}

			//将保存的值 重置为初始值
			ChildConstantSharedPreference.setScreenLockMultiMediaVolume(context,DEFAULT_INVIDE_VALUE);

			ChildConstantSharedPreference.setScreenLockRingValue(context,DEFAULT_INVIDE_VALUE);
			
			ChildConstantSharedPreference.setScreenLockRingMode(context,DEFAULT_INVIDE_VALUE);

			ChildConstantSharedPreference.setScreenLockAlarmValue(context,DEFAULT_INVIDE_VALUE);
		}
	}
	
	/**
	 * 开启锁屏界面
	 * @param context
	 */
	public void startScreenLockActivity(Context context) {
		// preLockScreen also runs in executeTimePeriodStrategy after this method, so it is called
		// twice on a fresh lock.
		ScreenLockControl.preLockScreen(context);
		
		//课堂版本使用独立锁屏界面
		if ("com.lanveno.txtw.classroom".equals(context.getPackageName())) {
			StartActivityUtil.startActivity(context, "com.lanveno.txtw.classroom","com.lanveno.txtw.classroom.activity.ClassroomScreenLockActivity");
		} else {
			
			Intent intent = new Intent(context.getApplicationContext(),
					ScreenLockActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
		
		// With one-key cleanup enabled, the floating window service is stopped while locked;
		// unlock starts it again through RocketService.startRocketService.
		if (ChildConstantSharedPreference.getOneKeyCleanUp(context)) {
			//把漂浮窗屏蔽  关闭漂浮窗
			ChildCommonUtil.stopTxtwService(context,
					RocketService.class);
		}
	}

	/**
	 * Network control is not done by this class, so both interface network methods are left empty.
	 */
	@Override
	public void disconnectNetwork(Context context) {

	}

	@Override
	public void connectNetwork(Context context) {

	}

	/**
	 * 设置智慧校园锁屏进行屏蔽
	 * 
	 * @param context
	 * @param state
	 *            1 表示锁屏 0或者其他表示未锁屏
	 * @return void
	 */
	public static void setScreenLockState(Context context, int state) {
		// Any failure is logged and swallowed, so callers never see an exception.
		try {
			// 调用内容提供者 通知其他程序解锁
			ContentResolver resolver = context.getContentResolver();
			Uri uri = Uri.parse("content://com.melsarel.provider.lock.provider/lock");

			// 先删除一次预保证uri为空 插入单条数据
			resolver.delete(uri, null, null);

			ContentValues values = new ContentValues();
			values.put("lock_state", state);
			resolver.insert(uri, values);
		} catch (Exception e) {
			FileLogUtil.writeLogtoSdcard(PhoneScreenStrategy.class.getSimpleName(),ExceptionUtil.getThrowableMessage(e), true);
		}
	}

	/**
	 * 获取智慧校园的锁定状态
	 * @param context
	 * @return boolean true表示锁屏， false表示解屏
	 */
	private boolean getWisdomLockState(Context context) {
		// Defaults to not locked, so a missing provider, a null or empty cursor, or an exception
		// all let the unlock path send the hardware switch.
		boolean isLock = false;
		try {
			// 查询智慧校园内容提供者的锁屏状态
			Uri lockUri = Uri
					.parse("content://com.provider.lanveno.wisdomcampus/lock");
			ContentResolver resolver = context.getContentResolver();
			Cursor cursor = resolver.query(lockUri, null, null, null, null);
			if (cursor == null || cursor.getCount() == 0) {
				System.out
						.println("----------------------------------空");
			} else {
				// 移动到头部
				cursor.moveToFirst();
				// 获得锁的状态
				int lock = cursor.getInt(cursor.getColumnIndex("lock"));
				System.out.println("----------------------------------值："
						+ lock);
				isLock = (lock == WISDOM_LOCK_STATE);
			}
			// Closed after both branches, including the empty-cursor case.
			if (cursor != null) {
				cursor.close();
			}
		} catch (Exception e) {
			FileLogUtil.writeLogtoSdcard(PhoneScreenStrategy.class.getSimpleName(),ExceptionUtil.getThrowableMessage(e), true);
		}

		return isLock;
	}

}
