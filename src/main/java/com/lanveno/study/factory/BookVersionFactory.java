/*
 * Fetches version info for a grade and subject by posting grade_id, subject_id and a fixed
 * res_type to /study/coach/getproducer, then parsing with BookVersionInfoJsonParse. State 0 gives
 * the parsed map, other states give the error map, and a thrown exception leaves null.
 */
package com.lanveno.study.factory;

import android.content.Context;

import com.lanveno.study.json.parse.BookVersionInfoJsonParse;
import com.melsarel.base.utils.httputil.RetObj;
import com.melsarel.library.util.service.data.LibAbstractServiceDataSynch;

import java.util.HashMap;
import java.util.Map;

/**
 * 课本版本信息获取
 * 
 * 
 */
public class BookVersionFactory extends LibAbstractServiceDataSynch {

	private BookVersionInfoJsonParse mJsonParse = new BookVersionInfoJsonParse();

	public Map<String, Object> getBookVersionInfo(Context context, int gradeId,
			int subjectId) {
		Map<String, Object> map = null;
		try {
			// 1. 设置要上传参数到服务器的键值对
			Map<String, Object> paramsMap = new HashMap<String, Object>();
			paramsMap.put("grade_id", gradeId);
			paramsMap.put("subject_id", subjectId);
			// This is fixed at 1, whereas BookSubjectFactory sends -1 for the same key.
			paramsMap.put("res_type", 1);

			String directUrl = "/study/coach/getproducer";
			RetObj retObj = (RetObj) super.downloadServiceDataByFunction(
					context, directUrl, paramsMap, 2);

			if (retObj.getState() == 0) {
				map = mJsonParse.versionInfoJsonParse(retObj);
			} else {
				map = mJsonParse.exceptionMessage(retObj);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return map;
	}

}
