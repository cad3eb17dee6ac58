package com.melsarel.library.share.utils;

/**
 * 访问服务器出错异常类
 *
 */
public class AccessServerErrorException extends Exception{

	private static final long serialVersionUID = 1L;
	
	String result;
	int statusCode;
	
	/**
	 * Keeps the server's error response text and status code for callers.
	 */
	public AccessServerErrorException(String errorResult, int statusCode) {
		result = errorResult;
		this.statusCode = statusCode;
	}
	
	public String getErrorResult(){
		return result;
	}
	
	public int getStatusCode() {
		return statusCode;
	}

}
