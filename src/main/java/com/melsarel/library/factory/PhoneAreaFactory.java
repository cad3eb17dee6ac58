/*
 * Looks up the area of a phone number by posting it to /user/manage/getphonearea. A zero-state
 * reply is parsed by PhoneAreaJsonParse.getPhoneArea, and any other state becomes
 * RetStatus.exceptionMessage.
 */
package com.melsarel.library.factory;

import android.content.Context;

import com.melsarel.base.utils.httputil.RetObj;
import com.melsarel.base.utils.httputil.RetStatus;
import com.melsarel.library.json.parse.PhoneAreaJsonParse;
import com.melsarel.library.util.service.data.LibAbstractServiceDataSynch;

import java.util.HashMap;
import java.util.Map;

/**
 * 
 * 获取手机归属地Factory
 *
 */
public class PhoneAreaFactory extends LibAbstractServiceDataSynch {

	/**
	 * An instance field rather than a static one, so each factory holds its own copy of the key.
	 */
	private final String PHONE = "phone";

	@SuppressWarnings("unchecked")
	public Map<String, Object> getPhoneArea(Context context, String phone) {
		// The request holds only the phone key; it does not start from
		// LibCommonUtil.getHttpMapParameter.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put(PHONE, phone);
		RetObj retObj = (RetObj) super.downloadServiceDataByFunction(context,
				"/user/manage/getphonearea", map, 1);
		if (0 == retObj.getState()) {
			return new PhoneAreaJsonParse().getPhoneArea(retObj);
		} else {
			return new RetStatus().exceptionMessage(retObj);
		}
	}

}
