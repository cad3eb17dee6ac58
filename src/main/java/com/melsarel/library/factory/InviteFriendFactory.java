/*
 * Manages invite and share friend lists on the server and sends invitation texts by SMS. The three
 * request methods share one pattern: start from LibCommonUtil's common parameters and add
 * user_name and the stored invite-or-share type. They then call downloadServiceDataByFunction and
 * pass the RetObj to a new InviteFriendJsonParse. sendInviteSms is static and makes no server
 * call; it picks a download link by the same stored type and texts each selected contact.
 */
package com.melsarel.library.factory;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsManager;

import com.melsarel.base.utils.httputil.RetObj;
import com.melsarel.library.R;
import com.melsarel.library.entity.InviteFriendEntity;
import com.melsarel.library.json.parse.InviteFriendJsonParse;
import com.melsarel.library.util.LibCommonUtil;
import com.melsarel.library.util.LibConstantSharedPreference;
import com.melsarel.library.util.LibSystemInfo;
import com.melsarel.library.util.OemConstantSharedPreference;
import com.melsarel.library.util.SmsSendUtil;
import com.melsarel.library.util.service.data.LibAbstractServiceDataSynch;

import java.util.ArrayList;
import java.util.Map;

/**
 * 【邀请好友操作工厂类】
 *
 */
public class InviteFriendFactory extends LibAbstractServiceDataSynch {
	
	
	/**
	 * 【清除旧邀请好友数据】
	 * @param context
	 * @param user_name
	 * @return
	 */
	public Map<String, Object> inviteFriendClearDatas(Context context,String user_name){
		Map<String, Object> map = LibCommonUtil.getHttpMapParameter(context);
		map.put("user_name", user_name);
		// The type is read from shared preferences on each call, so clear, add and download all
		// act on whichever list, invite or share, is currently selected.
		map.put("type", LibConstantSharedPreference.getInviteOrShare(context)); 
		
		RetObj retObj = (RetObj) super.downloadServiceDataByFunction(context, "/user/friend/clear",
				map, 1);

		if (retObj.getState() == 0) {
			
			return new InviteFriendJsonParse().inviteFriendClearDatasJsonParse(retObj);
			
		} else {
			
			return new InviteFriendJsonParse().exceptionMessage(retObj);
		}
		
	}
	
	
	/**
	 * 【添加推荐好友数据】 
	 * @param context
	 * @param user_name
	 * @param inviteEntitys
	 * @return
	 */
	public Map<String, Object> inviteFriendAddDatas(Context context,String user_name,ArrayList<InviteFriendEntity> inviteEntitys){
		Map<String, Object> map = LibCommonUtil.getHttpMapParameter(context);
		map.put("user_name", user_name);
		map.put("type", LibConstantSharedPreference.getInviteOrShare(context)); 
		// The entity list is put into the map as an ArrayList object; how it is encoded into the
		// request is left to the inherited download method.
		map.put("list", inviteEntitys);
		
		RetObj retObj = (RetObj) super.downloadServiceDataByFunction(context, "/user/friend/add",
				map, 1);

		if (retObj.getState() == 0) {
			
			return new InviteFriendJsonParse().inviteFriendAddDatasJsonParse(retObj);
			
		} else {
			
			return new InviteFriendJsonParse().exceptionMessage(retObj);
		}
		
	}

	
	/**
	 * 【下载邀请好友数据】
	 * @param context
	 * @param user_name
	 * @return
	 */
	public Map<String, Object> downloadInviteFriendDatas(Context context,String user_name,int pageNum,int pageSize){
		// This overload of getHttpMapParameter also takes pageNum and pageSize, so the friend data
		// is requested one page at a time.
		Map<String, Object> map = LibCommonUtil.getHttpMapParameter(context,pageNum,pageSize);
		map.put("user_name", user_name);
		map.put("type", LibConstantSharedPreference.getInviteOrShare(context)); 
		
		RetObj retObj = (RetObj) super.downloadServiceDataByFunction(context, "/user/friend/get",
				map, 1);

		if (retObj.getState() == 0) {
			
			return new InviteFriendJsonParse().inviteFriendDatasJsonParse(retObj);
			
		} else {
			
			return new InviteFriendJsonParse().exceptionMessage(retObj);
		}
		
	}
	
	/**
	 * 【发送邀请短信】 
	 * @param context
	 * @param entitys
	 * @param sendSmsFlagList
	 */
	public static void sendInviteSms(Context context,ArrayList<InviteFriendEntity> entitys,ArrayList<Integer> sendSmsFlagList){
		SmsManager smsManager = SmsManager.getDefault();
		String downUrl;
		// The link is chosen once before the loop: the invite URL when the stored type equals
		// LibSystemInfo.INVITE_FRIEND, otherwise the share URL.
		if (LibSystemInfo.INVITE_FRIEND == LibConstantSharedPreference.getInviteOrShare(context)){ //邀请好友
			downUrl = OemConstantSharedPreference.getInviteFriendUrl(context);  
		}else{ //分享好友
			downUrl = OemConstantSharedPreference.getShareFriendUrl(context);
		} 
		
		// The loop stops at the shorter list, e.g. 5 entities with 3 flags text only the first 3
		// entities; the flag values themselves are not read here.
		for (int i = 0; i < entitys.size()&& i < sendSmsFlagList.size(); i++) {
			InviteFriendEntity entity = entitys.get(i);

			Intent it = new Intent();
			it.putExtra("revnum", entity.getPhone());
			it.putExtra("revname", entity.getName());
			PendingIntent pit = PendingIntent.getBroadcast(context, 0, it, 0);

			// The default text fills the OEM name into the resource template, and the link is then
			// appended after it.
			String msg = context.getResources().getString(R.string.str_invite_friend_sms_msg,
					OemConstantSharedPreference.getOemName(context));

			msg += downUrl;
			// 风行乐玩
			if ("FXLW".equals(OemConstantSharedPreference.getOemType(context))) {

				// For OEM type FXLW the default text is replaced by a second template that takes
				// both the OEM name and the link as format arguments.
				msg = context.getResources().getString(R.string.str_invite_friend_sms_msg_fxlw,OemConstantSharedPreference.getOemName(context),downUrl);
			}
			
			// Each contact gets a separate message sent through SmsSendUtil to that entity's phone
			// number.
			new SmsSendUtil().sendSms(context, entity.getPhone(), msg);
			
		}
	}
	
}
