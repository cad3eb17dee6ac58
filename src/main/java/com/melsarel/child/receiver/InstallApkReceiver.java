/*
 * Installs an APK whose file path arrives in the "path" extra. It reads the package name from that
 * file and hands both values to ChildLwMachineUtil.installApp. If either value is empty, it shows
 * a short toast and returns instead. The log buffer is written in finally, so the early returns
 * still record which check stopped the install.
 */
package com.melsarel.child.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.melsarel.base.utils.ExceptionUtil;
import com.melsarel.base.utils.FileUtil;
import com.melsarel.base.utils.StringUtil;
import com.melsarel.base.utils.application.ApplicationVersionUtils;
import com.melsarel.base.utils.component.ToastUtil;
import com.melsarel.child.R;
import com.melsarel.child.util.ChildLwMachineUtil;

public class InstallApkReceiver extends BroadcastReceiver{

	private final String TAG = InstallApkReceiver.class.getSimpleName();
	
	private final String NAME_APK_PATH = "path";
	
	@Override
	public void onReceive(Context context, Intent intent) {
		StringBuilder logBuilder = new StringBuilder();
		String apkPath = intent.getStringExtra(NAME_APK_PATH);
		try {
			logBuilder.append("apkPath:");
			if (StringUtil.isEmpty(apkPath)) {
				logBuilder.append("空");
				ToastUtil.ToastLengthShort(context,context.getString(R.string.str_params_error));		
				return;
			}else {
				logBuilder.append(apkPath);
			}
			
			// An empty package name is reported with an invalid-APK toast, which is a different
			// message from the missing-path case above.
			String packageName = ApplicationVersionUtils
					.getPackageNameOfApkFile(context, apkPath);
			logBuilder.append(" packageName:");
			if (StringUtil.isEmpty(packageName)) {		
				logBuilder.append("空");
				ToastUtil.ToastLengthShort(context,context.getString(R.string.str_apk_fail_invalid));	
				return;
			}else{
				logBuilder.append(packageName);
			}
			ChildLwMachineUtil.installApp(context, apkPath,packageName);
		} catch (Exception e) {
			FileUtil.FileLogUtil.writeLogtoSdcard(TAG, ExceptionUtil.getThrowableMessage(e), true);
		} finally {
			FileUtil.FileLogUtil.writeLogtoSdcard(TAG, logBuilder.toString(), true);
		}
	}
}
