/*
 * Asks /api/phone/get for the phone number that belongs to an IMSI, sending it with the base
 * parameters from LibCommonUtil.getHttpMapParameter. A zero state is parsed by
 * PhoneNumberFoundJsonParse.phoneNumberFound, and any other state goes to
 * RetStatus.exceptionMessage.
 */
package com.melsarel.library.factory;

import android.content.Context;

import com.melsarel.base.utils.httputil.RetObj;
import com.melsarel.base.utils.httputil.RetStatus;
import com.melsarel.library.json.parse.PhoneNumberFoundJsonParse;
import com.melsarel.library.util.LibCommonUtil;
import com.melsarel.library.util.service.data.LibAbstractServiceDataSynch;

import java.util.Map;

public class PhoneNumberFoundFactory extends LibAbstractServiceDataSynch{
	//imsi
	private static String IMSI = "imsi";
	
	/**
	 * Every request uses the class-wide IMSI key, which is static but not final, so the key name
	 * is shared by all instances.
	 */
	@SuppressWarnings("unchecked")
	public Map<String, Object> phoneNumberFound(Context context,String imsi){
		Map<String, Object> map = LibCommonUtil.getHttpMapParameter(context);
		map.put(IMSI, imsi);
		RetObj retObj = (RetObj) super.downloadServiceDataByFunction(context,
				"/api/phone/get", map, 1);
		if (retObj.getState() == 0) {
			return new PhoneNumberFoundJsonParse().phoneNumberFound(retObj);
		} else {
			return new RetStatus().exceptionMessage(retObj);
		}
	
		
	}

}
