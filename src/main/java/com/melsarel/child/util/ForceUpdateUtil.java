package com.melsarel.child.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;

import com.melsarel.base.utils.FileUtil;
import com.melsarel.base.utils.StringUtil;
import com.melsarel.base.utils.application.ApplicationVersionUtils;
import com.melsarel.library.util.LibCommonUtil;

import java.io.File;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 产品的强制升级
 * */
public class ForceUpdateUtil {

	/**
	 * Shared by every update loop; it is cleared and set to null only when a loop decides to stop.
	 */
	private static Timer timer = null;
	/**
	 * 强制升级的缓存文件名
	 * */
	private static final String DEFAULT_CACHE_APK_NAME = "txtwlaunchercache.apk";
	/**
	 * 是否在强制升级进行中
	 * */
	private static boolean isForceUpdate = false;
	
	/**
	 * 检查版本升级
	 * */
	public static void checkVersionUpdate(final Context context){
		
		if(!isForceUpdate){
			
			isForceUpdate = true;
			new Thread(new Runnable() {
				
				@Override
				public void run() {

					// Points into this app's private files directory; with no cached APK there is
					// nothing to install.
					String filePath = getLocalCachePath(context, DEFAULT_CACHE_APK_NAME);
					
					File cacheFile = new File(filePath);
					if(!cacheFile.exists()){
						
						isForceUpdate = false;
						return;
					}
					
					/**
					 * 比较当前安装的版本与需要安装的缓存文件版本号
					 * */
					boolean isLower = ApplicationVersionUtils.compareVersionNameOfTwoApkFile
							(context, "com.lanveno.lssw.child", filePath);
					
					if(isLower){
						
						/**
						 * 强制安装更新apk
						 * */
						forceUpdate(context, filePath);
					}else{
						
						isForceUpdate = false;
					}
				}
			}).start();
		}
	}
	
	/**
	 * Keeps reopening the installer until the installed version is no longer older than the cached
	 * APK.
	 */
	private static void forceUpdate(final Context context, final String filePath){

		timer = new Timer();
		TimerTask timerTask = new TimerTask() {
			
			@Override
			public void run() {
				
				//无需继续强制升级时停止定时器
				if(context == null || shouldCancelForceUpdate(context)){
					
					if(timer != null){
						
						timer.purge();
						timer.cancel();
						timer = null;
					}
					isForceUpdate = false;
					return;
				}
				
				/**
				 * 当前是安装页面，不做跳转
				 * */
				if(isStayInstallActivity(context)){
					return;
				}else{
					/**
	                 * 更新
	                 * */
					LibCommonUtil.installApplicationByApkFile(context, filePath);
				}
			}
		};
		// First run after 1000 ms, then every 2000 ms until cancelled.
		timer.schedule(timerTask, 1000, 2000);
	}
	
	/**
	 * 判断当前是否为系统安装应用的页面
	 * */
	@SuppressWarnings("deprecation")
	private static boolean isStayInstallActivity(Context context){
		
		boolean isStayInstallActivity = false;
		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		// Only the top task is read; an empty or null list counts as not on the installer.
		List<ActivityManager.RunningTaskInfo> rti = am.getRunningTasks(1);
		if (rti != null && !rti.isEmpty()){
			String className = rti.get(0).topActivity.getClassName();
			isStayInstallActivity = className.equalsIgnoreCase
					("com.android.packageinstaller.PackageInstallerActivity")
					|| className.equalsIgnoreCase
					("com.android.packageinstaller.InstallAppProgress")
					|| className.equalsIgnoreCase
					("com.android.packageinstaller.UninstallAppProgress");
		}
		return isStayInstallActivity;
	}

	private static boolean shouldCancelForceUpdate(Context context){
		
		/**
		 * 已经安装比缓存文件更新的版本情况下，取消强制升级
		 * */
		String filePath = getLocalCachePath(context, DEFAULT_CACHE_APK_NAME);
		File cacheFile = new File(filePath);
		boolean isLower = false;
		if(cacheFile.exists()){
				
			isLower = compareVersionBetweenApkAndArchive(context, 
					"com.lanveno.lssw.child", filePath);
		}
		// Returns true when the file is missing or not newer than the installed version.
		return isLower ? false : true;
	}

	private static String getLocalCachePath(Context context, String cacheName){
		
		File file = context.getFileStreamPath(cacheName);
		String filePath = file.getAbsolutePath();
		return filePath;
	}
	
	/**
	 * 将安装包文件的版本号与当前安装的版本进行比较
	 * @param context 上下文
	 * @param builtBrowserPkgName 产品的包名
	 * @param inApkFilePath 安装包文件的文件路径
	 * @return	缓存文件比当前安装的版本新，返回真，否则返回假
	 * */
	public static boolean compareVersionBetweenApkAndArchive(Context context, 
			String builtBrowserPkgName , String inApkFilePath){
		
		boolean isLatestRarityVersion = false;
		String filePackageName = ApplicationVersionUtils.
				getPackageNameOfApkFile(context, inApkFilePath);
				
		/**
		 * 判断，当前的缓存安装包必须与产品的包名相一致
		 * */
		if(!StringUtil.isEmpty(filePackageName) 
				&& filePackageName.equals
				(builtBrowserPkgName)){
		
			String currentBrowserVersionName = 
					ApplicationVersionUtils.getVersionNameByPackageName
					(context, builtBrowserPkgName);
			String willInstallVersionName = 
					ApplicationVersionUtils.getVersionNameOfApkFile
					(context, inApkFilePath);
					
			if(!StringUtil.isEmpty(currentBrowserVersionName) 
					&& !StringUtil.isEmpty(willInstallVersionName)){
				
				// Version names are compared part by part, numeric parts as numbers.
				// An empty name on either side returns false.
				if(ApplicationVersionUtils.compareVersionName(currentBrowserVersionName, willInstallVersionName) < 0 ){
					isLatestRarityVersion = true;
				}
			}
		}
		return isLatestRarityVersion;
	}
	
	/**
	 * 缓存当前安装的版本，用于强制升级
	 * */
	public static void cacheCurrentVersion(final Context context) {
		
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				
				boolean isCacheCurrentVersion = false;
				
				// The installed APK is cached when no file exists yet, or when the file is not
				// newer than what is installed. A newer cached file is kept for the update loop.
				String filePath = getLocalCachePath(context, DEFAULT_CACHE_APK_NAME);
				File cacheApkFile = new File(filePath);
				if(!cacheApkFile.exists()){
					
					isCacheCurrentVersion = true;
				}else{
					
					/**
					 * 缓存文件比当前安装的版本新，不缓存
					 * 当前安装的版本不比缓存文件旧，进行缓存更新
					 * */ 
					boolean isNewEdition = compareVersionBetweenApkAndArchive
							(context, "com.lanveno.lssw.child", filePath);
					if(!isNewEdition){
	 
						isCacheCurrentVersion = true;
					 }
				 }
				 
				if(isCacheCurrentVersion){

					CopyApk(context, cacheApkFile);
				}
			 }
		}).start();
	}
	
	/**
	 * 复制APK文件
	 * */
	private static void CopyApk(Context context, File cacheApkFile){

		try{

			PackageInfo packageInfo = context.
            		getPackageManager().getPackageInfo("com.lanveno.lssw.child", 0);
			
			String strApkPath = packageInfo.applicationInfo.sourceDir;
			@SuppressWarnings("unused")
			String strApk = strApkPath.substring(strApkPath.lastIndexOf("/") + 1);

			File apkFile = new File(strApkPath);
			FileUtil.copyfile(apkFile, cacheApkFile, true);
			
			// The copy lives in the private files directory; mode 644 lets other processes, such
			// as the package installer, read it.
			String mod = "chmod" + " " + "644" + " " + cacheApkFile.getAbsolutePath();
		    Runtime runtime = Runtime.getRuntime();
		    runtime.exec(mod);
		}catch(Exception e){
			
			// Any failure is only logged, so the cache may be missing or partly written.
			e.printStackTrace();
		}
	}
}
