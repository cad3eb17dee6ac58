/*
 * Handles the completion broadcast of a silent install. It needs a non-empty "packageName" extra.
 * The launcher's own package is only logged. Any other package is passed to
 * LauncherBroadcastReceiver.addApplication with hasApkHash true, so it is stored, reviewed, and
 * uploaded when a user is logged in.
 */
package com.pelmetia.txtw.launcher.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.melsarel.base.utils.FileUtil.FileLogUtil;
import com.melsarel.base.utils.StringUtil;

// 静默安装广播
public class SilentInstallationReceiver extends BroadcastReceiver{
	@Override
	public void onReceive(Context context, Intent intent) {
		if(intent.getAction().equals("com.melsarel.library.receiver.packageInstalled.complete")){
			String packageName = intent.getStringExtra("packageName");
			if(!StringUtil.isEmpty(packageName)) {
                // The launcher's own package is skipped here, so it never gets an app record or
                // upload from this receiver.
                if(packageName.equals("com.lanveno.lssw.child")){
                	FileLogUtil.writeLogtoSdcard(SilentInstallationReceiver.class.getSimpleName(), "packageName.equals(ChildSystemInfo.LauncherPackageName)："+packageName, true);
                }else{
                	// 此处判断当桌面安装相关应用时，将信息主动传到后台
                	FileLogUtil.writeLogtoSdcard(SilentInstallationReceiver.class.getSimpleName(), "com.melsarel.library.receiver.packageInstalled.complete  "+packageName, true);
					LauncherBroadcastReceiver.addApplication(context , packageName , true);
                }
            }
		}
	}
}
