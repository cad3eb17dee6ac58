/*
 * Reads and deletes announcement attachments by the announcement id stored on each row, which
 * AnnouncementDao sets to the announcement's service id.
 */
package com.melsarel.child.dao;

import android.content.Context;

import com.melsarel.child.entity.AttachmentEntity;

import java.util.List;

/**
 * 附件数据操作实体类
 *
 */
public class AttachmentDao extends AbstractDataBaseDao<AttachmentEntity>{

	private static final String tableName = AttachmentEntity.class.getSimpleName();
	
	public AttachmentDao(Context mContext) {
		super(tableName, mContext);
	}
	
	/**
	 * 根据公告id删除附件
	 * @param announcementId
	 */
	public void deleteAttachmentByAnnouncementId(int announcementId){
		try {
			delete("announcementId = "+announcementId);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 根据公告id查询附件
	 * @param announcementId
	 * @return
	 */
	public List<AttachmentEntity> queryAttachmentByAnnouncementId(int announcementId){
		// The id is bound as a query argument. AnnouncementDao then removes the picture entries
		// from the returned list in place.
		List<AttachmentEntity> list = query(null, "announcementId=?", 
				new String[]{String.valueOf(announcementId)}, null, null, null, null);
		return list;
	}

}
