/*
 * Fetches OEM data from the server. getOemType looks up the oem type for a user name, and
 * getOemInfo requests /system/oem/getphone for a given type. Both build a fresh HashMap and, on a
 * zero state, pass the RetObj and the Context to OemInfoJsonParse. Any other state goes to
 * RetStatus.exceptionMessage.
 */
package com.melsarel.library.factory;

import android.content.Context;

import com.melsarel.base.utils.httputil.RetObj;
import com.melsarel.base.utils.httputil.RetStatus;
import com.melsarel.library.json.parse.OemInfoJsonParse;
import com.melsarel.library.util.service.data.LibAbstractServiceDataSynch;

import java.util.HashMap;
import java.util.Map;

public class OemInfoFactory extends LibAbstractServiceDataSynch{
	
	private static final String OEMTYPE = "oem_type";
	private static final String USERNAME = "user_name";
	
	@SuppressWarnings("unchecked")
	public Map<String, Object> getOemInfo(Context context, String type) {
		// The map carries only oem_type and does not start from LibCommonUtil.getHttpMapParameter;
		// getOemType does the same with user_name.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put(OEMTYPE, type);
		RetObj retObj = (RetObj) super.downloadServiceDataByFunction(context,
				"/system/oem/getphone", map, 1);
		if (retObj.getState() == 0) {
			return new OemInfoJsonParse().getOemInfoJsonParse(context, retObj);
		} else {
			return new RetStatus().exceptionMessage(retObj);
		}
	}
	
	@SuppressWarnings("unchecked")
	public Map<String, Object> getOemType(Context context, String userName) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put(USERNAME, userName);
		RetObj retObj = (RetObj) super.downloadServiceDataByFunction(context,
				"/user/manage/getoem", map, 1);
		if (retObj.getState() == 0) {
			return new OemInfoJsonParse().getOemTypeJsonParse(context, retObj);
		} else {
			return new RetStatus().exceptionMessage(retObj);
		}
	}
}
