/*
 * Reports the child device's screen, lock and network status to the server and retries on failure.
 * Callers first record the upload flag, mode and unlock flag in ChildConstantSharedPreference via
 * setReportDeviceInfo. startReportStatus then either reports at once or registers networkListener
 * and asks NetStateStrategy to connect. A worker thread runs reportDeviceStatus under a lock,
 * after which the main-thread handler releases the network and fires the completion callback.
 * Failures keep the upload flag and record a time and count that reportDeviceStateByMinute uses to
 * retry or give up.
 */
package com.melsarel.child.control;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.melsarel.base.utils.DateTimeUtil;
import com.melsarel.base.utils.ExceptionUtil;
import com.melsarel.base.utils.FileUtil;
import com.melsarel.base.utils.NetWorkUtil;
import com.melsarel.base.utils.StringUtil;
import com.melsarel.base.utils.httputil.RetStatus;
import com.melsarel.child.factory.DeviceStatusFactory;
import com.melsarel.child.receiver.ConnectivityChangeReceiver;
import com.melsarel.child.strategy.NetStateStrategy;
import com.melsarel.child.util.ChildConstantSharedPreference;
import com.melsarel.library.util.LibCommonUtil;
import com.melsarel.library.util.LibConstantSharedPreference;

import java.util.Date;
import java.util.Map;

/**
* 上报设备状态的逻辑类
*/

public class DeviceStatusControl {

	public static final int DEVICE_STATUS_SCREEN_ON = 0;// 打开屏幕
	public static final int DEVICE_STATUS_SCREEN_OFF = 1;// 锁屏
	public final static int DEVICE_STATUS_NETWORK_ON = 0;// 开启网络
	public final static int DEVICE_STATUS_NETWORK_OFF = 1;// 关闭网络

	private static DeviceStatusFactory mDeviceStatusFactory = new DeviceStatusFactory();
	private static final String TAG = DeviceStatusControl.class.getSimpleName();
	private static final int REPORT_DEVICE_STATUS = 1;// 上报操作
	private static final int REPORT_DEVICE_STATUS_COMPLETE = 2;// 上报完毕

	public static final int DEVICE_STATUS_MODE_CHILD = 0;
	public static final int DEVICE_STATUS_MODE_PARENT = 1;
	
	public static boolean manuallyUnlock = false;

	/**
	 * Minimum gap in milliseconds (60 s) between a failed report and the retry that
	 * reportDeviceStateByMinute starts.
	 */
	public static final int REPORT_INTERVAL = 60 * 1000;// 两次上报的间隔

	/**
	 * Counts consecutive failures; each public entry point resets it to 0, and reportDeviceStatus
	 * increments it on every failed call.
	 */
	public static int report_fail_time = 0;// 当前上报失败的次数
	public static final int REPORT_FAIL_TIMES = 3;// 上报失败前的重试次数

	public static final int REPORT_STATE_TYPE_INVALID = -1;// 无效值
	public static final int REPORT_STATE_TYPE_ALL = 0;// 所有
	public static final int REPORT_STATE_TYPE_SCREEN = 1;// 屏幕状态
	public static final int REPORT_STATE_TYPE_NET = 2;// 网络状态

	/**
	 * Single completion listener; setting a new one replaces the old, and addReportStatusTask
	 * clears it for clean-memory calls.
	 */
	private static ReportDeviceStatusComplete reportDeviceStatusComplete;

	/**
	 * Server-adjusted time of the last failed report; it stays null until a failure, and
	 * reportDeviceStateByMinute does nothing while it is null.
	 */
	private static Date preReportFailTime;

	public static ReportDeviceStatusComplete getReportDeviceStatusComplete() {
		return reportDeviceStatusComplete;
	}

	public static void setReportDeviceStatusComplete(ReportDeviceStatusComplete reportDeviceStatusComplete) {
		DeviceStatusControl.reportDeviceStatusComplete = reportDeviceStatusComplete;
	}

	/**
	 * 上报设备状态
	 * @param context
	 */
	public static void reportDeviceStateByMinute(Context context) {
		// Acts only while a report is pending and after at least one failure has been recorded.
		if (ChildConstantSharedPreference.getDeviceStateUpload(context) && preReportFailTime != null) {

			// After more than REPORT_FAIL_TIMES failures (the fourth), the pending report is
			// dropped by clearing the upload flag and setting mode INVALID. The interval check
			// below still runs, but reportDeviceStatus then returns early.
			if (report_fail_time > REPORT_FAIL_TIMES) {
				setReportDeviceInfo(context, false, false, REPORT_STATE_TYPE_INVALID, true);
			}

			Date sTime = LibCommonUtil.getServiceTimeOfLocal(context);
			// Example: a failure at t = 0 and a call at t = 65 s gives 65,000 ms > 60,000, so a
			// retry starts.
			if ((sTime.getTime() - preReportFailTime.getTime()) > REPORT_INTERVAL) {
				startReportStatus(context);
			}
		}
	}

	/**
	 * 添加上报设备状态任务
	 * @param context
	 * @param model 屏幕状态
	 * @param where 来自哪里的调用
	 * @param iscleanmemory 是否是清理内存的广播
	 */
	public static void addReportStatusTask(final Context context, int model, String where, boolean iscleanmemory) {
		// Clean-memory callers drop any registered completion listener, so it is not fired for
		// this report.
		if (iscleanmemory) {
			setReportDeviceStatusComplete(null);
		}
		DeviceStatusControl.report_fail_time = 0;
		// Resets the failure count and marks a report pending with the given mode, clearing the
		// manual-unlock flag, before starting it.
		setReportDeviceInfo(context, true, false, model, true);
		startReportStatus(context);
	}

	/**
	 * 上报手动解锁状态
	 * @param context
	 */
	public static void reportManuallyUnlockStatus(Context context) {
		DeviceStatusControl.report_fail_time = 0;
		// Like addReportStatusTask, but with mode ALL and the manual-unlock flag set, which makes
		// reportDeviceStatus send the lock state as false.
		setReportDeviceInfo(context, true, true, REPORT_STATE_TYPE_ALL, true);
		startReportStatus(context);
	}

	/**
	 * 上报当前状态
	 * @param context
	 */
	public static void reportCurrentStatus(Context context) {
		DeviceStatusControl.report_fail_time = 0;
		// changeUnLock is false, so a manual-unlock flag already stored is kept for this report.
		setReportDeviceInfo(context, true, false, REPORT_STATE_TYPE_ALL, false);
		startReportStatus(context);
	}

	private static void startReportStatus(Context context) {
		if (NetWorkUtil.isNetworkAvailable(context)) {// 网络可用直接上报
			reportDeviceStatusAsync(context);
		} else {// 网络不可用
			// With no network, the listener is registered on every offline attempt, and the report
			// is sent once connectivity returns.
			ConnectivityChangeReceiver.addConnectivityChangeListener(networkListener);
			NetStateStrategy.getInstance().connectNetwork(context, TAG);
		}
	}

	private static void onReportComplete() {
		if (reportDeviceStatusComplete != null) {
			reportDeviceStatusComplete.onComplete();
		}
	}


	/**
	 * Bound to the main looper, so the class may first be loaded on a reporting thread; completion
	 * messages are handled on the main thread.
	 */
	private static Handler handler = new Handler(Looper.getMainLooper()) {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case REPORT_DEVICE_STATUS:
				startReportStatus((Context) msg.obj);
				break;
			case REPORT_DEVICE_STATUS_COMPLETE:
				// 上报完成
				NetStateStrategy.getInstance().disconnectNetwork((Context) msg.obj, TAG);
				onReportComplete();
				break;
			}
		}

	};

	/**
	 * 上报设备状态
	 * @param context
	 * @return
	 */
	public static Map<String, Object> reportDeviceStatus(Context context) {

		StringBuilder sb = new StringBuilder();
		Map<String, Object> map = null;

		try {
			int mode = ChildConstantSharedPreference.getDeviceStateUploadMode(context);
			boolean isLockActivity = ChildConstantSharedPreference.getExecuteLock(context);
			boolean manuallyUnlock = ChildConstantSharedPreference.getDeviceStateUploadUnlock(context);
			
			// A manual unlock overrides the stored lock flag, so the device is reported as not
			// locked.
			if (manuallyUnlock) {
				isLockActivity = false;
			}
			// 不用上报手机状态
			if (mode == REPORT_STATE_TYPE_INVALID) {
				sb.append("model == -1 不不需要上报手机状态");
				return null;
			}

			// 是否需要上报手机状态
			if (!ChildConstantSharedPreference.getDeviceStateUpload(context)) {
				sb.append("getDeviceStateUpload  == false 不不需要上报手机状态");
				return null;
			}

			// 上报设备基本状态
			map = mDeviceStatusFactory.reportDeviceStatus2(context, mode, isLockActivity);

			// On success the pending report is cleared (upload off, mode INVALID, unlock flag
			// reset). On failure the flags stay, so a later retry resends, and the failure time
			// and count are recorded.
			if (RetStatus.isAccessServiceSucess(map)) {
				sb.append("上报手机状态成功:");
				setReportDeviceInfo(context, false, false, REPORT_STATE_TYPE_INVALID, true);
			} else {
				preReportFailTime = LibCommonUtil.getServiceTimeOfLocal(context);
				DeviceStatusControl.report_fail_time++;
				sb.append("上报手机状态失败:失败原因：").append(map != null ? map.get("msg") : "result is null");
			}
		} catch (Exception e) {
			FileUtil.FileLogUtil.writeLogtoSdcard(TAG, ExceptionUtil.getThrowableMessage(e), true);
			// Exceptions return null; the finally block still writes the collected log text.
			return null;
		} finally {
			FileUtil.FileLogUtil.writeLogtoSdcard(TAG, sb.toString(), true);
		}
		return map;
	}

	/**
	 * 上报开机状态
	 * @param context
	 */
	public static void reportBootCompletedAlarmNotify(Context context) {
		if (ChildConstantSharedPreference.getDeviceStateUploadBoot(context)) {
			try {
				Map<String, Object> result;
				String preReportBootCompletedDate = ChildConstantSharedPreference.getPreReportBootCompletedDate(context);
				Date currentDate = LibCommonUtil.getServiceTimeOfLocal(context);
				String reportBootCompletedDate = DateTimeUtil.dateConvertDateString(currentDate);
				// Compares today's date string with the date of the last successful boot report,
				// so a second report on the same date is skipped.
				if (!StringUtil.isEmpty(preReportBootCompletedDate) && preReportBootCompletedDate.equals(reportBootCompletedDate)) {
					FileUtil.FileLogUtil.writeLogtoSdcard(TAG, "今天已经上报过开机信息，不需要重复上报了", true);
					return;
				}
				AlarmNotifyControl alarmNotifyControl = new AlarmNotifyControl();
				result = alarmNotifyControl.uploadNewAlarmNotifyEntity(context, 4, null, null);
				// On success both the date and the boot flag are updated; on failure the flag
				// stays set for a later call.
				if (RetStatus.isAccessServiceSucess(result)) {
					ChildConstantSharedPreference.setPreReportBootCompletedDate(context, reportBootCompletedDate);
					ChildConstantSharedPreference.setDeviceStateUploadBoot(context, false);
					FileUtil.FileLogUtil.writeLogtoSdcard(TAG, "上报开机成功", true);
				} else {
					String message = "上报开机失败";
					if (result != null) {
						if (result.get("ret") != null) {
							message += result.get("ret").toString();
						}
						if (result.get("msg") != null) {
							message += result.get("msg").toString();
						}
					}
					FileUtil.FileLogUtil.writeLogtoSdcard(TAG, message, true);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 上报关机状态
	 * @param context
	 */
	private static void reportShutdownAlarmNotify(Context context) {
		if (ChildConstantSharedPreference.getDeviceStateUploadShutdown(context)) {
			Map<String, Object> result;
			AlarmNotifyControl alarmNotifyControl = new AlarmNotifyControl();
			result = alarmNotifyControl.uploadNewAlarmNotifyEntity(context, 5, null, null);

			// Success here means ret parses to 0, rather than a RetStatus check; only then is the
			// shutdown flag cleared.
			if (result != null && result.get("ret") != null && Integer.parseInt(result.get("ret").toString()) == 0) {
				FileUtil.FileLogUtil.writeLogtoSdcard(TAG, "上报关机成功", true);
				ChildConstantSharedPreference.setDeviceStateUploadShutdown(context, false);
			} else {
				FileUtil.FileLogUtil.writeLogtoSdcard(TAG, "上报关机失败" + result.get("ret") + "  " + result.get("msg"),
						true);
			}
		}
	}

	/**
	 * 后台进行上报
	 * 
	 * @param context
	 */
	public static void reportDeviceStatusAsync(final Context context) {

		// A logged-out or inactive child ends the pending report without any network call: the
		// upload flag is cleared with mode SCREEN, and the listener is told the report completed.
		if (!ChildConstantSharedPreference.getUserIsLogin(context)) {
			setReportDeviceInfo(context, false, false, REPORT_STATE_TYPE_SCREEN, true);
			if (reportDeviceStatusComplete != null) {
				reportDeviceStatusComplete.onComplete();
			}
			FileUtil.FileLogUtil.writeLogtoSdcard(TAG, "孩子已经退出桌面，不需要上报状态", true);
			return;
		}

		if (LibConstantSharedPreference.getUserNeedActivate(context)) {
			setReportDeviceInfo(context, false, false, REPORT_STATE_TYPE_SCREEN, true);
			if (reportDeviceStatusComplete != null) {
				reportDeviceStatusComplete.onComplete();
			}
			FileUtil.FileLogUtil.writeLogtoSdcard(TAG, "孩子未激活，不需要上报状态", true);
			return;
		}

		// The network call runs on a new thread. Only a run without an exception posts the
		// completion message, and the finally block releases the network even when reporting
		// throws.
		new Thread() {
			public void run() {
				try {
					reportDeviceStateInfo(context);
					Message msg = handler.obtainMessage(REPORT_DEVICE_STATUS_COMPLETE, context);
					handler.sendMessage(msg);
				} catch (Exception e) {
					FileUtil.FileLogUtil.writeLogtoSdcard(TAG, ExceptionUtil.getThrowableMessage(e), true);
				} finally {
					NetStateStrategy.getInstance().disconnectNetwork(context, TAG);
				}
			}
		}.start();

	}

	/**
	 * 设备上报接口
	 * @param context
	 */
	public static void reportDeviceStateInfo(Context context) {
		// Locking on the TAG string makes calls through this method run one at a time across
		// threads.
		synchronized (TAG) {
			reportDeviceStatus(context);
		}
	}

	private static void setReportDeviceInfo(Context context, boolean isUpLoad, boolean manuallyUnlock, int mode, boolean changeUnLock) {
		// Upload and mode are always written; the unlock flag is written only when changeUnLock is
		// true.
		ChildConstantSharedPreference.setDeviceStateUpload(context, isUpLoad);
		if (changeUnLock) {
			ChildConstantSharedPreference.setDeviceStateUploadUnlock(context, manuallyUnlock);
		}
		ChildConstantSharedPreference.setDeviceStateUploadMode(context, mode);
	}

	public interface ReportDeviceStatusComplete {
		void onComplete();
	}

	public static ConnectivityChangeReceiver.OnConnectivityChangeListener networkListener = new ConnectivityChangeReceiver.OnConnectivityChangeListener() {
		@Override
		public boolean onConnectivityChanged(Context context, Intent intent) {
			// Reacts only when the user is logged in and a network is available; with no pending
			// report, it releases the network instead of reporting.
			if (ChildConstantSharedPreference.getUserIsLogin(context)) {
				if (NetWorkUtil.isNetworkAvailable(context)) {
					if (ChildConstantSharedPreference.getDeviceStateUpload(context)) {
						reportDeviceStatusAsync(context);
					} else {
						NetStateStrategy.getInstance().disconnectNetwork(context, TAG);
					}
				}

			}
			return false;
		}
	};// 网络监控

}
