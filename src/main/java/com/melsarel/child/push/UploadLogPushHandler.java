/*
 * Push handler whose worker uploads logs for the date held in the base class's additional field,
 * and only writes a log line when that date is empty.
 */
package com.melsarel.child.push;

import android.content.Context;
import android.os.Message;

import com.melsarel.base.utils.FileUtil;
import com.melsarel.base.utils.StringUtil;
import com.melsarel.child.control.UploadLogControl;
import com.melsarel.child.entity.PushType;

/**
 * Title: UploadLogPushHandler<br>
 * Description: 上传日志PUSH通知处理<br>
 */
public class UploadLogPushHandler extends AbstractPushHandler {
    
    /**
     * Tag for this class's file log entries.
     */
    private static final String TAG = UploadLogPushHandler.class.getSimpleName();
    
    private static AbstractPushHandler instance;
    
    private UploadLogPushHandler(Context context) {
        super(context);
    }

    public synchronized static AbstractPushHandler getInstance(Context context) {
        if (instance == null) {
            instance = new UploadLogPushHandler(context);
        }
        return instance;
    }

    @Override
    protected void connectivityExecute() {
        // Read on the worker thread, so setAdditional() must run before execute() for the date to
        // be seen.
        String date = getAdditional();
        if (!StringUtil.isEmpty(date)) {
            // The date string is passed on unchanged; its format is not checked here.
            new UploadLogControl().handleMessage(mContext, date);
        } else {
            FileUtil.FileLogUtil.writeLogtoSdcard(TAG, "日期传递为空,不处理数据", true);
        }
    }

    /**
     * Empty because connectivityExecute() posts no message.
     */
    @Override
    protected void executeMainThread(Message msg) {
    }

    @Override
    protected PushType getPushType() {
        return PushType.UPLOAD_LOG;
    }
}
