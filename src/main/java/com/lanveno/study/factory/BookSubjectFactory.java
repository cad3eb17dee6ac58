/*
 * Fetches subject info for a grade by posting grade_id with a fixed res_type to
 * /study/coach/getsubject and parsing the result with BookSubjectInfoJsonParse. State 0 gives the
 * parsed subject map, other states give the error map, and a thrown exception leaves null.
 */
package com.lanveno.study.factory;

import android.content.Context;

import com.lanveno.study.json.parse.BookSubjectInfoJsonParse;
import com.melsarel.base.utils.httputil.RetObj;
import com.melsarel.library.util.service.data.LibAbstractServiceDataSynch;

import java.util.HashMap;
import java.util.Map;

/**
 * 课本科目信息获取
 * 
 * 
 */
public class BookSubjectFactory extends LibAbstractServiceDataSynch {

	private BookSubjectInfoJsonParse mJsonParse = new BookSubjectInfoJsonParse();


	public Map<String, Object> getExperimentSubjectInfo(Context context, int gradeId) {
		Map<String, Object> map = null;
		try {
			// 1. 设置要上传参数到服务器的键值对
			Map<String, Object> paramsMap = new HashMap<String, Object>();
			paramsMap.put("grade_id", gradeId);
			// res_type is always -1 here, whereas BookVersionFactory sends 1.
			paramsMap.put("res_type", -1);

			String directUrl = "/study/coach/getsubject";
			RetObj retObj = (RetObj) super.downloadServiceDataByFunction(
					context, directUrl, paramsMap, 2);

			if (retObj.getState() == 0) {
				map = mJsonParse.subjectInfoJsonParse(retObj);
			} else {
				map = mJsonParse.exceptionMessage(retObj);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return map;
	}

}
