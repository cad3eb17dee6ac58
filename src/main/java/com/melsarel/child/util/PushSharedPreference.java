package com.melsarel.child.util;

import android.content.Context;

import com.melsarel.base.utils.SharedPreferenceUtil;

/**
 * 推送消息的待处理标记：每种推送（按 PushType 的 value）一个开关，收到推送时置为 true，
 * 处理完成后置为 false；网络恢复时仍为 true 的推送会再处理一次。标记保存在单独的配置文件里。
 */
public class PushSharedPreference {

	private static final String PUSH_PREFERENCE_NAME = "push_message_type";

	/**
	 * 该类型的推送是否待处理
	 * @param context
	 * @param messageType PushType 的 value
	 * @return
	 */
	public static boolean getMessageType(Context context, String messageType) {
		return SharedPreferenceUtil.getBoolean(context, PUSH_PREFERENCE_NAME, messageType, false);
	}

	/**
	 * 设置该类型的推送是否待处理
	 * @param context
	 * @param messageType PushType 的 value
	 * @param pending
	 */
	public static void setMessageType(Context context, String messageType, boolean pending) {
		SharedPreferenceUtil.setBooleanValue(context, PUSH_PREFERENCE_NAME, messageType, pending);
	}
}
