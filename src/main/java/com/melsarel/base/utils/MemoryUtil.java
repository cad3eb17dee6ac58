package com.melsarel.base.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.Arrays;
import java.util.List;

/**
 * 运行内存（单位 MB）与后台进程清理
 */
public class MemoryUtil {

	private static final long MB = 1024 * 1024;

	private static MemoryUtil instance;

	private final Context context;
	private final ActivityManager activityManager;

	private MemoryUtil(Context context) {
		this.context = context.getApplicationContext();
		this.activityManager = (ActivityManager) this.context.getSystemService(Context.ACTIVITY_SERVICE);
	}

	public static synchronized MemoryUtil getInstantce(Context context) {
		if (instance == null) {
			instance = new MemoryUtil(context);
		}
		return instance;
	}

	private ActivityManager.MemoryInfo getMemoryInfo() {
		ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
		activityManager.getMemoryInfo(info);
		return info;
	}

	/**
	 * 总运行内存（MB）
	 */
	public long getTotalMemory(Context context) {
		return getMemoryInfo().totalMem / MB;
	}

	/**
	 * 可用运行内存（MB）
	 */
	public long getAvailMemory(Context context) {
		return getMemoryInfo().availMem / MB;
	}

	/**
	 * 结束后台进程，本应用和 exceptPackages 中的应用除外
	 */
	public void cleanMemoryPackage(String[] exceptPackages) {
		List<String> except = exceptPackages == null ? Arrays.<String>asList() : Arrays.asList(exceptPackages);
		List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
		if (processes == null) {
			return;
		}
		for (ActivityManager.RunningAppProcessInfo process : processes) {
			// 前台和可见的进程不清理
			if (process.importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE
					|| process.pkgList == null) {
				continue;
			}
			for (String pkg : process.pkgList) {
				if (!context.getPackageName().equals(pkg) && !except.contains(pkg)) {
					activityManager.killBackgroundProcesses(pkg);
				}
			}
		}
	}
}
