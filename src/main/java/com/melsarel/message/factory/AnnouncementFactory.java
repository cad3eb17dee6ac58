/*
 * Fetches announcements and the unread message count from the school message service. Each method
 * builds the base request parameters from the context and calls the inherited download helper. A
 * reply with state 0 goes to AnnouncementJsonParse. Any other state becomes an error map, so
 * callers always get a map back.
 */
package com.melsarel.message.factory;

import android.content.Context;

import com.melsarel.base.utils.httputil.RetObj;
import com.melsarel.base.utils.httputil.RetStatus;
import com.melsarel.library.util.LibCommonUtil;
import com.melsarel.library.util.service.data.LibAbstractServiceDataSynch;
import com.melsarel.message.json.parse.AnnouncementJsonParse;

import java.util.Map;

/**
 * description: 公告管理  Factory
 */
public class AnnouncementFactory extends LibAbstractServiceDataSynch {

	/**
	 * One parser is shared by both methods for successful replies. getNewAnnouncementEntities also
	 * uses it to build its failure map.
	 */
	private AnnouncementJsonParse mAnnouncementJsonParse = new AnnouncementJsonParse();

	/**
	 * 根据日期获取最新的短信
	 * @param context
	 * @param lastTime
	 * @return
	 */
	public Map<String, Object> getNewAnnouncementEntities(Context context, String lastTime, int type,
			int status, int messageShowType, int pageSize, int currentPage) {
		Map<String, Object> retObj;
		// The base parameters come from the context. The six query keys below are added to the
		// same map before the request.
		Map<String, Object> mapParam = LibCommonUtil.getHttpMapParameter(context);
		mapParam.put("last_time", lastTime);
		mapParam.put("type", type);
		mapParam.put("msg_status", status);
		mapParam.put("page_size", pageSize);
		mapParam.put("cur_page", currentPage);
		mapParam.put("show_type", messageShowType);
		RetObj newAnnouncement = (RetObj) super.downloadServiceDataByFunction(context, "/school/message/get", mapParam, 1);
		if (0 == newAnnouncement.getState()) {// 判断是否请求成功
			retObj = mAnnouncementJsonParse.announcementJsonParse(newAnnouncement);
		} else {
			retObj = mAnnouncementJsonParse.exceptionMessage(newAnnouncement);
		}
		return retObj;
	}
	
	/**
	 * 获取未读信息数量
	 * @param context
	 * @return
	 */
	public Map<String,Object> getUnReadMessageCount(Context context){
		RetStatus retStatus = new RetStatus();
		Map<String,Object> mapHttpParam = LibCommonUtil.getHttpMapParameter(context);
		RetObj retObj = (RetObj) super.downloadServiceDataByFunction(context, "/school/message/unreadcount", mapHttpParam, 1);
		if(retObj.getState() == 0){
			return mAnnouncementJsonParse.getUnReadMessageCount(retObj);
		}
		else{
			// This failure goes through a fresh RetStatus rather than the parser, unlike
			// getNewAnnouncementEntities.
			return retStatus.exceptionMessage(retObj);
		}
	}
}
