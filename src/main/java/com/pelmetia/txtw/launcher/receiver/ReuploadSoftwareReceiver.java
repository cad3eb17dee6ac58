/*
 * Re-sends the uninstall list and then the install list, but only when
 * LauncherConstantSharedPreference.getAppIsLoading returns 3. The install upload is given null,
 * and any other stored value makes the broadcast a no-op.
 */
package com.pelmetia.txtw.launcher.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pelmetia.txtw.launcher.util.LauncherConstantSharedPreference;
import com.pelmetia.txtw.launcher.util.SoftwareUploadUtil;

public class ReuploadSoftwareReceiver extends BroadcastReceiver {
	
	private static final String TAG = "ReuploadSoftwareReceiver";

	@Override
	public void onReceive(Context context, Intent intent) {
		if(LauncherConstantSharedPreference.getAppIsLoading(context) == 3) {		
			SoftwareUploadUtil.getInstance(context).uploadUninstallApplication(false);
			SoftwareUploadUtil.getInstance(context).uploadInstallApplication(null);
		}
	}

}
