package com.melsarel.child.push;

import android.content.Context;
import android.os.Message;

import com.melsarel.child.data.listener.FamilyNumberListener;
import com.melsarel.child.entity.PushType;
import com.melsarel.child.service.data.FamilyPhoneNumDataSynch;

import java.util.Map;

/**
 * Title: FamilyNumberPushHandler<br>
 * Description: 亲情号码PUSH通知处理<br>
 */
public class FamilyNumberPushHandler extends AbstractPushHandler {

    private static AbstractPushHandler instance;

    private FamilyNumberPushHandler(Context context) {
        super(context);
    }

    public synchronized static AbstractPushHandler getInstance(Context context) {
        if (instance == null) {
            instance = new FamilyNumberPushHandler(context);
        }
        return instance;
    }

    @Override
    protected void connectivityExecute() {
        Map<String, Object> mResultMap = FamilyPhoneNumDataSynch.getInstance().synchFamilyPhoneNumber(mContext);
        Message message = mHandler.obtainMessage(0, mResultMap);
        mHandler.sendMessage(message);
    }

    @Override
    protected void executeMainThread(Message msg) {
        FamilyNumberListener.onChanged();
    }

    @Override
    protected PushType getPushType() {
        return PushType.FAMILY_NUMBER;
    }
}
