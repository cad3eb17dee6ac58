package com.melsarel.child.factory;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.melsarel.base.utils.StringUtil;
import com.melsarel.base.utils.httputil.JsonUtils;
import com.melsarel.base.utils.httputil.ReflectTypeJsonParse;
import com.melsarel.base.utils.httputil.RetObj;
import com.melsarel.base.utils.httputil.RetStatus;
import com.melsarel.child.entity.WebBlackListEntity;
import com.melsarel.child.entity.WebKeywordsListEntity;
import com.melsarel.child.util.ChildSystemInfo;
import com.melsarel.library.entity.WebTypeEntity;
import com.melsarel.library.util.LibCommonUtil;
import com.melsarel.library.util.service.data.LibAbstractServiceDataSynch;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Map;

/**
 * 上网规则：家长设置的网址黑名单、白名单（分页，type 1 黑名单、2 白名单）、关键字，受限的网址分类
 */
public class WebsiteManagerFactory extends LibAbstractServiceDataSynch {

	public static final int TYPE_BLACK = 1;
	public static final int TYPE_WHITE = 2;

	private final Context mContext;

	public WebsiteManagerFactory(Context context) {
		mContext = context;
	}

	/** @return 含 ret、msg，成功时 black_white_list 中为 WebBlackListEntity */
	public Map<String, Object> queryBlackList(int pageIndex, int pageSize, String lastUpdateTime) {
		return queryBlackWhiteList(TYPE_BLACK, pageIndex, pageSize, lastUpdateTime);
	}

	/** @return 含 ret、msg，成功时 black_white_list 中为 WebBlackListEntity */
	public Map<String, Object> queryWhiteList(int pageIndex, int pageSize, String lastUpdateTime) {
		return queryBlackWhiteList(TYPE_WHITE, pageIndex, pageSize, lastUpdateTime);
	}

	private Map<String, Object> queryBlackWhiteList(int type, int pageIndex, int pageSize, String lastUpdateTime) {
		Map<String, Object> map = getParameter(pageIndex, pageSize, lastUpdateTime);
		map.put("type", type);
		RetObj retObj = (RetObj) super.downloadServiceDataByFunction(mContext, ChildSystemInfo.URL_APPEND_GET_WEBSITE_BLACK_WHITE, map, 1);
		ReflectTypeJsonParse parse = new ReflectTypeJsonParse();
		return retObj.getState() == 0 ? parse.abstractJsonParse(retObj, WebBlackListEntity.class, "black_white_list")
				: parse.exceptionMessage(retObj);
	}

	/** @return 含 ret、msg，成功时 keywords_list 中为 WebKeywordsListEntity */
	public Map<String, Object> queryWebsiteKeywords(int pageIndex, int pageSize, String lastUpdateTime) {
		Map<String, Object> map = getParameter(pageIndex, pageSize, lastUpdateTime);
		RetObj retObj = (RetObj) super.downloadServiceDataByFunction(mContext, ChildSystemInfo.URL_APPEND_GET_WEBSITE_KEYWORDS, map, 1);
		ReflectTypeJsonParse parse = new ReflectTypeJsonParse();
		return retObj.getState() == 0 ? parse.abstractJsonParse(retObj, WebKeywordsListEntity.class, "keywords_list")
				: parse.exceptionMessage(retObj);
	}

	/** @return 含 ret、msg，成功时 list 中为各网址分类（WebTypeEntity，allowed 为 0 即受限） */
	public Map<String, Object> queryCategoryLocalLimit() {
		Map<String, Object> map = LibCommonUtil.getHttpMapParameter(mContext);
		RetObj retObj = (RetObj) super.downloadServiceDataByFunction(mContext, ChildSystemInfo.URL_APPEND_GET_LIMIT_CATEGORY, map, 1);
		if (retObj.getState() != 0) {
			return new RetStatus().exceptionMessage(retObj);
		}
		Map<String, Object> result = new RetStatus().simpleMessage(retObj);
		if (RetStatus.isAccessServiceSucess(result)) {
			try {
				String list = new JSONObject(retObj.getObj().toString()).getString("list");
				ArrayList<WebTypeEntity> types = JsonUtils.parseJson2Object(list, new TypeToken<ArrayList<WebTypeEntity>>() {
				}.getType());
				result.put("list", types);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	private Map<String, Object> getParameter(int pageIndex, int pageSize, String lastUpdateTime) {
		Map<String, Object> map = LibCommonUtil.getHttpMapParameter(mContext, pageIndex, pageSize);
		if (!StringUtil.isEmpty(lastUpdateTime)) {
			map.put("last_time", lastUpdateTime);
		}
		return map;
	}
}
