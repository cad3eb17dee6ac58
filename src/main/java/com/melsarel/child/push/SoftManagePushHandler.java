/*
 * Push handler whose worker calls getServiceSoftStatus() on a new SoftwareManageSysnch, with no
 * result posted back.
 */
package com.melsarel.child.push;

import android.content.Context;
import android.os.Message;

import com.melsarel.child.entity.PushType;
import com.melsarel.child.service.data.SoftwareManageSysnch;

/**
 * Title: SoftManagePushHandler<br>
 * Description: 软件管理PUSH通知处理<br>
 */
public class SoftManagePushHandler extends AbstractPushHandler {
    
    private static AbstractPushHandler instance;
    
    private SoftManagePushHandler(Context context) {
        super(context);
    }

    /**
     * Lazy synchronized singleton that keeps the first caller's context.
     */
    public synchronized static AbstractPushHandler getInstance(Context context) {
        if (instance == null) {
            instance = new SoftManagePushHandler(context);
        }
        return instance;
    }

    @Override
    protected void connectivityExecute() {
        // A new SoftwareManageSysnch is built on every run, so this class keeps nothing between
        // runs.
        new SoftwareManageSysnch(mContext).getServiceSoftStatus();
    }

    /**
     * Empty because connectivityExecute() posts no message.
     */
    @Override
    protected void executeMainThread(Message msg) {
    }

    @Override
    protected PushType getPushType() {
        return PushType.SOFT_MANAGE;
    }
}
