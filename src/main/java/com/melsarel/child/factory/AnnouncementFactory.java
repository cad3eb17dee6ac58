/*
 * Reads announcements from the server in two ways, a paged list and an unread count. Both start
 * from ChildCommonUtil.getHttpMapParameter and post to their own "/school/message/" path. Success
 * replies are parsed by one shared AnnouncementJsonParse.
 */
package com.melsarel.child.factory;

import android.content.Context;

import com.melsarel.base.utils.httputil.RetObj;
import com.melsarel.base.utils.httputil.RetStatus;
import com.melsarel.child.json.parse.AnnouncementJsonParse;
import com.melsarel.child.util.ChildCommonUtil;
import com.melsarel.library.util.service.data.LibAbstractServiceDataSynch;

import java.util.Map;

/**
 * 通知公告
 */
public class AnnouncementFactory extends LibAbstractServiceDataSynch {

    /**
     * Shared by both methods for success parsing; only the list method also uses it for errors.
     */
    private AnnouncementJsonParse mAnnouncementJsonParse = new AnnouncementJsonParse();

    /**
     * 通知公告获取
     * strLastTime 最后一条公告时间
     * msg_status  (0未读，1已读)
     * show_type 需要显示的公告字段
     */
    public Map<String, Object> getNewAnnouncementEntities(Context context, String strLastTime, int type, int msgStatus,
            int showType, int pageSize, int curPage) {
        // Each argument is passed unchanged under its snake_case key. Paging is decided by the
        // server from page_size and cur_page, and last_time is sent as the caller gives it.
        Map<String, Object> mapParameter = ChildCommonUtil.getHttpMapParameter(context);
        mapParameter.put("last_time", strLastTime);
        mapParameter.put("type", type);
        mapParameter.put("msg_status", msgStatus);
        mapParameter.put("page_size", pageSize);
        mapParameter.put("cur_page", curPage);
        mapParameter.put("show_type", showType);
        RetObj retObj = (RetObj) super.downloadServiceDataByFunction(context, "/school/message/get", mapParameter,
                1);
        // Errors here come from the parser's own exceptionMessage, whereas getUnReadMessageCount
        // uses a new RetStatus.
        return retObj.getState() == 0 ? mAnnouncementJsonParse.announcementJsonParse(retObj) : mAnnouncementJsonParse
                .exceptionMessage(retObj);
    }
    
    /**
     * 获取通知未读数量
     */
    public Map<String, Object> getUnReadMessageCount(Context context) {
        
        // Adds no keys beyond the common parameters; the server works out the count from those
        // alone.
        Map<String, Object> mapParameter=ChildCommonUtil.getHttpMapParameter(context);
        RetObj retObj = (RetObj) super.downloadServiceDataByFunction(context, "/school/message/unreadcount", mapParameter, 1);
        return retObj.getState() == 0 ? mAnnouncementJsonParse.getUnReadMessageCount(retObj) : new RetStatus().exceptionMessage(retObj);
    }
}
