package com.pelmetia.txtw.launcher.control;

import android.content.Context;

import com.pelmetia.txtw.launcher.factory.ThemeFactory;
import com.pelmetia.txtw.launcher.json.parse.ThemeJsonParse;
import com.melsarel.child.dao.ThemeDao;
import com.melsarel.child.entity.ThemeEntity;
import com.melsarel.library.util.LibConstantSharedPreference;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 网络主题：从服务器取得本年龄段的主题存入本地，按页（每页 4 个）给出
 */
public class ThemeControl {

	/** 每页的主题数 */
	public static final int PAGE_SIZE = 4;

	/**
	 * 第 page 页（从 1 起）的主题；第一页时先从服务器更新本地的主题列表，服务器不可用时用本地已有的
	 */
	@SuppressWarnings("unchecked")
	public List<ThemeEntity> getThemeListForOnLine(Context context, int page) {
		ThemeDao themeDao = new ThemeDao(context);
		if (page == 1) {
			// 不指定主题 id 时取本年龄段的全部主题
			Map<String, Object> map = new ThemeFactory().getNetThemeEntities(context,
					LibConstantSharedPreference.getAgeGroup(context), new ArrayList<Integer>());
			if (map != null && Integer.valueOf(0).equals(map.get("ret")) && map.get(ThemeJsonParse.MAP_KEY_LIST) != null) {
				themeDao.addOrUpdateThemeEntities((List<ThemeEntity>) map.get(ThemeJsonParse.MAP_KEY_LIST));
			}
		}
		List<ThemeEntity> themes = themeDao.getAllThemeEntities();
		int from = Math.min((page - 1) * PAGE_SIZE, themes.size());
		int to = Math.min(page * PAGE_SIZE, themes.size());
		return new ArrayList<ThemeEntity>(themes.subList(from, to));
	}
}
