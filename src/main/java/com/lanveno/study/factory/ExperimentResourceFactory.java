/*
 * Fetches resource info by posting stage and subject_id to /study/simulation/get and parsing the
 * result with ExperimentResourceInfoJsonParse. State 0 yields the parsed resource map, any other
 * state yields the error map, and an exception is printed and leaves null.
 */
package com.lanveno.study.factory;

import android.content.Context;

import com.lanveno.study.json.parse.ExperimentResourceInfoJsonParse;
import com.melsarel.base.utils.httputil.RetObj;
import com.melsarel.library.util.service.data.LibAbstractServiceDataSynch;

import java.util.HashMap;
import java.util.Map;

/**
 * 实验资源信息获取
 * 
 * 
 */
public class ExperimentResourceFactory extends LibAbstractServiceDataSynch {

	private ExperimentResourceInfoJsonParse mJsonParse = new ExperimentResourceInfoJsonParse();

	public Map<String, Object> getExperimentResourceInfo(Context context,
			int stage, int subject) {
		Map<String, Object> map = null;
		try {
			// 1. 设置要上传参数到服务器的键值对
			Map<String, Object> paramsMap = new HashMap<String, Object>();
			paramsMap.put("stage", stage);
			paramsMap.put("subject_id", subject);

			String directUrl = "/study/simulation/get";
			RetObj retObj = (RetObj) super.downloadServiceDataByFunction(
					context, directUrl, paramsMap, 2);

			// Unlike the book factories, this one sends no res_type.
			if (retObj.getState() == 0) {
				map = mJsonParse.resourceInfoJsonParse(retObj);
			} else {
				map = mJsonParse.exceptionMessage(retObj);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return map;
	}

}
