/*
 * Fetches one page of book listings by posting the filter and paging values to /study/coach/get
 * and parsing the RetObj with BookInfoJsonParse. State 0 gives the parsed list map, other states
 * give the error map, and any exception leaves the result null.
 */
package com.lanveno.study.factory;

import android.content.Context;

import com.lanveno.study.json.parse.BookInfoJsonParse;
import com.melsarel.base.utils.httputil.RetObj;
import com.melsarel.library.util.service.data.LibAbstractServiceDataSynch;

import java.util.HashMap;
import java.util.Map;

/**
 * 课本信息获取
 * 
 * 
 */
public class BookInfoFactory extends LibAbstractServiceDataSynch {

	private BookInfoJsonParse mJsonParse = new BookInfoJsonParse();

	/**
	 * subType is sent as res_type, versionId as producer_id, page as cur_page and pageNumber as
	 * page_size.
	 */
	public Map<String, Object> getBookInfo(Context context, int subType,
			int stage, int gradeId, int subjectId, int versionId,
			String keyWord, int page, int pageNumber) {
		Map<String, Object> map = null;
		try {
			// 1. 设置要上传参数到服务器的键值对
			Map<String, Object> paramsMap = new HashMap<String, Object>();
			paramsMap.put("res_type", subType);
			paramsMap.put("stage", stage);
			paramsMap.put("grade_id", gradeId);
			paramsMap.put("subject_id", subjectId);
			paramsMap.put("producer_id", versionId);
			paramsMap.put("keyword", keyWord);
			paramsMap.put("cur_page", page);
			paramsMap.put("page_size", pageNumber);

			String directUrl = "/study/coach/get";
			RetObj retObj = (RetObj) super.downloadServiceDataByFunction(
					context, directUrl, paramsMap, 2);

			if (retObj.getState() == 0) {
				// gradeId is passed to the parser as well as being sent in the request.
				map = mJsonParse.bookInfoJsonParse(retObj,gradeId);
			} else {
				map = mJsonParse.exceptionMessage(retObj);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return map;
	}

}
