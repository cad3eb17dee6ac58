/*
 * Keeps app-upgrade state in the "upgradeInfo" shared-preferences file and builds the download
 * entries and dialog text for an upgrade. That state is the server's latest version, its download
 * URL and a restart flag. A caller first checks with serverVerioncompareToInstallVersion whether
 * the server version is newer. handlerCacheFile then deletes the old download task when the cached
 * version differs, and stores the new version and URL. generateDownloadEntity builds the download
 * record, choosing the save file by package type. Because all keys share one preferences file,
 * clearUpgradeCache resets everything at once, restart flag included.
 */
package com.melsarel.library.version.upgrade;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;

import com.melsarel.base.dao.DownloadDao;
import com.melsarel.base.utils.SharedPreferenceUtil;
import com.melsarel.base.utils.application.ApplicationVersionUtils;
import com.melsarel.base.utils.download.DownloadEntity;
import com.melsarel.base.utils.download.DownloadTaskManager;
import com.melsarel.library.R;
import com.melsarel.library.entity.VersionEntity;

import java.io.File;
import java.util.List;

/**
 * Description: 版本升级工具类
 */
public class VersionUpgradeUtil {
	
	static boolean shouldRestartVersionUpgrade;
	/**
	 * Keys inside the "upgradeInfo" preferences file; every read and write in this class goes
	 * through that file name.
	 */
	final static private String UPGRADE_VERSION = "upgradeVersion";
	final static private String RESTART_STATUS = "restartStatus";
	final static private String UPGRADE_URL = "upgradeUrl";
	/**
	 * 服务器接口返回的版本号是否大于已安装的版本号
	 * @param versionName 服务器接口返回的版本号
	 * @param context
	 * @return true--大于已安装版本号 false--小于或等于已安装版本号，或版本号为空
	 */
	public static boolean serverVerioncompareToInstallVersion(String versionName, Context context){
		
		// A null server version returns false before the installed version is read.
		if(versionName == null){
			return false;
		}
		
		String installVersion = ApplicationVersionUtils.getVersionName(context);//已安装的版本号
		// Versions are compared part by part, numeric parts as numbers. An
		// unreadable installed version counts as older, so any non-null server version wins.
		if(null != installVersion && ApplicationVersionUtils.compareVersionName(installVersion, versionName)>=0){
			// An installed version equal to or newer than the server's means no upgrade; for
			// example, installed 1.10 against server 1.9 compares 10 with 9, so this returns
			// false.
			return false;
		}else{
			return true;
		}
	}
	/**
	 * 获取缓存中的升级信息
	 * @return
	 */
	public static VersionEntity getUpgradeCache(Context context){
		VersionEntity versionEntity = new VersionEntity();
		// When nothing is cached, the default is the installed version name, so a fresh install
		// reports its own version. The URL default is null.
		String upgradeCacheVersion = SharedPreferenceUtil.getString(context, "upgradeInfo", UPGRADE_VERSION, ApplicationVersionUtils.getVersionName(context));
		versionEntity.setLatestVersion(upgradeCacheVersion);
		versionEntity.setUpdateUrl(SharedPreferenceUtil.getString(context, "upgradeInfo", UPGRADE_URL, null));
		return versionEntity;
	}
	
	/**
	 * 删除已下载的APK(版本不一致处理)
	 * 
	 */
	public static void handlerCacheFile(VersionEntity newVesrionEntity, Context context){
		// 1.如果已存在记录是否一致版本号比较
		VersionEntity versionEntity = getUpgradeCache(context);
		String cacheVersion = versionEntity.getLatestVersion();
		if(cacheVersion != null){
			// This is a plain text comparison, not a version comparison, so "1.2" and "1.2.0"
			// count as different and the old download is deleted.
			if(cacheVersion.compareTo(newVesrionEntity.getLatestVersion()) != 0){
				//删除旧版本的下载记录
				VersionUpgradeUtil.deleCacheFile(context, versionEntity);
			}
		}
		//存储最新的版本号
		VersionUpgradeUtil.saveUpgradeCache(context, newVesrionEntity);
	}
	/**
	 * Finds the download record stored for the cached URL and hands it to DownloadTaskManager,
	 * which removes both the task and its file. A null entity or URL does nothing.
	 */
	public static void deleCacheFile(Context context, VersionEntity entity){
		if(entity  == null || entity.getUpdateUrl() == null){
			return;
		}
		DownloadDao dao = new DownloadDao(context);
		DownloadEntity downloadEntity = dao.getDownloadEntityByUrl(entity.getUpdateUrl());
		DownloadTaskManager.getInstance(context).deleteDownloadFileTask(context, downloadEntity);//删除下载任务及文件
	}
	/**
	 * 获取增量包缓存路径
	 * @param context
	 * @return
	 */
	public static String getCachePatchFilePath(Context context){
		// Files live in the app's private files directory. This patch name matches the save name
		// generateDownloadEntity uses for package type 1.
		return context.getFileStreamPath("txtwlaunchercachePatch.apk").getAbsolutePath();
	}
	/**
	 * 获取处理过的完整包路径
	 * @param context
	 * @return
	 */
	public static String getMixCacheFilePath(Context context){
		return context.getFileStreamPath("txtwlaunchercacheMix.apk").getAbsolutePath();
	}
	public static String getCacheFilePath(Context context){
		return context.getFileStreamPath("txtwlaunchercache.apk").getAbsolutePath();
	}
	
	public static String getDownloadFilePath(Context context){
		// Matches the save name generateDownloadEntity uses for package type 0 (full package).
		return context.getFileStreamPath("txtwlauncherUpgrade.apk").getAbsolutePath();
	}
	public static void saveUpgradeCache(Context context, VersionEntity entity){
		SharedPreferenceUtil.setStringValue(context, "upgradeInfo", UPGRADE_VERSION, entity.getLatestVersion());
		SharedPreferenceUtil.setStringValue(context, "upgradeInfo", UPGRADE_URL, entity.getUpdateUrl());
	}
	public static void clearUpgradeCache(Context context){
		// This removes the cached version, its URL and the restart flag, since all are kept in
		// "upgradeInfo".
		SharedPreferenceUtil.removeAll(context, "upgradeInfo");
	}
	public static void deleteFile(File file){
		if(file != null && file.exists()){
			file.delete();
		}
	}
	/**
	 * For a Service, returns true only when ActivityManager lists a running service with the same
	 * class name. For an Activity, returns true unless it is finishing. Any other context, such as
	 * an Application, returns false.
	 */
	public static boolean canShowOrDismissDialog(Context context){
		if(context instanceof Service){
			Service service = (Service)context;
			if(service != null){
				if(checkServiceIsStarted(context, service.getClass().getName())){
					return true;
				}
			}
			return false;
		}if(context instanceof Activity){
			Activity activity = (Activity)context;
			if(activity != null){
				if(activity.isFinishing()){
					return false;
				}
				return true;
			}
			return false;
		}
		return false;
	}
	
	/**
	 * 拼接升级提示信息
	 */
	public static String getUpgradeMessage(Context context, VersionEntity ciphertextVersionEntity, boolean isCan3gUpate, int progressRate){
		// A progress of 0 means no partial download, so the version description is shown; any
		// other value switches to the download-unfinished message.
		if(progressRate != 0){
			return getSecondaryMessage(context, isCan3gUpate, progressRate + "%");
		}else{
			return getUpdateVersionMessage(context, ciphertextVersionEntity, isCan3gUpate);
		}
	}
	/**
	 * 下载未完成提示(非WiFi网络时附加3G提示)
	 * @param context
	 * @param percent
	 * @return
	 */
	private static String getSecondaryMessage(Context context, boolean isCan3gUpate, String percent){
		StringBuilder builder = new StringBuilder();
		// When a mobile-network download is not allowed, the 3G warning comes first, joined to the
		// next text by a full-width comma.
		if(!isCan3gUpate){
			builder.append(context.getString(R.string.str_upgrade_3g_tip)).append("，");
		}
		builder.append(context.getString(R.string.str_upgrade_uncomplete_tip));
		return builder.toString();
	}
	
	
	
	private static String getUpdateVersionMessage(Context context,
			VersionEntity ciphertextVersionEntity, boolean isCan3gUpate) {
		StringBuilder builder = new StringBuilder();
		try {
			if(!isCan3gUpate){
				builder.append(context.getString(R.string.str_upgrade_3g_tip)).append("\n");
			}
			builder.append(context.getString(R.string.str_upgrade_confirm_prefix)).append("\n");
			// Entries are separated by '#': "fix crash#faster start" becomes "1、fix crash" and
			// "2、faster start", each on its own line after the confirm prefix. Any exception, such
			// as a null description, is printed and the text built so far is returned.
			String descriptions[] = ciphertextVersionEntity.getDescription().split("#");
			for(int i =0;i<descriptions.length;i++){
				builder.append((i+1)).append("、").append(descriptions[i]).append("\n");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return builder.toString();
	}
	
	/**
	 * 从数据库中获取下载信息
	 * @param context
	 * @return
	 */
	public static DownloadEntity getDownloadEntityFromDb(Context context, VersionEntity ciphertextVersionEntity){
		DownloadDao dao = new DownloadDao(context);
		return dao.getDownloadEntityByUrl(ciphertextVersionEntity.getUpdateUrl());
	}
	/**
	 * 生成一条下载信息
	 * @param context
	 * @return
	 */
	public static DownloadEntity generateDownloadEntity(Context context, VersionEntity ciphertextVersionEntity){
		DownloadEntity downloadEntity = new DownloadEntity();
		
		if(ciphertextVersionEntity.getUpdateUrl().endsWith(".apk")){
			downloadEntity.setUrl(ciphertextVersionEntity.getUpdateUrl());
		}else if(ciphertextVersionEntity.getUpdateUrl().endsWith(File.separator)){
			downloadEntity.setUrl(ciphertextVersionEntity.getUpdateUrl() + context.getString(R.string.str_upgrade_file_name));
		}else{
			downloadEntity.setUrl(ciphertextVersionEntity.getUpdateUrl() + File.separator + context.getString(R.string.str_upgrade_file_name));
		}
		
		//增量
		if(ciphertextVersionEntity.getPackageType() == 1){
			// Type 1 (incremental) saves to the patch file and type 0 (full) to the upgrade file;
			// any other type leaves the save name unset.
			downloadEntity.setSaveFileName("txtwlaunchercachePatch.apk");
		}
		//全量
		else if(ciphertextVersionEntity.getPackageType() == 0){
			downloadEntity.setSaveFileName("txtwlauncherUpgrade.apk");
		}
		
		downloadEntity.setIsMemory(1);
		downloadEntity.setDisplayName(context.getString(R.string.str_upgrade_confirm_title));
		downloadEntity.setTaskType(1);
		return downloadEntity;
	}

	/**
	 * 如需重新升级，则清除标记并重新发起升级
	 * @param context
	 * @param deviceId
	 */
	public synchronized static void restartVersionUpgrade(Context context, String deviceId){
		// The method is synchronized and clears the flag before starting the upgrade, so each time
		// the flag is set, only one call triggers versionUpgradeInPush.
		if(getRestartUpgradeStatus(context)){
			setRestartUpgradeStatus(context, false);
			VersionUpgradeQuick.versionUpgradeInPush(context, deviceId);
		}
	}
	public static void setRestartUpgradeStatus(Context context, boolean status){
		SharedPreferenceUtil.setBooleanValue(context, "upgradeInfo", RESTART_STATUS, status);
	}
	public static boolean getRestartUpgradeStatus(Context context){
		// Returns false when the flag has never been written or after clearUpgradeCache.
		return SharedPreferenceUtil.getBoolean(context, "upgradeInfo", RESTART_STATUS, false);
	}
	
	public static boolean checkServiceIsStarted(Context context, String service){  
        ActivityManager myManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);  
        // Scans at most 99 running services for an exact class-name match; an empty list returns
        // false.
        List<ActivityManager.RunningServiceInfo> runningService = myManager.getRunningServices(99);  
        if(runningService.size() > 0) {  
            for(int i = 0 ; i < runningService.size(); i++) {  
                if(runningService.get(i).service.getClassName().equals(service) ) {  
                    return true;  
                }  
            }  
        } else {  
            return false;  
        }  
        return false;  
   } 
}
