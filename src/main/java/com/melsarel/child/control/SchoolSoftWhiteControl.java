/*
 * Downloads the school's app whitelist into SchoolSoftWhiteDao and checks package names against
 * ChildSystemInfo.schoolSoftWhite. If that cached list is null or empty, setWhiteKeywordList is
 * called first, and the list is then read from ChildSystemInfo.
 */
package com.melsarel.child.control;

import android.content.Context;

import com.melsarel.base.utils.httputil.RetStatus;
import com.melsarel.child.dao.SchoolSoftWhiteDao;
import com.melsarel.child.entity.SchoolSoftWhiteEntity;
import com.melsarel.child.factory.SchoolSoftWhiteFactory;
import com.melsarel.child.util.ChildConstantSharedPreference;
import com.melsarel.child.util.ChildSystemInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 获取学校软件白名单
 *
 */
public class SchoolSoftWhiteControl {

	public Map<String, Object> getSchoolSoftWhite(Context context) {
		SchoolSoftWhiteFactory ssw = new SchoolSoftWhiteFactory();
		Map<String, Object> map = ssw.getSchoolSoftWhite(context, ChildConstantSharedPreference.getSchoolId(context), 1, 200);
		
		// The database is written only on success with a non-null list, but the map is returned in
		// every case, so callers see failure codes too.
		if (RetStatus.isAccessServiceSucess(map)) {
			ArrayList<SchoolSoftWhiteEntity> list = (ArrayList<SchoolSoftWhiteEntity>)map.get("list");
			if (list != null) {
				try {
					SchoolSoftWhiteDao dao = new SchoolSoftWhiteDao(context);
					dao.addSoftWhiteList(list);
				} catch(Exception e) {
					e.printStackTrace();
				}
			}
		}
		return map;
	}
	
	public boolean isSchoolSoftWhite(Context context, String packageName) {
		boolean result = false;
		if (ChildSystemInfo.schoolSoftWhite == null || ChildSystemInfo.schoolSoftWhite.size() < 1) {
			// 如果为空，则重新加载白名单
			SchoolSoftWhiteDao dao = new SchoolSoftWhiteDao(context);
			// The comment above says this reloads the whitelist; the loop then reads the cached
			// list from ChildSystemInfo, not from a return value.
			dao.setWhiteKeywordList();
		}
		List<String> keywordList = ChildSystemInfo.schoolSoftWhite;
		for (int i = 0; i < keywordList.size(); i++) {
			// Case-insensitive comparison; the loop stops at the first match.
			if (packageName.equalsIgnoreCase(keywordList.get(i))) {
				result = true;
				break;
			}
		}
		return result;
	}
}
