package com.melsarel.library.share.utils;

import android.content.Context;

/**
 * 访问服务器管理类
 *
 */
public class AccessServerManager{

	/**
	 * Plain public-field holders with no validation; any field left unset stays null.
	 */
	public static class AccessServerParams {
		public String url;
		public String method;
		public Context context;
		public String accessToken;
		public String api;
		public WeiboParameters weiboParams;
		public String picFile;
	}
	
	public static class AccessServerResult {
		public String errorCode;
		public String errorMsg;
		public Object resultData;
		public Exception e;
	}
	
}
