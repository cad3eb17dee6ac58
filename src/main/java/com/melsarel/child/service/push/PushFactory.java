/*
 * Implements the PushEngine hooks. A native login check is logged, message text is forwarded to
 * PushReceiveMsgListener, and stops are reported as disconnects; deviceIsOnline wraps the native
 * online query.
 */
package com.melsarel.child.service.push;

import com.melsarel.child.data.listener.PushReceiveMsgListener;

public class PushFactory extends PushEngine {

    @Override
    public void startPush() {

        // Logs only when the native layer reports a login; otherwise the method does nothing.
        if (isLogin()) {
            System.out.println("getBindID--->"+getBindID() + "-----连接上了");

        }
    }

    @Override
    public void recvPushMsg(String msg) {

        PushReceiveMsgListener.setData( msg);
    }

    @Override
    public void stopPush(int errNo, String error) {
        // Only a default branch exists, so every errNo is logged and then triggers disconnect.
        switch (errNo) {
            default:
            	System.out.println("getBindID--->"+getBindID() + "-----stopPush ---errno---> " + errNo + " ---error-->" + error);
            	PushReceiveMsgListener.disConnect();
                break;
        }
    }

    public boolean deviceIsOnline(){
    	boolean isOnline = false;
    	// An Exception from the native call, such as the declared NullPointerException, leaves the
    	// result false.
    	try {
    		isOnline = isOnline();
		} catch (Exception e) {
			e.printStackTrace();
		}
    	return isOnline;
    }
    
}
