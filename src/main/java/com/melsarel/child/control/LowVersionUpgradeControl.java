/*
 * Checks, once, whether an install that was upgraded from the older app version with a logged-in
 * child user is still bound on the server, and applies the result. upgradeCheckBind passes only
 * when isLowVersionUpgrade finds three things: the old login flag, no done flag, and the legacy
 * database file. It then moves to the desk, asks a running TxtwService to recheck, and starts the
 * async bind check, or turns mobile data and Wi-Fi on if there is no network. The post step either
 * stores the bound account or clears the binding. Both of those paths set the done flag and delete
 * the legacy file, which stops later runs. The static CheckIng flag keeps two checks from
 * overlapping.
 */
package com.melsarel.child.control;

import android.content.Context;

import com.melsarel.base.utils.FileUtil;
import com.melsarel.base.utils.Log;
import com.melsarel.base.utils.NetWorkUtil;
import com.melsarel.base.utils.StartActivityUtil;
import com.melsarel.base.utils.thread.async.AsyncTaskEmulate;
import com.melsarel.child.activity.ChildQrCodeLoginActivity;
import com.melsarel.child.service.PushService;
import com.melsarel.child.service.TxtwService;
import com.melsarel.child.service.data.ServiceDataSynchHelper;
import com.melsarel.child.util.ChildCommonUtil;
import com.melsarel.child.util.ChildConstantSharedPreference;
import com.melsarel.child.util.ChildLwMachineUtil;
import com.melsarel.library.control.FareCheckControl;
import com.melsarel.library.control.LibLoginControl;
import com.melsarel.library.util.CustomMachineUtil;
import com.melsarel.library.util.LibConstantSharedPreference;
import com.melsarel.library.util.OemConstantSharedPreference;

import java.io.File;
import java.util.Map;

// 检测低版本应用升级到高版本应用之后，绑定关系
public class LowVersionUpgradeControl {
	public static final String TAG = LowVersionUpgradeControl.class.getSimpleName();
	/**
	 * Name of the database file whose presence in the app's databases directory marks an install
	 * upgraded from the older version; removeLowUpgradeMark deletes it.
	 */
	private static final String DB_NAME_VERSION_2X = "tylwUD";	
	/**
	 * Static and shared by all instances: set just before the async check starts and cleared at
	 * the top of the post step, so a call made while a check is in flight returns early.
	 */
	private static boolean CheckIng = false;
	
	/**
	 * Each message goes both to standard output, prefixed with TAG, and to the sdcard log file.
	 */
	private void printLog(String log) {
		System.out.println(TAG + log);
		FileUtil.FileLogUtil.writeLogtoSdcard(TAG, log, true);
	}
	
	/**
	 * 低版本升级到高版本之后，数据库中已经存在低版本用户数据，直接检测绑定关系
	 * @param context
	 */
	public void upgradeCheckBind(Context context) {
		printLog("-->低版本到高版本的检测开始");
		if (isLowVersionUpgrade(context)) {
			printLog("-->非低版本到高版本的升级，启动TxtwService");
			ChildCommonUtil.childGoToDesk(context);
			TxtwService mTxtwService = TxtwService.getServiceInstance();
			if (mTxtwService != null) {
				printLog("-->非低版本到高版本的升级，mTxtwService：不为空");
				// Only reached when a service instance already exists; a null instance is logged
				// and skipped, and the bind check still goes ahead.
				mTxtwService.checkDeskAndSetting(false);
			} else {
				printLog("-->非低版本到高版本的升级，mTxtwService：为空");
			}
			printLog("-->非低版本到高版本的升级，检测绑定关系时网络情况：" + NetWorkUtil.isNetworkAvailable(context));
			// With no network the check is not started and neither the done flag nor the marker
			// file changes, so a later call to upgradeCheckBind repeats the whole path.
			if (NetWorkUtil.isNetworkAvailable(context)) {
				checkChildDeviceIsBindInDesk(context);
			} else {
				//网络不可用时，打开移动数据和WiFi
				ChildLwMachineUtil.switchMobileData(context, true);
				NetWorkUtil.setWifiNetState(context, true);
			}
		}
	}
	
	/**
	 * 判断android 低版本升级到高版本，是否执行检测
	 * @param context
	 * @return
	 */
	public boolean isLowVersionUpgrade(Context context) {
		// Each condition returns false early with its own log line; the file-system check runs
		// last.
		if (!ChildConstantSharedPreference.getLowVersionUserIsLogin(context)) {
			printLog("-->低版本孩子用户未登入");
			return false;
		}
		if (isUpgradeHandler(context)) {
			printLog("-->低版本到高版本的检测已经执行过");
			return false;
		}
		if (!isLowUpgrade(context)) {
			printLog("-->非低版本到高版本的升级，不需要执行检测");
			return false;
		}
		return true;
	}	
	
	/**
	 * 低升高检测是否已经执行过
	 * @param context
	 * @return
	 */
	private boolean isUpgradeHandler(Context context) {
		return ChildConstantSharedPreference.getLowVersionUpgradeCheck(context);
	}
	
	/**
	 * 是否是低版本的标记文件存在
	 * @param context
	 */
	private boolean isLowUpgrade(Context context) {
		// getDatabasePath only resolves the path inside the databases directory; exists decides
		// the result.
		File file = context.getDatabasePath(DB_NAME_VERSION_2X);
		return file != null && file.exists();
	}
	
	/**
	 * 删除低版本数据库，标记孩子机低升高处理完成
	 * @param context
	 */
	public void removeLowUpgradeMark(Context context) {
		File file = context.getDatabasePath(DB_NAME_VERSION_2X);
		if (file != null) {
			try {
				if (file.exists()) {
					// The delete result is ignored; the callers also set the done flag, which on
					// its own makes isLowVersionUpgrade return false.
					file.delete();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	//检测孩子机设备是否绑定，是绑定的之后执行相关操作
	private void checkChildDeviceIsBindInDesk(Context context) {
		if (CheckIng) {
			printLog("-->低版本升级高版本绑定关系正在检测中");
			return;
		}
		CheckIng = true;
		AsyncTaskEmulate.startAsyncTask(new AsyncTaskEmulate.PrepareCall<Void>() {
			@Override
			public Void call() {
				return null;
			}
		}, new AsyncTaskEmulate.BackgroundCall<Map<String, Object>>() {
			@Override
			public Map<String, Object> call(AsyncTaskEmulate.IProgressListener mIProgressListener) {
				Map<String, Object> map = null;
				try {
					// On ret 0 the fare expiry sync also runs here in the background. Any
					// exception, including a missing "ret" key, turns the result into null.
					map = new LibLoginControl().connectAndBindCheck(context, OemConstantSharedPreference.getOemType(context));
					if(Integer.valueOf(map.get("ret").toString()) == 0){
						FareCheckControl fullscreenControl = new FareCheckControl();
						fullscreenControl.syncFareExpireDate("com.pelmetia.txtw.launcher.receiver.FareCompleteReceiver", context, true, ChildCommonUtil.getLoginUserName(context), true, 2);
					}
				} catch (Exception e) {
					e.printStackTrace();
					map = null;
				}
				return map;
			}
		}, new AsyncTaskEmulate.PostCall<Map<String, Object>>() {
			@Override
			public void handle(Map<String, Object> map) {				
				// Cleared before the map is inspected, so a new check can start even when this one
				// failed.
				CheckIng = false;
				boolean isBind = false;
				// A null or empty map leaves every flag and the marker untouched, so the check is
				// retried on the next call.
				if (map != null && map.size() > 0) {
					int ret = Integer.valueOf(map.get("ret").toString());
					
					FileUtil.FileLogUtil.writeLogtoSdcard(TAG, "升级检测：" + ret, true);
					
					// ret 0 means bound: the account fields from the map (bind id, user name,
					// password, age group) are stored and login is marked as done.
					if (ret == 0) { // 已经绑定
						isBind = true;
						ChildConstantSharedPreference.setLowVersionUpgradeCheck(context, true);
						ChildConstantSharedPreference.setUserIsLogin(context, true);
						LibConstantSharedPreference.setBindId(context, Integer.valueOf(map.get("bind_id").toString()));
						ChildConstantSharedPreference.setChildUserName(context, map.get("user_name").toString());
						ChildConstantSharedPreference.setChildPwd(context, map.get("password").toString());
						Log.v("pwd", "shenji");
						LibConstantSharedPreference.setAgeGroup(context, Integer.valueOf(map.get("age_group").toString()));
						
						// The server's "mark" is the new version; userVersionChange receives the
						// stored old value before setVersion overwrites it.
						int newVersion = Integer.parseInt(map.get("mark").toString());
						ChildCommonUtil.userVersionChange(context, LibConstantSharedPreference.getVersion(context), newVersion);				
						LibConstantSharedPreference.setVersion(context, newVersion);
						
						StartActivityUtil.sendBroadcast(context, "com.pelmetia.txtw.launcher.receiver.FareCompleteReceiver");
						//重启TxtwService
						TxtwService.stopService(context);
						TxtwService.startService(context);
						//重启推送服务
						PushService.stopService(context);
						PushService.startServiceByBindId(context);
						
						removeLowUpgradeMark(context);
						ServiceDataSynchHelper.executeServiceDateSynch(context, false);
					} else if (ret != 1 && ret != 2 && ret != 3
							 && ret != 6
							 && ret != 4 && ret != 5 && ret != 7) {
						FileUtil.FileLogUtil.writeLogtoSdcard(TAG, "应用需要退出软件" + ret, true);
						ChildConstantSharedPreference.setLowVersionUpgradeCheck(context, true);
						removeLowUpgradeMark(context);
						ChildCommonUtil.removeBindForChild(context, ChildQrCodeLoginActivity.class, true);	
						
						//在启动首页面时，先判断是否是定制机，如果是定制机则不需要走绑定
						if (!CustomMachineUtil.isCustomMachine(context)) {
							StartActivityUtil.startActivity(context.getApplicationContext(), ChildQrCodeLoginActivity.class);
						}
					}
				}
				if (isBind) {
					printLog("-->低版本升级高版本检测完成，绑定成功");
				} else {
					printLog("-->低版本升级高版本检测完成，设备未绑定");
				}
			}
		}, null);
	}
}
