/*
 * Listens for connectivity-change broadcasts and, when one arrives, asks NetWorkUtil whether a
 * network is currently available.
 */
package com.melsarel.library.version.upgrade;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.melsarel.base.utils.NetWorkUtil;

public class VersionUpgradeNetReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if(ConnectivityManager.CONNECTIVITY_ACTION.equals(action)){
			if(NetWorkUtil.isNetworkAvailable(context)){
			}
		}
	}

}
