/*
 * Status codes that BaseHttpUtils stores in RetObj and HttpTipUtil turns into text. Values 0 to 8
 * are local codes, while GatewayFail equals HTTP 504, so a raw 504 response status passed through
 * by BaseHttpUtils lands on it.
 */
package com.melsarel.base.utils.httputil;

public class HttpRetStatus {
	
	public final static int Success = 0;
    public final static int Fail = 1;
    public final static int GatewayFail = 504;
    /**
     * 网络不可用
     */
    public final static int NetFail = 2;
    /**
     * 连接不可用
     */
    public final static int ServiceFail = 3;
    /**
     * 网络访问超时
     */
    public final static int SocketTimeOut = 4;
    /**
     * 服务器返回数据为空
     */
    public final static int ServiceRetNull = 5;
    /**
     * 连接服务不可用
     */
    public final static int ServiceException = 6;
    
    public final static int DataParseFail = 7;
    
    /**
     * 网络连接异常
     */
    public final static int ConnectException = 8;
}
