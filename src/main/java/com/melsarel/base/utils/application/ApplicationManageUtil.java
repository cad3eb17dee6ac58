package com.melsarel.base.utils.application;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.melsarel.base.utils.OpenFilesUtil;
import com.melsarel.base.utils.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 已安装应用的查询与安装（PackageManager）
 */
public class ApplicationManageUtil {

	/**
	 * 应用是否已安装
	 */
	public static boolean checkIsIntalledByPkgName(Context context, String packageName) {
		return getApplicationInfo(context, packageName) != null;
	}

	/**
	 * 应用信息；未安装时返回 null
	 */
	public static ApplicationInfo getApplicationInfo(Context context, String packageName) {
		if (StringUtil.isEmpty(packageName)) {
			return null;
		}
		try {
			return context.getPackageManager().getApplicationInfo(packageName, 0);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	/**
	 * 应用名称；未安装时返回空串
	 */
	public static String getAppName(Context context, String packageName) {
		ApplicationInfo info = getApplicationInfo(context, packageName);
		if (info == null) {
			return "";
		}
		return info.loadLabel(context.getPackageManager()).toString();
	}

	/** 系统内置应用 */
	public static boolean isSystemApp(ApplicationInfo info) {
		return info != null && (info.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
	}

	/** 升级过的系统内置应用 */
	public static boolean isSystemUpdateApp(ApplicationInfo info) {
		return info != null && (info.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0;
	}

	/** 系统内置应用或其升级版 */
	public static boolean isSystemAppOrUpdate(ApplicationInfo info) {
		return isSystemApp(info) || isSystemUpdateApp(info);
	}

	/**
	 * 能处理 intent 的全部页面
	 */
	public static List<ResolveInfo> getAllInstalledApplication(Context context, Intent intent) {
		return context.getPackageManager().queryIntentActivities(intent, 0);
	}

	/**
	 * 能打开网页的全部浏览器页面
	 */
	public static List<ResolveInfo> getAllInstalledBrowser(Context context) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://"));
		intent.addCategory(Intent.CATEGORY_BROWSABLE);
		return context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_ALL);
	}

	/**
	 * 第三方应用（非系统应用）在桌面上的启动页面
	 * @param containSystemUpdate 是否也算上升级过的系统应用
	 */
	public static List<ResolveInfo> getThirdPartyApplicationInfo(Context context, boolean containSystemUpdate) {
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		List<ResolveInfo> thirdParty = new ArrayList<ResolveInfo>();
		for (ResolveInfo info : context.getPackageManager().queryIntentActivities(intent, 0)) {
			ApplicationInfo appInfo = info.activityInfo.applicationInfo;
			if (!isSystemApp(appInfo) || (containSystemUpdate && isSystemUpdateApp(appInfo))) {
				thirdParty.add(info);
			}
		}
		return thirdParty;
	}

	/**
	 * intent 指向的应用包名；没有页面能处理时返回 null
	 */
	public static String getPackageNameByIntent(Context context, Intent intent) {
		ResolveInfo info = context.getPackageManager().resolveActivity(intent, 0);
		if (info == null || info.activityInfo == null) {
			return null;
		}
		return info.activityInfo.packageName;
	}

	/**
	 * 未安装的 apk 文件的图标；文件无法解析时返回 null
	 */
	public static Drawable getUninstallApkIcon(Context context, String apkPath) {
		PackageManager pm = context.getPackageManager();
		PackageInfo packageInfo = pm.getPackageArchiveInfo(apkPath, 0);
		if (packageInfo == null || packageInfo.applicationInfo == null) {
			return null;
		}
		ApplicationInfo appInfo = packageInfo.applicationInfo;
		appInfo.sourceDir = apkPath;
		appInfo.publicSourceDir = apkPath;
		return appInfo.loadIcon(pm);
	}

	/**
	 * 打开系统安装界面安装 apk 文件
	 */
	public static void installApplicationByApkFile(Context context, String apkPath) {
		context.startActivity(OpenFilesUtil.getApkFileIntent(context, new File(apkPath)));
	}
}
