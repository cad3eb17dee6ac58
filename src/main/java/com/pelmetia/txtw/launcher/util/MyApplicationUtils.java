/*
 * Static helpers for a launcher that look up installed apps through PackageManager and turn them
 * into ApplicationInfo entities with title, icon, launch intent, version and timestamps. Icons are
 * kept in one static map keyed by ComponentName. getApplicationIcon and putApplicationIcon fill
 * that map, and only clearDrawableCache empties it, so entries live as long as the class.
 * getApplicationInfoByPackageName builds one entity per launcher activity of a package and falls
 * back to buildApplicationInfo, which uses the package's default launch intent. The other methods
 * each answer one question: system or user app, uninstallable by install path, running processes
 * that match installed packages, and which launch intent or icon to use.
 */
package com.pelmetia.txtw.launcher.util;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.os.Build;

import com.lanveno.lssw.child.LauncherModel;
import com.lanveno.lssw.child.Utilities;
import com.melsarel.base.utils.application.ApplicationManageUtil;
import com.melsarel.base.utils.pinyin.Pinyin4j;
import com.melsarel.child.service.data.SoftwareManageSysnch;
import com.melsarel.library.entity.ApplicationInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyApplicationUtils {

    /**
     * Taken lazily from the first Context passed to getApplicationIcon and reused for every later
     * call.
     */
    private static PackageManager pm;
    /**
     * Icon cache keyed by activity component; entries stay until clearDrawableCache is called.
     */
    private static Map<ComponentName, Drawable> icons = new HashMap<ComponentName, Drawable>();


    public static void clearDrawableCache(){
    	icons.clear();
    }
    
    /**
     * 获取程序icon
     */
    public static void getApplicationIcon(Context context, ApplicationInfo i) {
    	// A prefabricated icon that CommonUtil picks from the title and intent wins over the
    	// activity's own icon, and the cache then holds a thumbnail of it rather than the full
    	// drawable.
    	Drawable drawable = CommonUtil.isPrefabricatedAppIcon(context,i.title,i.intent);
    	if(drawable != null){
    		i.icon = drawable;
    		i.filtered = true;
    		
    		if(i.intent != null){
    			icons.put(i.intent.getComponent(), Utilities.createIconThumbnail(i.icon, context));
    		}
    	}else{
    		try {
				if (i.intent != null) {
					// A cache hit skips PackageManager. On a miss the activity icon is loaded and
					// is cached and assigned only if it is non-null, so a missing icon leaves
					// i.icon and i.filtered unchanged and is looked up again on the next call.
					Drawable iconDrawable = icons.get(i.intent.getComponent());
					if (null == iconDrawable) {
						try {
							if (pm == null) {
								pm = context.getPackageManager();
							}
							ActivityInfo activityInfo = pm.getActivityInfo(i.intent.getComponent(), 0);
							iconDrawable = Utilities.getActivityIcon(pm, context, activityInfo);
							if(iconDrawable!=null){
								icons.put(i.intent.getComponent(), iconDrawable);
								i.icon = iconDrawable;
								i.filtered = true;
							}
						} catch (PackageManager.NameNotFoundException e) {
							e.printStackTrace();
						}
					} else {
						i.icon = iconDrawable;
						i.filtered = true;
					}
				}
			} catch (Exception e) {
				// Any other exception from the lookup is printed, and i keeps whatever it had
				// before.
				e.printStackTrace();
			} 
    	}
    }
    
    public static void putApplicationIcon(ComponentName name, Drawable icon) {
        // Lets other code seed the cache, so a later getApplicationIcon for the same component
        // returns this drawable without asking PackageManager, unless CommonUtil supplies a
        // prefabricated icon first.
        icons.put(name, icon);
    }
    
    /**
     * 判断是否为用户程序
     * @param 待判断的程序
     * @return true为用户程序，flase为系统程序
     */
    public static boolean isUserApp(android.content.pm.ApplicationInfo ai) {
        // An updated system app counts as a user app. Flags with both FLAG_SYSTEM and
        // FLAG_UPDATED_SYSTEM_APP give true, FLAG_SYSTEM alone gives false, and neither flag gives
        // true.
        return ((ai.flags & android.content.pm.ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0) ||
                ((ai.flags & android.content.pm.ApplicationInfo.FLAG_SYSTEM) == 0);
    }
    
    /**
     * 判断是否为系统程序
     * @param 待判断的程序
     * @return true为系统程序，flase为用户程序
     */
    public static boolean isSystemApp(android.content.pm.ApplicationInfo ai) {
        return (!isUserApp(ai));
    }

	/**
	 * 
	 * 判断App是否能被卸载
	 * 
	 */
	public static boolean canBeUninstall(Context context, String pkgName)
			throws PackageManager.NameNotFoundException {
		// Throws NameNotFoundException when the package is not installed, before any path check
		// runs.
		android.content.pm.ApplicationInfo applicationInfo = context.getPackageManager()
				.getApplicationInfo(pkgName, 0);
		return canBeUninstall(applicationInfo);
	}
	
	/**
     * 
     * 判断App是否能被卸载
     * 
     */
    public static boolean canBeUninstall(android.content.pm.ApplicationInfo applicationInfo){
    	boolean canBeUnInstall = true;
    	boolean canBeUnInstallBySourcePath = false;
    	// Only the APK location decides the result. A sourceDir under /system means not
    	// uninstallable, while a null sourceDir or any other path, such as one under /data/app,
    	// means uninstallable; flags are not consulted.
    	canBeUnInstallBySourcePath = (applicationInfo.sourceDir != null && applicationInfo.sourceDir.startsWith("/system"));
    	canBeUnInstall = canBeUnInstallBySourcePath ? false : true;
    	
        return canBeUnInstall;
    }
    
    public static ArrayList<String> getRunningProcess(Context ctx){
		ActivityManager _ActivityManager = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
		// Keeps only processes whose name is also an installed package name. A process named with
		// a ':' suffix after its package fails getPackageInfo and is dropped.
		List<ActivityManager.RunningAppProcessInfo> list = _ActivityManager.getRunningAppProcesses();
		int i = list.size();
		ArrayList<String> tList = new ArrayList<String>();
		for (int j = 0; j < i; j++) {
			ActivityManager.RunningAppProcessInfo rap = list.get(j);
			PackageInfo info = null;
			boolean isIntent = true;
			try {
				info = ctx.getPackageManager().getPackageInfo(
		                rap.processName, 0);
			} catch (PackageManager.NameNotFoundException e) {
				isIntent = false;
				e.printStackTrace();
			}
			if (isIntent && info != null) {
				tList.add(rap.processName);
			}
			
		}
		return tList;
	}
    
    @SuppressLint("NewApi")
	public static ArrayList<com.melsarel.library.entity.ApplicationInfo> getApplicationInfoByPackageName(Context ctx,String packagename)
    {
    	ArrayList<com.melsarel.library.entity.ApplicationInfo> list = new ArrayList<com.melsarel.library.entity.ApplicationInfo>();
    	PackageManager manager = ctx.getPackageManager();
        // Asks for every MAIN/LAUNCHER activity of the package, so a package with two launcher
        // activities yields two entities.
        Intent i = new Intent (Intent.ACTION_MAIN,null);
        i.addCategory(Intent.CATEGORY_LAUNCHER);
        i.setPackage(packagename);
        final List<ResolveInfo> installedAppList = manager.queryIntentActivities(i, 0);
        
        if (installedAppList != null && installedAppList.size() > 0) {
			for (ResolveInfo info : installedAppList) {
				com.melsarel.library.entity.ApplicationInfo application = new com.melsarel.library.entity.ApplicationInfo();
				ComponentName cn = new ComponentName(info.activityInfo.applicationInfo.packageName,
						info.activityInfo.name);
				// Each entity's intent carries the flags a launcher uses, so starting it opens or
				// brings forward the app's task.
				application.setActivity(cn, Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
				LauncherModel.updateApplicationInfoTitleAndIcon(manager, info, application, ctx,true);
				list.add(application);
			}
			
		} else {
			// When no launcher activity is found, one entity is still built from the package's
			// metadata, so the list is never empty when this method returns.
			com.melsarel.library.entity.ApplicationInfo application = MyApplicationUtils
					.buildApplicationInfo(ctx, packagename);
			list.add(application);
		}
        
Pinyin4j.release();  
        
        return list;
    }
    
    
    
    /**
     * Builds an entity from package metadata rather than from a specific activity. The label and
     * icon come from ApplicationManageUtil's result, which must describe an installed package.
     */
    public static com.melsarel.library.entity.ApplicationInfo buildApplicationInfo(Context ctx,String packagename){
    	com.melsarel.library.entity.ApplicationInfo application= new com.melsarel.library.entity.ApplicationInfo();
    	android.content.pm.ApplicationInfo mApplicationInfo=ApplicationManageUtil.getApplicationInfo(ctx, packagename);
		//名称
		PackageManager manager = ctx.getPackageManager();
		application.title=mApplicationInfo.loadLabel(manager).toString();
		// The sort key is the pinyin of the title, so Chinese names sort by pronunciation.
		application.sortKey=Pinyin4j.getChinesePinyin(ctx, application.title);
		//版本
        try {
        	// If this lookup fails, version and datetime keep their defaults while the rest of the
        	// entity is still filled in.
        	PackageInfo packageInfo = ctx.getPackageManager().getPackageInfo(packagename, 0);
			application.version = packageInfo.versionName;
			//时间
			 if(Integer.valueOf(android.os.Build.VERSION.SDK)>8)
		        {
		    	// The SDK string is parsed as an int. Above API 8 the package's last update time
		    	// is used, otherwise the APK file's modification time, both in milliseconds.
		    	application.datetime = packageInfo.lastUpdateTime;
		       }else
		       {
		    	String dir = packageInfo.applicationInfo.publicSourceDir;
		        application.datetime = new File(dir).lastModified();;
		            
		       }
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
        //icon
        application.icon = mApplicationInfo.loadIcon(manager);
        //iconpackage
        application.iconPackage = packagename;
        // Marked unfiltered and not deleted. The intent below is null when the package has no
        // launchable activity.
        application.filtered = false;
        //intent 
        application.intent = getIntentByPackageName(ctx,packagename);
        application.isDel = 0;
        // The serial number equals the number of rows SoftwareManageSysnch returns for a null
        // selection. For example, 12 stored apps give 12, which places the new entry after them.
        application.serialNum=new SoftwareManageSysnch(ctx).getApplicationListBySelection(null).size();
    	return application;
    }
    
	public static Intent getFirstLauncherIntentByPackageName(Context ctx,
			String packageName) {
		Intent intent = null;
		PackageManager manager = ctx.getPackageManager();
		Intent i = new Intent(Intent.ACTION_MAIN, null);
		i.addCategory(Intent.CATEGORY_LAUNCHER);
		i.setPackage(packageName);
		final List<ResolveInfo> apps = manager.queryIntentActivities(i, 0);
		// Only the first launcher activity is used; null is returned when there is none.
		if (!apps.isEmpty()) {
			ComponentName name = new ComponentName(packageName,
					apps.get(0).activityInfo.name);

			intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_LAUNCHER);
			intent.setComponent(name);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		}

		return intent;
	}
    
    public static List<ResolveInfo> getResolveList(Context ctx){
    	List<ResolveInfo> list = new ArrayList<ResolveInfo>();
    	List<PackageInfo>  packagesList=ctx.getPackageManager().getInstalledPackages(0);
    	for(PackageInfo p:packagesList)
    	{
    		
    	}
    	return list;
    }
    
   
    /**
     * 通过包名获取Intent
     * 
     */
    public static Intent getIntentByPackageName(Context context,String packagename){
    	PackageManager mPackageManager = context.getPackageManager();
    	// Null when the package is not installed or has no launchable activity.
    	Intent intent = mPackageManager.getLaunchIntentForPackage(packagename);
		return intent;
    	
    }
    
    /**
     * 通过Intent 获取ResolveInfo
     * 
     */
    public static ResolveInfo getResolveInfoByIntent(Context ctx,Intent i)
    {
        // The intent must resolve to at least one activity; the first match is returned.
        List<ResolveInfo> list = ctx.getPackageManager().queryIntentActivities(i, 0);
        return list.get(0);
    }
    
    
    public static Drawable getIconByIntent(Context context,Intent localIntent){
    	PackageManager mPackageManager = context.getPackageManager();
    	Drawable icon = null;
		try {
			// Returns null when no activity matches the intent.
			icon = mPackageManager.getActivityIcon(localIntent);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
		
    	return icon;
    }
    
	public static Intent setIntentByClassName(Context ctx, Class className) {
		Intent mIntent = new Intent();
		mIntent.setClass(ctx, className);
		// NEW_TASK lets the intent be started from a Context that is not an Activity.
		mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return mIntent;
	}
}
