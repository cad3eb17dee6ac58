package com.melsarel.child.push;

import android.content.Context;
import android.os.Message;

import com.melsarel.base.utils.httputil.RetStatus;
import com.melsarel.child.entity.PushType;
import com.melsarel.child.json.parse.AnnouncementJsonParse;
import com.melsarel.child.listener.AnnouncementListener;
import com.melsarel.child.service.data.AnnouncementSynch;

import java.util.Map;

/**
 * Title: UnreadCountPushHandler<br>
 * Description: 未读消息总数PUSH通知处理<br>
 */
public class UnreadCountPushHandler extends AbstractPushHandler {

    private static AbstractPushHandler instance;

    private UnreadCountPushHandler(Context context) {
        super(context);
    }

    public synchronized static AbstractPushHandler getInstance(Context context) {
        if (instance == null) {
            instance = new UnreadCountPushHandler(context);
        }
        return instance;
    }

    @Override
    protected void connectivityExecute() {
        Map<String, Object> mResultMap = new AnnouncementSynch(mContext).getUnReadMessageCount();
        Message message = mHandler.obtainMessage(0, mResultMap);
        mHandler.sendMessage(message);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void executeMainThread(Message msg) {
        Map<String, Object> mResultMap = (Map<String, Object>) msg.obj;
        if (RetStatus.isAccessServiceSucess(mResultMap) && mResultMap.get(AnnouncementJsonParse.UNREADCOUNT) != null) {
            try {
                int unreadCount = Integer.parseInt(mResultMap.get(AnnouncementJsonParse.UNREADCOUNT).toString());
                AnnouncementListener.onUnreadCountChanged(unreadCount);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected PushType getPushType() {
        return PushType.UNREAD_COUNT;
    }
}
