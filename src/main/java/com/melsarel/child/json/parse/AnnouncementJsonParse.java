package com.melsarel.child.json.parse;

import com.melsarel.base.utils.DateTimeUtil;
import com.melsarel.base.utils.StringUtil;
import com.melsarel.base.utils.httputil.RetObj;
import com.melsarel.base.utils.httputil.RetStatus;
import com.melsarel.child.entity.AnnouncementEntity;
import com.melsarel.child.entity.AttachmentEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AnnouncementJsonParse extends RetStatus {

	private static final String UPDATE_TIME = "update_time";
	private static final String SERVICE_ID = "id";
	private static final String FROM_NAME = "from_name";
	private static final String DATE_TIME = "add_time";
	private static final String TITLE = "title";
	private static final String NAME = "name";
	private static final String CONTENT = "content";
	private static final String PATH = "path";
	private static final String READ_FLAG = "read_flag";
	private static final String SOURCE = "name";
	private static final String ATTACHMENT = "attachment";
	public static final String UNREADCOUNT = "unread_count";
	
	public static final String LIST = "list";
	
	/**
	 * 解析JSON：公告列表
	 * @param result
	 * @return Map<String,Object>
	 */
	public Map<String, Object> announcementJsonParse(RetObj result) {
		// Null or empty input returns null. Once the map exists, a JSONException is caught and the
		// map is returned as filled so far, for example with ret and msg but no list.
		Map<String, Object> map = null;
		try {
			if (result.getObj() == null) {
				return null;
			}
			String jsonData = result.getObj().toString();
			if (StringUtil.isEmpty(jsonData)) {
				return null;
			}
			map = new HashMap<String, Object>();
			JSONObject jsonObject = new JSONObject(jsonData);
			int ret = jsonObject.getInt(RET);
			String msg = jsonObject.getString(MSG);
			map.put(RET, ret);
			map.put(MSG, msg);
			
			// With ret 0 the list key is required. If the list or any item field is missing, the
			// parse throws and no list is stored.
			if (ret == 0) {
				JSONArray jsonArray = jsonObject.getJSONArray(LIST);
				if (null != jsonArray) {
					List<AnnouncementEntity> announcementList = new ArrayList<AnnouncementEntity>();
					for (int i = 0; i < jsonArray.length(); i++) {
						AnnouncementEntity announcement = new AnnouncementEntity();
						JSONObject announcementObject = jsonArray.getJSONObject(i);
						announcement.setContent(announcementObject.getString(CONTENT));
						String updateTime = announcementObject.getString(UPDATE_TIME);
						// An empty update_time leaves the datetime unset.
						if(!StringUtil.isEmpty(updateTime)){
							announcement.setDatetime(DateTimeUtil.stringConvertDateTime(updateTime).getTime());
						}
						announcement.setServiceId(announcementObject.getInt(SERVICE_ID));
						announcement.setSource(announcementObject.getString(FROM_NAME));
						announcement.setTitle(announcementObject.getString(TITLE));
						announcement.setReadFlag(announcementObject.getInt(READ_FLAG));
						
						// Each announcement must carry an attachment array. An empty array gives
						// an empty attachment list.
						JSONArray attachmentArray = announcementObject.getJSONArray(ATTACHMENT);
						if (null != attachmentArray) {
							List<AttachmentEntity> attachmentList = new ArrayList<AttachmentEntity>();
							for (int j = 0; j < attachmentArray.length(); j++) {
								AttachmentEntity attachment = new AttachmentEntity();
								JSONObject attachmentObject = attachmentArray.getJSONObject(j);
								attachment.setName(attachmentObject.getString(NAME));
								attachment.setPath(attachmentObject.getString(PATH));
								attachment.setServiceId(attachmentObject.getInt(SERVICE_ID));
								attachmentList.add(attachment);
							}
							announcement.setAttachments(attachmentList);
						}
						
						announcementList.add(announcement);
					}
					
					map.put(LIST, announcementList);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return map;
	}
	
	
	/**
	 * ret defaults to 1 when it is absent or null. msg and unread_count are required, and
	 * unread_count is kept as a string. If msg is missing, the map holds only ret.
	 */
	public Map<String, Object> getUnReadMessageCount(RetObj result){
		Map<String, Object> params = new HashMap<String, Object>();
		try {
			JSONObject jsonObject = new JSONObject(result.getObj().toString());
			int ret = 1;
			if(!jsonObject.isNull(RET)){
				ret = jsonObject.getInt(RET);
			}
			params.put(RET, ret);
			params.put(MSG, jsonObject.getString(MSG));
			params.put(UNREADCOUNT, jsonObject.getString(UNREADCOUNT));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return params;
	}
	
}
