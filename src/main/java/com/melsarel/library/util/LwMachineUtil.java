/*
 * Static helpers that drive device-level actions: installing and uninstalling packages, locking
 * the status bar and Home key, toggling modes, factory reset, reboot, ending calls and switching
 * radios, mostly through the shared MiddlewareHelper singleton. Many methods first send an
 * app-specific broadcast announcing the action and then call the helper. Several check
 * helper.isAlive() and either skip the work or fall back to the regular installer or uninstaller
 * when it is not alive. Most module switches map a boolean argument to state 1 or 0 and pass it to
 * setModuleState(id, state, null). Installs share LibDownloadUtil.sAppInSilentInstall as a guard
 * against installing the same package twice at once.
 */
package com.melsarel.library.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.melsarel.base.utils.FileUtil;
import com.melsarel.base.utils.StartActivityUtil;
import com.melsarel.library.R;
import com.melsarel.library.control.UninstallAppControl;
import com.melsarel.library.entity.Models;
import com.melsarel.middleware.MiddlewareHelper;

import java.io.File;

public class LwMachineUtil {

	/** 设置组件的启用 或 禁用 **/
	public final static String ACTION_SET_COMPONENT = "android.intent.action.setComponent";

	public final static String ACTION_INSTALL_COMPLETE = "com.melsarel.install.completed";

	// 应用路径
	private static final String APK_FILE_PATH = "apkFilePath";

	// 应用包名
	private static final String PARAM_PKGNAME = "packageName";

	// 组件是否可用
	private static final String PARAM_ENABLE = "enable";

	// 启用组件 应用名称
	private static final String PARAM_APPNAME = "appname";

	// 禁用组件 应用名字
	private static final String PARAM_COMPNAME = "compname";

	// 应用类名
	private static final String PARAM_CLSNAME = "className";

	/**
	 * Extra key for the int state in the package/class overload of setAppComponentIsEnable; the
	 * boolean overload uses PARAM_ENABLE instead.
	 */
	private static final String PARAM_IS_ENABLE = "isEnable";

	/**
	 * 安装应用
	 * 有的手机支持静默安装有的手机不支持静默安装 所以需要判断下如果失败的话，再走常规安装步骤
	 * 
	 * @param apkPath
	 *            安装包的路径
	 * @param pkgName
	 *            安装应用的包名,有的这里不能判断可能是null
	 */
	public static void installApp(final Context context,
			final String apkPath, final String pkgName) {
		// The packageInstalled broadcast goes out on every call, before the duplicate check, so
		// receivers hear about the request even when it is turned away.
		Intent intent = new Intent();
		intent.setAction("com.melsarel.library.receiver.packageInstalled");
		intent.putExtra(APK_FILE_PATH, apkPath);
		context.sendBroadcast(intent);
		if (LibDownloadUtil.sAppInSilentInstall.containsKey(pkgName)) {
			// 已经在安装了，不再安装
			if (Looper.myLooper() == Looper.getMainLooper()) {
				CustomToastUtil.toast(context, context
						.getString(R.string.str_install_apk_ing),
						Toast.LENGTH_SHORT);
			}
		} else {
			// The entry is added before the worker thread starts, so a second call for the same
			// package is turned away at once. This method removes it only when the silent install
			// fails or the middleware is not alive, after falling back to the normal install.
			LibDownloadUtil.sAppInSilentInstall.put(pkgName, apkPath);
			if (Looper.myLooper() == Looper.getMainLooper()) {
				CustomToastUtil.toast(context,
						context.getString(R.string.str_install_start),
						Toast.LENGTH_SHORT);
			}
			final MiddlewareHelper helper = MiddlewareHelper.getSingleton();
			// 静默安装放在子线程中执行
			Thread thread = new Thread() {
				@Override
				public void run() {
					// mPath is the form handed to the silent installer, while the fallback
					// installer still receives the plain apkPath.
					String mPath = apkPath;
					// zte ba610c 需特殊处理一下路径才能安装apk
					if (Models.isModel("ZTE BA610C")) {
						Uri uri = Uri.fromFile(new File(apkPath));
						mPath = uri.toString();
					}
					// 如果静默安装不成功，就用默认的方式安装
					if (!helper.isAlive() || !helper.silentInstallPackage(mPath)) {
						LibCommonUtil.installPackageByApkFile(context,
								apkPath);
						LibDownloadUtil.removeAppInSilentInstall(context,
								pkgName);
					}
				}
			};
			thread.start();
		}
	}

	/**
	 * 卸载应用
	 * 
	 * @param pkgName
	 *            应用的包名
	 */
	public static void uninstallApp(Context context, String pkgName) {
		// The package is recorded in UninstallAppControl before any uninstall is tried, on every
		// path through this method.
		UninstallAppControl.getInstance().add(pkgName);
		Intent intent = new Intent();
		intent.setAction("com.melsarel.library.receiver.packageDelete");
		intent.putExtra(PARAM_PKGNAME, pkgName);
		context.sendBroadcast(intent);
		MiddlewareHelper helper = MiddlewareHelper.getSingleton();
		// When the middleware is not alive, the normal uninstall runs instead of the silent one.
		if (helper.isAlive()) {
			// A true result only shows the uninstalling toast, and a false result falls back to
			// the regular uninstall; unlike installApp, the toast is not limited to the main
			// thread.
			if (helper.silentUninstallPackage(pkgName)) {
				CustomToastUtil.toast(
						context,
						context.getString(R.string.str_unInstall_ing),
						Toast.LENGTH_SHORT);
			} else {
				LibCommonUtil.unInstallPackageByApkFile(context, pkgName);
			}
		} else {
			LibCommonUtil.unInstallPackageByApkFile(context, pkgName);
		}
	}

	/**
	 * 开关锁控（状态栏与Home键）
	 * 
	 * @param toUnLock
	 *            true解锁，false加锁
	 */
	public static void switchLock(Context context, boolean toUnLock) {
		// State 1 unlocks and 0 locks; modules 15 and 14 get the same value, and each outcome is
		// only printed, never returned.
		int state = 0;
		String action = "com.melsarel.library.receiver.lock";
		if (toUnLock) {
			state = 1;
			action = "com.melsarel.library.receiver.unlock";
		}
		// The broadcast is sent even when the helper is not alive, in which case nothing else
		// happens.
		StartActivityUtil.sendBroadcast(context, action);
		MiddlewareHelper helper = MiddlewareHelper.getSingleton();
		if (helper.isAlive()) {
			// 状态栏
			if (helper.setModuleState(15,
					state, null)) {
				System.out.println(action + "-StatusBar-Succeed");
			} else {
				System.out.println(action + "-StatusBar--Failed");
			}
			// Home
			if (helper.setModuleState(14,
					state, null)) {
				System.out.println(action + "-HomeKey-Succeed");
			} else {
				System.out.println(action + "-HomeKey-Failed");
			}
		}
	}

	/**
	 * 是否开启LW机器专属的disable模式
	 * 
	 * @param toEnable true 启动, false 禁用
	 */
	public static void switchLwMode(Context context, boolean toEnable) {
		// Same shape as switchLock with the single module id 16: true sends the enable-mode
		// broadcast and state 1, false the disable-mode broadcast and state 0.
		int state = 0;
		String action = "com.melsarel.library.receiver.lw_disable_mode";
		if (toEnable) {
			state = 1;
			action = "com.melsarel.library.receiver.lw_enable_mode";
		}
		StartActivityUtil.sendBroadcast(context, action);
		MiddlewareHelper helper = MiddlewareHelper.getSingleton();
		if (helper.isAlive()) {
			if (helper.setModuleState(16, state,
					null)) {
				System.out.println(action + "-Succeed");
			} else {
				System.out.println(action + "-Failed");
			}
		}
	}

	/**
	 * 开关恢复出厂（recovery）功能，结果写入日志
	 */
	public static void switchRecovery(Context context, boolean serverEc) {
		// serverEc true writes 1 and false writes 0; nothing is broadcast, and success or failure
		// goes only to the sdcard log, not to the caller.
		int value = 0;
		if (serverEc) {
			value = 1;
		}
		MiddlewareHelper helper = MiddlewareHelper.getSingleton();
		if (helper.isAlive()) {
			if (helper.setModuleState(
					40, value, null)) {
				FileUtil.FileLogUtil.writeLogtoSdcard(LwMachineUtil.class.getSimpleName(), "SUCCESS MiddlewareConfig.MODULE_RECOVERY_OPEN_CLOSE " + value, true);
			} else {
				FileUtil.FileLogUtil.writeLogtoSdcard(LwMachineUtil.class.getSimpleName(), "FAIL MiddlewareConfig.MODULE_RECOVERY_OPEN_CLOSE " + value, true);
			}
		}
	}

	/**
	 * 设置默认的sms应用
	 */
	public static void setDefaultSms(Context context, String packageName) {
		// Only broadcasts the request; no helper call is made here, so the outcome rests with
		// whichever receiver handles this action.
		Intent intent = new Intent(
				"com.melsarel.library.receiver.setDefaultSms");
		intent.putExtra(PARAM_PKGNAME, packageName);
		context.sendBroadcast(intent);
	}

	/**
	 * 根据短信ID删除短信
	 */
	public static boolean deleteSmsById(long id) {
		MiddlewareHelper helper = MiddlewareHelper.getSingleton();
		// deleteSms returns a count, and any count above zero means success, so 0 or a negative
		// value yields false.
		int num = helper.deleteSms(id);
		return num > 0;
	}

	/**
	 * 强制关闭某个APP， 应用包名
	 * 
	 * @return 是否成功，true表示成功，false 表示失败
	 */
	public static boolean forceStopApp(Context ctx, String pName) {
		// A null or empty name returns false before any broadcast or helper call.
		if (TextUtils.isEmpty(pName)) {
			return false;
		} else {
			Intent intent = new Intent();
			intent.setAction("com.melsarel.library.receiver.forceStopApp");
			intent.putExtra(PARAM_PKGNAME, pName);
			ctx.sendBroadcast(intent);
			// The broadcast is sent regardless, and the return value is the helper's own result.
			return MiddlewareHelper.getSingleton().forceStopPackage(pName);
		}
	}

	/**
	 * 启用或禁用应用
	 * 
	 * @param flag
	 *            true启用，false禁用
	 * @param pkgName
	 *            应用包名
	 * @param clsName
	 *            应用类名
	 */
	public static boolean setAppIsEnable(String pkgName, String clsName,
			boolean flag) {
		// Passes straight through to the helper with no broadcast and no checks on pkgName or
		// clsName.
		boolean b = MiddlewareHelper.getSingleton().setApplicationEnabled(
				pkgName, clsName, flag);
		return b;
	}

	/**
	 * 启用，禁用组件
	 * 
	 * @param isEnable
	 *            true启用，false禁用
	 * @param appName
	 *            应用名字
	 * @param compName
	 *            组件名字
	 */
	public static void setAppComponentIsEnable(Context context,
			boolean isEnable, String appName, String compName) {
		// Both names must be non-empty or nothing is sent; the flag travels as a boolean under
		// PARAM_ENABLE.
		if (!TextUtils.isEmpty(appName) && !TextUtils.isEmpty(compName)) {
			Intent intent = new Intent(ACTION_SET_COMPONENT);
			intent.putExtra(PARAM_APPNAME, appName);
			intent.putExtra(PARAM_COMPNAME, compName);
			intent.putExtra(PARAM_ENABLE, isEnable);
			context.sendBroadcast(intent);
		}
	}

	/**
	 * 隐藏或显示组件
	 * 
	 * @param isEnable
	 *            组件状态
	 * @param pkgName
	 *            应用包名
	 * @param clsName
	 *            组件类名
	 */
	public static void setAppComponentIsEnable(final Context context,
			final int isEnable, String pkgName, String clsName) {
		// Unlike the boolean overload, no empty-name check is made, a different action is used,
		// and the state travels as an int under PARAM_IS_ENABLE.
		Intent intent = new Intent();
		intent.setAction("com.melsarel.library.receiver.component");
		intent.putExtra(PARAM_PKGNAME, pkgName);
		intent.putExtra(PARAM_CLSNAME, clsName);
		intent.putExtra(PARAM_IS_ENABLE, isEnable);
		context.sendBroadcast(intent);
	}

	/**
	 * 恢复出厂设置
	 */
	public static boolean resetFactory(Context context) {
		// The master_clear broadcast goes out before the helper is asked, so it is sent even if
		// resetFactory returns false.
		StartActivityUtil.sendBroadcast(context, "com.melsarel.library.receiver.master_clear");
		return MiddlewareHelper.getSingleton().resetFactory();
	}

	/**
	 * 手机重启
	 */
	public static boolean reBoot() {
		return MiddlewareHelper.getSingleton().reboot();
	}

	/**
	 * 显示、隐藏状态栏
	 */
	public static boolean setStatusBarState(Context context, boolean show) {
		// Writes module 15 like switchLock but without an isAlive() check, and returns the result;
		// show true sends 1.
		int state = 0;
		String action = "com.melsarel.library.receiver.disable_statusbar_action";
		if (show) {
			state = 1;
			action = "com.melsarel.library.receiver.enable_statusbar_action";
		}
		StartActivityUtil.sendBroadcast(context, action);
		MiddlewareHelper helper = MiddlewareHelper.getSingleton();
		return helper.setModuleState(15, state,
				null);
	}

	/**
	 * 挂断电话
	 */
	public static boolean endCall(Context context) {
		boolean endFlag = false;
		// On this one model the call is ended only by broadcast and true is returned without
		// confirmation; every other model returns the helper's result.
		if (Models.isModel("ZTE B880")) {
			StartActivityUtil.sendBroadcast(context,
					"com.melsarel.library.receiver.end_call_action");
			endFlag = true;
		} else {
			endFlag = MiddlewareHelper.getSingleton().endCall();
		}
		return endFlag;
	}

	/**
	 * 设置飞行模式，0：关闭，1：开启
	 * 
	 * @param isAirplane
	 */
	public static boolean setAirplaneMode(boolean isAirplane) {
		int state = 0;
		if (isAirplane) {
			state = 1;
		}
		return MiddlewareHelper.getSingleton().setModuleState(
				1, state, null);
	}

	/**
	 * 设置飞行模式的开关状态，0：禁用，1：启用
	 * 
	 * @param isAirplane
	 */
	public static boolean setAirplaneEnableMode(boolean isAirplane) {
		// Differs from setAirplaneMode only in the module id it writes.
		int state = 0;
		if (isAirplane) {
			state = 1;
		}
		boolean isSucess = MiddlewareHelper.getSingleton().setModuleState(
				2, state, null);
		return isSucess;
	}

	/**
	 * 开关流量
	 * 
	 * @param isOpen
	 **/
	public static boolean switchMobileData(boolean isOpen) {
		int state = 0;
		if (isOpen) {
			state = 1;
		}
		return MiddlewareHelper.getSingleton().setModuleState(
				7, state, null);
	}

	/**
	 * 打开或关闭手电筒
	 * 
	 * @param isOpen
	 **/
	public static boolean switchFlashLight(boolean isOpen) {
		int state = 0;
		if (isOpen) {
			state = 1;
		}
		return MiddlewareHelper.getSingleton().setModuleState(
				37, state, null);
	}

	/**
	 * 清除所有通知栏
	 * 
	 * @return true表示成功，false 表示失败
	 */
	public static boolean clearAllNotify() {
		// Always passes state 1; there is no argument for sending 0.
		return MiddlewareHelper.getSingleton().setModuleState(
				28, 1, null);
	}

	/**
	 * 获取前台正在运行的程序的组件信息
	 */
	public static ComponentName getTopRunningApp() {
		return MiddlewareHelper.getSingleton().getTopActivity();
	}

	/**
	 * 重置密码
	 */
	public static boolean resetPassword() {
		boolean isSuccess = false;
		// Always sends 0 to module 31; the initial false is overwritten by the helper's result.
		isSuccess = MiddlewareHelper.getSingleton().setModuleState(
				31, 0, null);
		return isSuccess;
	}

	/**
	 * 打开USB 和 USB调试功能
	 */
	public static boolean openUsbDebug() {
		// Module 9 is set only if module 10 succeeded, so either step failing gives false, e.g. 10
		// true and 9 false returns false.
		boolean isSuccess = MiddlewareHelper.getSingleton().setModuleState(
				10, 1, null);
		if (isSuccess) {
			// 打开开发者选项中的USB调试功能
			isSuccess = MiddlewareHelper.getSingleton().setModuleState(
					9, 1, null);
		}

		return isSuccess;
	}
}
