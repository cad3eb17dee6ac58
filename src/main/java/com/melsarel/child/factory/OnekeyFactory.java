package com.melsarel.child.factory;

import android.content.Context;

import com.melsarel.base.utils.httputil.RetObj;
import com.melsarel.child.json.parse.OneKeyJsonParse;
import com.melsarel.child.util.ChildSystemInfo;
import com.melsarel.library.util.LibCommonUtil;
import com.melsarel.library.util.service.data.LibAbstractServiceDataSynch;

import java.util.Map;

/**
 * 家长下发的一键命令（锁屏、解锁、断网、联网）
 */
public class OnekeyFactory extends LibAbstractServiceDataSynch {

	private OneKeyJsonParse mJsonParse = new OneKeyJsonParse();

	/** 含 ret、msg，成功时 list 为 OnekeyEntity 列表 */
	public Map<String, Object> getOneKey(Context context) {
		RetObj retObj = (RetObj) super.downloadServiceDataByFunction(context, ChildSystemInfo.URL_APPEND_GET_COMMAND,
				LibCommonUtil.getHttpMapParameter(context), 1);
		return retObj.getState() == 0 ? mJsonParse.oneKeyJsonParse(retObj) : mJsonParse.exceptionMessage(retObj);
	}
}
