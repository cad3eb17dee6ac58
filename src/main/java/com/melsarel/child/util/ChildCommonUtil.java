/*
 * Gathers static helpers that the child side uses to pick which home screen, launcher activity,
 * dialer or payment screen to open, to read the foreground task and its title, to tear down a
 * binding or log out, and to decide whether an app may open under the stored soft mode. Most
 * helpers read flags from the shared-preference classes (bind id, login flag, desk state, business
 * version, soft mode) and branch on the CustomMachineUtil checks before they start activities,
 * services or broadcasts. Static fields cache a status-bar service, one keyguard lock and the list
 * of home activities across calls, so the first call fixes those values for the process. Instances
 * hold only the fare-reminder dialogs and the click listeners that dismiss them.
 */
package com.melsarel.child.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.app.StatusBarManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.StatFs;
import android.provider.Settings;
import android.provider.Telephony;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.melsarel.base.dao.DownloadDao;
import com.melsarel.base.utils.DateTimeUtil;
import com.melsarel.base.utils.ExceptionUtil;
import com.melsarel.base.utils.FileUtil;
import com.melsarel.base.utils.Log;
import com.melsarel.base.utils.OsVersionUtil;
import com.melsarel.base.utils.SharedPreferenceUtil;
import com.melsarel.base.utils.StartActivityUtil;
import com.melsarel.base.utils.StringUtil;
import com.melsarel.base.utils.application.ApplicationManageUtil;
import com.melsarel.base.utils.component.ToastUtil;
import com.melsarel.child.ChildApplication;
import com.melsarel.child.R;
import com.melsarel.child.activity.ActivateActivity;
import com.melsarel.child.activity.SelecteDefaultLauncher;
import com.melsarel.child.control.DeviceStatusControl;
import com.melsarel.child.control.LwMachineControl;
import com.melsarel.child.control.SchoolSoftBlackControl;
import com.melsarel.child.control.SchoolSoftWhiteControl;
import com.melsarel.child.control.ScreenLockControl;
import com.melsarel.child.control.SoftManageControl;
import com.melsarel.child.dao.AbstractDataBaseDao;
import com.melsarel.child.dao.FamilyNumberDao;
import com.melsarel.child.dao.HolidayDao;
import com.melsarel.child.dao.LeaveDao;
import com.melsarel.child.dao.TimeSchoolDao;
import com.melsarel.child.receiver.ConnectivityChangeReceiver;
import com.melsarel.child.receiver.MarketUserReceiver;
import com.melsarel.child.service.PushService;
import com.melsarel.child.service.TxtwService;
import com.melsarel.child.strategy.TimeStrategy;
import com.melsarel.child.view.onekeycleanup.RocketService;
import com.melsarel.library.LibApplication;
import com.melsarel.library.activity.PaymentOrderActivity;
import com.melsarel.library.control.DeviceMangeControl;
import com.melsarel.library.control.FareCheckControl;
import com.melsarel.library.control.FareTipControl;
import com.melsarel.library.entity.ApplicationEntity;
import com.melsarel.library.entity.Models;
import com.melsarel.library.util.CustomMachineUtil;
import com.melsarel.library.util.DialogAlert;
import com.melsarel.library.util.DialogConfirm;
import com.melsarel.library.util.FareSharedPreference;
import com.melsarel.library.util.LibCommonUtil;
import com.melsarel.library.util.LibConstantSharedPreference;
import com.melsarel.library.util.LibSystemInfo;
import com.melsarel.library.util.OemConstantSharedPreference;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ChildCommonUtil {

	/**
	 * Preference key that getLowVersionChildUserName reads first, before it falls back to the
	 * separate "UsernameSp" store.
	 */
	private static final String childUserName = "ChildUserName";
	/**
	 * Id given to WidgetOnClickListener for the confirm button; 0 opens the payment screen, while
	 * cacel (1) only dismisses the dialog.
	 */
	private static final int submit=0;
	private static final int cacel=1;
	/**
	 * Returns a fresh mutable HashMap holding only the stored bind id under "bind_id", so callers
	 * can add their own request keys without touching shared state.
	 */
	public static Map<String, Object> getHttpMapParameter(Context mContext) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("bind_id", LibConstantSharedPreference.getBindId(mContext));
		return map;
	}
	
	/**
	 * 
	 * @param mContext
	 * @param pageNum
	 * @param pageSize
	 */
	public static Map<String, Object> getHttpMapParameter(Context mContext,
			int pageNum, int pageSize) {
		// Starts from the single-key map and adds paging keys; for example page 2 with size 20
		// gives bind_id, cur_page=2 and page_size=20.
		Map<String, Object> map = getHttpMapParameter(mContext);
		map.put("cur_page", pageNum);
		map.put("page_size", pageSize);
		return map;
	}
	
	/**
	 * 返回儿童到桌面
	 * @param context
	 */
	public static void childGoToDesk(Context context){
		
		System.out.println("context---->" + context);
		 // Custom machines, or a build whose str_oem_type resource equals that flag, always go to
		 // the fixed Launcher class; otherwise only a logged-in user is sent, to the class chosen
		 // by getLauncherClassName. A logged-out, non-custom device does nothing.
		 if(CustomMachineUtil.isOrdinaryCustomMachine(context) || "LWSJSCDX".equals(context.getString(R.string.str_oem_type))){// 定制机则绑定后先切到桌面
			 StartActivityUtil.startActivity(context,"com.lanveno.lssw.child","com.lanveno.lssw.child.Launcher");
        }else if(ChildConstantSharedPreference.getUserIsLogin(context)){// 非定制机已登录时回到桌面
			StartActivityUtil.startActivity(context, "com.lanveno.lssw.child", getLauncherClassName(context));
		}
	}
	/**
	 * 返回到本应用
	 * @param context
	 */
	
	public static void interceptActivityGoToSelf(Context context) {
		// Same order of checks as childGoToDesk, except that for a logged-in user desk state 0
		// sends them to the system's default home instead of any child activity.
		String className = "com.lanveno.lssw.child.Launcher";
		if(CustomMachineUtil.isOrdinaryCustomMachine(context)){
			StartActivityUtil.startActivity(context, "com.lanveno.lssw.child", className);
		}else if(ChildConstantSharedPreference.getUserIsLogin(context)){
				// Desk state 0 routes through startNativeDesk, which skips the child app and
				// browser-bundling launchers; any other desk state opens the child Launcher.
				if(OemConstantSharedPreference.getHaveDeskSate(context) == 0){
					startNativeDesk(context);
			}else{
				StartActivityUtil.startActivity(context, "com.lanveno.lssw.child", className);
			} 

		}
	}
	
	/**
	 * 儿童端->第三方桌面或儿童端
	 * @param context
	 */
	
	public static String getLauncherClassName(Context context){
		// The full launcher is the default; only desk state 0 replaces it, with business version 1
		// picking the manage activity and any other version the no-launcher activity. Example:
		// desk state 0 with business version 2 returns the NoLauncher class.
		String className = "com.lanveno.lssw.child.Launcher";
		if(OemConstantSharedPreference.getHaveDeskSate(context) == 0) {
			if(LibConstantSharedPreference.getBusinessVersion(context) == 1){
				className = "com.lanveno.lssw.child.LsswNoLauncherManageActivity";
			}else{
				className = "com.lanveno.lssw.child.NoLauncher";
			}
		}
		return className;
	}
	
	/**
	 * Empty body, so calling it has no effect.
	 */
	public static void addLwShortCut(Context mContext){

	}
	/**
	 * 从子版切换到父版，在这里分别第三方桌面和儿童端父版跳转
	 * @param context
	 */
	@SuppressWarnings("static-access")
	public static void startLauncherSettingsActivity(Context context) {
		// Desk state 1 switches to the library settings activity; every other value keeps the
		// manage activity.
		String className = "com.lanveno.lssw.child.LsswNoLauncherManageActivity";
		if (OemConstantSharedPreference.getHaveDeskSate(context) == 1) {
			className = "com.pelmetia.txtw_lib.activity.LauncherSettingsActivity";
		} 
		ComponentName componentName = new ComponentName("com.lanveno.lssw.child", className);
		Intent intent  = new Intent();
		intent.setComponent(componentName);
		intent.putExtra("fromManually", false);
		// NEW_TASK lets a non-activity context start the screen, and CLEAR_TASK drops any existing
		// task of the target so the settings screen starts as the only activity there.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		StartActivityUtil.startActivity(context, intent);
	}
	/**
	 * 当前策略需要锁屏且为LW定制机时，重新锁定系统
	 * @param ctx
	 */
	public static void sendLockAction(Context ctx) {
		// Element 1 of the strategy flag array must be true, and the device must pass isLwMachine;
		// only then is switchLock called with false.
		if (TimeStrategy.getInstance().getCurrentStrategy(ctx)[1] && CustomMachineUtil.isLwMachine(ctx)) {
			ChildLwMachineUtil.switchLock(ctx, false);
		}
	}
	/**
	 * 不在logcat中显示的应用
	 * @param packageName
	 * @return true不记录到logcat中
	 */
	public static boolean isFilter(String packageName) {
		// The hard-coded child package is always filtered; any other package is filtered only if
		// it equals an entry of FILTER_APPLICATION_PACKAGENAMES. A null packageName throws at the
		// first equals call.
		boolean result = true;
		if (!packageName.equals("com.lanveno.lssw.child")) {
			for (int i = 0; i < ChildSystemInfo.FILTER_APPLICATION_PACKAGENAMES.length; i++) {
				if (packageName.equals(ChildSystemInfo.FILTER_APPLICATION_PACKAGENAMES[i])) {
					return result;
				}
			}
			result = false;
		}
		return result;
	}
	/**
	 * 获取当前处于栈顶的activity的ComponentName
	 * @param context
	 * @return
	 */
	public static ComponentName getTopComponentName(Context context) {
		// Stays null when the activity service is missing or when any exception is raised, so
		// callers must handle a null component.
		ComponentName componentInfo = null;
		try {
			ActivityManager activityManager = (ActivityManager) context
					.getSystemService(Context.ACTIVITY_SERVICE);
			if (activityManager != null) {
				// Asks for at most one task; get(0) on an empty list throws, and the catch below
				// turns that into a null result.
				ActivityManager.RunningTaskInfo runningTaskInfo = activityManager
						.getRunningTasks(1).get(0);
				// 将正在运行的activity的全名赋值到字段componentInfo
				componentInfo = runningTaskInfo.topActivity;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return componentInfo;
	}
	
	/**
	 * Finds the foreground app by reading the hidden processState field through reflection,
	 * because it cannot be read through the public API. It returns null when the field does not
	 * exist, when reading it fails, when no foreground process has the wanted state, or when the
	 * process list is empty.
	 */
	public static String getTopActivityPkg5Top(Context context) {
	    //反射processState字段
	    Field field = null;
        try {
            field = ActivityManager.RunningAppProcessInfo.class.getDeclaredField("processState");
        } catch (Exception e) {
            return null;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            List<ActivityManager.RunningAppProcessInfo> appList = am.getRunningAppProcesses();
            if (appList != null && !appList.isEmpty()) {
                // The processState value that a process must have to be chosen; it is compared to
                // the field read by reflection.
                final int START_TASK_TO_FRONT = 2;
                ActivityManager.RunningAppProcessInfo currentInfo = null;
                // The loop stops at the first match, so when several foreground processes have
                // that state the earliest one in the list wins.
                for (ActivityManager.RunningAppProcessInfo app : appList) {
                    if (app != null && app.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                        Integer state = null;
                        try {
                            state = field.getInt(app);
                        } catch (Exception e) {
                            return null;
                        }
                        if (state != null && state == START_TASK_TO_FRONT ) {
                            currentInfo = app;
                            break;
                        }
                    }
                }
                String pkgName = null;
                if (currentInfo != null) {
                    // This is the process name, which equals the package name only for an app's
                    // default process; a secondary process name carries a ":suffix".
                    pkgName = currentInfo.processName;
                }
                return pkgName;
            }
        }
        return null;
	}
	
	// 获取当前运行的activity所在的包名
	public static String getTopActivityPkg(Context context) {
		// Returns an empty string rather than null when no top component is known, so callers can
		// call string methods on it directly.
		String cn = "";

		ComponentName componentInfo = getTopComponentName(context);
		if (componentInfo != null) {
			cn = componentInfo.getPackageName();
		}

		return cn;
	}

	// 获取当前运行的activity
	public static String getTopActivity(Context context) {
		// Empty string when no component is found or lookup fails; the class name is fully
		// qualified.
		String cn = "";

		try {
			ComponentName componentInfo = getTopComponentName(context);
			if (componentInfo != null) {
				cn = componentInfo.getClassName();
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return cn;
	}

	/**
	 * Cache of the "statusbar" system service, filled on the first collapse and then reused.
	 */
	private static Object service = null;
	/**
	 * Whether the reflective collapse() probe succeeded; once true, every later disableStatusBar
	 * call collapses the panels.
	 */
	private static boolean isExistCollapse = false;
	/**
	 * Counts disableStatusBar calls made while the probe had not succeeded; only the call at count
	 * 0 probes.
	 */
	private static int runCount = 0;

	@SuppressWarnings("rawtypes")
	public static void disableStatusBar(Context context) {

		try {
			if(!CustomMachineUtil.isLwMachine(context)){
				// Flow: the first call (runCount 0) probes isExistCollapse, which itself collapses
				// once if it works; later calls collapse through StatusBarManager only when that
				// probe succeeded. If the first probe fails, runCount is already above 0, so no
				// further probe runs and the panels are not collapsed again in this process.
				if (isExistCollapse) {

					if (service == null) {
						service = context.getSystemService("statusbar");
					}

					StatusBarManager statusBarManager = null;
					if (service instanceof StatusBarManager)

						statusBarManager = (StatusBarManager) service;

					statusBarManager.collapsePanels();
				} else {
					if (runCount == 0)
						isExistCollapse = isExistCollapse(context);

					runCount++;
				}
				
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@SuppressWarnings("rawtypes")
	private static boolean isExistCollapse(Context context) {
		boolean result = false;
		try {
			Object service = context.getSystemService("statusbar");
			Class statusbarManager = Class.forName("android.app.StatusBarManager");
			Method test = statusbarManager.getMethod("collapse");
			test.invoke(service);
			result = true;
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return result;
	}
	
	/**
	 * Acts only on custom machines: it writes a log line to the sdcard file log, then asks
	 * ChildLwMachineUtil to switch the status bar off.
	 */
	public static void statusBarDisableForCustomMachine(Context context) {
		if (CustomMachineUtil.isCustomMachine(context)) {
			FileUtil.FileLogUtil.writeLogtoSdcard("statusBarDisableForCustomMachine","发送禁用状态栏的广播com.txtw.library.receiver.disable_statusbar_action",true);
			ChildLwMachineUtil.setStatusBarState(context,false);
		}
	}

	/**
	 * Mirror of statusBarDisableForCustomMachine that passes true to turn the status bar back on.
	 */
	public static void statusBarEnableForCustomMachine(Context context) {
		if (CustomMachineUtil.isCustomMachine(context)) {
			FileUtil.FileLogUtil.writeLogtoSdcard("statusBarEnableForCustomMachine","发送启用状态栏的广播com.txtw.library.receiver.enable_statusbar_action",true);
			ChildLwMachineUtil.setStatusBarState(context,true);
		}
	}
	
	/**
	 * 获取上层的activity所在的包名和标题
	 * @param hasUsageFunc 
	 * @param ctx 
	 * @return
	 */
	
	public static String getTopActivityPkgAndTitle(Context ctx, boolean hasUsageFunc, String activityPkgName) {
		// Returns package name and app label joined with no separator; for example package "a.b"
		// with label "Foo" gives "a.bFoo". On devices where isAndroid5TopExceptLwMachine holds it
		// uses the given package or UsageStatsUtil; otherwise it resolves the top running task
		// through the package manager.
		try {
			if (LibCommonUtil.isAndroid5TopExceptLwMachine(ctx)) {
				String pkgName;
				if (OsVersionUtil.isAndroid5Top()) {
					if (TextUtils.isEmpty(activityPkgName)) {
						pkgName = UsageStatsUtil.getTopPkg(ctx, hasUsageFunc, 0L);
					} else {
						pkgName = activityPkgName;
					}
					// When the package is empty no label is looked up, so an empty package gives
					// "" and a null one gives the text null, since Java string concatenation
					// prints null as "null".
					return pkgName + (TextUtils.isEmpty(pkgName) ? "" : ApplicationManageUtil.getAppName(ctx, pkgName));
				}
				// Reached when isAndroid5TopExceptLwMachine is true but the OS check is false; it
				// falls back to the running-task lookup and always appends a label.
				pkgName = getTopActivityPkg(ctx);
				return pkgName + ApplicationManageUtil.getAppName(ctx, pkgName);
			} else {
				ActivityManager manager = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
				ActivityManager.RunningTaskInfo runningTaskInfo = manager.getRunningTasks(1).get(0);
				ComponentName componentName = runningTaskInfo.topActivity;

				if (componentName != null) {
					Intent intentFilter = new Intent();
					intentFilter.setComponent(componentName);

					// An explicit component with MATCH_DEFAULT_ONLY resolves to at most that one
					// activity, so the first entry carries its package and label.
					List<ResolveInfo> resolveInfoList = ctx.getPackageManager().queryIntentActivities(
							intentFilter, PackageManager.MATCH_DEFAULT_ONLY);

					if (resolveInfoList != null && !resolveInfoList.isEmpty()) {
						ResolveInfo resolveInfo = resolveInfoList.get(0);
						return resolveInfo.activityInfo.applicationInfo.packageName
								+ resolveInfo.loadLabel(ctx.getPackageManager()).toString();
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		// Any failure, a missing top component or an unresolved activity all give an empty string.
		return "";
	}

	/**
	 * 获取上层的activity标题
	 * 
	 * @return
	 */
	public static String getTopActivityTitle(Context ctx) {
		// Same running-task resolution as the older branch of getTopActivityPkgAndTitle, but it
		// returns only the label, or "" on any failure.
		try {
			ActivityManager manager = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
			ActivityManager.RunningTaskInfo runningTaskInfo = manager.getRunningTasks(1).get(0);
			ComponentName componentName = runningTaskInfo.topActivity;

			if (componentName != null) {
				Intent intentFilter = new Intent();
				intentFilter.setComponent(componentName);

				List<ResolveInfo> resolveInfoList = ctx.getPackageManager().queryIntentActivities(
						intentFilter, PackageManager.MATCH_DEFAULT_ONLY);

				if (resolveInfoList != null && !resolveInfoList.isEmpty()) {
					ResolveInfo resolveInfo = resolveInfoList.get(0);
					return resolveInfo.loadLabel(ctx.getPackageManager()).toString();
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return "";
	}

	/***
	 * 
	 * @param context
	 * @param packageName
	 * @param className
	 * @return
	 */
	public static String getAppTitleByComponentName(Context context, String packageName, String className) {
		// Returns null when the component does not resolve; there is no try block, so exceptions
		// from the package manager reach the caller.
		String title = null;
		Intent intentFilter = new Intent();
		
		ComponentName componentName = new ComponentName(packageName, className);

		intentFilter.setComponent(componentName);

		List<ResolveInfo> resolveInfoList = context.getPackageManager().queryIntentActivities(
				intentFilter, PackageManager.MATCH_DEFAULT_ONLY);
		

		if (resolveInfoList != null && !resolveInfoList.isEmpty()) {
			ResolveInfo resolveInfo = resolveInfoList.get(0);
			title = resolveInfo.loadLabel(context.getPackageManager()).toString();
		}
		
		return title;
	}

	/**
	 * 清除默认桌面并弹出选择桌面窗口
	 * 
	 * @param context
	 */
	
	public static void  selectDefaultLauncher(Context context){
      // Passes the current default home package, so the component trick inside
      // clearDefaultLauncher runs only when a default exists; any exception is only printed.
      try{
			clearDefaultLauncher(context, getDefaultHome(context)[0]);
       }catch(Exception e){
            e.printStackTrace();
       }
     }
	
	/**
	 * 获取系统默认桌面包名和类名
	 * 
	 * @param context
	 * @return
	 */
	public static String[] getDefaultHome(Context context) {
		// The result is [package, class]; both stay null when the resolver returns the framework's
		// own "android" package, which is what resolveActivity gives when no single default home
		// is set and the chooser would appear.
		String[] mPackageNameAndClassName = new String[2];
		final Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_HOME);
		final ResolveInfo res = context.getPackageManager().resolveActivity(intent, 0);
		if (res.activityInfo != null && !res.activityInfo.packageName.equals("android")) {
		    mPackageNameAndClassName[0] = res.activityInfo.packageName;
		    mPackageNameAndClassName[1] = res.activityInfo.name;
		}
		return mPackageNameAndClassName;
	}


	/**
	 * 判断桌面包名是否正确
	 * 
	 * @param ctx
	 * @param packageName
	 * @return
	 */
	public static boolean isCheckHome(Context ctx, String packageName) {
		// With no default home the first element is null, and String.equals(null) returns false,
		// so the answer is false.
		return packageName.equals(getDefaultHome(ctx)[0]);
	}
	/**
	 * 检测设置默认桌面是否为儿童端
	 * @param context
	 * @return
	 */
	public static boolean checkLwHome(Context context){
        // Exceptions while resolving are swallowed and read as "not the child home".
        boolean isOpen=false;
        try{
           if("com.lanveno.lssw.child".equals(getDefaultHome(context)[0])){
               isOpen=true;
           }
        }catch(Exception e){
            e.printStackTrace();
        }
        
        return isOpen;
    }
	
	/**
	 * 是否浏览LW安装的浏览器
	 * @param context
	 * @param topPackageName
	 * @return
	 */
	public static boolean isVisitLwBrowser(Context context, String topPackageName) {
		// The browser list is rebuilt from the package manager on every call; for a top package
		// that is not in it the result is true.
		List<String> list = getAllInstalledBrowserPackage(context);
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				if (topPackageName.equals(list.get(i))) {
					// Returns false only when the top package is a known browser other than
					// com.garralia.txtw. Non-browser packages give true.
					if (!topPackageName.equals("com.garralia.txtw")) {
						return false;
					} else {
						break;
					}
				}
			}
		}
		return true;
	}
	/**
	 * 返回所有已安装的浏览器类型, 包括LW浏览器和其它已安装的浏览器
	 *
	 * @param context
	 * @return
	 */
	public static List<String> getAllInstalledBrowserPackage(Context context) {
		// Adds the package of each installed browser whose label ends with any suffix from
		// arr_browser_filter, then always appends BROWSER_PACKAGENAME_OTHER. It never returns
		// null, and the list can be non-empty even when no browser is installed.
		int size;
		List<String> allBrowsers = new ArrayList<String>();
		List<ResolveInfo> browserResolveInfos = ApplicationManageUtil.getAllInstalledBrowser(context);
		if(browserResolveInfos==null) {
		    size=0;
		} else {
		    size=browserResolveInfos.size();
		}
		if (size > 0) {
			PackageManager pm = context.getPackageManager();
			String[] browser = context.getResources().getStringArray(
					R.array.arr_browser_filter);
			allBrowsers = new ArrayList<String>();
			for (int i = 0; i < size; i++) {
				CharSequence label = browserResolveInfos.get(i).activityInfo.loadLabel(pm);
				for (int j = 0; j < browser.length; j++) {
					// The check runs once per suffix, so a package is added once for each match; a
					// null label matches every suffix. Example: with three suffixes, a null-label
					// browser is added three times.
					if (label == null || label.toString().endsWith(browser[j]))
						allBrowsers
								.add(browserResolveInfos.get(i).activityInfo.packageName);
				}
			}
		}
		for (int i = 0; i < ChildSystemInfo.BROWSER_PACKAGENAME_OTHER.length; i++) {
			allBrowsers.add(ChildSystemInfo.BROWSER_PACKAGENAME_OTHER[i]);
		}
		return allBrowsers;
	}
	/**
	 * Cache of [package, class] home pairs, filled on the first isInstallAppPackageNameDesk call;
	 * it is kept until something sets it back to null, so homes installed later are not seen.
	 */
	public static List<String[]> list = null;
	
	/**
	 * 判断包名是否属于安装的桌面
	 * @param context
	 * @param packageName
	 * @return
	 */
	public static boolean isInstallAppPackageNameDesk(Context context, String packageName) {
		// When no home activities exist, getAllTheLauncher returns null and the cache stays null,
		// so the next call queries again.
		if (list == null) {
			list = getAllTheLauncher(context);
		}
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				if (packageName.equals(list.get(i)[0]))
					return true;
			}
		}
		return false;
 
	}
	/**
	 * 获取所有的桌面
	 * 
	 * @param context
	 * @return
	 */
	private static List<String[]> getAllTheLauncher(Context context) {

		// Lists every activity that answers the HOME intent as [package, class] pairs, in the
		// order the package manager returns them; the result is null rather than empty when none
		// exist.
		PackageManager pkgMgt = context.getPackageManager();

		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_HOME);
		List<ResolveInfo> resolveInfos = pkgMgt.queryIntentActivities(intent, 0);
		List<String[]> names = null;

		if (resolveInfos.size() != 0) {
			names = new ArrayList<String[]>();
		}

		for (int i = 0; i < resolveInfos.size(); ++i) {
			String packageName = resolveInfos.get(i).activityInfo.packageName;
			String className = resolveInfos.get(i).activityInfo.name;
			String[] mPackageNameAndClassName = new String[2];
			mPackageNameAndClassName[0] = packageName;
			mPackageNameAndClassName[1] = className;
			names.add(mPackageNameAndClassName);
		}

		return names;
	}
	/**
	 * 判断是否处于强制切换桌面的场景
	 */
	public static void startForceNativeDesk(Context context) {
		// Machines passing isLwMachine are left alone. Otherwise the chooser is forced only when
		// the child app is the default home, the model is not excluded by homeNotSelectDesk, and
		// the top package is not the system chooser's "android".
		if(CustomMachineUtil.isLwMachine(context)){
			return;
		}
		// getTopActivityPkg returns "" and not null, so equalsIgnoreCase here cannot hit a null
		// receiver.
		if(checkLwHome(context) && !Models.homeNotSelectDesk() && !getTopActivityPkg(context).equalsIgnoreCase("android")) {
			String topActivity = getTopActivity(context);
			// When task info is unavailable, the class of the app's own last tracked activity is
			// used in its place.
			if (StringUtil.isEmpty(topActivity)) {
				topActivity = LibApplication.getInstance().getLastActivity().getClass()
						.getName();
			}
			// The guide activity is exempt so the chooser is not forced while the user is already
			// on that screen.
			if(!topActivity.equals("com.melsarel.child.activity.LauncherSelectGuideActivity")) {
				selectDefaultLauncher(context);
			}
        }
	}
	/**
	 * 打开原生的桌面（启动默认桌面）
	 * 
	 * @param context
	 */
	public static void startNativeDesk(Context context) {
	    // Keeps the default home unless it is empty, the child app itself or listed in
	    // LauncherContainsBrower; in that case it takes the first other launcher in
	    // getAllTheLauncher order. If none qualifies, the original pair is launched unchanged,
	    // even when it is null.
	    String[] mPackageNameAndActivity=getDefaultHome(context);
	    String packageName = mPackageNameAndActivity[0];
		if (StringUtil.isEmpty(packageName) || "com.lanveno.lssw.child".equals(packageName) || isLauncherContainsBrower(packageName)) {// 默认桌面也是子版
			List<String[]> list = ChildCommonUtil.getAllTheLauncher(context);
			if (list != null) {
				for (int i = 0; i < list.size(); i++) {
					if (!"com.lanveno.lssw.child".equals(list.get(i)[0]) && !isLauncherContainsBrower(list.get(i)[0])) {
						mPackageNameAndActivity[0]=list.get(i)[0];
		                mPackageNameAndActivity[1]=list.get(i)[1];
						break;
					}
				}
			}
		}
		// 华为非桌面包名时改为华为桌面
		if(mPackageNameAndActivity[0].contains("com.huawei.android")&&!mPackageNameAndActivity[0].contains("launcher")){
		    mPackageNameAndActivity[0]="com.huawei.android.launcher";
		    mPackageNameAndActivity[1]="com.huawei.android.launcher.Launcher";
		}
		StartActivityUtil.startActivity(context,mPackageNameAndActivity[0],mPackageNameAndActivity[1]);
	}
	

	/**
	 * Containment runs the other way round: each listed entry is checked for containing the
	 * argument, so a short fragment matches. Example: entry "a.b.browser" with argument "a.b"
	 * gives true.
	 */
	public static boolean isLauncherContainsBrower(String packageName) {
		for(int i=0;i<ChildSystemInfo.LauncherContainsBrower.length;i++){
			if(ChildSystemInfo.LauncherContainsBrower[i].contains(packageName)){
				return true;
			}
		}
		return false;
	}

	/**
	 * 清除默认桌面,并弹出选择桌面窗口
	 * @param context
	 * @param packageManager
	 */
	public static void clearDefaultLauncherByPackageManager(final Context context,
            final PackageManager packageManager) {
        // Enables the app's own SelecteDefaultLauncher home component, fires HOME while it counts
        // as an extra candidate, then returns it to its manifest default state. The order matters:
        // resetting before startActivity would fire HOME without the extra candidate.
        ComponentName componentName = new ComponentName("com.lanveno.lssw.child", SelecteDefaultLauncher.class.getName());
        packageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        packageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, PackageManager.DONT_KILL_APP);// 移除选择默认桌面窗口
    }

    
	/**
	 * 禁用锁屏键盘
	 * @param context
	 */
	public static void disableKeyguard(Context context) {
		// Skipped on custom machines; the shared lock is created on first use and then reused.
		if(!CustomMachineUtil.isCustomMachine(context)){
			initKeyguardManager(context);
			mKeyguardLock.disableKeyguard();
		}
    }
	
	/**
     * 重启禁用键盘
     * @param context 
     */
	public static void reenableKeyguard(Context context) {
		// Runs on every device, including custom machines where disableKeyguard did nothing; it
		// uses the same cached lock that the disable call used.
		initKeyguardManager(context);
		mKeyguardLock.reenableKeyguard();
	}
    /**
     * Created lazily by initKeyguardManager and kept static, so disableKeyguard and
     * reenableKeyguard act on the same KeyguardLock; a different lock instance cannot re-enable
     * what another disabled.
     */
    private static KeyguardManager mKeyguardManager = null;
	private static KeyguardManager.KeyguardLock mKeyguardLock = null;

	/**
	 * 锁屏时允许的界面
	 */
	private static Set<String> allowOnScreenLock = new HashSet<String>();
	static {
		allowOnScreenLock.add("com.melsarel.child.activity.LauncherSelectGuideActivity");
	}

	/**
	 * Passes streamType, index and flags straight to AudioManager.setStreamVolume, then reads the
	 * ringer mode without returning it.
	 */
	public static void setStreamVolume(Context mContext, int streamType,
			int index, int flags) {
		AudioManager am;
		am = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
		am.setStreamVolume(streamType, index, flags);
		getRingerMode(mContext);
	}

	public static int getRingerMode(Context mContext) {
		AudioManager am;
		int currentRingerMode = 0;
		am = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
		currentRingerMode = am.getRingerMode();
		return currentRingerMode;
	}

	/**
	 * ringerMode 0 equals AudioManager.RINGER_MODE_SILENT; only for that value are ringer and
	 * notification vibration also switched off through the deprecated setVibrateSetting.
	 */
	public static void setRingerMode(Context mContext, int ringerMode) {
		AudioManager am;
		am = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
		am.setRingerMode(ringerMode);
		/**
		 * 设置成静音，震动也要设置，因为有些手机震动和静音之间联系･
		 */
		if (ringerMode == 0) {
			am.setVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER,
					AudioManager.VIBRATE_SETTING_OFF);
			am.setVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION,
					AudioManager.VIBRATE_SETTING_OFF);
		}
	}

	/**
	 * Rebuilds both the manager and the lock only when either is null, so after the first call the
	 * lock made from that first context is reused.
	 */
	private static void initKeyguardManager(Context context) {
		if (mKeyguardManager == null || mKeyguardLock == null) {
			mKeyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
			mKeyguardLock = mKeyguardManager.newKeyguardLock("KeyguardLock");
		}
	}
	
	/**
	 * The three volume getters each read the current index of one stream (music, ring, alarm) with
	 * no caching; the range depends on that stream's maximum.
	 */
	public static int getCurrentMultiMediaVolume(Context mContext) {
		AudioManager am;
		am = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
		return am.getStreamVolume(AudioManager.STREAM_MUSIC);
	}
	
	public static int getCurrentRingerVolume(Context mContext) {
		AudioManager am;
		am = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
		return am.getStreamVolume(AudioManager.STREAM_RING);
	}
	
	public static int getCurrentAlarmVolume(Context mContext) {
		AudioManager am;
		am = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
		return am.getStreamVolume(AudioManager.STREAM_ALARM);
	}
	
	/**
	 * 在非定制机时才允许清除默认桌面
	 * @param context
	 * @param curHome
	 */
	public static void clearDefaultLauncherExceptCustomMachine(Context context, String curHome) {
        // Wraps clearDefaultLauncher so custom machines keep their default home.
        if (!CustomMachineUtil.isCustomMachine(context)) {
            clearDefaultLauncher(context, curHome);
        }
    }
	/**
     * 清除默认桌面,并弹出选择桌面窗口
     * @param context
     * @param curHome
     */
	public static void clearDefaultLauncher(final Context context, String curHome) {
	    // The component trick runs only when a current home is named, but HOME is fired in every
	    // case, so with an empty curHome the call still goes home or shows the chooser.
	    if (!StringUtil.isEmpty(curHome)) {
			clearDefaultLauncherByPackageManager(context, context.getPackageManager());
        }
	    Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
	}
	
	/**
	 * Prefers the stored child name and falls back to the login name when it is empty;
	 * getShowUserName follows the same steps.
	 */
	public static String getLoginUserName(Context ctx) {
		String username = ChildConstantSharedPreference.getChildUserName(ctx);
		if(StringUtil.isEmpty(username)) {
			username = ChildConstantSharedPreference.getChildLoginUserName(ctx);
		}
		return username;
	}

	/**
	 * 订购包月
	 * 
	 * @param context
	 */
	public static void orderPackage(final Context context, String number) {

		// Opens an SMS compose screen addressed to number with the body "dg" filled in; the user
		// still has to send it.
		Uri uri = Uri.parse("smsto:" + number);
		Intent smsIntent = new Intent(Intent.ACTION_SENDTO, uri);
		smsIntent.putExtra("sms_body", "dg");
		context.startActivity(smsIntent);
	}
	
	/**
	 * 判断服务器是否开启
	 * @param context
	 * @param className
	 * @return
	 */
	public static boolean isServiceIsRuning(Context context, String className)
	{
		// Ignores both arguments and returns the static running flag kept by TxtwService.
		return TxtwService.isServiceRuning;
	}
	
	/**
	 * 开启服务器
	 * @param context
	 * @param className
	 */
	public static void startTxtwService(Context context, @SuppressWarnings("rawtypes") Class className){
		// RocketService is not started when desk state is 1; any other class, or any desk state,
		// goes straight to startService.
		if (className.getName().equals(RocketService.class.getName()) && OemConstantSharedPreference.getHaveDeskSate(context) == 1){
			return;
		}
		Intent intent = new Intent(context, className);
		context.startService(intent);
	}
	
	
	/**
	 * 停止服务器
	 * @param context
	 * @param className
	 */
	public static void stopTxtwService(Context context, @SuppressWarnings("rawtypes") Class className){
		// Stops the service by explicit class; stopping one that is not running has no effect.
		Intent intent = new Intent(context, className);
		context.stopService(intent);
	}
	
	public static void userVersionChange(Context context, int oldVersion, int newVersion) {
		// Only a change from version 2 to version 1 clears school data; every other pair of
		// versions does nothing.
		if (oldVersion == 2 && newVersion == 1) {
			clearSchoolData(context);
		}
	}
	/**
	 * 清空学校版相关数据
	 * @param context
	 */
	public static void clearSchoolData(Context context) {
		// Empties the school, holiday, leave and family-number tables, resets their sync and
		// upload times to null, restores the silent and show-more screen-lock defaults, sets soft
		// mode 0 (the value isNormalMode treats as normal) and clears the one-key and
		// manual-unlock strategy state.
		new TimeSchoolDao(context).clear();
		new HolidayDao(context).clear();
		new LeaveDao(context).clear();
		new FamilyNumberDao(context) .clear();
		ChildConstantSharedPreference.setSchoolLastGetTime(context,null);
		ChildConstantSharedPreference.setLeaveLastGetTime(context,null);
		ChildConstantSharedPreference.setHolidayLastGetTime(context,null);
		ChildConstantSharedPreference.setPreSynchDatetime(context, null);
		ChildConstantSharedPreference.setPreUploadStatus(context, null);
		ChildConstantSharedPreference.setScreenLockModeSilent(context, true);
		ChildConstantSharedPreference.setScreenLockShowMore(context, true);
		ChildConstantSharedPreference.setSchoolSoftMode(context,0);
		TimeStrategy.getInstance().clearOneKeyNetwork(context);
		TimeStrategy.getInstance().clearOneKeyScreen(context);
		TimeStrategy.getInstance().clearManuallyUnlock(context);
	}
	
	/** 注销单亲绑定*/
	public static void removeBindForChild(Context context, Class<?> receiverClass, boolean logout) {
		// The authority-guide flag is read before the preference wipe and written back at the end,
		// so it survives the reset; if an exception stops the steps midway the restore is skipped,
		// but the market broadcast in finally still goes out.
		boolean isshowGuide = true;
		try {
			// The black-app reset runs first, while the preferences and databases it may need are
			// still in place.
			if(CustomMachineUtil.isLwMachine(context)){// 解绑时重置LW定制机的黑名单应用
			    FileUtil.FileLogUtil.writeLogtoSdcard("removeBindForChild", "resetLwMachineAllBlackApp ");
			    ChildLwMachineUtil.resetLwMachineAllBlackApp(context);
			}
			isshowGuide = ChildConstantSharedPreference.getShowAuthorityGuide(context);
			SharedPreferenceUtil.removeAll(context, null);
			OemConstantSharedPreference.cleanAll(context);
			LibConstantSharedPreference.setLoginClientType(context, 0);
			AbstractDataBaseDao.clearDB(context);
			context.deleteDatabase("launcher.db");
			context.getApplicationContext().getFilesDir().getAbsolutePath();
			// Deletes the hard-coded app data directory tree after the preferences and databases
			// above have been cleared.
			FileUtil.DeleteFile(context, new File("/data/data/com.lanveno.lssw.child"));
			// 重置删除数据后的登录界面
			if(!CustomMachineUtil.isOrdinaryCustomMachine(context) && logout) {
			    ChildCommonUtil.destoryTxtwSoft(context);
				ChildApplication.getInstance().exit();
			}
			// On machines passing isLwMachine, turns the mode off, unlocks and re-enables the
			// airplane-mode toggle, with a log line before and after.
			if (CustomMachineUtil.isLwMachine(context)) {
			    FileUtil.FileLogUtil.writeLogtoSdcard("removeBindForChild", "removeBindForChildcom.txtw.library.receiver.lw_disable_mode");
			    ChildCommonUtil.disableLwMode(context);
			    ChildLwMachineUtil.switchLock(context, true);
			    ChildLwMachineUtil.setAirplaneEnableMode(true);
			    FileUtil.FileLogUtil.writeLogtoSdcard("removeBindForChild", "removeBindForChildcom.txtw.library.receiver.lw_disable_mode AFTER");
			}
			ChildConstantSharedPreference.setShowAuthorityGuide(context, isshowGuide);// 恢复权限指引的显示状态
		} catch (Exception e) {
			e.printStackTrace();
		}finally {
		    // Runs whether or not the steps above failed, so the market user broadcast is always
		    // sent.
		    MarketUserReceiver.sendMarketUserBroadcase(context);
		}
	}

	/** 主动退出 */
	public static void exitTxtwSoft(Context context) {
		// Active logout: resets the bind id to -1 and clears login, activation, phone, image and
		// first-start flags; then stops the push, main and rocket services, may clear the default
		// home, exits the app and broadcasts the classroom exit.
		LibConstantSharedPreference.setBindId(context, -1);
		ChildConstantSharedPreference.setUserIsLogin(context, false);
		LibConstantSharedPreference.setUserNeedActivate(context, false);// 设置不需要激活
		ChildConstantSharedPreference.setBindParentPhoneNotRemind(context, false);
		ChildConstantSharedPreference.setChildUserName(context, null);
		ChildConstantSharedPreference.setBindPhone(context, null);
		ChildConstantSharedPreference.setHeadImage(context,"");
		ChildConstantSharedPreference.setLoginDate(context,"");
		ChildConstantSharedPreference.setFristStartLauncher(context, true);
		ChildConstantSharedPreference.setFristStartDeskGuide(context, true);
		ChildConstantSharedPreference.setGetBindPhoneSuccess(context, false);
		LibSystemInfo.UPLOAD_TXTW_SOFT = false;
		DeviceStatusControl.setReportDeviceStatusComplete(null);
		PushService.stopService(context);
		TxtwService.stopService(context);
		stopTxtwService(context, RocketService.class);
		String packageName = ChildCommonUtil.getDefaultHome(context)[0];
		// Only when the child app is the default home is the chooser forced, so the user is not
		// left with the home the app has just stopped serving.
		if(!StringUtil.isEmpty(packageName) && "com.lanveno.lssw.child".equals(packageName)) {
		    clearDefaultLauncherByPackageManager(context, context.getPackageManager());//这里需要切换到选择桌面
		}
		LibApplication.getInstance().exit();
		exitWisdomApp(context);
	}

	/** 被动注销 */
	public static void destoryTxtwSoft(Context context) {
		// Passive logout: unlike exitTxtwSoft it leaves the stored preferences alone and only
		// clears listeners, stops services and drops the current time strategy.
		ConnectivityChangeReceiver.clearListener();
		PushService.stopService(context);
		TxtwService.stopService(context);
		stopTxtwService(context, RocketService.class);

		String packageName = ChildCommonUtil.getDefaultHome(context)[0];
		if(!StringUtil.isEmpty(packageName) && "com.lanveno.lssw.child".equals(packageName)) {
			// Goes through the custom-machine guard, so custom machines keep the child app as
			// their default home.
			clearDefaultLauncherExceptCustomMachine(context, ChildCommonUtil.getDefaultHome(context)[0]);//如果是定制机不要清除默认桌面
		}
		TimeStrategy.getInstance().clearCurrenStrategy(context);
		exitWisdomApp(context);
		System.out.println("==========================退出天翼绿网=============================");
	}
	/**
	 * 退出天翼课堂
	 * 
	 * @param ctx
	 */
	private static void exitWisdomApp(Context ctx) {
		// Sends an implicit broadcast with that action string; any receiver registered for it may
		// respond.
		Intent intent = new Intent("com.lanveno.txtw.classroom.receiver.tylwexitprocess");
		ctx.sendBroadcast(intent);
	}

	/**
	 * 直接打开拨号权限界面
	 * @param context
	 * @param number
	 */
	public static void startSystemCallActivity(Context context, String number) {
		// Numbers listed in arr_urgent_number always open the dialer; other numbers try a direct
		// ACTION_CALL and fall back to the dialer on any exception, for example a
		// SecurityException when CALL_PHONE is not granted.
		String[] strings = context.getResources().getStringArray(R.array.arr_urgent_number);
		for (String str : strings) {
			if(str.equals(number)) {
				startSystemDialActivity(context, number);
				return;
			}
		}
		// 安装权限后拨打电话
		try {
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_CALL);
			intent.setData(Uri.parse("tel:" + number));
			// The intent is passed to ScreenLockControl before startActivity, so its registration
			// is in place by the time the call screen opens.
			ScreenLockControl.addAllowPackageNameByIntent(context, intent);
			context.startActivity(intent);
		} catch (Exception e) {
			startSystemDialActivity(context, number);
		}

	}

	/**
	 * 打开拨号界面
	 * @param context
	 * @param number
	 */
	public static void startSystemDialActivity(Context context, String number) {
		try {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + number));
            // Same ScreenLockControl step as the direct call, then opens the dialer with the
            // number filled in; failures are only printed.
            ScreenLockControl.addAllowPackageNameByIntent(context, intent);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
	}
	
	/**
	 * A null view or a missing input service raises an exception that is caught, so the call never
	 * throws.
	 */
	public static void hideSoftInputMethod(Context context, View view) {
		try {
			InputMethodManager im = (InputMethodManager) context.getSystemService(
					Activity.INPUT_METHOD_SERVICE);
			IBinder windowToken = view.getWindowToken();
			im.hideSoftInputFromWindow(windowToken, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * 获得版本号
	 * @param mContext
	 */
	public static String getVersionCode(Context mContext) {
		// Returns the versionName, not the version code, of the hard-coded child package, or ""
		// when that package is not installed.
		String version = "";
		try {
			PackageManager pm = mContext.getPackageManager();
			PackageInfo packageInfo = pm.getPackageInfo("com.lanveno.lssw.child",0);
			version = packageInfo.versionName ;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return version;
	}
	public static ApplicationEntity getApplicationEntityFromApkFile(Context mContext,String apkPath) {
		File apkFile = new File(apkPath);
		ApplicationEntity entity = null;
		// Rejects paths that do not exist or do not end in ".apk" (any letter case) before
		// parsing.
		if (!apkFile.exists() || !apkPath.toLowerCase().endsWith(".apk")) {
			System.out.println("file path is not correct");
			return null;
		}
		try {
			PackageManager pm = mContext.getPackageManager();
			PackageInfo packageInfo = pm.getPackageArchiveInfo(apkPath,
					PackageManager.GET_ACTIVITIES);
			ApplicationInfo appInfo = packageInfo.applicationInfo;
			entity = new ApplicationEntity(new com.melsarel.library.entity.ApplicationInfo());
			// Setting sourceDir and publicSourceDir to the archive path lets loadIcon and
			// loadLabel read resources from an apk that is not installed.
			appInfo.sourceDir = apkPath;
			appInfo.publicSourceDir = apkPath;
			Drawable apk_icon = appInfo.loadIcon(pm);
			entity.getApplicationInfo().title = (String) appInfo.loadLabel(pm);
			entity.getApplicationInfo().icon = apk_icon;
			entity.setFilePath(apkPath);
		} catch (Exception e) {
			// Any parse failure, including a null PackageInfo for an archive that cannot be read,
			// yields null.
			e.printStackTrace();
			entity = null;
		}
		return entity;
	}
	
	public static String getShowUserName(Context ctx) {
		String username = ChildConstantSharedPreference.getChildUserName(ctx);
		if(StringUtil.isEmpty(username)) {
			username = ChildConstantSharedPreference.getChildLoginUserName(ctx);
		}
		return username;
	}
	
	/**
	 * 关闭指定Activity
	 * @param classes className of activity
	 */
	public static void removeActivitys(Set<String> classes) {
		// Two passes: the first finishes matching activities and collects them, the second removes
		// them from the app's tracked list, so that list is not changed while it is being
		// iterated. The log text is built as it goes and written in finally even after a failure.
		StringBuilder builder = new StringBuilder();
		try {
			final List<Activity> activities = LibApplication.getInstance().getActivityAlive();
			List<Activity> screenActivities = new ArrayList<Activity>();
			builder.append("all activity ");
			for (Activity activity : activities) {
				if (activity != null) {
					String className = activity.getClass().getName();
					if (!StringUtil.isEmpty(className)) {
						builder.append(className).append("\n");
						if (classes.contains(className)) {
							activity.finish();
							screenActivities.add(activity);
						}
					}
				}
			}
			builder.append("remove activity ");
			for (Activity activity : screenActivities) {
				LibApplication.getInstance().removeActivity(activity);
				builder.append(activity.getClass().getSimpleName());
			}
		} catch (Exception e) {
			builder.append(ExceptionUtil.getThrowableMessage(e));
		} finally {
			FileUtil.FileLogUtil.writeLogtoSdcard("removeActivitys", builder.toString(), true);
		}
	}
	
	/**
	 * 获取儿童名字
	 * @param mContext
	 * @return
	 */
	public static String getLowVersionChildUserName(Context mContext) {
		// Reads the older storage layout: the default-preference key first, then the "username"
		// key of the "UsernameSp" preference file, with "" as the last fallback.
		String username = SharedPreferenceUtil.getString(mContext, childUserName, "");
		if(StringUtil.isEmpty(username)) {
			username = SharedPreferenceUtil.getString(mContext, "UsernameSp", "username", "");
		}
		return username;
	}
	
	/**
	 * 服务器是否校验该软件
	 * @param ctx
	 * @param packageName
	 * @return
	 */
	public static boolean isVerifyByService(Context ctx, String packageName) {
		// Empty or null names always need server checking. Otherwise the first match among these
		// lists exempts the package: the first filter array in ChildSystemInfo, the default apps,
		// packages approved for install, packages with a download record, then the app-center
		// white list.
		if(!StringUtil.isEmpty(packageName)) {

			// 过滤联想应用安全中心
			for (int i = 0; i < ChildSystemInfo.LENOVO_SAFECENTER.length; i++) {
				if (packageName.equals(ChildSystemInfo.LENOVO_SAFECENTER[i])) {
					return false;
				}
			}

			// 白名单校验
			if (defaultAvailableApplication(packageName)) {// 默认可用应用
				return false;
			} else if (new SoftManageControl().isAllowInstall(packageName)) {// 审核通过
				return false;
			} else if (new DownloadDao(ctx).isDownloadEntityExistByPackageName(packageName)) {// 浏览器或应用中心下载
				return false;
			} else if (AppWhiteUtil.getAppIsWhiteByPackageName(packageName)) {// 应用中心列表
				return false;
			} else {
				return true;
			}
		} else {
			return true;
		}

	}
	/**
	 * 默认可用应用
	 * @param packageName
	 * @return
	 */
	public static boolean defaultAvailableApplication(String packageName) {
		// Fixed list of packages that are always available; a null argument gives false because
		// equals is called on the string literals.
		return ("com.garralia.txtw".equals(packageName)
				|| "com.lanveno.market.activity".equals(packageName)
				|| "com.android.contacts".equals(packageName)
				|| "com.android.mms".equals(packageName)
				|| "com.android.contacts".equals(packageName)
				|| "com.android.htccontacts".equals(packageName)
				|| "com.android.htcdialer".equals(packageName)
				|| "com.android.phone".equals(packageName)
				|| "com.lenovo.ideafriend".equals(packageName)
				|| "com.yulong.android.contacts".equals(packageName)
				|| "com.yulong.android.contacts.dial".equals(packageName)
				|| "com.lewa.PIM".equals(packageName)
				|| "com.yulong.android.callhistory".equals(packageName)
				|| "com.huawei.message".equals(packageName)
				|| "com.lanveno.lssw.child".equals(packageName)
				|| "com.lanveno.market.activity".equals(packageName));
	}
	
	/**
	 * Instance fields, so the isShowing guards only stop a second dialog from the same
	 * ChildCommonUtil instance.
	 */
	DialogConfirm fareDialog=null;
	DialogAlert fareDialogAlert=null;

	public void showFareRemindDialog(Context context){
		// Free OEM types and a missing stored expiry show nothing. Tip mode 1 opens the reminder
		// activity; otherwise the alert variant is used on machines passing isLwMachine and the
		// confirm variant everywhere else.
		if(FareCheckControl.isFreeOemType(context)){
			return;
		}
		String strFareExpireDate = FareSharedPreference.getFareExpireDate(context);
		if(!TextUtils.isEmpty(strFareExpireDate)){
			// The stored expiry must use the "yyyy-MM-dd" pattern to be parsed.
			Date fareExpireDate = DateTimeUtil.convertStringToDate(strFareExpireDate, "yyyy-MM-dd");
			if( 1 == LibConstantSharedPreference.getTipMode(context)){
				FareCheckControl fareCheckControl = new FareCheckControl();
				fareCheckControl.startFareRemindActivity(context,fareExpireDate,getShowUserName(context));
			}else {
				if(CustomMachineUtil.isLwMachine(context)) {
					showLsswFareRemindDialogCommon(context, fareExpireDate);
				}else {
					showLsswFareRemindDialog(context,fareExpireDate);
				}
			} 
		}
	}
	
	public void showLsswFareRemindDialog(Context ctx, Date fareExpireDate){
		if(fareDialog!=null && fareDialog.isShowing()){
			return;
		}
		// The generic pay reminder is used when checkFareExpire reports expiry; otherwise
		// FareTipControl builds an upcoming-order message from the expiry date.
		String msg = ctx.getString(R.string.str_pay_remind);
		
		if(!FareCheckControl.checkFareExpire(ctx)){
			FareTipControl fareTipControl = new FareTipControl();
			msg = fareTipControl.getUpcomingOrderTip(ctx,fareExpireDate);
		}
		DialogConfirm.DialogConfirmConfig config=new DialogConfirm.DialogConfirmConfig(ctx.getString(R.string.str_kindly_reminder), msg, new WidgetOnClickListener(submit,ctx), new WidgetOnClickListener(cacel,ctx), ctx.getString(R.string.str_order_now), ctx.getString(R.string.str_pay_dialog_cancel));
		fareDialog=new DialogConfirm(ctx, config);
		// TYPE_SYSTEM_ALERT lets the dialog appear above other apps from a non-activity context;
		// it needs the system alert window permission.
		fareDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		fareDialog.show();
	}
	
	public void showLsswFareRemindDialogCommon(Context ctx, Date fareExpireDate){
		if(fareDialogAlert!=null && fareDialogAlert.isShowing()){
			return;
		}
		String msg = ctx.getString(R.string.str_pay_remind);
		if(!FareCheckControl.checkFareExpire(ctx)){
			FareTipControl fareTipControl = new FareTipControl();
			msg = fareTipControl.getUpcomingOrderTip(ctx,fareExpireDate);
		}
		DialogAlert.Config config = new DialogAlert.Config();
		config.setTitle(ctx.getString(R.string.str_kindly_reminder));
		config.setMessage(msg);
		config.setShowNotRemind(false);
		// Button clicks go to listener, which dismisses the alert only for btn_dialog_alert.
		config.setListener(listener);
		fareDialogAlert=new DialogAlert(ctx, config);
		fareDialogAlert.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		fareDialogAlert.show();
	}
	
	/**
	 * Only the btn_dialog_alert id closes the alert, and only when it exists and is showing; other
	 * ids are ignored.
	 */
	private View.OnClickListener listener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btn_dialog_alert:
				if (fareDialogAlert != null && fareDialogAlert.isShowing()) {
					fareDialogAlert.dismiss();
				}
				break;

			default:
				break;
			}
		}
	};
	
	/**
	 * Inner, not static, so onClick can reach the enclosing instance's fareDialog.
	 */
	private class WidgetOnClickListener implements View.OnClickListener {

		private Context ctx;
		/**
		 * 0确定，1取消
		 */
		private int id;
		public WidgetOnClickListener(int mId,Context mctx) {
			this.ctx=mctx;
			this.id=mId;
		}
		@Override
		public void onClick(View v) {
			// The confirm id opens PaymentOrderActivity in a new task with realUserName from
			// getLoginUserName; the cancel id adds nothing; both paths end by dismissing
			// fareDialog.
			switch (id) {
			case submit:// 跳转到支付界面PaymentOrderActivity进行支付
				Intent intent = new Intent(ctx, PaymentOrderActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				Bundle bundle = new Bundle();
				bundle.putString("realUserName", getLoginUserName(ctx));
				intent.putExtras(bundle);
				ctx.startActivity(intent);
				break;
			case cacel:

				break;

			}
			fareDialog.dismiss();
		}

	}
	
	/**
	 * 判断服务器是否开启
	 * 
	 * @param context
	 * @param className
	 * @return
	 */
	public static boolean isServiceRunning(Context context, Class<?> className) {
		// Compares class names of up to 1024 running services, so a service with the same class
		// name is matched whatever its package.
		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<android.app.ActivityManager.RunningServiceInfo> runningServices = manager.getRunningServices(1024);
		for (android.app.ActivityManager.RunningServiceInfo runningServiceInfo : runningServices) {
			if (className.getName().equals(runningServiceInfo.service.getClassName())) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Needs the exact process name; a secondary process named with a ":suffix" matches only when
	 * the full name is passed.
	 */
	public static boolean isAppProcessesRunning(Context context, String serviceName) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> lists = am.getRunningAppProcesses();
		for (ActivityManager.RunningAppProcessInfo info : lists) {
			if(info.processName.equals(serviceName)){
				Log.i("Service1进程", "" + info.processName);
				return true;
			}
		}
		return false;
	}

	/**
	 * 根据类路径启动activity
	 * @param ctx 上下文
	 * @param classPath 类名地址
	 */
	public static void startActivity(Context ctx, final String classPath) {
		try {
			// The class must be loadable through Class.forName; an unknown name is only printed
			// and nothing starts.
			Class<?> className = Class.forName(classPath);
			StartActivityUtil.startActivity(ctx, className);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Empty body, so calling it has no effect.
	 */
	public static void  startOrInstallWisdom(Context mContext){
	}
	
	public static boolean isOemSCDX(Context mContext) {
	    // Exact, case-sensitive match of the stored OEM type against "SCDX1".
	    return OemConstantSharedPreference.getOemType(mContext).equals("SCDX1");
	}
	
	public static boolean isLWSJSCDX(Context mContext) {
	    // Needs both the build's OEM type resource and isLwMachine, unlike childGoToDesk, which
	    // checks the resource alone.
	    return mContext.getString(R.string.str_oem_type).equals("LWSJSCDX") && CustomMachineUtil.isLwMachine(mContext);
	}
	
    public static String getSoftInstallInterfaceUrl(Context mContext) {
        // The endpoint path depends only on isOemSCDX.
        return isOemSCDX(mContext) ? "/soft/android/getinstalled2" : "/soft/android/getinstalled";
    }
    
    /** 返回当前是否为正常模式*/
    public static boolean isNormalMode(Context ctx) {
    	// Soft mode 0 is normal; isAllowOpenApp handles modes 1 and 2 with the school lists.
    	int softMode = ChildConstantSharedPreference.getSchoolSoftMode(ctx);
    	return softMode == 0;
    }
    
    /**
     * Entries with an empty iconPackage, or the child app itself, are always allowed. Mode 1
     * allows any title not on the school black list; mode 2 allows only titles on the school white
     * list whose review status is not 2 or 3; any other mode denies.
     */
    private static boolean handleAppIsOpen(Context ctx, com.melsarel.library.entity.ApplicationInfo application, String title, boolean isTip, int softMode) {
    	boolean result = false;
    	if (!StringUtil.isEmpty(application.iconPackage) && 
				!"com.lanveno.lssw.child".equals(application.iconPackage)) {
			switch (softMode) {
			case 1:
				result = !new SchoolSoftBlackControl().isSchoolSoftBlack(ctx, title);
				break;
			case 2:
				if (!isAppBlack(ctx, application, isTip)) {
					result = new SchoolSoftWhiteControl().isSchoolSoftWhite(ctx, title);
				}
				break;
			default:
				break;
			}
			// When an app is denied and isTip is set, a general toast (status 3) follows; in mode
			// 2 with status 2 this gives two toasts, first "not open" from isAppBlack and then
			// "disabled".
			if (isTip && !result) {
				appReviewTip(ctx, 3);
			}
		} else {
			result = true;
		}
    	return result;
    }
    /** 返回软件是否开启*/
    public static boolean isAllowOpenApp(Context ctx, com.melsarel.library.entity.ApplicationInfo application, String title, boolean isTip) {
    	// Mode 0 negates verifyReviewStatus, which shows its toast whatever isTip is; modes 1 and
    	// 2 apply the school lists; any other stored mode returns false.
    	boolean result = false;
    	int softMode = ChildConstantSharedPreference.getSchoolSoftMode(ctx);
    	switch (softMode) {
		case 0:
			result = !verifyReviewStatus(ctx, application);
			break;
		case 1:
			result = handleAppIsOpen(ctx, application, title, isTip, 1);
			break;
		case 2:
			result = handleAppIsOpen(ctx, application, title, isTip, 2);
			break;
		default:
			break;
		}
    	return result;
    }
    
	

	private static boolean isAppBlack(Context ctx,
			com.melsarel.library.entity.ApplicationInfo application, boolean isTip) {
		// A null application counts as not blocked; review statuses 2 and 3 block it and show a
		// toast only when isTip is set.
		boolean isAppBlack = false;
		if(application != null) {
			switch(application.reviewStatus) {
				case 2:
				case 3:
					if(isTip) appReviewTip(ctx, application.reviewStatus);
					isAppBlack = true;
					break;
				default:
					break;
			}	
		}
		return isAppBlack;
	}
	
	/**
	 * 返回应用是否被开启
	 * @param ctx
	 * @param application com.melsarel.library.entity.ApplicationInfo
	 * @return true应用未被开启，false应用被开启
	 */
	public static boolean verifyReviewStatus(Context ctx, com.melsarel.library.entity.ApplicationInfo application) {
		// True means the app is blocked. The check runs only for apps that are not default apps
		// and when isFareExpireDate is false; statuses 0, 2 and 3 block with a toast, any other
		// status passes. Example: status 1 returns false.
		boolean result = false;
		if(!defaultAvailableApplication(application.iconPackage) && !FareCheckControl.isFareExpireDate(ctx)) {
			switch(application.reviewStatus) {
				case 0:
				case 2:
				case 3:
					appReviewTip(ctx, application.reviewStatus);
					result = true;
					break;
				default:
					result = false;
					break;
			}
		}
		return result;
	}
	
	/**
	 * Status 2 shows the audit-not-open text, 4 the needs-parent-confirm text, and any other
	 * value, including 0 and 3, the generic disabled text.
	 */
	public static void appReviewTip(Context ctx, int reviewStatus) {
		if (reviewStatus == 2) {
			ToastUtil.ToastLengthLong(ctx, ctx.getResources().getString(R.string.str_app_audit_not_open));
		} else if (reviewStatus == 4) {
			ToastUtil.ToastLengthLong(ctx, ctx.getResources().getString(R.string.str_need_parent_confirm));
		} else {
			ToastUtil.ToastLengthLong(ctx, ctx.getResources().getString(R.string.str_app_disable));
		}
	}
	
  	/** 返回可用ROM空间(MB)*/
	public static long getRomMemoryForMB() {
		// Integer division truncates; for example 1,572,864 free bytes (1.5 MB) report as 1.
		long totalSize = getRomMemory();
		long mbSize = 0;
		if (totalSize != 0) {
			mbSize = totalSize/(1024*1024);
		}
		return mbSize;
	}
  	/** 返回内部存储总空间(MB)*/
	public static long getTotalMemoryForMB() {
		// Same truncating conversion, applied to the total size of the data partition.
		long totalSize = getTotalInternalMemorySize();
		long mbSize = 0;
		if (totalSize != 0) {
			mbSize = totalSize/(1024*1024);
		}
		return mbSize;
	}
	
	/**
	 * 获取ROM可用内存大小
	 * @return
	 */
	public static long getRomMemory() {
		// Block size and count are ints, but they are stored in longs before the multiply, so
		// 4096-byte blocks times 1,000,000 blocks give 4,096,000,000 without int overflow.
		File path = Environment.getDataDirectory();
		StatFs stat = new StatFs(path.getPath());
		long blockSize = stat.getBlockSize();
		long availableBlocks = stat.getAvailableBlocks();
		long memSize = blockSize * availableBlocks;
		return memSize;
	}
	
	public static long getTotalInternalMemorySize() {
		File path = Environment.getDataDirectory();
		StatFs stat = new StatFs(path.getPath());
		// Uses the same data directory as getRomMemory, but counts all blocks instead of the
		// available ones.
		long blockSize = stat.getBlockSize();
		long totalBlocks = stat.getBlockCount();
		return totalBlocks * blockSize;
	}
	
	public static void startDefaultSmsActivity(Context ctx) {
        // Opens the system prompt that asks to make this package the default SMS app; NEW_TASK
        // allows a non-activity context.
        Intent intent = new Intent(Telephony.Sms.Intents.ACTION_CHANGE_DEFAULT);
        intent.putExtra(Telephony.Sms.Intents.EXTRA_PACKAGE_NAME, ctx.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(intent);
    }
	
	@SuppressLint("NewApi")
	public static boolean isSetDefaultSms(Context ctx) {
		// Compares the default SMS package with the hard-coded child package rather than with
		// getPackageName.
		return Telephony.Sms.getDefaultSmsPackage(ctx).equals("com.lanveno.lssw.child");
	}
	
	/** 跳转到激活界面 */
    public static void startActivateActivity(Context context) {
    	// Starts ActivateActivity through the application context.
    	StartActivityUtil.startActivity(context.getApplicationContext(), ActivateActivity.class);
    }
    
    /** 进入启用模式*/
    public static void inEnableMode(Context ctx) {
		// Only a logged-in user on a machine passing isLwMachine gets the mode switched on and
		// recovery switched off; disableLwMode reverses both with no checks.
		if (CustomMachineUtil.isLwMachine(ctx) && ChildConstantSharedPreference.getUserIsLogin(ctx)) {
			ChildLwMachineUtil.switchLwMode(ctx, true);
			ChildLwMachineUtil.switchRecovery(ctx, false);
		}
	}
	
	/** 禁用启用模式*/
    public static void disableLwMode(Context context) {
    	ChildLwMachineUtil.switchLwMode(context, false);
    	ChildLwMachineUtil.switchRecovery(context, true);
    }
    
    /**
	 * 设置飞行模式
	 * @param context
	 * @param open
	 * @return
	 */
	public static boolean setAirplaneModeOn(Context context, boolean open) {
		// Returns true only from the custom-machine paths: the first listed model always gives
		// true, other custom machines return what setAirplaneEnableMode reports, and non-custom
		// devices always return false, even when the setting was written.
		boolean result = false;
		if (CustomMachineUtil.isCustomMachine(context)) {// 定制机
			LwMachineControl control = new LwMachineControl();
			// The first listed model needs the patch installed before the mode change; the second
			// model sets the mode through LwMachineControl and then also through
			// ChildLwMachineUtil.
			if(Models.isModel("ZTE B880") && CustomMachineUtil.isLwMachine(context)) {
				control.installLwMachinePatch(context);
				control.setAirplaneMode(context, open);
				result = true;
			} else {
				if(Models.isModel("EBEN T7") && CustomMachineUtil.isLwMachine(context)) {
					control.setAirplaneMode(context, open);
				}
				ChildLwMachineUtil.setAirplaneMode(open);
				result = ChildLwMachineUtil.setAirplaneEnableMode(open);
			}
		}  else {
			try {
				ContentResolver contentResolver = context.getContentResolver();
				// Writes 1 or 0 and then broadcasts ACTION_AIRPLANE_MODE_CHANGED with a "state"
				// extra; any exception is only printed.
				Settings.System.putInt(contentResolver, Settings.Global.AIRPLANE_MODE_ON, open ? 1 : 0);
				Intent intent = new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED);
				intent.putExtra("state", open);
				context.sendBroadcast(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	public static boolean getAirplaneMode(Context context){
	// A stored 1 reads as on; a missing value defaults to 0, and an exception reads as off.
	boolean result = true;
		int isAirplaneMode;
		try{
		isAirplaneMode= Settings.System.getInt(context.getContentResolver(),
        Settings.Global.AIRPLANE_MODE_ON, 0) ;
		result=(isAirplaneMode == 1) ?true:false;
		}catch (Exception e) {
		e.printStackTrace();
		result = false;
		}
		return result;
		}
	
	/**获取通知栏高度 */ 
	   public static int getStatusBarHeight(Context context) { 
	       Class<?> c = null; 
	       Object obj = null; 
	       java.lang.reflect.Field field = null; 
	       int x = 0, sbar = 0; 
	       try { 
	           // Reads the resource id of the internal status_bar_height dimension by reflection,
	           // then converts it to pixels; any failure returns 0.
	           c = Class.forName("com.android.internal.R$dimen"); 
	           obj = c.newInstance(); 
	           field = c.getField("status_bar_height"); 
	           x = Integer.parseInt(field.get(obj).toString()); 
	           sbar = context.getResources().getDimensionPixelSize(x); 
	       } catch (Exception e1) { 
	           e1.printStackTrace(); 
	       } 
	       return sbar; 
	   } 
	   
	   /**
	    * Fallback chain: the stored nickname, then the phone number found for the bind id, then
	    * Build.MODEL.
	    */
	   public static String getDeviceNickName(Context context) {
	   	String deviceName = LibConstantSharedPreference.getNickName(context);
	   	if(TextUtils.isEmpty(deviceName)) {
	   		deviceName = new DeviceMangeControl().getDevicePhoneNoByBindId(context, LibConstantSharedPreference.getBindId(context));
	   		if(TextUtils.isEmpty(deviceName)) {
	   			deviceName = Build.MODEL;
	   		}
	   	}
	   	return deviceName;
	   }
	   
	    /**
	     * Opens a fixed component of another package's auto-run settings; if that package is
	     * missing, startActivity throws ActivityNotFoundException to the caller.
	     */
	    public static void jumpZTEBootSetting(Context context) {
			Intent intent = new Intent();
			intent.setAction("org.qibo.autolaunch.SETTINGS");
			intent.setComponent(new ComponentName("com.zte.powersavemode",
					"com.zte.powersavemode.autorun.AppAutoRunManager"));
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TOP);
			context.startActivity(intent);
		}
		
		/**
		 * True when the package has any receiver that the package manager returns for
		 * BOOT_COMPLETED.
		 */
		public static boolean isEnableBootFromPackageName(Context context, String packageName) {
			Intent intent = new Intent(Intent.ACTION_BOOT_COMPLETED);
			List<ResolveInfo> list = context.getPackageManager().queryBroadcastReceivers(intent, 0 );
			for(int i=0; i<list.size(); i++){
				if(list.get(i).activityInfo.packageName.equals(packageName)){
					return true;
				}
			}
			return false;
		}
		
		public static int[] getPreAppTitlesRes() {
			// getPreAppTitlesString joins these titles in this order.
			int[] titlesResources = new int[]{
					R.string.str_learning_bible, // program 1
					R.string.str_app_market_widget, // program 2 应用中心 不需要提示语句
					R.string.str_download_manager, // progrma 2 别名 下载管理
					R.string.str_family_set, // program3 
					R.string.str_screenlock_wisdom_teach, // program4
					R.string.str_message_center, // program5 
					R.string.str_lw_machine, // program5
					R.string.str_lwys, // program5
					R.string.str_touch_reading // 触摸列读
			};
			return titlesResources;
		}
		
		public static String getPreAppTitlesString(Context context) {
			// Wraps each title in single quotes and joins them with commas; for example titles A
			// and B give 'A','B'.
			String titles = "";
			int[] titlesResources = getPreAppTitlesRes();
			for (int i = 0; i < titlesResources.length; i++) {
				String titlesResource = "'" + context.getString(titlesResources[i]) + "'";
				if(i==0) {
					titles = titlesResource;
				}else {
					titles += "," + titlesResource;
				}
			}
			return titles;
		}
		
		/**
		 * 屏幕是否点亮
		 * @param context
		 * @return
		 */
		public static boolean isScreenOn(Context context) {
            // Reads the deprecated PowerManager.isScreenOn, which reports whether the device is
            // interactive.
            PowerManager pm = (PowerManager)context.getSystemService(Context.POWER_SERVICE);
            return pm.isScreenOn();
        }
	   
}
