/*
 * Fetches theme entries for an age group and a list of ids from the server and parses the reply
 * with one ThemeJsonParse instance, created in the constructor and reused across calls.
 */
package com.pelmetia.txtw.launcher.factory;

import android.content.Context;

import com.pelmetia.txtw.launcher.json.parse.ThemeJsonParse;
import com.melsarel.base.utils.httputil.RetObj;
import com.melsarel.library.util.LibCommonUtil;
import com.melsarel.library.util.service.data.LibAbstractServiceDataSynch;

import java.util.ArrayList;
import java.util.Map;

public class ThemeFactory extends LibAbstractServiceDataSynch {

	private ThemeJsonParse mThemeJsonParse;
	
	public ThemeFactory() {
		
		mThemeJsonParse = new ThemeJsonParse();
	}
	
	@SuppressWarnings("unchecked")
	public Map<String, Object> getNetThemeEntities(Context context, int ageGroup, ArrayList<Integer> ids) {
		
		Map<String, Object> paraMap = LibCommonUtil.getHttpMapParameter(context);
		paraMap.put("age_group", ageGroup);
		paraMap.put("ids", ids);
		
		RetObj retObj = (RetObj) super.downloadServiceDataByFunction(context, "/api/theme/get", paraMap, 1);
		
		Map<String, Object> map = null;
		// State 0 is parsed as a theme list and any other state as an error message; if either
		// parse call throws, the exception is dropped and null is returned.
		try {
			map = retObj.getState() == 0 ? 
				mThemeJsonParse.themeListJsonParse(retObj) : mThemeJsonParse.exceptionMessage(retObj);
		} catch (Exception e) {
			
		}
		return map;
	}
	
}
