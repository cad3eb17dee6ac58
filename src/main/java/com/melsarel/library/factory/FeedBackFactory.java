/*
 * Sends user feedback to /api/feedback/add1 and reduces the reply with RetStatus; getPortType
 * decides, from the app's package name, which mode value goes along with the feedback.
 */
package com.melsarel.library.factory;

import android.content.Context;

import com.melsarel.base.utils.httputil.RetObj;
import com.melsarel.base.utils.httputil.RetStatus;
import com.melsarel.library.util.LibCommonUtil;
import com.melsarel.library.util.service.data.LibAbstractServiceDataSynch;

import java.util.Map;

/**
 * 【意见反馈接口】
 * 主要功能：【意见反馈接口】
 *
 */
public class FeedBackFactory extends LibAbstractServiceDataSynch {
	
	/**
	 * 上传反馈意见
	 * @param context
	 * @param option
	 * 内容
	 * @param contact_way
	 * 联系方式
	 * @return
	 */
	public Map<String, Object> uploadFeedBack(Context context,String option,String contact_way,int contact_type) {
		Map<String, Object> map = LibCommonUtil.getHttpMapParameter(context);
		map.put("option", option);
		// contact is always sent as the fixed text demo; the caller's contact details travel in
		// contact_way and contact_type.
		map.put("contact", "demo");
		map.put("contact_way", contact_way);
		map.put("contact_type", contact_type);
		map.put("mode", getPortType(context));
		
		RetObj retObj = (RetObj) super.downloadServiceDataByFunction(context, "/api/feedback/add1",
				map, 1);

		if (retObj.getState() == 0) {
			
			return new RetStatus().simpleMessage(retObj);
			
		} else {
			
			return new RetStatus().exceptionMessage(retObj);
		}
	}
	
	/**
	 * Returns 0 when the application's package name contains the child package string checked
	 * below and 1 for any other package; because contains matches a substring, a longer package
	 * name that includes it also yields 0.
	 */
	public int getPortType(Context context) {
		String packageName = context.getApplicationInfo().packageName;
		
		if (packageName.contains("com.lanveno.lssw.child")) { // 儿童平台
			return 0;
		}

		return 1;// 家长端
	}
}
