/*
 * Requests an access token for a user name from the /lwys/getysaccesstoken endpoint and returns
 * the parsed reply as a map. getAccessToken runs the inherited synchronous download and passes the
 * RetObj to YoushiStartJsonParse: state 0 goes to getAccessToken, any other state to
 * exceptionMessage.
 */
package com.melsarel.child.factory;

import android.content.Context;

import com.melsarel.base.utils.httputil.RetObj;
import com.melsarel.child.json.parse.YoushiStartJsonParse;
import com.melsarel.library.util.service.data.LibAbstractServiceDataSynch;

import java.util.HashMap;
import java.util.Map;

public class YoushiStartFactory extends LibAbstractServiceDataSynch{
	
	private final String USERNAME="user_name";
	private final String TIMESTAMP="timestamp";
	private final String HASHCODE="hashcode";

	/**
	 * 有视 获取AccessToken接口
	 * @param context
	 * @param username 用户名
	 * @param timestamp
	 * @param hashcode
	 * @return
	 */
	public Map<String,Object> getAccessToken(Context context,String username
			,String timestamp,String hashcode){
		// This is a fresh map, unlike the login call, so only the user name, timestamp and
		// hashcode are sent and none of the common HTTP parameters.
		Map<String,Object> map=new HashMap<String,Object>();
		map.put(USERNAME, username);
		map.put(TIMESTAMP, timestamp);
		map.put(HASHCODE, hashcode);
		RetObj retObj = (RetObj) super.downloadServiceDataByFunction(context, "/lwys/getysaccesstoken", map, 3);

		if (retObj.getState() == 0) {
			return new YoushiStartJsonParse().getAccessToken(retObj);
		}else{
			return new YoushiStartJsonParse().exceptionMessage(retObj);
		}
	}
}
