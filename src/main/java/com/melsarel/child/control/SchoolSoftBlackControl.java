package com.melsarel.child.control;

import android.content.Context;

import com.melsarel.base.utils.StringUtil;
import com.melsarel.child.dao.SchoolSoftBlackDao;
import com.melsarel.child.util.ChildSystemInfo;

import java.util.List;

/**
 * 学校软件黑名单：应用名称含有学校设置的任一关键字即为禁用。
 */
public class SchoolSoftBlackControl {

	public boolean isSchoolSoftBlack(Context context, String title) {
		if (StringUtil.isEmpty(title)) {
			return false;
		}
		// 缓存为空时重新加载黑名单
		if (ChildSystemInfo.schoolSoftBlack == null || ChildSystemInfo.schoolSoftBlack.isEmpty()) {
			new SchoolSoftBlackDao(context).setSoftBlackList();
		}
		List<String> keywordList = ChildSystemInfo.schoolSoftBlack;
		for (String keyword : keywordList) {
			if (!StringUtil.isEmpty(keyword) && title.contains(keyword)) {
				return true;
			}
		}
		return false;
	}
}
