/*
 * Fetches device area data for a bind ID from /user/manage/getphone, writing the request to the SD
 * card log first, and parses a successful reply with DeviceAreaJsonParse.
 */
package com.melsarel.library.factory;

import android.content.Context;

import com.melsarel.base.utils.FileUtil;
import com.melsarel.base.utils.httputil.RetObj;
import com.melsarel.base.utils.httputil.RetStatus;
import com.melsarel.library.json.parse.DeviceAreaJsonParse;
import com.melsarel.library.util.LibConstantSharedPreference;
import com.melsarel.library.util.service.data.LibAbstractServiceDataSynch;

import java.util.HashMap;
import java.util.Map;

public class DeviceAreaFactory extends LibAbstractServiceDataSynch{

	public Map<String, Object> uploadDeviceArea(Context context, String phome ,int parent_flag) {
		Map<String, Object> map = new HashMap<String, Object>();
		// When parent_flag is 0 the bind ID is sent as an Integer, so phome must be numeric or
		// Integer.valueOf throws NumberFormatException, and the stored version goes under the
		// parent_flag key; for any other flag the string is sent unchanged and no parent_flag key
		// is added.
		if (parent_flag == 0) {
			map.put("bind_id", Integer.valueOf(phome));
			map.put("parent_flag", LibConstantSharedPreference.getVersion(context));
		}else{
			map.put("bind_id", phome);
		}
		// The flag itself is always sent as type, e.g. parent_flag 1 sends type 1 with bind_id as
		// text.
		map.put("type", parent_flag);
		FileUtil.FileLogUtil.writeLogtoSdcard("bindPhoneDialog","请求服务器数据：bind_id: " + phome + "type: " + parent_flag + "parent_flag :  " +LibConstantSharedPreference.getVersion(context), true);
		
		RetObj retObj = (RetObj) super.downloadServiceDataByFunction(context, "/user/manage/getphone",
				map, 1);

		if (retObj.getState() == 0) {
			return new DeviceAreaJsonParse().deviceAreaJsonParse(context,retObj);
		} else {
			return new RetStatus().exceptionMessage(retObj);
		}
	}
	
}
