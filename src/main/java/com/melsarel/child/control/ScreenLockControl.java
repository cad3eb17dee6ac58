/*
 * Decides when the device must show its lock screen and enforces the lock while it lasts: it
 * rejects calls, mutes audio and force-stops apps that are not allowed. A locked period is
 * whenever index 1 of TimeStrategy's current strategy array is true. isScreenLock reads that value
 * only while ScreenLockActivity has a live instance, so the phone listener, the volume receiver
 * and the screen-change listener act only after that activity exists. checkScreenLock looks up the
 * foreground package and class in the static allow sets. Those sets start with fixed entries and
 * grow at runtime from callers and from ScreenLockShowAppDao rows. registerBoradcastReceiver and
 * unregisterBoradcastReceiver share one static receiver, so they must be called in pairs.
 */
package com.melsarel.child.control;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.WindowManager;

import com.melsarel.base.utils.ExceptionUtil;
import com.melsarel.base.utils.FileUtil;
import com.melsarel.base.utils.ITelephony;
import com.melsarel.base.utils.Log;
import com.melsarel.base.utils.StartActivityUtil;
import com.melsarel.base.utils.StringUtil;
import com.melsarel.base.utils.application.ApplicationManageUtil;
import com.melsarel.base.utils.component.ToastUtil;
import com.melsarel.child.R;
import com.melsarel.child.activity.DeviceAdminActivity;
import com.melsarel.child.activity.LauncherSelectGuideActivity;
import com.melsarel.child.activity.ScreenLockActivity;
import com.melsarel.child.activity.ScreenLockContactActivity;
import com.melsarel.child.activity.ScreenLockScheduleActivity;
import com.melsarel.child.activity.ScreenUnlockActivity;
import com.melsarel.child.dao.ScreenLockShowAppDao;
import com.melsarel.child.entity.ScreenLockShowAppEntity;
import com.melsarel.child.receiver.PhoneReceiver;
import com.melsarel.child.receiver.ScreenChangeReceiver;
import com.melsarel.child.strategy.PhoneScreenStrategy;
import com.melsarel.child.strategy.TimeStrategy;
import com.melsarel.child.util.ChildCommonUtil;
import com.melsarel.child.util.ChildConstantSharedPreference;
import com.melsarel.child.util.ChildLwMachineUtil;
import com.melsarel.child.util.ChildSystemInfo;
import com.melsarel.library.LibApplication;
import com.melsarel.library.control.ServiceFileControl;
import com.melsarel.library.homekey.HomeWatcher;
import com.melsarel.library.util.CustomMachineUtil;
import com.melsarel.library.util.LibCommonUtil;
import com.melsarel.library.util.LibConstantSharedPreference;
import com.melsarel.library.util.LibSystemInfo;

import java.util.Calendar;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class ScreenLockControl {
	
	private static final String TAG = ScreenLockControl.class.getSimpleName();
	/**
	 * Broadcast by unlock just before the lock-related activities are removed from LibApplication.
	 */
	public static final String ACTION_UNLOCK = "com.melsarel.child.control.ScreenLockControl.unlock";
	
	/**
	 * Message codes handled by sHandler: code 1 runs ITelephony.endCall and code 2 runs
	 * endCallTwoCd. callEnd posts them with a 500 ms delay.
	 */
	private static final int MESSAGE_WHAT_ENDCALL = 1;
	private static final int MESSAGE_WHAT_ENDCALL_TWOCD = 2;
	public static final int GRIDVIEW_NUM_COLUMNS = 4;
	public static final int GRIDVIEW_NUM_ROWS = 2;
	/**
	 * Compared with ScreenLockShowAppEntity.getProductType in startOrDownload. Entities of this
	 * type are launched directly instead of downloaded.
	 */
	public static final int PRODUCT_TYPE_FAMILY = 1;
	public static final int BOTTOM_SHOW_COUNT = 4;
	
	/**
	 * Preference sentinel meaning no pre-lock audio level has been saved yet.
	 * setScreenLockRingVolume stores the current level only while the stored value equals this.
	 * For example, a ring volume of 5 with -10 stored saves 5 and then mutes; a later call finds 5
	 * stored and keeps it rather than overwriting it with 0.
	 */
	private static final int DEFAULT_INVIDE_VALUE = -10;
	
	/**允许打开的Activity*/
	private static Set<String> classes = new HashSet<String>() {
		private static final long serialVersionUID = 1L;
		{
			add("com.android.internal.app.ResolverActivity");
			add("com.android.settings.DeviceAdminAdd");
			add(LauncherSelectGuideActivity.class.getName());
			add(DeviceAdminActivity.class.getName());
			add(ScreenLockActivity.class.getName());
			add(ScreenLockContactActivity.class.getName());
			add(ScreenLockScheduleActivity.class.getName());
			add(ScreenUnlockActivity.class.getName());
			add("com.pelmetia.txtw.launcher.view.DownloadManagerActivity");
			add("com.lanveno.txtw.classroom.activity.TeachQuestioningActivity");
			add("com.lanveno.txtw.classroom.activity.AttachImageListActivity");
			add("com.lanveno.txtw.classroom.activity.AttachImageListActivity");
			add("com.lanveno.txtw.classroom.activity.GraffitiAnswerActivity");
			add("com.lanveno.txtw.classroom.activity.PicDetatilsActivity");
		}
	};
	
	/**允许打开的PackageName*/
	private static Set<String> allowOpenPackagename = new HashSet<String>() {
		private static final long serialVersionUID = 1L;
		{
			add("com.android.phone");
			add("com.android.contacts");
			add("com.android.dialer");
			add("com.lenovo.ideafriend");
			add("com.android.incallui");
			add("com.android.packageinstaller");
			add("com.zui.deskclock");
			add("com.zui.incallui");
		}
	};
	
	/** 锁屏时，判断不允许使用的应用 */
	private static Set<String> notAllowLockOpenPackagename = new HashSet<String>() {
		private static final long serialVersionUID = 1L;
		{
			add("com.android.music");
		}
	};
	
	/**强制停止的系统应用的包名*/
	private static Set<String> forceStopSystemAppSet = new HashSet<String>() {
		{
			add("com.garralia.txtw");
		}
	};
	
	/**
	 * Entries are only ever added; this class has no way to remove them, so they last as long as
	 * the static set.
	 */
	public static void addAllowPackageName(String packageName) {
		allowOpenPackagename.add(packageName);
	}
	
	public static void addAllowClassName(String className) {
		classes.add(className);
	}
	
	/**
	 * An empty package name resolved from the intent is ignored, so nothing is added in that case.
	 */
	public static void addAllowPackageNameByIntent(Context context,Intent intent) {
		String packageName = ApplicationManageUtil.getPackageNameByIntent(context, intent);
		if (!StringUtil.isEmpty(packageName)) {
			addAllowPackageName(packageName);
		}
	}
	
	/**
	 * Repeated calls are harmless because the set ignores duplicates.
	 */
	public static void addWisdomDefaultEnableApp() {
		String[] wisdomEnablePackageName = new String[] {
			"com.zte.camera",
			"cn.zte.recorder", 
			"cn.wps.moffice_eng",
			"com.android.gallery3d",
			"com.zte.milauncher",
			"com.zui.deskclock"
		};
		for (int i = 0; i < wisdomEnablePackageName.length; i++) {
			allowOpenPackagename.add(wisdomEnablePackageName[i]);
		}
	}
	
	/**
	 * 判断包名是否允许打开
	 * @param packageName
	 * @return
	 */
	private static boolean isAllowOpenPackageName(String packageName) {
		// Null or empty names return false before the set lookup.
		if (!StringUtil.isEmpty(packageName) && allowOpenPackagename.contains(packageName)) {
			return true;
		}
		return false;
	}
	
	/**
	 * Same rule as the package check: an empty class name is never allowed, so it cannot skip the
	 * lock by itself.
	 */
	public static boolean isAllowOpenActivity(String className) {
		if (!StringUtil.isEmpty(className) && classes.contains(className)) {
			return true;
		}
		return false;
	}
	
	public void onWindowFocusChanged(Context mContext) {
	}
	
	/**
	 * FLAG_FORCE_NOT_FULLSCREEN is set with itself as the mask, so only that bit changes and the
	 * status bar stays visible after FLAG_FULLSCREEN is cleared.
	 */
	public void exitFullScreen(Activity activity) {
		activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
	}
	

	/**
	 * DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 gives an index of 0 to 6.
	 * The resource array must hold seven entries starting with Sunday; Wednesday, for example,
	 * gives 4 and reads index 3.
	 */
	public static String getWeekday(Context context) {
		Calendar c = Calendar.getInstance();
		int servicedays = c.get(Calendar.DAY_OF_WEEK);
		String[] arrayDateString = context.getResources().getStringArray(R.array.arr_simple_weekday2);
		return arrayDateString[servicedays - 1];
	}
	
	/**
	 * VOLUME_CHANGED_ACTION is not a public AudioManager constant, so it is matched as a literal
	 * string. Registering the same static receiver twice without unregistering would deliver each
	 * event twice.
	 */
	public static void registerBoradcastReceiver(Context context) {
		IntentFilter myIntentFilter = new IntentFilter();
		// 添加其它动作
		myIntentFilter.addAction(AudioManager.RINGER_MODE_CHANGED_ACTION);
		myIntentFilter.addAction("android.media.VOLUME_CHANGED_ACTION");
		context.registerReceiver(broadcastReceiver, myIntentFilter);
	}
	
	/**
	 * Android throws IllegalArgumentException if this receiver was not registered on the context
	 * first.
	 */
	public static void unregisterBoradcastReceiver(Context context) {
		context.unregisterReceiver(broadcastReceiver);
	}
	
	/**
	 * 判断是否是允许呼叫或接听来电的有效号码 分为：亲情号码、特殊号码
	 * @param phoneNumber   拨打或呼入电话
	 * @param isOutCall     是否是拨出电话  ture 拨出电话 false 呼入电话
	 * @return
	 */
	public static boolean checkFamilyNumber(Context context,String phoneNumber, boolean isOutCall) {
		// Starting from true means a null or empty number, such as an incoming call with a hidden
		// caller, is never rejected.
		boolean result = true;
		if (!StringUtil.isEmpty(phoneNumber)) {
			
			FamilyNumberControl mFamilyNumberControl = new FamilyNumberControl();
			
			boolean isSpecialNum = mFamilyNumberControl
					.isSpecialPhoneNum(phoneNumber, context);
			if (!isSpecialNum) {
				if (ScreenLockContactActivity.showFamilyNumber(context)) {
					// Passes the server-side local time and the call direction, so the family
					// check can depend on both the time period and whether the call is incoming or
					// outgoing.
					boolean isFamilyNum = mFamilyNumberControl.isFamilyNumber(phoneNumber, context,
							LibCommonUtil.getServiceTimeOfLocal(context), isOutCall);
					if (!isFamilyNum) {
						result = false;
					}
				} else {
					//不显示亲情号码
					if (!phoneNumber.equals(ChildConstantSharedPreference.getBindPhone(context))) {
						result = false;
					}
				}
				
			}
		}
		
		return result;
	}
	
	/**
	 * 挂断电话
	 */
	public static void callEnd(final Context context) {
		try {
			if (CustomMachineUtil.isCustomMachine(context)) {
				if (!ChildLwMachineUtil.endCall(context)) {
					sHandler.sendEmptyMessageDelayed(MESSAGE_WHAT_ENDCALL,
							500);
				}
			} else {
				// 挂断电话
				sHandler.sendEmptyMessageDelayed(MESSAGE_WHAT_ENDCALL,
						500);
			}
		} catch (Exception e) {
			sHandler.sendEmptyMessageDelayed(
					MESSAGE_WHAT_ENDCALL_TWOCD, 500);
			FileUtil.FileLogUtil.writeLogtoSdcard(TAG,ExceptionUtil.getThrowableMessage(e),true);
		}
	}

	/**
	 * Built with the no-argument Handler constructor, so it uses the looper of the thread that
	 * first loads this class. The ITelephony is created from whatever ScreenLockActivity instance
	 * exists when the message runs, not when it was posted.
	 */
	private static Handler sHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			ITelephony iTelephony = new ITelephony(
					ScreenLockActivity.getInstance());
			switch (msg.what) {
			case MESSAGE_WHAT_ENDCALL:
				iTelephony.endCall();
				break;
			case MESSAGE_WHAT_ENDCALL_TWOCD:
				// 自适应双卡双待
				iTelephony.endCallTwoCd();
				break;
			default:
				break;
			}
		}
	};
	
	/**
	 * 当前时间是否位于不可用时间段
	 * @return true 不可用 
	 */
	public static boolean isScreenLock() {
		// With no ScreenLockActivity instance this stays false, so the lock is treated as off.
		// Index 0 of the strategy, logged as net, does not affect the result; only index 1 does.
		boolean isScreenLock = false;
		if (ScreenLockActivity.getInstance() != null) {
			boolean[] current = TimeStrategy.getInstance().getCurrentStrategy(ScreenLockActivity.getInstance());
			FileUtil.FileLogUtil.writeLogtoSdcard(TAG, "net>" + current[0] + "-screen>" + current[1], true);
			// 判断是否在不可用时间段
			if (TimeStrategy.getInstance().getCurrentStrategy(ScreenLockActivity.getInstance())[1]) {
				// 时间无效
				isScreenLock = true;
			}
		}
		return isScreenLock;
	}
	
	public static void unlock(Context context) {
		// The broadcast is sent before the activities are removed, so receivers hear of the unlock
		// while those screens are still registered.
		Intent intent = new Intent(ScreenLockControl.ACTION_UNLOCK);
		context.sendBroadcast(intent);
		LibApplication.getInstance().removeActivity(ScreenLockActivity.getInstance());
		LibApplication.getInstance().removeActivity(ScreenLockContactActivity.getmScreenLockContactActivity());
		LibApplication.getInstance().removeActivity(ScreenLockScheduleActivity.getInstance());
		LibApplication.getInstance().removeActivity(ScreenUnlockActivity.getInstance());
	}
	
	/**
	 * Both audio actions lead to the same re-muting, which undoes any ringer or volume change the
	 * user makes while the lock is on.
	 */
	private static BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (ScreenLockControl.isScreenLock()) {
				String action = intent.getAction(); // 通过intent获取动作
				if (AudioManager.RINGER_MODE_CHANGED_ACTION.equals(action)) {
					setScreenLockRingVolume(context);
				} else if ("android.media.VOLUME_CHANGED_ACTION".equals(action)) {
					setScreenLockRingVolume(context);
				}
			}
		}
	};
	
	public static void setScreenLockRingVolume(Context context) {
		// Requires both a locked period and the silent-lock setting, which isLockModeSilent reads
		// from a preference that depends on the version.
		if (isScreenLock() && isLockModeSilent(context)) {
			int ringValue = ChildConstantSharedPreference.getScreenLockRingValue(context);
			int multiMediaValue = ChildConstantSharedPreference.getScreenLockMultiMediaVolume(context);
			int alarmValue = ChildConstantSharedPreference.getScreenLockAlarmValue(context);
			int ringMode = ChildConstantSharedPreference.getScreenLockRingMode(context);
			// Each saved level is recorded only once, before anything is muted, so the values kept
			// are the pre-lock ones.
			if (ringMode == DEFAULT_INVIDE_VALUE) {
				ChildConstantSharedPreference.setScreenLockRingMode(context, ChildCommonUtil.getRingerMode(context));
			}
			if (ringValue == DEFAULT_INVIDE_VALUE) {
				ChildConstantSharedPreference.setScreenLockRingValue(context, ChildCommonUtil.getCurrentRingerVolume(context));
			}
			if (multiMediaValue == DEFAULT_INVIDE_VALUE) {
				ChildConstantSharedPreference.setScreenLockMultiMediaVolume(context, ChildCommonUtil.getCurrentMultiMediaVolume(context));
			}
			if (alarmValue == DEFAULT_INVIDE_VALUE) {
				ChildConstantSharedPreference.setScreenLockAlarmValue(context, ChildCommonUtil.getCurrentAlarmVolume(context));
			
			}
			
			//mode 0静音 1震动 2铃声
			if (ChildCommonUtil.getRingerMode(context) != AudioManager.RINGER_MODE_SILENT) {
				ChildCommonUtil.setRingerMode(context,AudioManager.RINGER_MODE_SILENT);
			}
			//多媒体静音
			if (ChildCommonUtil.getCurrentMultiMediaVolume(context) > 0) {
				ChildCommonUtil.setStreamVolume(context, AudioManager.STREAM_MUSIC, 0, 0);
			}
			
			//闹钟音量静音
			if (ChildCommonUtil.getCurrentAlarmVolume(context) > 0) {
				ChildCommonUtil.setStreamVolume(context, AudioManager.STREAM_ALARM, 0, 0);
			}
			
		}
	}
	
	/**
	 * Each callback acts only during a locked period. Incoming and outgoing calls write a log line
	 * in the finally block even when an exception interrupts the check.
	 */
	public static PhoneReceiver.OnPhoneStateChangedListener onPhoneStateChangedListener = new PhoneReceiver.OnPhoneStateChangedListener() {
		
		/** To come in */
		@Override
		public void onRinging(String incomingNumber) {
			
			StringBuilder msg = new StringBuilder();
			try {
				msg.append("接收到来电，号码：").append(StringUtil.isEmpty(incomingNumber)?"空":incomingNumber);
				// 是否在不可用时间段
				if (!ScreenLockControl.isScreenLock()) {
					msg.append("，未锁屏，不处理");
				} else {
					msg.append("，锁屏");
					// false marks an incoming call for checkFamilyNumber. A rejected number is
					// hung up through callEnd using the lock activity as its context.
					if (ScreenLockControl.checkFamilyNumber(ScreenLockActivity.getInstance(), incomingNumber, false)) {
						msg.append("可用时段，亲情号码，不处理");
					} else {
						msg.append("挂断电话");
						ScreenLockControl.callEnd(ScreenLockActivity.getInstance());
					}
				}
			}catch(Exception e) {
				msg.append(ExceptionUtil.getThrowableMessage(e));
			} finally {
				FileUtil.FileLogUtil.writeLogtoSdcard(ScreenLockControl.TAG, msg.toString(), true);
			}
		}
		
		/** dial up */
		@Override
		public void onNewOutgoingCall(Context context,Intent in, BroadcastReceiver broadcast) {
			StringBuilder msg = new StringBuilder();
			try {
				// The number comes from EXTRA_PHONE_NUMBER. If it is empty, checkFamilyNumber
				// returns true and the call proceeds.
				String incomingNumber = in.getStringExtra(Intent.EXTRA_PHONE_NUMBER);
				msg.append("接收到去电，号码：").append(StringUtil.isEmpty(incomingNumber)?"空":incomingNumber);
				// 是否在不可用时间段
				if (!ScreenLockControl.isScreenLock()) {
					msg.append("，未锁屏，不处理");
				} else {
					msg.append("，锁屏");
					if (ScreenLockControl.checkFamilyNumber(ScreenLockActivity.getInstance(), incomingNumber, true)) {
						msg.append("可用时段，亲情号码，不处理");
					} else {
						//不是亲情号码
						msg.append("挂断电话");
						// Setting the result data of the ordered outgoing-call broadcast to null
						// cancels the call before dialing. callEnd then also hangs up anything
						// that still connected.
						broadcast.setResultData(null);
						ScreenLockControl.callEnd(ScreenLockActivity.getInstance());
					}
				}
			}catch(Exception e) {
				msg.append(ExceptionUtil.getThrowableMessage(e));
			} finally {
				FileUtil.FileLogUtil.writeLogtoSdcard(ScreenLockControl.TAG, msg.toString(), true);
			}
		}
		
		@Override
		public void onOffhook(String incomingNumber) {
			// 是否在不可用时间段
			if (ScreenLockControl.isScreenLock()) {
				Log.e(TAG, "OnPhoneStateChangedListener onOffhook incomingNumber : " + incomingNumber);
					// Only the lock activity's call view is updated, and only if that activity
					// still exists.
					if (ScreenLockActivity.getInstance() != null) {
						ScreenLockActivity.getInstance().showOffhook(incomingNumber);
					}
			} 
		}
		
		@Override
		public void onIdle(String incomingNumber) {
			// 是否在不可用时间段
			if (ScreenLockControl.isScreenLock()) {
				Log.e(TAG, "OnPhoneStateChangedListener onIdle incomingNumber : " + incomingNumber);
				// isScreenLock just returned true, which requires a ScreenLockActivity instance at
				// the time of that check. The contact list refreshes only if its activity is alive
				// and not finishing.
				ScreenLockActivity.getInstance().hindCall();
				if((ScreenLockContactActivity.getmScreenLockContactActivity() != null)
						&& !ScreenLockContactActivity.getmScreenLockContactActivity().isFinishing()){
					ScreenLockContactActivity.getmScreenLockContactActivity().refreshContactListView();
				}
			} 
		}
	};
	
	/**
	 * Applies only to logged-in users: the system keyguard is disabled during a locked period and
	 * re-enabled otherwise. The listener always returns false.
	 */
	public static ScreenChangeReceiver.OnScreenChangeListener screenChangeListener = new ScreenChangeReceiver.OnScreenChangeListener() {
		@Override
		public boolean onChanged(Context context, Intent intent) {
			if (ChildConstantSharedPreference.getUserIsLogin(context)) {
				if (!ScreenLockControl.isScreenLock()) {
					ChildCommonUtil.reenableKeyguard(context);
				} else {
					ChildCommonUtil.disableKeyguard(context);
				}
			}
			return false;
		}
	};
	
	public static boolean isLockModeSilent(Context context) {
		// The school version reads a separate lock-silent preference; every other version uses the
		// lock-mute preference.
		if (LibConstantSharedPreference.getVersion(context) == LibSystemInfo.USER_VERSION_SCHOOL) {
			return ChildConstantSharedPreference.getScreenLockModeSilent(context);
		}
		//低版本的是 锁屏界面静音
		return ChildConstantSharedPreference.getLockMute(context);
		
	}
	
	/**
	 * 添加可打开的应用
	 * @param context
	 */
	public static void addScreenLockShowApp(final Context context) {
		// The DAO is read on a new thread, so this method returns before the allow sets are
		// updated. The try block only covers starting the thread; errors inside run are not caught
		// here.
		try {
			new Thread() {
				@Override
				public void run() {
					ScreenLockShowAppDao mScreenLockShowAppDao = new ScreenLockShowAppDao(context);
					List<ScreenLockShowAppEntity> entities = mScreenLockShowAppDao.getAll();
					if (entities != null) {
						for (ScreenLockShowAppEntity entity : entities) {
							String className = entity.getClassName();
							String packageName = entity.getPackageName();
							int sysFlag = entity.getSysFlag(); //1系统 0 下载
							// sysFlag 1 allows by class and sysFlag 0 allows by package. Rows for
							// this app's own package are always allowed by class, and rows with
							// other flags are ignored.
							if (sysFlag == 1) {
								//系统的
								if (!StringUtil.isEmpty(className)) {
									addAllowClassName(className);
								}
							} else if (context.getPackageName().equals(packageName)) {
								if (!StringUtil.isEmpty(className)) {
									addAllowClassName(className);
								}
							} else if (sysFlag == 0 && !StringUtil.isEmpty(packageName)) {
								addAllowPackageName(packageName);
							}
						}
					}
				}
			}.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	public static void startOrDownload(final Context context, ScreenLockShowAppEntity entity) {
		// The checks run in priority order. The app's own class set wins even when the package is
		// empty. An empty package shows a data-error toast. Family products launch by package, or
		// by package and class. Anything else needs a class name and is downloaded, with the class
		// opened after install.
		if (entity == null) {
			return;
		}
		String packageName = entity.getPackageName();
		String className = entity.getClassName();
		Set<String> classSelf = ScreenLockShowAppControl.getClassSelf();
		if (classSelf.contains(className)) {
			StartActivityUtil.startActivityByClassName(context, className);
		} else if (StringUtil.isEmpty(packageName)) {
			ToastUtil.ToastLengthShort(context, context.getString(R.string.str_data_error));
		} else if (entity.getProductType() == PRODUCT_TYPE_FAMILY) {
			if (TextUtils.isEmpty(className)) {
				StartActivityUtil.startActivity(context, entity.getPackageName());
			} else {
				StartActivityUtil.startActivity(context, packageName, className);
			}
		} else {
			if (StringUtil.isEmpty(className)) {
				ToastUtil.ToastLengthShort(context, context.getString(R.string.str_data_error));
			} else {//文件下载
				String downloadUrl = entity.getDownloadPath();
				//如果是课堂互动，就不设置class
				if (entity.getPackageName().equals("com.lanveno.txtw.classroom")) {
					className = null;
				}
				WisdomClassroomControl.downloadAppByUrl(context, ServiceFileControl.getServiceFilePath(context, downloadUrl),//获取完整的服务器路径 
						entity.getSoftName(),                 //软件名称名称
						packageName,                          //软件包名
						className);                           //下载完成用来安装之后打开的类名
			}
		}
	}
	
	public void stopScreenLockDisableAppInThread(final Context context) {
		// Scanning every installed application can be slow, so it runs on a new thread.
		new Thread() {
			public void run() {
				stopScreenLockDisableApp(context);
			}
		}.start();
	}
	

	/**
	 * 锁屏时 关闭禁用的APP
	 */
	public void stopScreenLockDisableApp(Context context) {
		// Only runs on Lw machines. A package is stopped when it is non-system or on the
		// not-allowed list, the lock does not allow it, it is not allowed by default, and it is
		// not this app itself.
		if (CustomMachineUtil.isLwMachine(context)) {
			ScreenLockShowAppControl mScreenLockShowAppControl = new ScreenLockShowAppControl();
			String packageNameSelf = context.getPackageName();
			SoftManageControl mSoftManageControl = new SoftManageControl();
			// GET_UNINSTALLED_PACKAGES also lists apps that were uninstalled but kept their data.
			List<ApplicationInfo> applicationInfos = context.getPackageManager().getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES);
			for (ApplicationInfo applicationInfo : applicationInfos) {
				String packageName = applicationInfo.packageName;
				if (StringUtil.isEmpty(packageName)) {
					continue;
				}
				//非系统应用 || 锁屏时不允许使用的应用
				if (!ApplicationManageUtil.isSystemAppOrUpdate(applicationInfo) || 
						notAllowLockOpenPackagename.contains(packageName)) {
					if (!mScreenLockShowAppControl.isScreenLockAllowOpen(context,packageName)) {
						if (!mSoftManageControl.isAllowUseOfDefault(packageName)) {
							//如果是本软件就别管他
							if (!packageName.equals(packageNameSelf)) {
								ChildLwMachineUtil.forceStopApp(context, packageName);
							}
						}
					}
				}
			}	
		}
	}
	
	/**
	 * 强制停止系统应用
	 */
	public void forceStopSystemApp(Context context) {
		// Does not check the lock state or the machine type before stopping each package.
		Iterator<String> iterator = forceStopSystemAppSet.iterator();
		while (iterator.hasNext()) {
			String packageName = iterator.next();
			ChildLwMachineUtil.forceStopApp(context, packageName);
		}
	}
	
	/**
	 * Turns off the flashlight, then asks HomeWatcher to close system dialogs after a 500 ms
	 * delay, before the lock screen is shown.
	 */
	public static void preLockScreen(Context context) {
		// 锁屏之前 关闭手电筒
		ChildLwMachineUtil.switchFlashLight(false);
		 //发送广播关闭系统弹框
		HomeWatcher.closeSysDialogBroadcast(context, 500);
	}
	
	/**
	 * Every return goes through the finally block, which starts the lock activity only when
	 * isNeedLock was set. If the foreground is an allowed activity, the lock is skipped before any
	 * time check. Once a locked period is confirmed and the package is not white-listed, the
	 * status bar is disabled even when a later check skips the lock. For example, a locked period
	 * with com.android.dialer on top disables the status bar, then returns at the allowed-package
	 * check without locking.
	 */
	public static void checkScreenLock(Context mContext,String topPackageName,String topClassName) {
		boolean isNeedLock = false;
		
		try {
			// An empty top package needs a lock only in an unusable period: the return still runs
			// the finally block with isNeedLock set.
			if(StringUtil.isEmpty(topPackageName)) {
				boolean[] strategy = TimeStrategy.getInstance().getCurrentStrategy(mContext);
				isNeedLock = strategy != null && strategy[1];
				return;
			}
			
			// launcher设置页面不锁屏
			if (ChildCommonUtil.isOemSCDX(mContext)) {
				if ("com.pelmetia.txtw_lib.activity.LauncherSettingsActivity".equals(topClassName)) {
					return;
				}
			}
			
			// 否允许打开的Activity 是不锁屏
			if (isAllowOpenActivity(topClassName)) {
				return;
			}
			
			// 	判断是否在不可用时间段  false 锁屏
			boolean[] currentStrategy = TimeStrategy.getInstance().getCurrentStrategy(mContext);
			
			// A null strategy means no lock.
			if (currentStrategy == null) {
				return;
			}
			
			if (!currentStrategy[1]) {
				return;
			}
				
			if (ScreenLockWhiteListControl.contains(topPackageName)) {
				return;
			}
			
			// 开始检查屏锁 禁用状态栏
			ChildCommonUtil.disableStatusBar(mContext);
			
			//不是乐唯桌面时，系统进程 android 不锁屏
			if (!ChildCommonUtil.checkLwHome(mContext) && topPackageName.equalsIgnoreCase("android")) {
				return;
			} 
			
			//学习相关的页面不锁屏
			if (!StringUtil.isEmpty(topClassName) && topClassName.contains("com.lanveno.study")) {
				return;
			}
			
			if (!StringUtil.isEmpty(topClassName) && topClassName.contains("com.melsarel.learn.resources.lib")) {
				return;
			}
			
			FileUtil.FileLogUtil.writeLogtoSdcard(TAG, "isAllowOpenPackageName--->"+topPackageName, true);
			
			if (isAllowOpenPackageName(topPackageName)) {
				return;
			}
			
			//设置相关的页面 则直接打开launcher设置页面
			if (ChildCommonUtil.isOemSCDX(mContext) && !CustomMachineUtil.isLwMachine(mContext)) {
				for (int i = 0; i < ChildSystemInfo.SettingClassNames.length; i++) {
					if (ChildSystemInfo.SettingClassNames[i].equals(topClassName)){
						ChildConstantSharedPreference.setNotLauncherStartSeting(mContext, false);
						ChildCommonUtil.startLauncherSettingsActivity(mContext);
						return;
					}
				}
			}
			
			//如果有其他的处理不锁屏，就return；
			
			isNeedLock = true;
			
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (isNeedLock) {
				PhoneScreenStrategy.getInstance().startScreenLockActivity(mContext);
			}
		}
	}

}
