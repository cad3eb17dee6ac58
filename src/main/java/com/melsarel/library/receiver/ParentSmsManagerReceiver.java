package com.melsarel.library.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.provider.Telephony;
import android.telephony.SmsMessage;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 收到短信时从内容中取出 6 位验证码，回调给注册、找回密码页面填入
 */
public class ParentSmsManagerReceiver extends BroadcastReceiver {

	private static final Pattern VERIFY_CODE = Pattern.compile("(?<!\\d)\\d{6}(?!\\d)");

	private static ParentSmsManagerReceiver mReceiver;
	private static SmsReceiverListener mSmsReceiverListener;

	/**
	 * 收到验证码
	 */
	public interface SmsReceiverListener {
		void onReceiver(String code);
	}

	public static void setSmsReceiverListener(SmsReceiverListener listener) {
		mSmsReceiverListener = listener;
	}

	public static synchronized void registerSMSReceiver(Context context) {
		if (mReceiver != null) {
			return;
		}
		mReceiver = new ParentSmsManagerReceiver();
		IntentFilter filter = new IntentFilter(Telephony.Sms.Intents.SMS_RECEIVED_ACTION);
		filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY - 1);
		if (Build.VERSION.SDK_INT >= 33) {
			context.getApplicationContext().registerReceiver(mReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			context.getApplicationContext().registerReceiver(mReceiver, filter);
		}
	}

	public static synchronized void unregisterSMSReceiver(Context context) {
		if (mReceiver != null) {
			context.getApplicationContext().unregisterReceiver(mReceiver);
			mReceiver = null;
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		SmsMessage[] messages = Telephony.Sms.Intents.getMessagesFromIntent(intent);
		if (messages == null) {
			return;
		}
		StringBuilder body = new StringBuilder();
		for (SmsMessage message : messages) {
			if (message != null && message.getMessageBody() != null) {
				body.append(message.getMessageBody());
			}
		}
		Matcher matcher = VERIFY_CODE.matcher(body);
		if (matcher.find() && mSmsReceiverListener != null) {
			mSmsReceiverListener.onReceiver(matcher.group());
		}
	}
}
