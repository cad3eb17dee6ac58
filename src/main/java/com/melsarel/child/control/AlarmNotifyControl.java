package com.melsarel.child.control;

import android.content.Context;

import com.melsarel.child.factory.AlarmNotifyFactory;

import java.util.Map;

/**
 * 报警信息（开机、关机等）上报
 */
public class AlarmNotifyControl {

	/**
	 * 上报一条报警信息
	 * @param context
	 * @param type 报警类型（4 开机，5 关机）
	 * @param content 内容，可为空
	 * @param desc 详情，可为空
	 * @return 含 ret、msg 的结果
	 */
	public Map<String, Object> uploadNewAlarmNotifyEntity(Context context, int type, String content, String desc) {
		return new AlarmNotifyFactory().uploadNewAlarmNotifyEntity(context, type, content, desc);
	}
}
