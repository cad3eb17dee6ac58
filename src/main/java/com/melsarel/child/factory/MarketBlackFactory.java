package com.melsarel.child.factory;

import android.content.Context;

import com.melsarel.base.utils.httputil.RetObj;
import com.melsarel.child.json.parse.SoftwareManagerJsonParse;
import com.melsarel.child.util.ChildSystemInfo;
import com.melsarel.library.util.LibCommonUtil;
import com.melsarel.library.util.service.data.LibAbstractServiceDataSynch;

import java.util.Map;

/**
 * 家长设置的应用市场黑名单
 */
public class MarketBlackFactory extends LibAbstractServiceDataSynch {

	/**
	 * @return 含 ret、msg，成功时 list 中为 MarketBlackEntity
	 */
	public Map<String, Object> getMarketBlackList(Context context) {
		Map<String, Object> map = LibCommonUtil.getHttpMapParameter(context);
		RetObj retObj = (RetObj) super.downloadServiceDataByFunction(context, ChildSystemInfo.URL_APPEND_MARKET_LIST, map, 1);
		SoftwareManagerJsonParse parse = new SoftwareManagerJsonParse();
		return retObj.getState() == 0 ? parse.parseMarketBlack(retObj) : parse.exceptionMessage(retObj);
	}
}
