/*
 * Reports a module as controlled only when the fare check finds the expiry date applies and the
 * device, looked up by its stored bind id, is not the last bound one.
 */
package com.melsarel.child.service.data;

import android.content.Context;

import com.melsarel.library.control.DeviceMangeControl;
import com.melsarel.library.control.FareCheckControl;
import com.melsarel.library.util.LibConstantSharedPreference;

/**
 * 软件管理流量相关
 */
public class AbstractModuleAccess implements ModuleAccessInterface{
	
	@Override
	public boolean moduleIsControl(Context context){
		boolean isLastBind = new DeviceMangeControl().isLastBind(context, LibConstantSharedPreference.getBindId(context));
		return FareCheckControl.isFareExpireDate(context) && !isLastBind;
	}
}
