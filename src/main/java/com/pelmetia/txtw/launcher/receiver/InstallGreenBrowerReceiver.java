/*
 * Starts or installs a browser through BrowserControl.startOrInstallLWBroswser when the install
 * action arrives; any other action is ignored.
 */
package com.pelmetia.txtw.launcher.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.melsarel.child.control.BrowserControl;

public class InstallGreenBrowerReceiver extends BroadcastReceiver
{

	@Override
	public void onReceive(Context context, Intent intent)
	{
		if(intent.getAction().equals("com.lanveno.lssw.child.GREEN_BROWER_INSTALL"))
		{
			BrowserControl.startOrInstallLWBroswser(context);
		}
	}

}
