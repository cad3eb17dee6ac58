/*
 * Push handler for the PUSH_CHANGE type whose worker downloads message settings through
 * ParentSetDataSynch; nothing is posted back to the handler thread.
 */
package com.melsarel.child.push;

import android.content.Context;
import android.os.Message;

import com.melsarel.child.entity.PushType;
import com.melsarel.child.service.data.ParentSetDataSynch;

/**
 * Title: PushChangePushHandler<br>
 * Description: PUSH开关处理PUSH通知处理<br>
 */
public class PushChangePushHandler extends AbstractPushHandler {
    
    private static AbstractPushHandler instance;
    
    private PushChangePushHandler(Context context) {
        super(context);
    }

    public synchronized static AbstractPushHandler getInstance(Context context) {
        if (instance == null) {
            instance = new PushChangePushHandler(context);
        }
        return instance;
    }

    @Override
    protected void connectivityExecute() {
        // Runs on the base class's worker thread, so the network stays held until this call
        // returns or throws.
        ParentSetDataSynch.getInstance(mContext).downloadMessageSet(mContext);
    }

    /**
     * Empty because connectivityExecute() posts no message.
     */
    @Override
    protected void executeMainThread(Message msg) {
    }

    @Override
    protected PushType getPushType() {
        return PushType.PUSH_CHANGE;
    }
}
