/*
 * Asks the server whether an account name is already registered, with one request per method. Each
 * method builds a parameter map and posts it through the inherited downloadServiceDataByFunction.
 * It then turns the returned RetObj into a result map, using simpleMessage when the state is 0 and
 * exceptionMessage otherwise. The two methods differ only in endpoint and in whether the OEM type
 * is sent.
 */
package com.melsarel.library.factory;

import android.content.Context;

import com.melsarel.base.utils.httputil.RetObj;
import com.melsarel.base.utils.httputil.RetStatus;
import com.melsarel.library.util.OemConstantSharedPreference;
import com.melsarel.library.util.service.data.LibAbstractServiceDataSynch;

import java.util.HashMap;
import java.util.Map;

/**
 * 【检查账号（手机号）是否存在】
 */
public class CheckPhoneExit extends LibAbstractServiceDataSynch {

	/**
	 * 【检查账号（手机号）是否存在】
	* @param context
	* @param phoneNum
	* @return
	 */
	public Map<String, Object> getPhoneExit(Context context,String phoneNum) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("user_name", phoneNum);
		// Read from OemConstantSharedPreference at call time; checkUsernameExit below leaves this
		// key out and calls checkuser2 instead.
		map.put("oem_type", OemConstantSharedPreference.getOemType(context));
		
		RetObj retObj = (RetObj) super.downloadServiceDataByFunction(context, "/user/manage/checkuser",
				map, 1);
		if (retObj.getState() == 0) {
			RetStatus status = new RetStatus();
			return status.simpleMessage(retObj);
		}else{
			RetStatus status = new RetStatus();
			return status.exceptionMessage(retObj);
		}
	}
	
	/**
	 * 检查用户名是否存在(不需要OEM) 
	 * @param context
	 * @param userName
	 * @return
	 */
	public Map<String, Object> checkUsernameExit(Context context,String userName){
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("user_name", userName);
		
		RetObj retObj = (RetObj) super.downloadServiceDataByFunction(context, "/user/manage/checkuser2",
				map, 1);
		if (retObj.getState() == 0) {
			RetStatus status = new RetStatus();
			return status.simpleMessage(retObj);
		}else{
			RetStatus status = new RetStatus();
			return status.exceptionMessage(retObj);
		}
		
	}
}
