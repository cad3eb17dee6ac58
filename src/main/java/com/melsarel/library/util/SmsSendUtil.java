package com.melsarel.library.util;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.telephony.SmsManager;

import java.util.ArrayList;

/**
 * 发送短信，并通过 SmsSendResultInterface 回报发送结果
 */
public class SmsSendUtil {

	private static final String ACTION_SMS_SENT = "com.melsarel.library.util.SmsSendUtil.SMS_SENT";
	private static final String EXTRA_PHONE = "phone";
	private static final String EXTRA_MESSAGE = "message";

	/**
	 * 短信发送结果
	 */
	public interface SmsSendResultInterface {
		void onSendSuccess(Context context, String phone, String message);

		void onSendFailure(Context context, String phone, String message);
	}

	private SmsSendResultInterface mSmsSendResultInterface;

	public void setSmsSendResultInterface(SmsSendResultInterface smsSendResultInterface) {
		mSmsSendResultInterface = smsSendResultInterface;
	}

	/**
	 * 发送短信，较长的内容拆成多条；全部发出后回报一次结果，其中一条失败即为失败
	 */
	public void sendSms(Context context, String phone, String message) {
		final Context appContext = context.getApplicationContext();
		SmsManager smsManager = SmsManager.getDefault();
		ArrayList<String> parts = smsManager.divideMessage(message);
		final int count = parts.size();
		final int[] results = { 0, 0 }; // 已回报的条数, 失败的条数

		BroadcastReceiver receiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context ctx, Intent intent) {
				results[0]++;
				if (getResultCode() != Activity.RESULT_OK) {
					results[1]++;
				}
				if (results[0] < count) {
					return;
				}
				appContext.unregisterReceiver(this);
				if (mSmsSendResultInterface == null) {
					return;
				}
				String destPhone = intent.getStringExtra(EXTRA_PHONE);
				String content = intent.getStringExtra(EXTRA_MESSAGE);
				if (results[1] == 0) {
					mSmsSendResultInterface.onSendSuccess(ctx, destPhone, content);
				} else {
					mSmsSendResultInterface.onSendFailure(ctx, destPhone, content);
				}
			}
		};
		String action = ACTION_SMS_SENT + "." + System.identityHashCode(receiver);
		IntentFilter filter = new IntentFilter(action);
		if (Build.VERSION.SDK_INT >= 33) {
			appContext.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			appContext.registerReceiver(receiver, filter);
		}

		ArrayList<PendingIntent> sentIntents = new ArrayList<PendingIntent>();
		for (int i = 0; i < count; i++) {
			Intent sent = new Intent(action).setPackage(appContext.getPackageName());
			sent.putExtra(EXTRA_PHONE, phone);
			sent.putExtra(EXTRA_MESSAGE, message);
			sentIntents.add(PendingIntent.getBroadcast(appContext, i, sent, PendingIntent.FLAG_IMMUTABLE));
		}
		try {
			smsManager.sendMultipartTextMessage(phone, null, parts, sentIntents, null);
		} catch (RuntimeException e) {
			appContext.unregisterReceiver(receiver);
			if (mSmsSendResultInterface != null) {
				mSmsSendResultInterface.onSendFailure(context, phone, message);
			}
		}
	}
}
