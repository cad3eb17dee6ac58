/*
 * Loads a user's settings from /user/manage/get. The request starts from
 * LibCommonUtil.getHttpMapParameter plus user_name. A zero-state RetObj is parsed by
 * ParentSetJsonParse.getParentSetJsonParse, and any other state goes to that class's
 * exceptionMessage.
 */
package com.melsarel.library.factory;

import android.content.Context;

import com.melsarel.base.utils.httputil.RetObj;
import com.melsarel.library.json.parse.ParentSetJsonParse;
import com.melsarel.library.util.LibCommonUtil;
import com.melsarel.library.util.service.data.LibAbstractServiceDataSynch;

import java.util.Map;

/**
 * 
 *家长端-设置
 */
public class ParentSetFactory extends LibAbstractServiceDataSynch {
	
	/**
	 * A new ParentSetJsonParse is created in each branch, so no parser state is kept between
	 * calls.
	 */
	@SuppressWarnings("unchecked")
	public Map<String, Object> downLoadUserInfo(Context context, String userName) {
		Map<String, Object> map = LibCommonUtil.getHttpMapParameter(context);
		map.put("user_name", userName);
		RetObj retObj = (RetObj) super.downloadServiceDataByFunction(context,
				"/user/manage/get", map, 1);
		if (retObj.getState() == 0) {
			return new ParentSetJsonParse().getParentSetJsonParse(retObj);
		} else {
			return new ParentSetJsonParse().exceptionMessage(retObj);
		}
	}
}
