/*
 * Uploads the device area for an IMEI and child id through DeviceAreaFactory, then stores the
 * bound phone number the server returns in the child preferences.
 */
package com.melsarel.child.control;

import android.content.Context;

import com.melsarel.base.utils.httputil.RetStatus;
import com.melsarel.child.util.ChildConstantSharedPreference;
import com.melsarel.library.factory.DeviceAreaFactory;

import java.util.Map;

public class DeviceAreaControl {
	
	public void downLoadDeviceArea(Context context,String imei,int childId) {
		// 上传设备信息,并返回服务端绑定的手机号码
		Map<String, Object> map = new DeviceAreaFactory().uploadDeviceArea(context, imei, childId);
		if (RetStatus.isAccessServiceSucess(map)) {
			// 访问成功
			if(ChildConstantSharedPreference.getUserIsLogin(context)){
				ChildConstantSharedPreference.setGetBindPhoneSuccess(context, true);
			}
			String bindPhone = (String) map.get("phone_num");
			ChildConstantSharedPreference.setBindPhone(context, bindPhone);
		} else {
			// Service code -38 is handled like a success without a number: the fetch is marked
			// done and an empty phone is stored. Other failures change nothing.
			if(RetStatus.getServiceCode(map)==-38){
				ChildConstantSharedPreference.setGetBindPhoneSuccess(context, true);
				ChildConstantSharedPreference.setBindPhone(context, "");
			}
		}
	}
	
}
