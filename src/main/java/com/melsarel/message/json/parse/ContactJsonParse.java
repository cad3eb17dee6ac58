/*
 * Turns a contact-list server reply into a result map and also updates the shared contact data.
 * getContactJsonParse always puts "ret" and "msg"; only when ret is 0 does it parse a
 * ContactEntity, store it as the student or teacher set in ContactInfoEntity according to type,
 * append its items to the combined list, and rebuild ContactUtils' all-items data.
 */
package com.melsarel.message.json.parse;

import com.melsarel.base.utils.httputil.JsonUtils;
import com.melsarel.base.utils.httputil.RetObj;
import com.melsarel.base.utils.httputil.RetStatus;
import com.melsarel.message.entity.ContactEntity;
import com.melsarel.message.entity.ContactInfoEntity;
import com.melsarel.message.util.ContactUtils;

import java.util.HashMap;
import java.util.Map;

/*
 * 解析后台返回的联系人JSON数据
 * 
 */
public class ContactJsonParse extends RetStatus {

	public static final String CONTACT_INFO = "contact_info";
	
	public Map<String, Object> getContactJsonParse(RetObj retObj, int type) {
		Map<String, Object> map = new HashMap<String, Object>();
		if (retObj.getObj() != null) {
			String s = retObj.getObj().toString();
			// Integer.parseInt throws NumberFormatException if "ret" is missing or not numeric, so
			// such a reply ends in an exception, not a map.
			int ret = Integer.parseInt(JsonUtils.getJsonValue(s, "ret"));
			String msg = JsonUtils.getJsonValue(s, "msg");
			map.put("ret", ret);
			map.put("msg", msg);
			if (ret == 0) {
				ContactEntity contactEntity = (ContactEntity) JsonUtils.parseJson2Object(s, ContactEntity.class);
				// 0 = students, 1 = teachers
				if (type == 0) {
					ContactInfoEntity.mBeanStudent = contactEntity;
					ContactInfoEntity.mBeanAll.list.addAll(ContactInfoEntity.mBeanStudent.list);
				} else if (type == 1) {
					ContactInfoEntity.mBeanTeacher = contactEntity;
					ContactInfoEntity.mBeanAll.list.addAll(ContactInfoEntity.mBeanTeacher.list);
				}
				// Clearing and then rebuilding from the whole combined list keeps the derived
				// items in step with mBeanAll.
				ContactUtils.clearContactListAllItems();
				ContactUtils.initContactListAllItems(ContactInfoEntity.mBeanAll.list);
				// For a type other than 0 or 1 the entity is still returned here but is not stored
				// in ContactInfoEntity.
				map.put(CONTACT_INFO, contactEntity);
			}
		}
		return map;
	}
	
}
