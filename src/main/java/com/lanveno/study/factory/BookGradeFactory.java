/*
 * Fetches grade info for a stage by posting "stage" to /study/coach/getgrade through the inherited
 * downloadServiceDataByFunction, then hands the RetObj to BookGradeInfoJsonParse. State 0 yields
 * the parsed grade map, and any other state yields the parser's error map.
 */
package com.lanveno.study.factory;

import android.content.Context;

import com.lanveno.study.json.parse.BookGradeInfoJsonParse;
import com.melsarel.base.utils.httputil.RetObj;
import com.melsarel.library.util.service.data.LibAbstractServiceDataSynch;

import java.util.HashMap;
import java.util.Map;

/**
 * 课本年级信息获取
 * 
 * 
 */
public class BookGradeFactory extends LibAbstractServiceDataSynch {

	private BookGradeInfoJsonParse mJsonParse = new BookGradeInfoJsonParse();

	public Map<String, Object> getBookGradeInfo(Context context, int stage) {
		Map<String, Object> map = null;
		try {
			// 1. 设置要上传参数到服务器的键值对
			Map<String, Object> paramsMap = new HashMap<String, Object>();
			paramsMap.put("stage", stage);

			String directUrl = "/study/coach/getgrade";
			RetObj retObj = (RetObj) super.downloadServiceDataByFunction(
					context, directUrl, paramsMap, 2);

			if (retObj.getState() == 0) {
				map = mJsonParse.gradeInfoJsonParse(retObj);
			} else {
				map = mJsonParse.exceptionMessage(retObj);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// This is null only when an exception was thrown and printed, so callers must null-check
		// it.
		return map;
	}

}
