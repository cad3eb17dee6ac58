package com.melsarel.child.factory;

import android.content.Context;

import com.melsarel.base.utils.httputil.RetObj;
import com.melsarel.base.utils.httputil.RetStatus;
import com.melsarel.library.util.LibSystemInfo;
import com.melsarel.library.util.PhoneInfoUtil;
import com.melsarel.library.util.service.data.LibAbstractServiceDataSynch;

import java.util.HashMap;
import java.util.Map;

/**
 * 单点登录用户（Edurrt）的资费：开通或体验套餐后更新用户的资费。
 */
public class UserEdurrtFactory extends LibAbstractServiceDataSynch {

	private final String USER_NAME = "user_name";
	private final String OEM_TYPE = "oem_type";
	private final String PACKAGE_TYPE = "package_type";
	private final String DEVICE_ID = "device_id";

	/**
	 * @param oemType     资费所属的产品（GZYXT）
	 * @param packageType 套餐类型（EdurrtOrderActivity.FARE_TYPE_*）
	 */
	public Map<String, Object> updateFare(Context context, String userName, String oemType, int packageType) {
		Map<String, Object> mapParameters = new HashMap<String, Object>();
		mapParameters.put(USER_NAME, userName);
		mapParameters.put(OEM_TYPE, oemType);
		mapParameters.put(PACKAGE_TYPE, packageType);
		mapParameters.put(DEVICE_ID, PhoneInfoUtil.getDeviceID(context));
		RetObj retObj = (RetObj) super.downloadServiceDataByFunction(context, LibSystemInfo.URL_APPEND_USER_UPDATE_FARE_GZ, mapParameters, 3);
		return new RetStatus().simpleMessage(retObj);
	}
}
