package com.melsarel.child.factory;

import android.content.Context;

import com.melsarel.base.utils.httputil.RetObj;
import com.melsarel.child.json.parse.SchoolSoftWhiteJsonParse;
import com.melsarel.child.util.ChildSystemInfo;
import com.melsarel.library.util.LibCommonUtil;
import com.melsarel.library.util.service.data.LibAbstractServiceDataSynch;

import java.util.Map;

/**
 * 学校设置的允许使用的软件
 */
public class SchoolSoftWhiteFactory extends LibAbstractServiceDataSynch {

	private static final String SCHOOL_ID = "school_id";

	public Map<String, Object> getSchoolSoftWhite(Context context, int schoolId, int pageNum, int pageSize) {
		Map<String, Object> map = LibCommonUtil.getHttpMapParameter(context, pageNum, pageSize);
		map.put(SCHOOL_ID, schoolId);
		RetObj retObj = (RetObj) super.downloadServiceDataByFunction(context, ChildSystemInfo.URL_APPEND_SCHOOL_SOFT_RULE, map, 1);
		return new SchoolSoftWhiteJsonParse().softWhite(retObj);
	}
}
