/*
 * Push handler whose worker uploads the database through UploadDBControl; it posts nothing back,
 * so executeMainThread() stays empty.
 */
package com.melsarel.child.push;

import android.content.Context;
import android.os.Message;

import com.melsarel.child.control.UploadDBControl;
import com.melsarel.child.entity.PushType;

/**
 * Title: UploadDBPushHandler<br>
 * Description: 上传数据库文件PUSH通知处理<br>
 */
public class UploadDBPushHandler extends AbstractPushHandler {
    
    private static AbstractPushHandler instance;
    
    private UploadDBPushHandler(Context context) {
        super(context);
    }

    /**
     * Lazy synchronized singleton that keeps the first caller's context.
     */
    public synchronized static AbstractPushHandler getInstance(Context context) {
        if (instance == null) {
            instance = new UploadDBPushHandler(context);
        }
        return instance;
    }

    @Override
    protected void connectivityExecute() {
        // Runs on the worker thread while the base class holds the network; the release is
        // scheduled once this call returns or throws.
        new UploadDBControl().uploadDB(mContext);
    }

    @Override
    protected void executeMainThread(Message msg) {
    }

    @Override
    protected PushType getPushType() {
        return PushType.UPLOAD_DB;
    }
}
