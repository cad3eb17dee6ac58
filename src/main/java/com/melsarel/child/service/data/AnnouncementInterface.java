package com.melsarel.child.service.data;

import com.melsarel.child.entity.AnnouncementEntity;

import java.util.List;
import java.util.Map;

/**
 * 校园通知
 */
public interface AnnouncementInterface {
    /**
     * 获取通知列表
     * @param currentPager
     * @param showCount
     * @return
     */
    public List<AnnouncementEntity> getAnnouncementList(int currentPager, int showCount);

    /**
     * 下载通知列表
     * @return
     */
    public Map<String, Object> downloadAnnouncementList();
    
    /**
     * 添加通知列表
     * @param announcementList
     * @return
     */
    public int addAnnouncementList(List<AnnouncementEntity> announcementList);	

    /**
     * 删除通知列表
     * @param noticeSchoolId
     * @return
     */
    public int deleteAnnouncementListByServiceId(String ... noticeSchoolId);
}
