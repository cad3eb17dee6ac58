package com.melsarel.child.util;

import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.melsarel.base.utils.OsVersionUtil;

import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

public class UsageStatsUtil {
    
	/**
	 * Returns true on Android 5+ when the permission state could be read and nothing threw. It
	 * opens the usage access settings when access is missing or isActiveCheck is set, unless the
	 * authority guide flag is on.
	 */
	@SuppressLint("NewApi")
	public static boolean checkUsageStats(Context context, boolean isActiveCheck) {

		boolean checkResult = false;
		if (OsVersionUtil.isAndroid5Top()) {
			
			int result = checkPermissionForBlocking(context);
            if (result != -1) {
                 try {
                    if (result == 1 || isActiveCheck) {
                    	
                       if(!ChildConstantSharedPreference.getShowAuthorityGuide(context)){
                    	    
                    	   AppSafeCheckUtil.setSysSettingFromFlag(context, true);
        					//跳转使用情况访问权限设置页
         					Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
         					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
         	                context.startActivity(intent);
                       }
                    }
                    checkResult = true;
                 } catch (Exception e1) {
                     AppSafeCheckUtil.setSysSettingFromFlag(context, false);
                     e1.printStackTrace();
                 }
             }
		}
		return checkResult;
	}
	
	public static String getTopPkg(Context context, boolean isCheckHasUsage, long startTime){
		
		 String mTopPkg = null;
		 if(isCheckHasUsage){
			 
			 mTopPkg = getTopPkgByUsage(context, startTime);
		 }else{
			 
			 mTopPkg = ChildCommonUtil.getTopActivityPkg5Top(context);
		 }
		 return mTopPkg;
	}
	
	/** 
     * 获取最近使用的应用的包名
     * @param context 上下文
     * @param startTime  开始查询的时间
     * @return 最近使用的应用的包名
     */
	@SuppressWarnings("ResourceType")
	@SuppressLint("NewApi")
    public static String getTopPkgByUsage(Context context, long startTime){
    	
    	String packageName = null;
    	UsageStatsManager usageStatsManager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
    	// The time interval for which you want to retrieve usage statistics.
    	long time = 0;
     

    	// A start time below 1 makes the window begin a day before the current time.
    	if(startTime < 1){

    		time = System.currentTimeMillis() - 24 * 60 * 60 * 1000L;
    	}else{

    		time = startTime;
    	}
    	List<UsageStats> stats = usageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_DAILY,
    	                                                                   time,
    	                                                                   System.currentTimeMillis());
    	// Returns null when the query gives null, and "" when it gives no entries.
    	if (stats != null) {
    		
    	    // Sort the stats by the last time used
    	    SortedMap<Long,UsageStats> runningTask = new TreeMap<Long,UsageStats>();
    	    for (UsageStats usageStats : stats) {
    	    	
    	        // Keyed by last time used. Entries with equal times overwrite each other, and the
    	        // last key is the most recent app.
    	        runningTask.put(usageStats.getLastTimeUsed(),usageStats);
    	    }
    	    if (runningTask.isEmpty()) {
    	    	
    	    	packageName = "";
    	    }else{
    	    	
    	    	UsageStats usageStats = runningTask.get(runningTask.lastKey());
    	    	packageName = usageStats.getPackageName();
    	    }
    	} 
    	return packageName;
    }
	
	@SuppressLint({ "NewApi", "ResourceType" })
	public static int checkPermissionForBlocking(Context context) {

        int result = 0;
        try{
				
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
            AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            int mode = appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                    applicationInfo.uid, applicationInfo.packageName);
            // Returns 0 when usage access is allowed, 1 when it is not, and -1 when this app's own
            // package cannot be found.
            result = mode == AppOpsManager.MODE_ALLOWED ? 0 : 1;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            result = -1;
        }
        
        return result;
    }
}
