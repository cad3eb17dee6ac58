/*
 * Keeps an in-memory map from package name to review status and answers whether a package or
 * activity class may be used. The single instance is built on the first getInstance call, which
 * stores the context that init then uses to load installed applications of type 0 into the map;
 * the same map object is also published through SoftStateInfo.appStateMap. getSoftStatus combines
 * SoftManageControl's default-allowed check, the "android" package and the map. The class-name
 * checks compare a name with fixed lists in ChildSystemInfo. refresh and clear take the same lock
 * on TAG as getInstance, while put, isEmpty, getDisableMap and getSoftStatus use the map without
 * it.
 */
package com.melsarel.child.control;

import android.content.Context;
import android.text.TextUtils;

import com.lanveno.scan.util.SoftStateInfo;
import com.melsarel.base.utils.Log;
import com.melsarel.base.utils.StringUtil;
import com.melsarel.child.ChildApplication;
import com.melsarel.child.service.TxtwService;
import com.melsarel.child.service.data.SoftwareManageSysnch;
import com.melsarel.child.util.ChildCommonUtil;
import com.melsarel.child.util.ChildSystemInfo;
import com.melsarel.library.entity.ApplicationInfo;
import com.melsarel.library.entity.Models;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SoftUseStateControl {
	
	/**
	 * Created lazily inside getInstance while holding the lock on TAG.
	 */
	private static SoftUseStateControl mSoftUseStateControl;
	
	private static final String TAG = SoftUseStateControl.class.getSimpleName();
	/**
	 * Overwritten by every getInstance call before the instance is built, so init and isSecretCode
	 * use the most recently passed context.
	 */
	private static Context mContext;
	private SoftManageControl mSoftManageControl;

	/**
	 * A status of 1 counts as allowed: getDisableMap leaves it out and getSoftStatus also returns
	 * 1 for default-allowed packages.
	 */
	private Map<String, Integer> appStateMap = new HashMap<String, Integer>();

	/**
	 * Exact activity class names that isAllowClass accepts; it is an anonymous HashSet subclass
	 * filled in its instance initializer, which is why it declares a serialVersionUID.
	 */
	private final Set<String> allowUseOfDefaultSet = new HashSet<String>() {
		
		private static final long serialVersionUID = 1L;

		{
			add("com.android.packageinstaller.PackageInstallerActivity");
			add("com.android.packageinstaller.InstallAppProgress");
			add("com.android.packageinstaller.UninstallAppProgress");
			
			add("com.android.settings.Settings$WifiSettingsActivity");
			add("com.android.settings.Settings$SoundSettingsActivity");
			add("com.android.providers.media.RingtonePickerActivity");
			
			add("com.android.settings.Settings$InputMethodAndLanguageSettingsActivity");
			add("com.android.settings.ChooseLockGeneric");
			add("com.android.phone.CallFeaturesSetting");
			
			add("com.android.settings.Settings$BluetoothSettingsActivity");
			
			add("com.android.settings.MiuiSecurityChooseUnlock");
			add("com.android.settings.SubSettings");
			
			add("com.huawei.android.internal.app.HwResolverActivity");
			add("com.android.bluetooth.opp.BluetoothOppIncomingFileConfirmActivity");
			
			add("com.android.bluetooth.opp.BluetoothOppTransferHistory");
			add("com.android.settings.bluetooth.BluetoothPairingDialog");
			add("com.android.settings.bluetooth.DevicePickerActivity");
			
			add("com.lenovo.leos.mobileNetworkSettings.MobileNetworkSettings");
			add("com.android.phone.MobileNetworkSettings");
		}
	};

	private SoftUseStateControl() {
		// init runs before mSoftManageControl is assigned, which works because init does not use
		// it.
		init();
		mSoftManageControl = new SoftManageControl();
	}

	public static SoftUseStateControl getInstance(Context context) {
		// refresh and clear lock the same TAG string, so they cannot run at the same time as
		// instance creation.
		synchronized (TAG) {

			mContext = context;
			
			if (null == mSoftUseStateControl) {
				mSoftUseStateControl = new SoftUseStateControl();
			}
			return mSoftUseStateControl;
		}
	}

	/**
	 * Entries are added on top of the current map and never removed here, so a refresh keeps
	 * packages that are missing from the new list unless clear runs first.
	 */
	private synchronized void init() {
		List<ApplicationInfo> list = new SoftwareManageSysnch(mContext)
				.getInstallApplicationByType(0);

		for (ApplicationInfo info : list) {
			// The icon drawable is detached and dropped so that only the package name and status
			// are kept.
			if (info.icon != null) {
				info.icon.setCallback(null);
				info.icon = null;
			}
			Log.e(TAG, "init packageName:" +info.iconPackage +"   reviewStatus:"+info.reviewStatus);
			// A package that is listed twice keeps the status of its last entry.
			appStateMap.put(info.iconPackage, info.reviewStatus);
			// The assignment sits inside the loop, so an empty list leaves
			// SoftStateInfo.appStateMap unchanged; once set, later put and clear calls show
			// through it.
			SoftStateInfo.appStateMap = appStateMap;
		}
	}

	public void refresh() {
		synchronized (TAG) {
			init();
		}
	}

	public void clear() {
		synchronized (TAG) {
			Log.e(TAG, "clear");
			appStateMap.clear();
		}
	}

	public void put(String packageName, int reviewStatus) {
		Log.e(TAG, "put packageName:" +packageName +"   reviewStatus:"+reviewStatus);
		appStateMap.put(packageName, reviewStatus);
	}

	public boolean isEmpty() {
		return appStateMap.isEmpty();
	}
	
	/**
	 * Builds a new map with every entry whose status is not 1, for example {a=1, b=0, c=3} gives
	 * {b=0, c=3}.
	 */
	public HashMap<String, Integer> getDisableMap() {
		HashMap<String, Integer> disableMap = new HashMap<String, Integer>();
		
		Set<Map.Entry<String, Integer>> entrySet= appStateMap.entrySet();
		Iterator<Map.Entry<String, Integer>> iteratr = entrySet.iterator();
		while(iteratr.hasNext()) {
			Map.Entry<String, Integer> entry = iteratr.next();
			if(entry.getValue() != 1) {
				disableMap.put(entry.getKey(), entry.getValue());
			}
		}
		return disableMap;
	}

	/**
	 * Checks run in this order: a null or empty name gives 2, a default-allowed package gives 1,
	 * "android" in any case gives 1, a mapped package gives its stored status, and anything else
	 * gives 2.
	 */
	public int getSoftStatus(String packageName) {
		int status = 2;
		if (!StringUtil.isEmpty(packageName)) {
			if (mSoftManageControl.isAllowUseOfDefault(packageName)) {
				status = 1;
			} else if (packageName.equalsIgnoreCase("android")) {
				status = 1;
			} else if (appStateMap.containsKey(packageName)) {
				status = appStateMap.get(packageName);
			}
		}
		return status;
	}

	/**
	 * The match is exact and case-sensitive, and a null or empty name returns false.
	 */
	public boolean isAllowClass(String className) {
		boolean isContained = false;
		if (!TextUtils.isEmpty(className) && allowUseOfDefaultSet.contains(className)) {
			isContained = true;
		}
		return isContained;
	}
	
	/**
	 * 
	 * isAllowUsbSWitch: 当前连接成功的usb信号是否和开启的usb信号相同. <br/>
	 *     className 连接usb的名称.
	 */
	public boolean isAllowUsbSwitch(String className){
		// Returns true when the name is empty or TxtwService.isOpenUsb is false; otherwise it is
		// true only if the name equals an entry of UsbSwitchTest, and an empty array gives false.
		boolean open=true;
		if(!TextUtils.isEmpty(className) && TxtwService.isOpenUsb){
			open=false;
			for(int i=0;i<ChildSystemInfo.UsbSwitchTest.length;i++){
				if(ChildSystemInfo.UsbSwitchTest[i].equals(className)){
					open=true;
					break;
				}else{
					open=false;
				}
			}
		}
		return open;
	}

	/**
	 * 
	 * isSystemSettings: 是否为系统设置界面. <br/>
	 *
	 * @param className
	 * @return
	 */
	public boolean isSystemSettings(String className) {
		boolean isSystemSettings = false;
		// When isLwMachine is true the method always returns false; otherwise a null className
		// matches nothing, because equals is called on the array entries.
		boolean isLwMachine = ChildApplication.getChildApplication().isLwMachine();
		// 此处去掉超级管理员乐玩的拦截情况
		if(!isLwMachine){
			for(int i=0;i<ChildSystemInfo.SettingClassNames.length;i++){
				if (ChildSystemInfo.SettingClassNames[i].equals(className)) {
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * isCrack: 是否为需要拦截的破解类界面. <br/>
	 * @param className
	 * @return
	 */
	public boolean isCrack(String className){
		boolean isLwMachine = ChildApplication.getChildApplication().isLwMachine();
		if(!isLwMachine){
			for(int i = 0;i < ChildSystemInfo.CrackClassNames.length; i++){
				if(ChildSystemInfo.CrackClassNames[i].equals(className)){
					// Only the first entry of CrackClassNames can be exempted, and only when
					// Models.isCrackClassNamesNotHarm returns true.
					if(i == 0 && Models.isCrackClassNamesNotHarm()) {
						return false;
					}
					return true;
				}
			}
		}
		
		return false;
	}
	
	/**
	 * 
	 * isSecretCode: 是否有隐语拦截. <br/>
	 * @param className
	 * @return
	 */
	public boolean isSecretCode(String className){
		// Unlike the settings and crack checks, this one does not depend on isLwMachine, and on a
		// match it redirects through ChildCommonUtil before returning true.
		for(int j = 0;j<ChildSystemInfo.SecretCodeClassName.length;j++){
			if(ChildSystemInfo.SecretCodeClassName[j].equals(className)){
				ChildCommonUtil.interceptActivityGoToSelf(mContext);
				return true;
			}
		}
		return false;
	}
}
