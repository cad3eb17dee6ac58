/*
 * Static helpers around PackageManager: comparing an archive or a version code against the
 * installed package, testing whether a package is installed, detecting signature conflicts before
 * install, and keeping a shared static list of package-change listeners. Listeners registered
 * together with an ActivityResourceManager are removed when that manager fires onDestroy. The
 * checks treat NameNotFoundException as the package not being installed.
 */
package com.melsarel.launcher.theme;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * PackageManager相关工具方法
 */
public class MyPackageManagerUtils {
	
	public static final int RESULT_NOT_INSTALLED_YET = -1;
	public static final int RESULT_NOT_NEWER = 0;
	public static final int RESULT_NEWER = 1;
	
	/**
	 * Static and shared by all callers; ArrayList keeps duplicates, so a listener added twice must
	 * be removed twice.
	 */
	static List<OnPackageChangedListener> listeners = new ArrayList<MyPackageManagerUtils.OnPackageChangedListener>();
	
	public static interface OnPackageChangedListener {
		void onAppAdded(Context context, Intent intent, String packageName);
		void onAppRemoved(Context context, Intent intent, String packageName);
		void onAppReplaced(Context context, Intent intent, String packageName);
	}
	
	public static void registerOnPackageChangedListener(OnPackageChangedListener listener) {
		if(listener!=null){
			listeners.add(listener);
		}
	}
	
	public static void registerOnPackageChangedListener(final ActivityResourceManager manager, final OnPackageChangedListener listener) {
		registerOnPackageChangedListener(listener);
		// The removal is tied to the manager's destroy event so the listener does not stay in the
		// static list after its activity is gone.
		manager.registOnDestroyListener(new ActivityResourceManager.OnDestroyListener() {
			@Override
			public void onDestroy(Activity activity) {
				unRegisterOnPackageChangedListener(listener);
			}
		});
	}
	
	public static void unRegisterOnPackageChangedListener(OnPackageChangedListener listener) {
		if(listener!=null){
			listeners.remove(listener);
		}
	}

	/**
	 * 判断某个apk文件的版本是否比已安装应用的版本新
	 * @param context
	 * @param filepath apk文件
	 * @return
	 */
	public static int isPackageNewer(Context context, String filepath) {
		final PackageManager pm = context.getPackageManager();
		PackageInfo pkgNew = pm.getPackageArchiveInfo(filepath, 0);
		// An unreadable archive gives RESULT_NOT_NEWER, not RESULT_NOT_INSTALLED_YET.
		return pkgNew != null ? isPackageNewer(context, pkgNew.packageName, pkgNew.versionCode) : RESULT_NOT_NEWER;
	}
	
	/**
	 * 判断newVersionCode是否比已安装应用的版本新
	 * @param context
	 * @param packageName 包名名称
	 * @param newVersionCode
	 * @return 
	 * <b style="color:red">-1 = 还没安装，0 = 已安装且版本不低于newVersionCode，1 = 已安装且版本比newVersionCode更老</b>
	 */
	public static int isPackageNewer(Context context, String packageName, Integer newVersionCode) {
		final PackageManager pm = context.getPackageManager();
		PackageInfo pkgInfo;
		try {
			pkgInfo = pm.getPackageInfo(packageName, 0);
		} catch (PackageManager.NameNotFoundException e) {
			return RESULT_NOT_INSTALLED_YET;
		}
		// Example: installed versionCode 5 against new 7 gives RESULT_NEWER; against 5, 3 or null
		// it gives RESULT_NOT_NEWER.
		return newVersionCode != null && pkgInfo.versionCode < newVersionCode ?
				RESULT_NEWER : RESULT_NOT_NEWER;
	}
	
	/**
	 * 判断某个包名，是否在系统安装
	 */
	public static boolean isPackageInstalled(Context context, String packageName) {
		boolean isOK = true;
        try {  
            context.getPackageManager().getPackageInfo(packageName, 0);  
        } catch (PackageManager.NameNotFoundException e) {  
        	isOK = false;
        }  
        return isOK;
    }
	
	/**
	 * 安装前判断安装包和已安装包的签名是否冲突
	 * @param archivePath apk路径
	 * @return 已安装且签名不同时返回true
	 */
	public static boolean hasSignatrueConflict(Context context, String archivePath) {
		boolean result = false;
		PackageManager pm = context.getPackageManager();
		// GET_SIGNATURES is passed on both lookups because otherwise PackageInfo.signatures is not
		// filled.
		PackageInfo packageToInstall = pm.getPackageArchiveInfo(archivePath, PackageManager.GET_SIGNATURES);  
	    if (packageToInstall != null) {
    		PackageInfo manifestPackage; // 已安装应用的package
    		try {
    			manifestPackage = pm.getPackageInfo(packageToInstall.packageName, PackageManager.GET_SIGNATURES);
    		} catch (PackageManager.NameNotFoundException e) {
    			return result; // 已安装应用不存在，不会发生签名冲突
    		}
    		
	    	// If either side has no signatures the result stays false, so an archive whose
	    	// signatures cannot be read is reported as no conflict.
	    	if (packageToInstall.signatures != null && manifestPackage.signatures != null) {
	    		if (!isSignaturesSame(packageToInstall.signatures, manifestPackage.signatures)) {
	    			result = true;
	    		}
	    	} else {
	    		Log.d("MyPackageManagerUtils", "can't get signature!");
	    	}
	    }
	    
	    return result;
	}
	
	/**
	 * 判断两组签名是否一样
	 * @param s1
	 * @param s2
	 * @return 都不为null且一样时才返回true
	 */
	private static boolean isSignaturesSame(Signature[] s1, Signature[] s2) {
		boolean result = false;
		if (s1 != null && s2 != null) {
	    	// Comparing as sets ignores order and repeated entries, so [A, B] matches [B, A] but
	    	// [A] does not match [A, B].
	    	HashSet<Signature> set1 = new HashSet<Signature>();
	    	for (Signature sig : s1) {
	    		set1.add(sig);
	    	}
	    	HashSet<Signature> set2 = new HashSet<Signature>();
	    	for (Signature sig : s2) {
	    		set2.add(sig);
	    	}
	    	result = set1.equals(set2);
		}
		return result;
	}
}
