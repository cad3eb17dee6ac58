/*
 * Shows the shared ProtectEyesDialog and starts its countdown when the broadcast carries
 * isClose=true. A missing extra counts as false, and a dialog that is already showing is left
 * alone so its countdown is not restarted.
 */
package com.melsarel.child.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.melsarel.child.view.ProtectEyesDialog;

public class EyeCareBroadReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		
		boolean isClose = intent.getBooleanExtra("isClose", false);
		
		if (isClose && !ProtectEyesDialog.getDialogInstance(context).isShowing()) {
			
			ProtectEyesDialog dialog = ProtectEyesDialog.getDialogInstance(context);
			dialog.show();
			dialog.openCountDown();
			
		}
		
	}

}
