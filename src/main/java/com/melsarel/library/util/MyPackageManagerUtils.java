/*
 * Package-manager helpers: a static list of add/remove/replace listeners, version comparison
 * between an installed package and a given version or an archive file, an installed check, and a
 * signature-conflict check between an archive and the installed copy. The version and signature
 * checks look the installed package up by name and treat NameNotFoundException as not installed.
 * The ActivityResourceManager overload of registration removes its listener again when the
 * activity is destroyed.
 */
package com.melsarel.library.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Log;

import com.melsarel.base.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * packagemanager 相关工具
 */
public class MyPackageManagerUtils {
	/**
	 * Return codes of isPackageNewer: -1 not installed, 0 not newer (also used when an archive
	 * can't be read), 1 the given version is higher.
	 */
	public static final int RESULT_NOT_INSTALLED_YET = -1;
	public static final int RESULT_NOT_NEWER = 0;
	public static final int RESULT_NEWER = 1;

	/** 安装或者卸载的监听 */
	public static interface OnPackageChangedListener {
		void onAppAdded(Context context, Intent intent, String packageName);

		void onAppRemoved(Context context, Intent intent, String packageName);

		void onAppReplaced(Context context, Intent intent, String packageName);
	}

	/**
	 * Duplicates are allowed, and each unregister call removes only the first matching occurrence.
	 */
	static List<OnPackageChangedListener> listeners = new ArrayList<MyPackageManagerUtils.OnPackageChangedListener>();

	public static void registerOnPackageChangedListener(
			OnPackageChangedListener listener) {
		if (listener != null) {
			listeners.add(listener);
		}
	}

	/**
	 * Ties the listener's lifetime to the manager: it is added now and removed in the destroy
	 * callback, so the caller need not unregister it.
	 */
	public static void registerOnPackageChangedListener(ActivityResourceManager manager,
			final OnPackageChangedListener listener) {
		registerOnPackageChangedListener(listener);
		manager.registOnDestroyListener(new ActivityResourceManager.OnDestroyListener() {
			@Override
			public void onDestroy(Activity activity) {
				unRegisterOnPackageChangedListener(listener);
			}
		});
	}

	public static void unRegisterOnPackageChangedListener(
			OnPackageChangedListener listener) {
		if (listener != null) {
			listeners.remove(listener);
		}
	}

	/**
	 * 检查给定版本是否比[系统上的相同包名的包]更新
	 * 
	 * @param justAddedPackageName
	 *            包名
	 * @param justAddedPackageVersionCode
	 *            要比较的版本号
	 * @return -1表示系统上还没该包，1表示给定版本比系统上的高，0表示不比系统上的高
	 */
	public static int isPackageNewer(Context context,
			String justAddedPackageName, Integer justAddedPackageVersionCode) {
		PackageInfo packageInfo = null;
		PackageManager pm = context.getPackageManager();
		try {
			packageInfo = pm.getPackageInfo(justAddedPackageName, 0);
		} catch (PackageManager.NameNotFoundException e) {
			return RESULT_NOT_INSTALLED_YET;
		}
		// A null version code never counts as newer, and equal versions give 0, e.g. installed 5
		// with given 5 returns RESULT_NOT_NEWER, given 6 returns RESULT_NEWER.
		if (justAddedPackageVersionCode != null
				&& packageInfo.versionCode < justAddedPackageVersionCode) {
			return RESULT_NEWER;
		}
		return RESULT_NOT_NEWER;
	}

	/**
	 * 检查某个路径上的包是否比[系统上的相同包名的包]更新
	 * 
	 * @param filesdcardPackageAbsolutePath
	 *            存放着的未安装的包路径
	 */
	public static int isPackageNewer(Context context,
			String filesdcardPackageAbsolutePath) {
		PackageManager pm = context.getPackageManager();
		PackageInfo filesdcardPkgInfo = pm.getPackageArchiveInfo(
				filesdcardPackageAbsolutePath, 0);
		// An archive that can't be parsed yields RESULT_NOT_NEWER, not RESULT_NOT_INSTALLED_YET.
		if (filesdcardPkgInfo != null) {
			return isPackageNewer(context, filesdcardPkgInfo.packageName,
					filesdcardPkgInfo.versionCode);
		} else {
			return RESULT_NOT_NEWER;
		}
	}

	/**
	 * 某个包是否已安装
	 */
	public static boolean isPackageInstalled(Context context, String packageName) {
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * 安装包签名是否与系统上的包签名不一致
	 */
	public static boolean hasSignatrueConflict(Context context,
			String archivePackageFilePath) {
		PackageManager pm = context.getPackageManager();
		PackageInfo packageToInstall = pm.getPackageArchiveInfo(
				archivePackageFilePath, PackageManager.GET_SIGNATURES);
		// No conflict is reported when the archive can't be parsed, the package isn't installed,
		// or either signature list is missing; only an actual mismatch returns true.
		if (packageToInstall != null) {
			// 获取已安装包信息（包含签名）
			PackageInfo packageInSys;
			try {
				packageInSys = pm.getPackageInfo(packageToInstall.packageName,
						PackageManager.GET_SIGNATURES);
			} catch (android.content.pm.PackageManager.NameNotFoundException e) {
				return false;
			}
			if (packageToInstall.signatures == null
					|| packageInSys.signatures == null) {
				Log.d("MyPackageManagerUtils", "can't get signature!");
			} else {
				if (!isSignaturesSame(packageToInstall.signatures,
						packageInSys.signatures)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * check whether signatures is same
	 * 
	 * @return true表示签名相同
	 */
	private static boolean isSignaturesSame(Signature[] s1, Signature[] s2) {
		// Arrays are compared by joining each one's char strings in order, so order and content
		// must both match; an empty joined string on either side counts as not the same.
		if (s1 == null || s2 == null) {
			return false;
		}
		StringBuilder builder1 = new StringBuilder();
		StringBuilder builder2 = new StringBuilder();
		for (Signature sig : s1) {
			builder1.append(sig.toCharsString());
		}
		for (Signature sig : s2) {
			builder2.append(sig.toCharsString());
		}
		String string1 = builder1.toString();
		String string2 = builder2.toString();
		if (StringUtil.isEmpty(string1) || StringUtil.isEmpty(string2)) {
			return false;
		}
		if (string1.equals(string2)) {
			return true;
		}
		return false;
	}
}
