/*
 * Push handler whose worker downloads the announcement list and posts the result map back to the
 * handler thread, where a present list is forwarded to AnnouncementListener.
 */
package com.melsarel.child.push;

import android.content.Context;
import android.os.Message;

import com.melsarel.child.entity.PushType;
import com.melsarel.child.listener.AnnouncementListener;
import com.melsarel.child.service.data.AnnouncementSynch;

import java.util.List;
import java.util.Map;

public class AnnouncementPushHandler extends AbstractPushHandler {
    
    /**
     * Typed as the base class; getInstance() creates it on the first call and keeps that caller's
     * context.
     */
    private static AbstractPushHandler instance;
    
    private AnnouncementPushHandler(Context context) {
        super(context);
    }

    /**
     * Synchronized so concurrent first calls create a single instance; the context argument of
     * later calls is ignored.
     */
    public synchronized static AbstractPushHandler getInstance(Context context) {
        if (instance == null) {
            instance = new AnnouncementPushHandler(context);
        }
        return instance;
    }

    @Override
    protected void connectivityExecute() {
        Map<String, Object> mResultMap = new AnnouncementSynch(mContext).downloadAnnouncementList();
        // A what value of 0 routes the map to executeMainThread(); a null map is sent as well and
        // is skipped there.
        Message message = mHandler.obtainMessage(0, mResultMap);
        mHandler.sendMessage(message);
    }

    @Override
    protected void executeMainThread(Message msg) {
        Map<String, Object> mResultMap = (Map<String, Object>) msg.obj;
        // Only a non-null map containing "success" is acted on. Listeners hear of the
        // "announcements" list only when that entry is present.
        if ((mResultMap != null) &&  mResultMap.containsKey("success")) {
            ((Boolean) mResultMap.get("success")).booleanValue();
            // The list is passed to AnnouncementListener without checking its element type.
            List imageResubmitList = (List) mResultMap.get("announcements"); 
            if (imageResubmitList != null) {
                AnnouncementListener.onAnnouncementChanged(imageResubmitList);
            }
        }
    }
    
    @Override
    protected PushType getPushType() {
        return PushType.ANNOUNCEMENT;
    }
}
