/*
 * Binds a Java object to a native push client. Subclasses supply the startPush, recvPushMsg and
 * stopPush hooks, and the native methods start and stop the client and answer login and online
 * queries. The fields hold the device ID and the server address and port, with defaults until the
 * setters change them. Call loadMsgPushSo before any native method, because an unloaded native
 * method throws UnsatisfiedLinkError. loadMsgPushSo prefers a downloaded upgrade library and falls
 * back to the bundled "msgpush" library.
 */
package com.melsarel.child.service.push;

import com.melsarel.child.push.VersionUpgradeSOPushHandler;
import com.melsarel.library.LibApplication;

import java.io.File;

public abstract class PushEngine {

    private long _InnerInstance = 0;  // Java层对象与C++层对象进行绑定
    private int _BindID = 0;  // 设备的ID
    private String _ServerIP = "push.service.example";   // 服务器的地址
    private int _ServerPort = 443;  // 服务器的端口

    public void setBindID(int id) {
        _BindID = id;
    }

    public int getBindID() {
        return _BindID;
    }

    public void setPushIp(String ip) {
        _ServerIP = ip;
    }

    public String getPushIp() {
        return _ServerIP;
    }

    public void setPushPort(int port){
    	_ServerPort = port;
    }
    
    public int getPushPort(){
    	return _ServerPort;
    }

    // 获取当前的版本号
    public native static String version() throws NullPointerException;

    // 获取当前的版本号(字符串形式)
    public native static String versionName() throws NullPointerException;

    // 开始启动推送
    public native boolean start() throws NullPointerException;

    public native boolean isOnline() throws NullPointerException;

    // 查询推送是否启动
    public native boolean isLogin() throws NullPointerException;

    public native boolean stop() throws NullPointerException;

    public abstract void startPush();

    public abstract void recvPushMsg(String msg);

    public abstract void stopPush(int errNo, String error);
    
    /**
     * loadMsgPushSo:加载so升级包或消息推送so包<br/>
     */
    public static void loadMsgPushSo(){
    		// The upgrade file wins, and the bundled library is loaded only when loadUpgradeSO
    		// returns false, so one call never loads both.
    		boolean isLoadUpgradeSO = loadUpgradeSO();
    		if(!isLoadUpgradeSO){//如果不是升级包
    			 System.loadLibrary("msgpush");
    		}
    }
    /**
     * loadUpgradeSO:加载so升级包 <br/>
     * 
     * @return
     */
    public static boolean loadUpgradeSO(){
    	try {
	        // The file path comes from the application instance, and isValidSoFile decides whether
	        // it is used; an absent or invalid file returns false without any load attempt.
	        File soFile = VersionUpgradeSOPushHandler.getSoFilePath(LibApplication.getInstance());
	        if (VersionUpgradeSOPushHandler.isValidSoFile(soFile)){
	            System.load(soFile.getAbsolutePath());
	            return true;
	        }
    	} catch (UnsatisfiedLinkError e) {
			e.printStackTrace();
		} catch (Error e) {
			e.printStackTrace();
		}
        return false;
    }
}
