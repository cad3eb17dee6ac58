package com.melsarel.child.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.melsarel.base.utils.StringUtil;
import com.melsarel.child.entity.PushType;
import com.melsarel.child.json.parse.PushJsonParse;
import com.melsarel.child.json.parse.SmsCommandJsonParse;

/**
 * 指令短信：家长端在推送不可用时用短信下发指令。短信内容为 json，{"cmd_type": PushType 的短信标识}，
 * 或上传日志的 {"operate":"uploadLog","date":"..."}。
 */
public class SmsUtil {

	private static final Uri SMS_INBOX = Uri.parse("content://sms/inbox");

	/**
	 * 短信内容对应的指令类型
	 * @param body 短信内容
	 * @return 不是指令短信时为 null
	 */
	public static PushType getCommandType(String body) {
		if (StringUtil.isEmpty(body) || !body.trim().startsWith("{")) {
			return null;
		}
		if (new SmsCommandJsonParse().parseUploadLogJson(body) != null) {
			return PushType.UPLOAD_LOG;
		}
		try {
			return PushType.findBySms(new PushJsonParse().handleCMD(body));
		} catch (NumberFormatException e) {
			return null;
		}
	}

	/**
	 * 删除收件箱里的指令短信（本应用为默认短信应用时才能删除）
	 * @return 处理结果，记入日志
	 */
	public static String deleteSmsByBodyDefault(Context context) {
		int count = 0;
		Cursor cursor = null;
		try {
			ContentResolver resolver = context.getContentResolver();
			cursor = resolver.query(SMS_INBOX, new String[] { "_id", "body" }, null, null, null);
			while (cursor != null && cursor.moveToNext()) {
				if (getCommandType(cursor.getString(1)) != null) {
					count += resolver.delete(SMS_INBOX, "_id=?", new String[] { cursor.getString(0) });
				}
			}
		} catch (Exception e) {
			return "\n删除指令短信失败:" + e;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return "\n删除指令短信" + count + "条";
	}
}
