package com.melsarel.child.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.melsarel.base.utils.StringUtil;
import com.melsarel.child.util.ChildCommonUtil;
import com.melsarel.child.util.ChildSystemInfo;
import com.melsarel.library.util.LibConstantSharedPreference;

/**
 * 守护服务：亮屏时每秒检查一次前台界面。账号需要激活时，只允许 ChildSystemInfo.AllowInActivateClassNames
 * 中的界面运行，其他界面一律换成激活界面。
 */
public class TxtwService extends Service {

	/** 服务是否在运行 */
	public static boolean isServiceRuning;
	/** 输入密码后临时允许打开 USB 设置 */
	public static boolean isOpenUsb;

	private static final int WHAT_CHECK = 1;
	private static final long CHECK_INTERVAL = 1000L;

	private static TxtwService sInstance;

	private boolean mScreenOn = true;

	private final Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == WHAT_CHECK) {
				checkDeskAndSetting(false);
				if (mScreenOn && isServiceRuning) {
					sendEmptyMessageDelayed(WHAT_CHECK, CHECK_INTERVAL);
				}
			}
		}
	};

	public static void startService(Context context) {
		context.startService(new Intent(context, TxtwService.class));
	}

	public static void stopService(Context context) {
		context.stopService(new Intent(context, TxtwService.class));
	}

	public static TxtwService getServiceInstance() {
		return sInstance;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		sInstance = this;
		isServiceRuning = true;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		checkDeskAndSetting(true);
		scheduleCheck();
		return START_STICKY;
	}

	/** 亮屏：恢复检查；immediately 为 true 时马上检查一次 */
	public void onScreenOn(boolean immediately) {
		mScreenOn = true;
		if (immediately) {
			checkDeskAndSetting(false);
		}
		scheduleCheck();
	}

	/** 灭屏：暂停检查；immediately 为 true 时先检查一次 */
	public void onScreenOff(boolean immediately) {
		if (immediately) {
			checkDeskAndSetting(false);
		}
		mScreenOn = false;
		mHandler.removeMessages(WHAT_CHECK);
	}

	/**
	 * 账号需要激活时检查前台界面：start 为 true（服务刚启动）时直接打开激活界面；之后只有已知的前台界面
	 * 不在允许列表中时才打开。
	 */
	public void checkDeskAndSetting(boolean start) {
		if (!LibConstantSharedPreference.getUserNeedActivate(this)) {
			return;
		}
		String topActivity = ChildCommonUtil.getTopActivity(this);
		if (start ? !isAllowInActivate(topActivity) : !StringUtil.isEmpty(topActivity) && !isAllowInActivate(topActivity)) {
			ChildCommonUtil.startActivateActivity(this);
		}
	}

	private static boolean isAllowInActivate(String className) {
		for (String allowed : ChildSystemInfo.AllowInActivateClassNames) {
			if (allowed.equals(className)) {
				return true;
			}
		}
		return false;
	}

	private void scheduleCheck() {
		if (!mHandler.hasMessages(WHAT_CHECK)) {
			mHandler.sendEmptyMessageDelayed(WHAT_CHECK, CHECK_INTERVAL);
		}
	}

	@Override
	public void onDestroy() {
		mHandler.removeMessages(WHAT_CHECK);
		isServiceRuning = false;
		sInstance = null;
		super.onDestroy();
	}
}
