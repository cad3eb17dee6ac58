package com.melsarel.child.factory;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.melsarel.app.market.lib.entity.AppMarketApplicationEntity;
import com.melsarel.app.market.lib.entity.AppMarketCategoryEntity;
import com.melsarel.base.utils.httputil.JsonUtils;
import com.melsarel.base.utils.httputil.RetObj;
import com.melsarel.base.utils.httputil.RetStatus;
import com.melsarel.child.util.ChildSystemInfo;
import com.melsarel.library.util.LibCommonUtil;
import com.melsarel.library.util.service.data.LibAbstractServiceDataSynch;

import org.json.JSONObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Map;

/**
 * 桌面预置文件夹：按年龄段（0 儿童，1 青少年）取应用分类，及某一分类的应用
 */
public class LauncherFolderFactory extends LibAbstractServiceDataSynch {

	private static final String AGE_GROUP = "age_group";
	private static final String TYPE_ID = "type_id";

	/** @return 含 ret、msg，成功时 list 中为 AppMarketCategoryEntity */
	public Map<String, Object> getLauncherFolderCategoryEntitys(Context ctx, int ageGroup) {
		Map<String, Object> map = LibCommonUtil.getHttpMapParameter(ctx);
		map.put(AGE_GROUP, ageGroup);
		RetObj retObj = (RetObj) super.downloadServiceDataByFunction(ctx, ChildSystemInfo.URL_APPEND_LAUNCHER_APPPLICATION_CATEGORY_GET, map, 1);
		return parseList(retObj, new TypeToken<ArrayList<AppMarketCategoryEntity>>() {
		}.getType());
	}

	/** @return 含 ret、msg，成功时 list 中为 AppMarketApplicationEntity */
	public Map<String, Object> getLauncherFolderApplicationEntitysByCategory(Context ctx, int categoryId, int ageGroup) {
		Map<String, Object> map = LibCommonUtil.getHttpMapParameter(ctx);
		map.put(TYPE_ID, categoryId);
		map.put(AGE_GROUP, ageGroup);
		RetObj retObj = (RetObj) super.downloadServiceDataByFunction(ctx, ChildSystemInfo.URL_APPEND_APP_MAREKT_APPLICATION_FOR_LAUNCHER, map, 1);
		return parseList(retObj, new TypeToken<ArrayList<AppMarketApplicationEntity>>() {
		}.getType());
	}

	private Map<String, Object> parseList(RetObj retObj, Type type) {
		if (retObj.getState() != 0) {
			return new RetStatus().exceptionMessage(retObj);
		}
		Map<String, Object> result = new RetStatus().simpleMessage(retObj);
		if (RetStatus.isAccessServiceSucess(result)) {
			try {
				String list = new JSONObject(retObj.getObj().toString()).getString("list");
				result.put("list", JsonUtils.parseJson2Object(list, type));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}
}
