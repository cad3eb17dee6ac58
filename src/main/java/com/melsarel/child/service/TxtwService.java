package com.melsarel.child.service;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.melsarel.base.utils.StringUtil;
import com.melsarel.child.amap.LocationAmapStrategy;
import com.melsarel.child.control.DeviceStatusControl;
import com.melsarel.child.control.LowVersionUpgradeControl;
import com.melsarel.child.control.ScreenLockControl;
import com.melsarel.child.control.SoftUseStateControl;
import com.melsarel.child.dao.SoftwareManageDao;
import com.melsarel.child.homekey.HomeKeyControl;
import com.melsarel.child.receiver.NotificationCleanReceiver;
import com.melsarel.child.receiver.ScreenChangeReceiver;
import com.melsarel.child.util.AppSafeCheckUtil;
import com.melsarel.child.util.ChildCommonUtil;
import com.melsarel.child.util.ChildConstantSharedPreference;
import com.melsarel.child.util.ChildSystemInfo;
import com.melsarel.child.util.ForceUpdateUtil;
import com.melsarel.child.util.UsageStatsUtil;
import com.melsarel.library.entity.ApplicationInfo;
import com.melsarel.library.homekey.HomeWatcher;
import com.melsarel.library.util.LibCommonUtil;
import com.melsarel.library.util.LibConstantSharedPreference;

import java.util.List;

/**
 * 守护服务：亮屏时每秒检查一次前台界面。账号需要激活时，只允许 ChildSystemInfo.AllowInActivateClassNames
 * 中的界面运行，其他界面一律换成激活界面。已登录时检查前台应用：时间段锁屏、隐语与破解类界面、系统设置、
 * 家长未允许的应用（回到桌面）。每分钟补报设备状态、检查强制升级和低版本升级后的绑定。
 */
public class TxtwService extends Service {

	/** 服务是否在运行 */
	public static boolean isServiceRuning;
	/** 输入密码后临时允许打开 USB 设置 */
	public static boolean isOpenUsb;

	private static final int WHAT_CHECK = 1;
	private static final int WHAT_MINUTE = 2;
	private static final long CHECK_INTERVAL = 1000L;
	private static final long MINUTE = 60 * 1000L;

	private static TxtwService sInstance;

	private boolean mScreenOn = true;
	private HomeWatcher mHomeWatcher;
	/** 上次检查的前台应用包名：换了应用才检查是否允许打开 */
	private String mPreTopPackageName;

	private final Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == WHAT_CHECK) {
				checkDeskAndSetting(false);
				if (mScreenOn && isServiceRuning) {
					sendEmptyMessageDelayed(WHAT_CHECK, CHECK_INTERVAL);
				}
			} else if (msg.what == WHAT_MINUTE) {
				checkByMinute();
				sendEmptyMessageDelayed(WHAT_MINUTE, MINUTE);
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
		// 亮屏/灭屏广播由 BootService 注册（一次）；锁屏时：亮屏/灭屏切换系统锁屏键盘，铃声或音量被改动时重新静音
		ScreenChangeReceiver.addListener(ScreenLockControl.screenChangeListener);
		ScreenLockControl.registerBoradcastReceiver(this);
		mHomeWatcher = new HomeKeyControl().disableLongHomeKeyListener(this);
		if (ChildConstantSharedPreference.getUserIsLogin(this)) {
			UsageStatsUtil.checkUsageStats(this, false);
			LocationAmapStrategy.getInstance(this).executeLocationStrategy();
		}
		mHandler.sendEmptyMessageDelayed(WHAT_MINUTE, MINUTE);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		NotificationCleanReceiver.showNotification(this, startId);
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
	 * 不在允许列表中时才打开。已登录时检查前台应用。
	 */
	public void checkDeskAndSetting(boolean start) {
		if (!LibConstantSharedPreference.getUserNeedActivate(this)) {
			if (ChildConstantSharedPreference.getUserIsLogin(this)) {
				checkTopActivity();
			}
			return;
		}
		String topActivity = ChildCommonUtil.getTopActivity(this);
		if (start ? !isAllowInActivate(topActivity) : !StringUtil.isEmpty(topActivity) && !isAllowInActivate(topActivity)) {
			ChildCommonUtil.startActivateActivity(this);
		}
	}

	/**
	 * 前台界面的检查：5.0 起其他应用的界面只能从使用情况统计得到包名（没有类名）
	 */
	private void checkTopActivity() {
		ComponentName top = ChildCommonUtil.getTopComponentName(this);
		String topPackageName = top == null ? "" : top.getPackageName();
		String topClassName = top == null ? "" : top.getClassName();
		if (LibCommonUtil.isAndroid5TopExceptLwMachine(this) && UsageStatsUtil.checkPermissionForBlocking(this) == 0) {
			String usagePackageName = UsageStatsUtil.getTopPkg(this, true, System.currentTimeMillis() - MINUTE);
			if (!StringUtil.isEmpty(usagePackageName) && !usagePackageName.equals(topPackageName)) {
				topPackageName = usagePackageName;
				topClassName = "";
			}
		}
		if (StringUtil.isEmpty(topPackageName)) {
			return;
		}
		ScreenLockControl.checkScreenLock(this, topPackageName, topClassName);

		SoftUseStateControl softUseStateControl = SoftUseStateControl.getInstance(this);
		if (softUseStateControl.isSecretCode(topClassName)) {
			return;
		}
		// 输入密码后打开的 USB 设置界面放行
		if (isOpenUsb && softUseStateControl.isAllowUsbSwitch(topClassName)) {
			return;
		}
		if (softUseStateControl.isCrack(topClassName)) {
			ChildCommonUtil.interceptActivityGoToSelf(this);
			return;
		}
		if (softUseStateControl.isSystemSettings(topClassName)) {
			// 由本应用打开的设置界面放行
			if (!AppSafeCheckUtil.getSysSettingFromFlag(this)) {
				ChildCommonUtil.interceptActivityGoToSelf(this);
			}
			return;
		}

		boolean changed = !topPackageName.equals(mPreTopPackageName);
		mPreTopPackageName = topPackageName;
		if (changed && !getPackageName().equals(topPackageName)) {
			AppSafeCheckUtil.setSysSettingFromFlag(this, false);
			List<ApplicationInfo> applications = new SoftwareManageDao(this).queryApplicationByPackagename(this, topPackageName);
			if (!applications.isEmpty()) {
				ApplicationInfo application = applications.get(0);
				if (!ChildCommonUtil.isAllowOpenApp(this, application, application.title, true)) {
					mPreTopPackageName = null;
					ChildCommonUtil.childGoToDesk(this);
				}
			}
		}
	}

	/** 每分钟：补报设备状态、强制升级、低版本升级后的绑定检测 */
	private void checkByMinute() {
		DeviceStatusControl.reportDeviceStateByMinute(this);
		ForceUpdateUtil.checkVersionUpdate(this);
		new LowVersionUpgradeControl().upgradeCheckBind(this);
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
		mHandler.removeMessages(WHAT_MINUTE);
		if (mHomeWatcher != null) {
			mHomeWatcher.stopWatch();
		}
		ScreenChangeReceiver.removeListener(ScreenLockControl.screenChangeListener);
		ScreenLockControl.unregisterBoradcastReceiver(this);
		LocationAmapStrategy.getInstance(this).destroyLocationStrategy();
		isServiceRuning = false;
		sInstance = null;
		super.onDestroy();
	}
}
