/*
 * Checks and requests device-administrator rights for the TxtwDeviceAdminReceiver component
 * through DevicePolicyManager. startDeviceAdminActive opens the system add-admin screen only when
 * the rights are not yet active, and the answer comes back to the calling activity's
 * onActivityResult under request code 100. removeAdminActive gives the rights up.
 */
package com.melsarel.library.control;

import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.melsarel.library.receiver.TxtwDeviceAdminReceiver;

public class TxtwDeviceAdminControl {
	//激活设备管理功开启请求码
	public static final int deviceActiveRequestCode = 100;

	/**
	 * 检测开启设备管理权
	 * @return
	 */
	public boolean  isAdminActive(Context context){
		DevicePolicyManager mDPM = (DevicePolicyManager)context.getSystemService(Context.DEVICE_POLICY_SERVICE);
		ComponentName mDeviceComponentName = new ComponentName(context,TxtwDeviceAdminReceiver.class);
		return mDPM.isAdminActive(mDeviceComponentName);
	}
	/**
	 * The context must be an Activity, because the request is started with startActivityForResult
	 * and a different Context fails the cast.
	 */
	public void startAdminActive(Context context){
        ComponentName mAdminName = new ComponentName(context, TxtwDeviceAdminReceiver.class);
        Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
        intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, mAdminName);
        // The explanation extra is empty, so the system screen shows no reason from the app.
        intent.putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION, "");
        ((Activity)context).startActivityForResult(intent, deviceActiveRequestCode);
	}
    /**
     * Static so that it can be called without an instance; it revokes the rights of the same
     * receiver component that the other methods check and request.
     */
    public static void removeAdminActive(Context context){
        DevicePolicyManager mDPM = (DevicePolicyManager)context.getSystemService(Context.DEVICE_POLICY_SERVICE);
        ComponentName mDeviceComponentName = new ComponentName(context,TxtwDeviceAdminReceiver.class);
        mDPM.removeActiveAdmin(mDeviceComponentName);
    }

	/**
	 * 开启设备管理权
	 */
	public void startDeviceAdminActive(Context context){
		if(!isAdminActive(context)){
			startAdminActive(context);
		}
	}
}
