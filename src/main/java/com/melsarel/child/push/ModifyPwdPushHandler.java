/*
 * Push handler whose worker synchronizes the child password through ChildPwdControl; it posts no
 * result message.
 */
package com.melsarel.child.push;

import android.content.Context;
import android.os.Message;

import com.melsarel.child.control.ChildPwdControl;
import com.melsarel.child.entity.PushType;

/**
 * Title: ModifyPwdPushHandler<br>
 * Description: 修改家长密码PUSH通知处理<br>
 */
public class ModifyPwdPushHandler extends AbstractPushHandler {
    
    private static AbstractPushHandler instance;
    
    private ModifyPwdPushHandler(Context context) {
        super(context);
    }

    /**
     * Lazy synchronized singleton that keeps the first caller's context.
     */
    public synchronized static AbstractPushHandler getInstance(Context context) {
        if (instance == null) {
            instance = new ModifyPwdPushHandler(context);
        }
        return instance;
    }

    @Override
    protected void connectivityExecute() {
        // Runs on the background worker; the base class catches any exception and still schedules
        // the network release.
        new ChildPwdControl().handleSynchChildPwdMessage(mContext);
    }

    /**
     * Receives no messages from this class, since connectivityExecute() posts none.
     */
    @Override
    protected void executeMainThread(Message msg) {
        
    }

    @Override
    protected PushType getPushType() {
        return PushType.MODIFY_PASSWORD;
    }
}
