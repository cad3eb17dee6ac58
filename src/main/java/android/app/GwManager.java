/*
 * Declares a device-control API covering camera, recording, radios, networking, power, factory
 * reset, app install and removal, notifications and file moves, but every method body here is
 * empty. Setters and void actions do nothing. Boolean methods return false, int methods return 0,
 * and methods returning objects or lists return null. No field exists, so no state is shared:
 * setWifiState(true) followed by getWifiState() still yields false. Callers that branch on these
 * results always take the false, zero or null path against this class.
 */
package android.app;

import java.util.List;

public class GwManager{
	
	public void setCameraState(boolean cameraState){}
	public boolean getCameraState(){return false;}
	
	public void setRecordState(boolean videoState){}
	public boolean getRecordState(){return false;}
	
	public void setCallRecordDisable(boolean callRecordState){}
	public boolean getCallRecordDisable(){return false;}

	/**
	 * Takes an array of subscription ids, while the matching getter queries one id at a time; both
	 * ignore their arguments here.
	 */
	public void setMobileDataState(int[] mSubId, boolean mobileDataState){}
	public boolean getMobileDataState(int subId){return false;}
	public void openMobileDataEnabled(int[] mSubId, boolean mobileDataState){}
	
	public void setWifiState(boolean wifiState){}
	public boolean getWifiState(){return false;}
	
	public void setAirplaneState(boolean airState){}
	public boolean getAirplaneState(){return false;}
	public void openAirPlaneState(boolean airState){}
	
	public void setBluetoothState(boolean bluetoothState){}
	public boolean getBluetoothState(){return false;}
	
	public void setHotspotState(boolean hotspotState){};
	public boolean getHotspotState(){return false;}

	public void setGpsState(boolean gpsState){}
	public boolean getGpsState(){return false;}
	public void openGpsState(boolean gpsState){}
	
	public void setApnState(boolean apnState){}
	public boolean getApnState(){return false;}
	
	public void setVpnState(boolean vpnState){}
	public boolean getVpnState(){return false;}
	
	/**
	 * Returns false for any ssid, security type or password, so a caller checking the result sees
	 * every share request as failed.
	 */
	public boolean setNetworkShareState(String ssid, String securityDoc ,String pwd){return false;};
	public boolean setBluetoothShareState(boolean bluetoothShareState){return false;};
	public boolean setUsbShareState(boolean usbShareState){return false;};
	public boolean getUsbShareState(){return false;};
	
	public boolean connectWifi(String ssid,int mWifiManagerState,String password){return false;};
	public int deleteApn(int id){return 0;}
	public void power(){}//关机
	public void reboot(){}//重启
	public void resetFactory(boolean isFormatStorage){};//恢复出厂设置
	public void setResetFactoryState(boolean resetFactoryState){};
	public boolean getResetFactoryState(){return false;};
	public void storageManagerFormatter(){};//格式化sd卡
	/**
	 * Install and uninstall both return 0 for any package and flag, so the result tells the caller
	 * nothing about the outcome.
	 */
	public int silentInstallationApp(String packag,int flag){return 0;};//安装应用
	public int silentUnInstallationApp(String packageName){return 0;};//卸载应用
	
	public int setStatusBarState(boolean flag){return 0;};
	public void setLwMode(boolean enable){};
	public boolean getLwModeState(){return false;};
	public void forceStopPackage(String packageName){};
	public void setComponentEnabledSetting(boolean isEnable,String pkgName,String compentName){};
	public boolean setDefaultSms(String packageName){return false;};//设置默认短信
	public void setUsbDebugState(boolean usbDebugState){};
	public boolean getUsbDebugState(){return false;};
	public void setHomekey(boolean flag){}; 
	public boolean getHomeKeyState(){return false;}; 
	public void setRadioOn(boolean enable,int subId){};
	public void deleteApplicationCacheFiles(String packageName){};//清理缓存
	public void deleteApplicationUserFiles(String packageName){};//清理用户数据
	public int getSubId(int mPhone){ return 0;};
	public void clearAllNotifications(boolean isCleanLwNotification){};//清空通知
	public void notificationClear(int id,String pkg,String tag){};//根据ID删除通知
	public void setWifiDisplayState(boolean wifiDisplayState){};
	public boolean getWifiDisplayState(){return false;};
	public void setNfcState(boolean nfcState){};
	public boolean getNfcState(){return false;};
	public void openNfcState(boolean nfcState){};
	/**
	 * The three RetEntity methods return null, so callers must null-check before reading a result.
	 * The same holds for getStatusBarNotificationList, which returns null rather than an empty
	 * list.
	 */
	public RetEntity connectVpn(VpnEntity vpnEntity){return null;};
	public RetEntity disconnectVpn(String vpnProfileKey){return null;};
	public RetEntity connectApn(int subId, ApnEntity apnEntity){return null;};
	public List<StatusBarNotificationEntity> getStatusBarNotificationList(){return null;};
	
	public boolean moveFolderFromDataToInternalStorage(String folderName){return false;}; //移动文件(夹)
	public boolean copyFolderFromDataToInternalStorage(String folderName){return false;}; //复制文件(夹)
	public boolean deleteFolderInData(String folderName){return false;};
	/**
	 * Returns false, as do the three folder operations above, whatever folder name is given.
	 */
	public boolean sysUnLock(){return false;};
		
}
