package com.melsarel.child.control;

import android.content.Context;

import com.melsarel.child.factory.AlarmNotifyFactory;

import java.util.Map;

/**
 * 报警信息上传（开机等，type 见 DeviceStatusControl）。
 */
public class AlarmNotifyControl {

	public Map<String, Object> uploadNewAlarmNotifyEntity(Context context, int type, String content, String desc) {
		return new AlarmNotifyFactory().uploadNewAlarmNotifyEntity(context, type, content, desc);
	}
}
