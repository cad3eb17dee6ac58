package com.melsarel.library.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Telephony;
import android.text.TextUtils;

import com.melsarel.base.utils.OpenFilesUtil;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * 库中的公共方法：请求的公共参数、服务器时间、应用的安装卸载与版本等
 */
public class LibCommonUtil {

	private static final String PARAM_BIND_ID = "bind_id";
	private static final String PARAM_DEVICE_ID = "device_id";
	private static final String PARAM_CUR_PAGE = "cur_page";
	private static final String PARAM_PAGE_SIZE = "page_size";

	private static final String APK_MIME_TYPE = "application/vnd.android.package-archive";
	private static final String SERVICE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
	/** 服务器时间为北京时间 */
	private static final String SERVICE_TIME_ZONE = "Asia/Shanghai";

	/**
	 * 接口请求的公共参数：绑定 ID 和设备号
	 */
	public static Map<String, Object> getHttpMapParameter(Context context) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put(PARAM_BIND_ID, LibConstantSharedPreference.getBindId(context));
		map.put(PARAM_DEVICE_ID, PhoneInfoUtil.getDeviceID(context));
		return map;
	}

	/**
	 * 分页接口请求的公共参数：公共参数加上页码和每页条数
	 */
	public static Map<String, Object> getHttpMapParameter(Context context, int pageNum, int pageSize) {
		Map<String, Object> map = getHttpMapParameter(context);
		map.put(PARAM_CUR_PAGE, pageNum);
		map.put(PARAM_PAGE_SIZE, pageSize);
		return map;
	}

	/**
	 * 当前的服务器时间：上次同步到的服务器时间加上此后本机走过的时间；未同步过时为本机时间
	 */
	public static Date getServiceTimeOfLocal(Context context) {
		String serviceTime = LibConstantSharedPreference.getServiceTime(context);
		if (TextUtils.isEmpty(serviceTime)) {
			return new Date();
		}
		long serviceTimeMillis;
		if (TextUtils.isDigitsOnly(serviceTime)) {
			serviceTimeMillis = Long.parseLong(serviceTime);
		} else {
			try {
				SimpleDateFormat format = new SimpleDateFormat(SERVICE_TIME_FORMAT, Locale.CHINA);
				format.setTimeZone(TimeZone.getTimeZone(SERVICE_TIME_ZONE));
				serviceTimeMillis = format.parse(serviceTime).getTime();
			} catch (ParseException e) {
				return new Date();
			}
		}
		long elapsed = System.currentTimeMillis() - LibConstantSharedPreference.getGetServiceTimeMillis(context);
		return new Date(serviceTimeMillis + elapsed);
	}

	/**
	 * 家长登录密码
	 */
	public static String getParentLoginPwd(Context context) {
		return LibConstantSharedPreference.getParentPwd(context);
	}

	/**
	 * 是否已安装了指定包名的应用
	 */
	public static boolean checkApkExist(Context context, String packageName) {
		if (TextUtils.isEmpty(packageName)) {
			return false;
		}
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * 应用是否正在静默安装中，是则提示正在安装
	 */
	public static boolean checkInSilentInstall(Context context, String packageName) {
		return checkInSilentInstall(context, packageName, context.getString(com.melsarel.library.R.string.str_install_apk_ing));
	}

	/**
	 * 应用是否正在静默安装中，是则提示 tips
	 */
	public static boolean checkInSilentInstall(Context context, String packageName, String tips) {
		boolean installing = packageName != null && LibDownloadUtil.sAppInSilentInstall.containsKey(packageName);
		if (installing && !TextUtils.isEmpty(tips)) {
			CustomToastUtil.toastInfo(context, tips);
		}
		return installing;
	}

	/**
	 * 系统默认短信应用的包名
	 */
	public static String getCurrentDefaultSmsPackageName(Context context) {
		return Telephony.Sms.getDefaultSmsPackage(context);
	}

	/**
	 * 系统字体的缩放比例
	 */
	public static double getSystemFontSize() {
		return Resources.getSystem().getConfiguration().fontScale;
	}

	/**
	 * 最上层界面的类名，取不到时为 ""
	 */
	public static String getTopActivity(Context context) {
		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> tasks = manager.getRunningTasks(1);
		if (tasks == null || tasks.isEmpty() || tasks.get(0).topActivity == null) {
			return "";
		}
		return tasks.get(0).topActivity.getClassName();
	}

	/**
	 * 补全网址：没有协议时加上 http://
	 */
	public static String getUrl(String url) {
		if (TextUtils.isEmpty(url) || url.contains("://")) {
			return url;
		}
		return "http://" + url;
	}

	/**
	 * 已安装应用的版本（versionName），未安装时为 ""
	 */
	public static String getVersionCode(Context context, String packageName) {
		try {
			String versionName = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
			return versionName == null ? "" : versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	/**
	 * 安装包的 versionCode，读不出时为 -1
	 */
	public static int getVersionCodeFromApkFile(Context context, String apkPath) {
		PackageInfo info = context.getPackageManager().getPackageArchiveInfo(apkPath, 0);
		return info == null ? -1 : info.versionCode;
	}

	/**
	 * 安装应用
	 */
	public static void installApplicationByApkFile(Context context, String apkPath) {
		installPackageByApkFile(context, apkPath);
	}

	/**
	 * 打开系统安装界面安装安装包
	 */
	public static void installPackageByApkFile(Context context, String apkPath) {
		if (TextUtils.isEmpty(apkPath)) {
			return;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(OpenFilesUtil.getApkFileUri(context, new File(apkPath)), APK_MIME_TYPE);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
		context.startActivity(intent);
	}

	/**
	 * 卸载应用
	 */
	public static void unInstallByPackageName(Context context, String packageName) {
		unInstallPackageByApkFile(context, packageName);
	}

	/**
	 * 打开系统卸载界面卸载指定包名的应用
	 */
	public static void unInstallPackageByApkFile(Context context, String packageName) {
		if (TextUtils.isEmpty(packageName)) {
			return;
		}
		Intent intent = new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + packageName));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * Android 5.0 及以上，且不是狼王机
	 */
	public static boolean isAndroid5TopExceptLwMachine(Context context) {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && !CustomMachineUtil.isLwMachine(context);
	}

	/**
	 * 裁剪图片（正方形），结果写入 output，完成后以 requestCode 返回 activity
	 */
	public static void startCrop(Uri source, Uri output, Activity activity, int requestCode) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(source, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("scale", true);
		intent.putExtra("return-data", false);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
		intent.putExtra("outputFormat", "JPEG");
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
		activity.startActivityForResult(intent, requestCode);
	}

	/**
	 * 打开孩子端的引导（绑定）页
	 */
	public static void startLauncherGuidePage(Activity activity) {
		Intent intent = new Intent();
		intent.setComponent(new ComponentName(activity.getPackageName(), "com.melsarel.child.activity.LauncherGuidePage"));
		activity.startActivity(intent);
	}
}
