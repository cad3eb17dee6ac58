package com.melsarel.child.factory;

import android.content.Context;

import com.melsarel.base.utils.httputil.RetObj;
import com.melsarel.child.json.parse.ScreenLockShowAppJsonParse;
import com.melsarel.child.util.ChildSystemInfo;
import com.melsarel.library.util.LibCommonUtil;
import com.melsarel.library.util.service.data.LibAbstractServiceDataSynch;

import java.util.Map;

/**
 * 家长设置的锁屏时可以使用的应用
 */
public class ScreenLockShowAppFactory extends LibAbstractServiceDataSynch {

	private ScreenLockShowAppJsonParse mJsonParse = new ScreenLockShowAppJsonParse();

	/** 含 ret、msg，成功时 list 为 ScreenLockShowAppEntity 列表；返回内容为空时为 null */
	public Map<String, Object> getScreenLockShowApp(Context context) {
		RetObj retObj = (RetObj) super.downloadServiceDataByFunction(context, ChildSystemInfo.URL_APPEND_SCREEN_LOCK_SHOW_APP,
				LibCommonUtil.getHttpMapParameter(context), 1);
		return retObj.getState() == 0 ? mJsonParse.getScreenLockShowApp(retObj) : mJsonParse.exceptionMessage(retObj);
	}
}
