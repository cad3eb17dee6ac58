/*
 * Sends an access token, timestamp and hashcode to the /lwys/oauthlogin endpoint and returns the
 * parsed reply as a map. getUserInfo adds these three values to the common HTTP parameters for the
 * context. It then runs the inherited synchronous download and hands the RetObj to
 * YoushiLoginJsonParse.
 */
package com.melsarel.child.factory;

import android.content.Context;

import com.melsarel.base.utils.httputil.RetObj;
import com.melsarel.child.json.parse.YoushiLoginJsonParse;
import com.melsarel.child.util.ChildCommonUtil;
import com.melsarel.library.util.service.data.LibAbstractServiceDataSynch;

import java.util.Map;

public class YoushiLoginFactory extends LibAbstractServiceDataSynch{
	
	private final String ACCESS_TOKEN="access_token";
	private final String TIMESTAMP="timestamp";
	private final String HASHCODE="hashcode";

	/**
	 * 有视 AccessToken验证接口
	 * @param context
	 * @param accessToken
	 * @param timestamp
	 * @param hashcode
	 * @return
	 */
	public Map<String,Object> getUserInfo(Context context,String accessToken
			,String timestamp,String hashcode){
		Map<String,Object> map=ChildCommonUtil.getHttpMapParameter(context);
		map.put(ACCESS_TOKEN, accessToken);
		map.put(TIMESTAMP, timestamp);
		map.put(HASHCODE, hashcode);
		RetObj retObj = (RetObj) super.downloadServiceDataByFunction(context, "/lwys/oauthlogin", map, 3);
		// State 0 is parsed as user info. Any other state is turned into an error-message map by
		// the same parser.
		if (retObj.getState() == 0) {
			return new YoushiLoginJsonParse().getUserInfo(retObj);
		}else{
			return new YoushiLoginJsonParse().exceptionMessage(retObj);
		}
	}
}
