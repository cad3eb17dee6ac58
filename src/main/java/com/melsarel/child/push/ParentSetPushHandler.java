package com.melsarel.child.push;

import android.content.Context;
import android.os.Message;

import com.melsarel.child.entity.PushType;
import com.melsarel.child.service.data.ParentSetDataSynch;

/**
 * Title: ParentSetPushHandler<br>
 * Description: 家长设置PUSH通知处理<br>
 */
public class ParentSetPushHandler extends AbstractPushHandler {

    private static AbstractPushHandler instance;

    private ParentSetPushHandler(Context context) {
        super(context);
    }

    public synchronized static AbstractPushHandler getInstance(Context context) {
        if (instance == null) {
            instance = new ParentSetPushHandler(context);
        }
        return instance;
    }

    @Override
    protected void connectivityExecute() {
        // 下载家长设置并写入数据库和本地配置
        ParentSetDataSynch.getInstance(mContext).synchParentSet(mContext);
    }

    @Override
    protected void executeMainThread(Message msg) {
    }

    @Override
    protected PushType getPushType() {
        return PushType.PARENT_SET;
    }
}
