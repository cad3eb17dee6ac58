/*
 * Push handler for the TRAIL push type whose worker syncs the location history configuration and
 * posts the resulting map to the handler thread.
 */
package com.melsarel.child.push;

import android.content.Context;
import android.os.Message;

import com.melsarel.child.control.LocationAmapHistoryControl;
import com.melsarel.child.entity.PushType;

import java.util.Map;

public class LocationHistoryPushHandler extends AbstractPushHandler {
    
    private static AbstractPushHandler instance;
    
    /**
     * Protected rather than private, so, unlike the sibling handlers, a subclass can call it.
     */
    protected LocationHistoryPushHandler(Context context) {
        super(context);
    }

    /**
     * Lazy synchronized singleton that keeps the first caller's context.
     */
    public synchronized static AbstractPushHandler getInstance(Context context) {
        if (instance == null) {
            instance = new LocationHistoryPushHandler(context);
        }
        return instance;
    }

    @Override
    protected void connectivityExecute() {
        Map<String, Object> mResultMap = new LocationAmapHistoryControl().syncLocationHistoryConfig(mContext);
        Message message = mHandler.obtainMessage(0, mResultMap);
        mHandler.sendMessage(message);
    }

    /**
     * Left empty, so the posted map is received and dropped and all the work happens in the
     * worker.
     */
    @Override
    protected void executeMainThread(Message msg) {
    }

    @Override
    protected PushType getPushType() {
        return PushType.TRAIL;
    }
}
