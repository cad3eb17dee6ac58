/*
 * Downloads either the student or the teacher contact list, chosen by a position index. A reply
 * with state 0 is parsed with ContactJsonParse for that position; any other state is turned into
 * an error map by RetStatus.
 */
package com.melsarel.message.factory;

import android.content.Context;

import com.melsarel.base.utils.httputil.RetObj;
import com.melsarel.base.utils.httputil.RetStatus;
import com.melsarel.library.util.LibCommonUtil;
import com.melsarel.library.util.service.data.LibAbstractServiceDataSynch;
import com.melsarel.message.json.parse.ContactJsonParse;

import java.util.Map;

/**
 * description: 联系人Factory
 */
public class ContactFactory extends LibAbstractServiceDataSynch {

	public static final int INDEX_STUDENT = 0;
	public static final int INDEX_TEACHER = 1;
	/**
	 * The last downloaded reply, kept between calls. If position is neither INDEX_STUDENT nor
	 * INDEX_TEACHER, no download happens and the value from an earlier call is read.
	 */
	private RetObj obj;

	public Map<String, Object> getContact(Context context, int position) {
		Map<String, Object> mapParam = LibCommonUtil.getHttpMapParameter(context);
		if (position == INDEX_STUDENT) {
			obj = (RetObj) super.downloadServiceDataByFunction(context, "/school/contact/student", mapParam, 1);
		} else if(position == INDEX_TEACHER){
			obj = (RetObj) super.downloadServiceDataByFunction(context, "/school/contact/teacher", mapParam, 1);
		}
		if (0 == obj.getState()) {
			return new ContactJsonParse().getContactJsonParse(obj, position);
		} else {
			return new RetStatus().exceptionMessage(obj);
		}
	}

}
