/*
 * Keeps the launcher's app records in step with package install and removal broadcasts. On
 * PACKAGE_ADDED it first clears silent-install bookkeeping. It then picks one path: an update of
 * this app's own package runs launcherInstallSuccess, an update of another app runs replaced, and
 * a fresh install runs added. On a PACKAGE_REMOVED that is not part of an update, it clears
 * uninstall bookkeeping and runs removed. added and replaced both end in addApplication, which
 * SilentInstallationReceiver also calls directly. addApplication stores rows, sets the review
 * status, fills ChildSystemInfo.SysApplicationHashMap, and refreshes launcher hooks and uploads
 * when a user is logged in.
 */
package com.pelmetia.txtw.launcher.receiver;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pelmetia.txtw.launcher.util.MyApplicationUtils;
import com.pelmetia.txtw.launcher.util.SoftwareUploadUtil;
import com.lanveno.lssw.child.Launcher;
import com.lanveno.lssw.child.LauncherModel;
import com.melsarel.app.market.lib.receiver.InstallCompleteBroadcastReceiver;
import com.melsarel.base.utils.ExceptionUtil;
import com.melsarel.base.utils.FileUtil.FileLogUtil;
import com.melsarel.base.utils.StartActivityUtil;
import com.melsarel.base.utils.component.ToastUtil;
import com.melsarel.child.R;
import com.melsarel.child.control.SoftUseStateControl;
import com.melsarel.child.dao.SoftwareManageDao;
import com.melsarel.child.service.data.SoftwareManageSysnch;
import com.melsarel.child.util.ChildCommonUtil;
import com.melsarel.child.util.ChildConstantSharedPreference;
import com.melsarel.child.util.ChildSystemInfo;
import com.melsarel.child.view.onekeycleanup.RocketService;
import com.melsarel.library.control.FareCheckControl;
import com.melsarel.library.control.UninstallAppControl;
import com.melsarel.library.data.listener.SilentUnInstallListener;
import com.melsarel.library.entity.ApplicationInfo;
import com.melsarel.library.util.CustomMachineUtil;
import com.melsarel.library.util.LibCommonUtil;
import com.melsarel.library.util.LibDownloadUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LauncherBroadcastReceiver extends BroadcastReceiver
{
	private static final String TAG = LauncherBroadcastReceiver.class.getSimpleName();

	public LauncherBroadcastReceiver()
	{
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
		// The package broadcast data is a "package:<name>" URI, so the scheme-specific part is the
		// bare package name.
		String packageName = intent.getData().getSchemeSpecificPart();
		// Only the presence of the key is checked, not its boolean value.
		boolean isReplace = intent.hasExtra(Intent.EXTRA_REPLACING);
		final String action = intent.getAction();
		
		if (Intent.ACTION_PACKAGE_ADDED.equals(action))
		{

			// The success toast and the completion broadcast happen only for installs this app
			// started silently. The entry is removed so a repeated broadcast for the same package
			// does not show them again.
			if (LibDownloadUtil.sAppInSilentInstall.containsKey(packageName))
			{
				ToastUtil.ToastLengthLong(context, context.getString(R.string.str_install_sucess));
				LibDownloadUtil.removeAppInSilentInstall(context, packageName);
				StartActivityUtil.sendBroadcast(context, "com.melsarel.install.completed");
			}
			// This runs for every added package, whether or not it came from a silent install.
			InstallCompleteBroadcastReceiver.deleteAppInstalledComplete(context, packageName);

			if (isReplace)
			{
				if (context.getPackageName().equals(packageName))
				{
					launcherInstallSuccess(context, packageName);
				}
				else
				{
					replaced(context, packageName);
				}
			}
			else
			{
				added(context, packageName);
			}
		}
		else if (Intent.ACTION_PACKAGE_REMOVED.equals(action))
		{
			// The platform sends a replacing PACKAGE_REMOVED before the PACKAGE_ADDED of an
			// update, so this skip keeps updated apps from being marked deleted.
			if (!isReplace)
			{
				// The uninstall toast appears only for packages registered with
				// UninstallAppControl; each entry is removed once handled.
				boolean result = UninstallAppControl.getInstance().contains(packageName);
				if (result)
				{
					ToastUtil.ToastLengthShort(context, context.getString(R.string.str_unInstall_sucess));
					UninstallAppControl.getInstance().remove(packageName);
				}

				removed(context, packageName);
			}
		}
	}

	/**
	 * 儿童桌面升级成功后的操作
	 * 
	 * @param context
	 * @param packageName
	 */
	private void launcherInstallSuccess(Context context, String packageName)
	{
		// The caller has already checked that this is the app's own package. The work runs only
		// for this literal id and only while a user is logged in.
		if (packageName.equals("com.lanveno.lssw.child"))
		{
			if (ChildConstantSharedPreference.getUserIsLogin(context))
			{
				RocketService.startRocketService(context);
				FareCheckControl fareCheckControl = new FareCheckControl();
				fareCheckControl.syncFareExpireDate("com.pelmetia.txtw.launcher.receiver.LauncherBroadcastAction", context, true,
						ChildCommonUtil.getLowVersionChildUserName(context), true, 2);
				// Sets the flag so that a later sync run is carried out.
				ChildConstantSharedPreference.setNeedExcuteSynch(context, true);
				ChildCommonUtil.childGoToDesk(context);
				// 动态删除课堂通知中心 屏幕锁应用
				LauncherModel.deleteDeskItemByField(context, "title", context
						.getString(R.string.str_screenlock_smart_class));
				LauncherModel.deleteDeskItemByField(context, "title", context
						.getString(com.lanveno.lssw.child.R.string.str_message_center));
				// The same {"isDel": 1} map is reused for both updateApplicationByField calls. It
				// marks the message-center and screen-lock rows as deleted, matching the desk
				// items removed just above.
				Map<String, Object> paramsMap = new HashMap<String, Object>();
				paramsMap.put("isDel", 1);
				new SoftwareManageSysnch(context).updateApplicationByField("title",
						context.getString(com.lanveno.lssw.child.R.string.str_message_center), paramsMap);
				// 动态删除屏幕锁应用
				new SoftwareManageSysnch(context).updateApplicationByField("title",
						(context.getString(R.string.str_screenlock_smart_class)), paramsMap);
			}
		}

	}
	
	/**
	 * Registers an installed package in two passes. The first pass sets reviewStatusFamily on
	 * every ApplicationInfo: custom machines always get approved; otherwise a package that
	 * isVerifyByService gets audit, and any other package gets approved. The second pass stores
	 * rows and places the apps in memory. hasApkHash only decides whether the install is uploaded.
	 */
	@SuppressLint("NewApi")
    public static void addApplication(final Context context, final String packageName , final boolean hasApkHash)
    {
        SoftwareManageSysnch ssm = new SoftwareManageSysnch(context);
        int result = ssm.addApplicationByPackagename(context, packageName);
        // 应用锁添加应用开始
        FileLogUtil.writeLogtoSdcard(TAG, "sysnch.addApplicationByPackagename : " + result, true);
        ArrayList<ApplicationInfo> listapplicationInfo = MyApplicationUtils.getApplicationInfoByPackageName(context, packageName);
        for (ApplicationInfo applicationInfo : listapplicationInfo) {
        	if (!CustomMachineUtil.isCustomMachine(context)) {
        		boolean isVerifyApp = ChildCommonUtil.isVerifyByService(context , packageName);
		        if(!isVerifyApp){
		        	applicationInfo.reviewStatusFamily = SoftwareManageSysnch.approved;
		        }else{
		        	applicationInfo.reviewStatusFamily = SoftwareManageSysnch.audit;
		        	
		        	//记录添加的需要在线审核的应用
		        	String appList = ChildConstantSharedPreference.getConfirmAuditAppList(context);
		            // The audit list is one comma-terminated string. For example, adding "x.y" to
		            // "a.b," stores "a.b,x.y,".
		            if (!appList.contains(applicationInfo.iconPackage)) {
		            	appList += applicationInfo.iconPackage + ",";
		            	ChildConstantSharedPreference.setConfirmAuditAppList(context, appList);
					}
		        	
		        	
		        	
		        	SoftUseStateControl.getInstance(context).refresh();
		        }
			}else{
				applicationInfo.reviewStatusFamily = SoftwareManageSysnch.approved;
			}
            
            FileLogUtil.writeLogtoSdcard(TAG, "addApplication:" + packageName + " " + applicationInfo.reviewStatusFamily, true);
        }

        for (ApplicationInfo applicationInfo : listapplicationInfo)
        {
            SoftwareManageSysnch softwareManageSysnch = new SoftwareManageSysnch(context);
            // When no row with this iconPackage exists, addApplicationInfoList is given the whole
            // listapplicationInfo, not only the current item.
            List<ApplicationInfo>  storedApps = softwareManageSysnch.getApplicationListBySelection("iconPackage = '" + applicationInfo.iconPackage + "'");
            int storedAppCount = storedApps.size();
            StringBuilder builder = new StringBuilder();
            if (storedAppCount < 1)
            {
                int applicationResult = softwareManageSysnch.addApplicationInfoList(listapplicationInfo);
                builder.append("softwareManageSysnch.addApplicationInfoList : " + applicationResult);
            }
            // The classroom package gets its desk serial number updated instead of a map entry.
            // Any other app goes under key size() - 1, so with 5 entries it is put at key 4.
            if("com.lanveno.txtw.classroom".equals(applicationInfo.iconPackage)){
				LauncherModel.updateDeskAppSerialNumByPackageName(context, applicationInfo);
			}else{
				ChildSystemInfo.SysApplicationHashMap.put(ChildSystemInfo.SysApplicationHashMap.size() - 1, applicationInfo);
				builder.append("ChildSystemInfo.SysApplicationHashMap.put(ChildSystemInfo.SysApplicationHashMap.size() - 1, applicationInfo);");
			}
			FileLogUtil.writeLogtoSdcard(TAG, builder.toString(), true);
        }
        // 应用锁添加应用结束
        if (ChildConstantSharedPreference.getUserIsLogin(context))
        {
        	// Both callers shown pass true, so logged-in installs are always uploaded.
        	if(hasApkHash){
        		SoftwareUploadUtil.getInstance(context).uploadInstallApplication(listapplicationInfo);
        	}
			
			// 判断软件管理是否在运行
            if (Launcher.reflashDrawDataSet != null)
            {
                Launcher.reflashDrawDataSet.reflashDrawDataSet();
            }
        }
    }

	/**
	 * A failed addApplication is retried exactly once. A second failure is only logged, so no
	 * exception ever leaves added.
	 */
	private static void added(Context context, final String packageName)
	{
		 try {
			addApplication(context, packageName , true);
			FileLogUtil.writeLogtoSdcard(TAG , "新安装软件：" + packageName, true);
		} catch (Exception e) {
			FileLogUtil.writeLogtoSdcard(TAG , "新安装软件异常：" + packageName +"    " + ExceptionUtil.getThrowableMessage(e) , true);
			try {
				addApplication(context , packageName , true);
			} catch (Exception e1) {
				FileLogUtil.writeLogtoSdcard(TAG , "新安装软件再次异常：" + packageName +"    " + ExceptionUtil.getThrowableMessage(e1) , true);
			}
		}
	}

	/*
	 * 应用卸载之后触发的方法
	 */
	private static void removed(Context context, String packageName)
	{
		FileLogUtil.writeLogtoSdcard(TAG , "应用卸载：" + packageName, true);
		// On machines where isLwMachine is true, the multi-user desktop listener is always
		// notified. When the removed package is the literal child id, every package in
		// ChildSystemInfo.silentUnInstallByPackageName is uninstalled, and the early return skips
		// the database update and refreshes below.
		if (CustomMachineUtil.isLwMachine(context))
		{
			//通知多用户桌面完成卸载应用的动作
			SilentUnInstallListener.onChanged(1, packageName);
			
			if (packageName.equals("com.lanveno.lssw.child"))
			{
				for(int i =0; i < ChildSystemInfo.silentUnInstallByPackageName.length; ++i)
				{
					LibCommonUtil.unInstallByPackageName(context, ChildSystemInfo.silentUnInstallByPackageName[i]);
				}
				return;
			}
		}

		SoftwareManageSysnch sms = new SoftwareManageSysnch(context);
		Map<String, Object> paramsMap = new HashMap<String, Object>();
		// The classroom package keeps its row; every other package is marked isDel = 1 by
		// iconPackage.
		if(!packageName.equals("com.lanveno.txtw.classroom"))
		{
			paramsMap.put("isDel", 1);
			int uninstallResult = sms.updateApplicationByIconPackage(packageName, paramsMap);
			System.out.println("uninstall-updateResult->" + uninstallResult);
		}
		// 判断软件管理是否在运行
		if (Launcher.reflashDrawDataSet != null)
		{
			Launcher.reflashDrawDataSet.reflashDrawDataSet();
		}
		// 通知桌面文件夹里面的应用
		if (Launcher.reflashDeskAllFolder != null)
		{
			Launcher.reflashDeskAllFolder.reflashDeskAllFolder();
		}
		// Uninstalls are uploaded only while a user is logged in.
		if (ChildConstantSharedPreference.getUserIsLogin(context))
		{
			SoftwareUploadUtil.getInstance(context).uploadUninstallApplication(true);
		}
	}

	/*
	 * 覆盖安装时，若数据库中没有该应用则按新安装处理
	 */
	private static void replaced(Context context, String packageName)
	{
		FileLogUtil.writeLogtoSdcard(TAG , "---------------------------调用替换packageName:PACKAGE_REPLACED"+packageName, true);
		SoftwareManageDao dao = new SoftwareManageDao(context);
		List<ApplicationInfo> applicationInfoList = dao.queryApplicationByPackagename(context, packageName);
		// A null result and an empty list both count as absent. An app that already has rows gets
		// nothing refreshed on update.
		if (applicationInfoList == null || applicationInfoList.isEmpty())
		{
			added(context, packageName);
		}
	}
}
