/*
 * Stores announcements and joins them with their attachments. Reads fetch the announcement rows,
 * load attachments by each announcement's service id, and split them into picture paths and the
 * remaining attachments. addAnnouncementList inserts only announcements whose service id is not
 * yet stored, and it files their attachments under that service id, which is the key the reads use
 * to find them.
 */
package com.melsarel.child.dao;

import android.content.Context;

import com.melsarel.base.utils.StringUtil;
import com.melsarel.base.utils.database.PageUtil;
import com.melsarel.child.entity.AnnouncementEntity;
import com.melsarel.child.entity.AttachmentEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 公告数据操作实体类
 *
 */
public class AnnouncementDao extends AbstractDataBaseDao<AnnouncementEntity>{
	
	/**
	 * The table name is the entity's simple class name.
	 */
	private static final String tableName = AnnouncementEntity.class.getSimpleName();
	
	public AnnouncementDao(Context mContext) {
		super(tableName, mContext);
	}
	
	/**
	 * 获取公告
	 * @param context
	 * @param currentPage 当前页
	 * @param pageSize 页容
	 * @return
	 */
	public List<AnnouncementEntity> getAnnouncementList(Context context, int currentPage, int pageSize) {
		// limit[0] and limit[1] are joined as the SQLite "offset,count" limit; rows come newest
		// first by DATETIME.
		int[] limit = PageUtil.getlimit(currentPage, pageSize);
		List<AnnouncementEntity> AnnouncementList = new ArrayList<AnnouncementEntity>();
		try {
			AnnouncementList = query(null, null, null, null, null, "DATETIME desc", limit[0]+","+ limit[1]);
			for (AnnouncementEntity announcementEntity : AnnouncementList) {
				// Attachments are matched by the announcement's service id, since that is the
				// value addAnnouncementList stores on them.
				AttachmentDao attachmentDao = new AttachmentDao(context);
				List<AttachmentEntity> attachments = attachmentDao.queryAttachmentByAnnouncementId(announcementEntity.getServiceId());
				
				ArrayList<AttachmentEntity> picAttachments = new ArrayList<AttachmentEntity>();
				ArrayList<String> pictures = new ArrayList<String>();
				for (AttachmentEntity attachmentEntity : attachments) {
					if(isPicture(attachmentEntity.getPath())){
						pictures.add(attachmentEntity.getPath());
						picAttachments.add(attachmentEntity);
					}
				}
				// Removing the pictures leaves each attachment in one of the two lists. For
				// example, a.jpg and b.pdf give pictures [a.jpg] and attachments [b.pdf].
				attachments.removeAll(picAttachments);
				
				announcementEntity.setPictures(pictures);
				announcementEntity.setAttachments(attachments);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception, including one in the attachment step, returns an empty list instead
			// of partial results.
			AnnouncementList = new ArrayList<AnnouncementEntity>();
		}
		return AnnouncementList;
	}
	
	/**
	 * 添加公告
	 * @param context
	 * @param announcementEntityList
	 * @return
	 */
	public int addAnnouncementList(Context context, List<AnnouncementEntity> announcementEntityList){
		int insertCount = 0;
		AttachmentDao attachmentDao = new AttachmentDao(context);
		for (AnnouncementEntity announcementEntity : announcementEntityList) {
			// An announcement whose service id is already stored is skipped and not counted. A
			// duplicate within the same input list is therefore inserted once, provided the first
			// insert succeeded.
			AnnouncementEntity dbAnnouncementEntity = getAnnouncementEntityByServiceId(context, announcementEntity.getServiceId());
			if(dbAnnouncementEntity == null){
				try {
					add(announcementEntity);
					// Only inserts that did not throw are counted.
					insertCount++;
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				List<AttachmentEntity> attachments = announcementEntity.getAttachments();
				if(attachments != null && !attachments.isEmpty()){
					for (AttachmentEntity attachmentEntity : attachments) {
						// Each attachment is tied to the announcement by its service id before
						// saving, and one failing attachment does not stop the others.
						attachmentEntity.setAnnouncementId(announcementEntity.getServiceId());
						try {
							attachmentDao.add(attachmentEntity);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
		}
		return insertCount;
	}
	
	/**
	 * 根据公告serviceId查询公告信息
	 * @param context
	 * @param serviceId
	 * @return
	 */
	public AnnouncementEntity getAnnouncementEntityByServiceId(Context context, int serviceId){
		// Only the first matching row is used; null is returned when none match.
		List<AnnouncementEntity> announcementEntityList = query(null, "SERVICEID=?", 
				new String[]{String.valueOf(serviceId)}, null, null, null, null);
		if(announcementEntityList != null && !announcementEntityList.isEmpty()){
			AnnouncementEntity announcementEntity = announcementEntityList.get(0);
			AttachmentDao attachmentDao = new AttachmentDao(context);
			List<AttachmentEntity> attachments = attachmentDao.queryAttachmentByAnnouncementId(announcementEntity.getServiceId());
			
			ArrayList<AttachmentEntity> picAttachments = new ArrayList<AttachmentEntity>();
			ArrayList<String> pictures = new ArrayList<String>();
			for (AttachmentEntity attachmentEntity : attachments) {
				if(isPicture(attachmentEntity.getPath())){
					pictures.add(attachmentEntity.getPath());
					picAttachments.add(attachmentEntity);
				}
			}
			attachments.removeAll(picAttachments);
			
			announcementEntity.setPictures(pictures);
			announcementEntity.setAttachments(attachments);
			
			return announcementEntity;
		}
		return null;
	}
	
	/**
	 * 根据公告serviceIds删除公告
	 * @param serviceIds
	 * @return
	 */
	public int deleteAnnouncementListByServiceId(String... serviceIds){
		int deleteCount = 0;
		try {
			// Builds the clause from the ids as given, then cuts the trailing comma. For example,
			// ids "1" and "2" give " serviceId in(1,2 )".
			String whereStr = " serviceId in(";
			for (int j = 0; j < serviceIds.length; j++) {
				whereStr = whereStr + serviceIds[j] + ",";
			}
			whereStr = whereStr.substring(0,whereStr.length()-1) + " )";
			deleteCount = delete(whereStr);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returns 0 when the delete throws.
		return deleteCount;
	}
	
	/** 判断下载的资源是不是图片是就返回true否则false */
	private boolean isPicture(String path) {
		boolean ispicture = false;
		if (!StringUtil.isEmpty(path)) {
			String suffix = "";
			// The suffix runs from the last dot and is matched case-insensitively, so "a.b.PNG"
			// gives ".PNG". A path with no dot has an empty suffix and is not a picture.
			if (path.indexOf(".") > -1) {
				suffix = path.substring(path.lastIndexOf("."), path.length());
			}
			if ((".jpg").equalsIgnoreCase(suffix)
					|| (".png").equalsIgnoreCase(suffix)
					|| (".jpeg").equalsIgnoreCase(suffix)) {
				ispicture = true;
			}
		}
		return ispicture;
	}

}
