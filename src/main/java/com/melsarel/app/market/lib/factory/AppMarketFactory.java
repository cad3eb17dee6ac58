package com.melsarel.app.market.lib.factory;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melsarel.app.market.lib.entity.AppMarketApplicationEntity;
import com.melsarel.app.market.lib.util.AppMarketSystemInfo;
import com.melsarel.base.utils.httputil.RetObj;
import com.melsarel.base.utils.httputil.RetStatus;
import com.melsarel.library.util.LibCommonUtil;
import com.melsarel.library.util.service.data.LibAbstractServiceDataSynch;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 应用市场的接口
 */
public class AppMarketFactory extends LibAbstractServiceDataSynch {

	/**
	 * 按分类（推荐标签）或关键字分页查询应用
	 *
	 * @return ret、msg；成功时还有 count（应用总数）和 list（当前页的 AppMarketApplicationEntity）
	 */
	public Map<String, Object> downloadAppMarketRecomApplicationEntitys(Context context, int typeId, int curPage,
			int pageSize, String keywords) {
		Map<String, Object> params = LibCommonUtil.getHttpMapParameter(context, curPage, pageSize);
		params.put("type_id", typeId);
		params.put("keywords", keywords);
		RetObj retObj = (RetObj) super.downloadServiceDataByFunction(context,
				AppMarketSystemInfo.URL_APPLICATION_BY_CATEGORY_OR_KEYWORDS_GET, params, 1);
		if (retObj.getState() != 0) {
			return new RetStatus().exceptionMessage(retObj);
		}
		Map<String, Object> data = new HashMap<String, Object>();
		try {
			JsonObject json = new JsonParser().parse(retObj.getObj().toString()).getAsJsonObject();
			data.put("ret", json.get("ret").getAsInt());
			if (json.has("msg")) {
				data.put("msg", json.get("msg").getAsString());
			}
			if (json.has("count")) {
				data.put("count", json.get("count").getAsInt());
			}
			ArrayList<AppMarketApplicationEntity> list = new ArrayList<AppMarketApplicationEntity>();
			if (json.has("list")) {
				Gson gson = new Gson();
				for (JsonElement element : json.getAsJsonArray("list")) {
					list.add(gson.fromJson(element, AppMarketApplicationEntity.class));
				}
			}
			data.put("list", list);
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
		return data;
	}

	/**
	 * 应用的意见反馈
	 *
	 * @param contact 联系方式（手机号或邮箱）
	 * @return ret、msg
	 */
	public Map<String, Object> uploadInfoFeedback(Context context, String contact, String content, int serverId,
			String appId) {
		Map<String, Object> params = LibCommonUtil.getHttpMapParameter(context);
		params.put("contact", contact);
		params.put("content", content);
		params.put("server_id", serverId);
		params.put("app_id", appId);
		RetObj retObj = (RetObj) super.downloadServiceDataByFunction(context, AppMarketSystemInfo.URL_INFO_FEEDBACK_ADD,
				params, 1);
		if (retObj.getState() != 0) {
			return new RetStatus().exceptionMessage(retObj);
		}
		return new RetStatus().simpleMessage(retObj);
	}
}
