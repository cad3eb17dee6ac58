package com.melsarel.child.factory;

import android.content.Context;

import com.melsarel.base.utils.httputil.RetObj;
import com.melsarel.base.utils.httputil.RetStatus;
import com.melsarel.library.util.LibSystemInfo;
import com.melsarel.library.util.service.data.LibAbstractServiceDataSynch;

import java.util.HashMap;
import java.util.Map;

/**
 * 退出时向运营商校验密码
 */
public class JSYDManageFactory extends LibAbstractServiceDataSynch {

	private static final String USER_NAME = "user_name";
	private static final String PASSWORD = "password";

	/** @return 含 ret、msg；ret 为 0 即密码正确 */
	public Map<String, Object> checkPassword(Context context, String userName, String password) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put(USER_NAME, userName);
		map.put(PASSWORD, password);
		RetObj retObj = (RetObj) super.downloadServiceDataByFunction(context, LibSystemInfo.URL_APPEND_JSYD_CHECKPWD, map, 3);
		return retObj.getState() == 0 ? new RetStatus().simpleMessage(retObj) : new RetStatus().exceptionMessage(retObj);
	}
}
