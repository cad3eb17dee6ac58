package com.melsarel.child.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.SmsMessage;

import com.melsarel.base.utils.FileUtil;
import com.melsarel.child.entity.PushType;
import com.melsarel.child.json.parse.SmsCommandJsonParse;
import com.melsarel.child.push.PushMessageDispatcher;
import com.melsarel.child.util.SmsUtil;

/**
 * 指令短信的接收：收到的短信是指令（见 SmsUtil）时，按 PushType 交给推送分发处理，
 * 并中止有序广播，不让它进收件箱。
 */
public class SmsManagerReceiver extends BroadcastReceiver {

	private static final String TAG = SmsManagerReceiver.class.getSimpleName();

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent == null || !Telephony.Sms.Intents.SMS_RECEIVED_ACTION.equals(intent.getAction())) {
			return;
		}
		String body = getMessageBody(intent);
		PushType type = SmsUtil.getCommandType(body);
		if (type == null) {
			return;
		}
		FileUtil.FileLogUtil.writeLogtoSdcard(TAG, "收到指令短信:" + type, true);
		String date = new SmsCommandJsonParse().parseUploadLogJson(body);
		PushMessageDispatcher.getInstance(context).dispatch(type, date);
		if (isOrderedBroadcast()) {
			abortBroadcast();
		}
	}

	/**
	 * 一条短信可能分成几段送达，按顺序拼起来
	 */
	private String getMessageBody(Intent intent) {
		SmsMessage[] messages = Telephony.Sms.Intents.getMessagesFromIntent(intent);
		if (messages == null) {
			return null;
		}
		StringBuilder body = new StringBuilder();
		for (SmsMessage message : messages) {
			if (message != null && message.getMessageBody() != null) {
				body.append(message.getMessageBody());
			}
		}
		return body.toString();
	}
}
