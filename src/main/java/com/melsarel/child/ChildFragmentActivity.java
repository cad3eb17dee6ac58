/*
 * Base activity that, on every resume, prompts for device admin activation under one hard-coded
 * package on non-matching machines, and starts or stops FloatService according to the bind flag on
 * ordinary custom machines.
 */
package com.melsarel.child;

import android.os.Bundle;
import android.view.View;

import com.melsarel.base.utils.component.ToastUtil;
import com.melsarel.child.float_view.FloatService;
import com.melsarel.child.util.ChildCommonUtil;
import com.melsarel.library.BaseCompatActivity;
import com.melsarel.library.control.TxtwDeviceAdminControl;
import com.melsarel.library.util.CustomMachineUtil;
import com.melsarel.library.util.LibConstantSharedPreference;

public class ChildFragmentActivity extends BaseCompatActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		//普通机、不安装APP前台管控和守护
		if("com.lanveno.lssw.child".equals(getPackageName()) && !CustomMachineUtil.isLwMachine(this)){
			TxtwDeviceAdminControl mTxtwDeviceAdminControl = new TxtwDeviceAdminControl();
			if(!mTxtwDeviceAdminControl.isAdminActive(ChildFragmentActivity.this)) {
				// 提示强制激活设备管理器
				ToastUtil.ToastLengthShort(ChildFragmentActivity.this, getString(R.string.str_activate_device_tip));
				mTxtwDeviceAdminControl.startAdminActive(ChildFragmentActivity.this);
			}
		}
		if(CustomMachineUtil.isOrdinaryCustomMachine(this)){
			// FloatService runs only while the device is not bound, re-checked each resume.
			if(!LibConstantSharedPreference.isBind(this)){
				ChildCommonUtil.startTxtwService(this, FloatService.class);
			}else{
				ChildCommonUtil.stopTxtwService(this, FloatService.class);
			}
		}
	}

	/**
	 * The cast is unchecked, so a wrong T fails at the caller's assignment.
	 */
	@SuppressWarnings("unchecked")
	protected <T extends View> T generateFindViewById(int id) {
		return (T) findViewById(id);
	}

}
