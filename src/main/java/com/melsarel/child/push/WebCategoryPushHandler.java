package com.melsarel.child.push;

import android.content.Context;
import android.os.Message;

import com.melsarel.base.utils.FileUtil;
import com.melsarel.child.control.WebDownloadControl;
import com.melsarel.child.entity.PushType;

/**
 * Title: WebCategoryPushHandler<br>
 * Description: 网址分类受限规则PUSH通知处理：从服务器同步到本地<br>
 */
public class WebCategoryPushHandler extends AbstractPushHandler {

    private static final String TAG = WebCategoryPushHandler.class.getSimpleName();

    private static AbstractPushHandler instance;

    private WebCategoryPushHandler(Context context) {
        super(context);
    }

    public synchronized static AbstractPushHandler getInstance(Context context) {
        if (instance == null) {
            instance = new WebCategoryPushHandler(context);
        }
        return instance;
    }

    @Override
    protected void connectivityExecute() {
        try {
            boolean isCache = new WebDownloadControl(mContext).cacheWebLimitedType(mContext);
            FileUtil.FileLogUtil.writeLogtoSdcard(TAG, "同步网址分类受限规则:" + isCache, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void executeMainThread(Message msg) {
    }

    @Override
    protected PushType getPushType() {
        return PushType.WEB_CATEGORY;
    }
}
