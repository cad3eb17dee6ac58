package com.melsarel.app.market.lib.factory;

import android.content.Context;

import com.melsarel.base.utils.httputil.RetObj;
import com.melsarel.base.utils.httputil.RetStatus;
import com.melsarel.library.util.LibCommonUtil;
import com.melsarel.library.util.service.data.LibAbstractServiceDataSynch;

import org.json.JSONObject;

import java.util.Map;

/**
 * 连接应用市场：按运营商（OEM）类型取得之后请求用的 token
 */
public class AppMarketLoginFactory extends LibAbstractServiceDataSynch {

	/**
	 * @return ret、msg；成功时还有 token
	 */
	public Map<String, Object> connect(Context context, String oemType) {
		Map<String, Object> params = LibCommonUtil.getHttpMapParameter(context);
		params.put("oem_type", oemType);
		RetObj retObj = (RetObj) super.downloadServiceDataByFunction(context, "/appmarket/connect", params, 1);
		if (retObj.getState() != 0) {
			return new RetStatus().exceptionMessage(retObj);
		}
		Map<String, Object> map = new RetStatus().simpleMessage(retObj);
		try {
			map.put("token", new JSONObject(retObj.getObj().toString()).optString("token", ""));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return map;
	}
}
