/*
 * Shows the fee-expiry reminder dialog when its own class-named broadcast action arrives.
 */
package com.pelmetia.txtw.launcher.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.melsarel.child.util.ChildCommonUtil;

/***
 * 功能描述：资费到期弹出提示。<br/>
 */
public class ExpireTipReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// Only this exact action string triggers the dialog; other actions are ignored.
		if ( intent.getAction().equals("com.pelmetia.txtw.launcher.receiver.ExpireTipReceiver")){
			new ChildCommonUtil().showFareRemindDialog(context);
		}
	}

}
