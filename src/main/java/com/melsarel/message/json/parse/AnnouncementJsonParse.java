package com.melsarel.message.json.parse;

import com.melsarel.base.utils.DateTimeUtil;
import com.melsarel.base.utils.StringUtil;
import com.melsarel.base.utils.httputil.RetObj;
import com.melsarel.base.utils.httputil.RetStatus;
import com.melsarel.message.entity.AnnouncementEntity;
import com.melsarel.message.entity.AttachmentEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AnnouncementJsonParse extends RetStatus{
	private static final String SERVICE_ID = "id";
	private static final String TITLE = "title";
	private static final String FROM_NAME = "from_name";
	private static final String SOURCE = "name";
	private static final String DATE_TIME = "add_time";
	private static final String READ_FLAG = "read_flag";
	private static final String CONTENT = "content";
	
	public static final String LIST = "list";
	public static final String UNREADCOUNT = "unread_count";
	private static final String ATTACHMENT = "attachment";
	private static final String NAME = "name";
	private static final String PATH = "path";
	private static final String UPDATE_TIME = "update_time";
	
	public Map<String, Object> announcementJsonParse(RetObj retObj){
		if(retObj.getObj() == null){
			return null;
		}
		String jsonString = retObj.getObj().toString();
		if(StringUtil.isEmpty(jsonString)){
			return null;
		}
		Map<String, Object> mapJson = new HashMap<String, Object>();
		try {
			JSONObject jsoAnn = new JSONObject(jsonString);
			int smsRet = jsoAnn.getInt("ret");
			String smsMsg = jsoAnn.getString("msg");
			mapJson.put("ret", smsRet);
			mapJson.put("msg", smsMsg);
			if(smsRet == 0){
				JSONArray array = jsoAnn.getJSONArray(LIST);
				if(array != null){
					ArrayList<AnnouncementEntity> list = new ArrayList<AnnouncementEntity>();
					for(int i = 0; i < array.length(); i++){
						AnnouncementEntity ae = new AnnouncementEntity();
						JSONObject arrayItem = array.getJSONObject(i);
						ae.setContent(arrayItem.getString(CONTENT));
						String time = arrayItem.getString(UPDATE_TIME);
						if(!StringUtil.isEmpty(time)){
							ae.setDatetime(DateTimeUtil.stringConvertDateTime(time).getTime());
						}
						ae.setServiceId(arrayItem.getInt(SERVICE_ID));
						ae.setSource(arrayItem.getString(FROM_NAME));
						ae.setTitle(arrayItem.getString(TITLE));
						ae.setReadFlag(arrayItem.getInt(READ_FLAG));
						JSONArray arrayAttachment = arrayItem.getJSONArray(ATTACHMENT);
						if(arrayAttachment != null){
							ArrayList<AttachmentEntity> entityList = new ArrayList<AttachmentEntity>();
							for(int k = 0; k < arrayAttachment.length(); k++){
								AttachmentEntity attachmentEntity = new AttachmentEntity();
								JSONObject arrayAttachmentItem = arrayAttachment.getJSONObject(k);
								attachmentEntity.setName(arrayAttachmentItem.getString(NAME));
								attachmentEntity.setPath(arrayAttachmentItem.getString(PATH));
								attachmentEntity.setServiceId(arrayAttachmentItem.getInt(SERVICE_ID));
								entityList.add(attachmentEntity);
							}
							ae.setAttachments(entityList);
						}
						list.add(ae);
					}
					mapJson.put(LIST, list);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return mapJson;
	}
	
	public Map<String,Object> getUnReadMessageCount(RetObj retObj){
		Map<String, Object> mapJson = new HashMap<String, Object>();
		try {
			JSONObject jsonObj = new JSONObject(retObj.getObj().toString());
			int ret = 1;
			if(!jsonObj.isNull("ret")){
				ret = jsonObj.getInt("ret");
			}
			mapJson.put("ret", ret);
			mapJson.put("msg", jsonObj.getString("msg"));
			mapJson.put(UNREADCOUNT, jsonObj.getString(UNREADCOUNT));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return mapJson;
	}
	
}
