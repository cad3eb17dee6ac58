package com.melsarel.child.push;

import android.content.Context;
import android.os.Message;

import com.melsarel.base.utils.FileUtil;
import com.melsarel.child.control.WebDownloadControl;
import com.melsarel.child.entity.PushType;

/**
 * Title: WebBlackPushHandler<br>
 * Description: 网址黑名单PUSH通知处理：从服务器同步到本地<br>
 */
public class WebBlackPushHandler extends AbstractPushHandler {

    private static final String TAG = WebBlackPushHandler.class.getSimpleName();

    private static AbstractPushHandler instance;

    private WebBlackPushHandler(Context context) {
        super(context);
    }

    public synchronized static AbstractPushHandler getInstance(Context context) {
        if (instance == null) {
            instance = new WebBlackPushHandler(context);
        }
        return instance;
    }

    @Override
    protected void connectivityExecute() {
        try {
            boolean isCache = new WebDownloadControl(mContext).cacheWebBlackUrls(mContext, null);
            FileUtil.FileLogUtil.writeLogtoSdcard(TAG, "同步网址黑名单:" + isCache, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void executeMainThread(Message msg) {
    }

    @Override
    protected PushType getPushType() {
        return PushType.WEB_BLACK;
    }
}
