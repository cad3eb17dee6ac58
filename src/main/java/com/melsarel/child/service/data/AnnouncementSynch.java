/*
 * Connects local announcement storage with the server download. The list, add and delete calls
 * each open a fresh AnnouncementDao over the stored context. downloadAnnouncementList fetches
 * entries from AnnouncementFactory, stores them, and reports the outcome in a map. The download is
 * synchronized on the instance, so two calls on one object never overlap, but separate instances
 * do not share that lock. The constants name message type, show type and status codes.
 */
package com.melsarel.child.service.data;

import android.content.Context;

import com.melsarel.base.utils.DateTimeUtil;
import com.melsarel.child.dao.AnnouncementDao;
import com.melsarel.child.entity.AnnouncementEntity;
import com.melsarel.child.factory.AnnouncementFactory;
import com.melsarel.child.util.ChildConstantSharedPreference;
import com.melsarel.library.util.LibCommonUtil;
import com.melsarel.library.util.service.data.LibAbstractServiceDataSynch;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 校园通知
 */
public class AnnouncementSynch extends LibAbstractServiceDataSynch implements AnnouncementInterface {
    public static final int DEVICE_TYPE_ID = 2;

    public static final String ANNOUNCEMENTS = "announcements";
    
    /** 消息类型 */
    public static final int MSG_TYPE_ALL = 0;
    public static final int MSG_TYPE_STATION_LETTERS = 1;//站内信
    public static final int MSG_TYPE_ANNOUNCEMENT = 2;//公告
    public static final int MSG_TYPE_SMS = 3;//短信
    /** 显示类型 */
    public static final int MSG_SHOW_TYPE_RECIPIENT = 1;//收件人
    public static final int MSG_SHOW_TYPE_SEND = 2;//发送人
    /** 状态 */
    public static final int MSG_STATUS_DRAFT = 0;//草稿箱
    public static final int MSG_STATUS_OFFICIAL = 1;//正式发送
    
    private Context mContext;
    public AnnouncementSynch(Context context){
        mContext = context;
    }
    
    /**
     * Returns a new instance built from the given context, not this object; this object's own
     * context plays no part.
     */
    public AnnouncementSynch getAnnouncementSynchInterface(Context context){
        return new AnnouncementSynch(context);
    }
    
    /**
     * 获取通知列表
     * @param currentPager
     * @param showCount
     * @return
     */
    public List<AnnouncementEntity> getAnnouncementList(int currentPager, int showCount) {
        List<AnnouncementEntity> lists = null;
        AnnouncementDao messageDao = new AnnouncementDao(mContext);
        lists = messageDao.getAnnouncementList(mContext, currentPager, showCount);
        return lists;
    }

    /**
     * 添加通知列表
     * @param announcementList
     * @return
     */
    public int addAnnouncementList(List<AnnouncementEntity> announcementList) {
        AnnouncementDao messageDao = new AnnouncementDao(mContext);
        return messageDao.addAnnouncementList(mContext, announcementList);
    }
    
    /**
     * 删除通知列表
     * @param noticeSchoolId
     * @return
     */
    public int deleteAnnouncementListByServiceId(String ... noticeSchoolId) {
    	AnnouncementDao messageDao = new AnnouncementDao(mContext);
        return messageDao.deleteAnnouncementListByServiceId(noticeSchoolId);
    }

    /**
     * 下载通知列表
     * @return
     */
    public synchronized Map<String, Object> downloadAnnouncementList(){
    	// success is false on a null response and true when ret is 0. It is absent for any other
    	// ret value. ANNOUNCEMENTS is present only when a list came back.
    	Map<String, Object> retDataMap = new HashMap<String, Object>();
        AnnouncementFactory factory = new AnnouncementFactory();
        Map<String, Object> dataMap = factory.getNewAnnouncementEntities(mContext, null, 0, 1, 1, 200, 1);
        if(dataMap == null){
            retDataMap.put("success", false);
        }
        // 状态码为0，即返回成功
        else if (Integer.parseInt(dataMap.get("ret").toString()) == 0) {
        	// 更新通知下载时间
        	ChildConstantSharedPreference.setPreGetAnnoucementDate(mContext, DateTimeUtil.dateConvertDateTimeString(LibCommonUtil.getServiceTimeOfLocal(mContext)));
            retDataMap.put("success", true);
            // The download time is already saved at this point, so a reply with ret 0 but no list
            // still updates it.
            Object data = dataMap.get("list");
            if (data != null) {
            	AnnouncementDao messageDao = new AnnouncementDao(mContext);
                ArrayList<AnnouncementEntity> entities = (ArrayList<AnnouncementEntity>) data;
                // The entries are both stored locally and returned under ANNOUNCEMENTS, so the
                // caller can use them without reading the database again.
                messageDao.addAnnouncementList(mContext, entities);
                retDataMap.put(ANNOUNCEMENTS, entities);
            }
        }

        return retDataMap;
    }
    
    public Map<String, Object> getUnReadMessageCount() {
        // Unread counts come straight from the factory; the local database is not consulted.
        return new AnnouncementFactory().getUnReadMessageCount(mContext);
    }
}
