package com.lanveno.lssw.child;

import android.content.Context;
import android.content.Intent;

import com.pelmetia.txtw.launcher.util.LauncherConstantSharedPreference;

/**
 * 桌面的设置
 */
public class MyLauncherSettings {

	/**
	 * 重新启动桌面，使桌面相关的设置生效
	 */
	public static void restartMdesk(Context context) {
		LauncherConstantSharedPreference.setIsRestartMdesk(context, 1);
		Intent intent = new Intent(context, Launcher.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		context.startActivity(intent);
	}
}
