/*
 * Copies the crypt key and token from preferences into BaseHttpUtils' static fields, then calls
 * baseConn. Because those fields are static, each call replaces the values every other instance
 * will use.
 */
package com.melsarel.base.utils.httputil;

import android.content.Context;

import java.util.Map;

public class HttpUtils extends BaseHttpUtils {

	public RetObj conn(String postUrl, Map<String, Object> reqParam, Context mContext,
			int contentType, int ctout, int rtout, int reCount, String httpMothed) {

		passwordCryptkey = ConstantSharedPreference.getPasswordCryptkey(mContext);
		
		token = ConstantSharedPreference.getTokenStringValue(mContext);
		
		RetObj retObj = baseConn(postUrl, reqParam, mContext, contentType,
				ctout,rtout, reCount, httpMothed, passwordCryptkey, token);
		
		return retObj;
	}

	

}
