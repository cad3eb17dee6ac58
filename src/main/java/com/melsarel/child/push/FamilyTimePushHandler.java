/*
 * Push handler whose worker synchronizes family-number time data and posts the result, after which
 * FamilyNumberListener is notified on the handler thread.
 */
package com.melsarel.child.push;

import android.content.Context;
import android.os.Message;

import com.melsarel.child.data.listener.FamilyNumberListener;
import com.melsarel.child.entity.PushType;
import com.melsarel.child.service.data.FamilyNumberTimeDataSynch;

import java.util.Map;

/**
 * Title: FamilyTimePushHandler<br>
 * Description: 家庭时间点PUSH通知处理<br>
 */
public class FamilyTimePushHandler extends AbstractPushHandler {
    
    private static AbstractPushHandler instance;
    
    private FamilyTimePushHandler(Context context) {
        super(context);
    }

    /**
     * Lazy synchronized singleton; the first call's context is kept and later ones are ignored.
     */
    public synchronized static AbstractPushHandler getInstance(Context context) {
        if (instance == null) {
            instance = new FamilyTimePushHandler(context);
        }
        return instance;
    }

    @Override
    protected void connectivityExecute() {
        Map<String, Object> mResultMap = FamilyNumberTimeDataSynch.getInstance().synchFamilyNumberTime(mContext, null);
        Message message = mHandler.obtainMessage(0, mResultMap);
        mHandler.sendMessage(message);
    }

    @Override
    protected void executeMainThread(Message msg) {
        // Fires the change notice for every posted result, including a null map, because msg.obj
        // is not examined.
        FamilyNumberListener.onChanged();
    }

    @Override
    protected PushType getPushType() {
        return PushType.FAMILY_TIME;
    }
}
