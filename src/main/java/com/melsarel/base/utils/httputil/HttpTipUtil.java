/*
 * Turns an HttpRetStatus code into a message in English or Chinese. getMessage reads the language
 * once from LanguageUtil and dispatches to one private helper per status. Each helper returns its
 * English text only when the language value is exactly 2, and its Chinese text for any other
 * value. Fail, and any raw HTTP status other than 504, have no case and get the default.
 */
package com.melsarel.base.utils.httputil;

import com.melsarel.base.utils.LanguageUtil;

public class HttpTipUtil {
	
	public static String getMessage(int state){
		
		int language = LanguageUtil.getLanguage();
		// The default is not localised, so unmatched codes get this Chinese text even when the
		// language value is 2.
		String message = "未知错误";
		
		// Case labels must be compile-time constants, so the HttpRetStatus fields have to stay
		// static final with constant values.
		switch (state) {
		case HttpRetStatus.Success:
			message = getSuccessMessage(language);
			break;
		case HttpRetStatus.DataParseFail:
			message = getDataParseMessage(language);
			break;
		case HttpRetStatus.ServiceRetNull:
			message = getServiceRetNullMessage(language);
			break;
		case HttpRetStatus.ServiceFail:
			message = getServiceFailMessage(language);
			break;
		case HttpRetStatus.SocketTimeOut:
			message = getSocketTimeoutMessage(language);
			break;
		case HttpRetStatus.ServiceException:
			message = getServiceExceptionMessage(language);
			break;
		case HttpRetStatus.NetFail:
			message = getNetFailMessage(language);
			break;
		// Also reached when BaseHttpUtils passes a raw 504 response status through as the state.
		case HttpRetStatus.GatewayFail:
			message = getGatewayMessage(language);
			break;
		case HttpRetStatus.ConnectException:
			message = getConnectExceptionMessage(language);
			break;
		}
		
		return message;
		
	}
	
	/**
	 * 网路连接显示异常
	 * @param language
	 * @return
	 */
	private static String getConnectExceptionMessage(int language){
		
		if(language == 2){
			return "Connect Exception";
		}else{
			return  "网络连接异常！";
		}
		
	}
	
	/**
	 * 网关超时显示异常
	 * @param language
	 * @return
	 */
	private static String getGatewayMessage(int language){
		
		if(language == 2){
			return "Gateway time out!";
		}else{
			return  "网关访问超时！";
		}
		
	}
	
	/**
	 * 手机不存在网络的显示异常
	 * @param language 国际化编号
	 * @return
	 */
	private static String getNetFailMessage(int language){
		
		if(language == 2){
			return "Network connection is unavailable!";
		}else{
			return  "您的手机不存在网络连接，请进行网络连接的设置！";
		}
		
	}
	
	/**
	 * 网络无法连接的显示异常
	 * @param language 国际化编号
	 * @return
	 */
	private static String getServiceExceptionMessage(int language){
		
		if(language == 2){
			return "Unable to connect network!";
		}else{
			return  "网络无法连接！";
		}
		
	}
	
	/**
	 * 服务器连接超时显示异常
	 * @param language 国际化编号
	 * @return
	 */
	private static String getSocketTimeoutMessage(int language){
		
		if(language == 2){
			return "Socket timeout!";
		}else{
			return  "连接超时！";
		}
		
	}
	
	/**
	 * 服务器无法连接的显示异常
	 * @param language 国际化编号
	 * @return
	 */
	private static String getServiceFailMessage(int language){
		
		if(language == 2){
			return "Unable to connect service!";
		}else{
			return  "无法连接服务！";
		}
		
	}
	
	/**
	 * 服务器返回数据为空的显示
	 * @param language
	 * @return
	 */
	private static String getServiceRetNullMessage(int language){
		
		if(language == 2){
			return "The service returned value is null!";
		}else{
			return  "服务器返回数据为空！";
		}
		
	}
	
	/**
	 * 数据解析失败的显示
	 * @param language
	 * @return
	 */
	private static String getDataParseMessage(int language){
		
		if(language == 2){
			return "Data Parse Fail!";
		}else{
			return  "数据解析失败！";
		}
		
	}
	
	/**
	 * 成功标识显示成功
	 * @param language
	 * @return
	 */
	private static String getSuccessMessage(int language){
		
		if(language == 2){
			return "Success!";
		}else{
			return  "与服务器交互成功！";
		}
		
	}
}
