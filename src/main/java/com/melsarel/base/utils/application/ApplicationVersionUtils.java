package com.melsarel.base.utils.application;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 应用和 apk 文件的版本（PackageManager）
 */
public class ApplicationVersionUtils {

	private static PackageInfo getPackageInfo(Context context, String packageName) {
		try {
			return context.getPackageManager().getPackageInfo(packageName, 0);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	private static PackageInfo getApkFileInfo(Context context, String apkPath) {
		return context.getPackageManager().getPackageArchiveInfo(apkPath, 0);
	}

	/**
	 * 本应用的版本名
	 */
	public static String getVersionName(Context context) {
		return getVersionNameByPackageName(context, context.getPackageName());
	}

	/**
	 * 已安装应用的版本名；未安装时返回 null
	 */
	public static String getVersionNameByPackageName(Context context, String packageName) {
		PackageInfo info = getPackageInfo(context, packageName);
		return info == null ? null : info.versionName;
	}

	/**
	 * 已安装应用的版本号；未安装时返回 0
	 */
	public static int getVerCode(Context context, String packageName) {
		PackageInfo info = getPackageInfo(context, packageName);
		return info == null ? 0 : info.versionCode;
	}

	/**
	 * apk 文件的版本名；文件无法解析时返回 null
	 */
	public static String getVersionNameOfApkFile(Context context, String apkPath) {
		PackageInfo info = getApkFileInfo(context, apkPath);
		return info == null ? null : info.versionName;
	}

	/**
	 * apk 文件的包名；文件无法解析时返回 null
	 */
	public static String getPackageNameOfApkFile(Context context, String apkPath) {
		PackageInfo info = getApkFileInfo(context, apkPath);
		return info == null ? null : info.packageName;
	}

	/**
	 * apk 文件的版本是否比本应用新
	 */
	public static boolean compareVersionNameWithApkFile(Context context, String apkPath) {
		return compareVersionNameOfTwoApkFile(context, context.getPackageName(), apkPath);
	}

	/**
	 * 已安装的 packageName 的版本是否比 apk 文件的旧；任一版本名取不到时返回 false
	 */
	public static boolean compareVersionNameOfTwoApkFile(Context context, String packageName, String apkPath) {
		String installed = getVersionNameByPackageName(context, packageName);
		String apk = getVersionNameOfApkFile(context, apkPath);
		if (installed == null || apk == null) {
			return false;
		}
		return compareVersionName(installed, apk) < 0;
	}

	/**
	 * 按 "." 分段比较版本名，数字段按数值比较，如 "1.2.9" 小于 "1.2.10"
	 */
	public static int compareVersionName(String v1, String v2) {
		String[] a = v1.split("\\.");
		String[] b = v2.split("\\.");
		for (int i = 0; i < Math.max(a.length, b.length); i++) {
			String x = i < a.length ? a[i] : "0";
			String y = i < b.length ? b[i] : "0";
			int result;
			if (x.matches("\\d+") && y.matches("\\d+")) {
				result = Long.compare(Long.parseLong(x), Long.parseLong(y));
			} else {
				result = x.compareTo(y);
			}
			if (result != 0) {
				return result;
			}
		}
		return 0;
	}
}
