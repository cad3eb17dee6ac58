/*
 * Waits for device-admin rights to be granted, then opens the child launcher, or the no-launcher
 * management screen when the stored desk state is not 1.
 */
package com.melsarel.child.activity;

import android.os.Bundle;

import com.melsarel.base.utils.StartActivityUtil;
import com.melsarel.child.ChildBaseActivity;
import com.melsarel.library.control.TxtwDeviceAdminControl;
import com.melsarel.library.receiver.TxtwDeviceAdminReceiver;
import com.melsarel.library.util.OemConstantSharedPreference;

/**
 * @Description: 启动设备管理器
 */
public class DeviceAdminActivity extends ChildBaseActivity{
	
	private TxtwDeviceAdminControl mTxtwDeviceAdminControl;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mTxtwDeviceAdminControl = new TxtwDeviceAdminControl();
		// The callback lives in a static field of the receiver and is cleared after use, so the
		// receiver no longer references this finished activity.
		TxtwDeviceAdminReceiver.mDeviceAdminInterface = new TxtwDeviceAdminReceiver.DeviceAdminInterface() {
			@Override
			public void onEnabled(){
				if(OemConstantSharedPreference.getHaveDeskSate(DeviceAdminActivity.this) == 1){
					StartActivityUtil.startActivity(DeviceAdminActivity.this, "com.lanveno.lssw.child", "com.lanveno.lssw.child.Launcher");
				}else{
					StartActivityUtil.startActivity(DeviceAdminActivity.this, "com.lanveno.lssw.child", "com.lanveno.lssw.child.LsswNoLauncherManageActivity");
				}
				TxtwDeviceAdminReceiver.mDeviceAdminInterface = null;
				DeviceAdminActivity.this.finish();
			}
		};
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each time the screen returns to the front, an already active admin ends it without
		// launching anything.
		if(mTxtwDeviceAdminControl.isAdminActive(DeviceAdminActivity.this))
		{
			finish();
		}
	}
}
