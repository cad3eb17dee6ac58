/*
 * Broadcast receiver for connectivity-change intents. When the network is reported available it
 * calls the optional listener set through the setter. When it is not, it shows a long toast with
 * the no-network string. Intents with any other action are ignored.
 */
package com.lanveno.study.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanveno.study.R;
import com.lanveno.study.face.NetWorkListenner;
import com.melsarel.base.utils.NetWorkUtil;
import com.melsarel.base.utils.component.ToastUtil;

public class NetWorkChangeReceiver extends BroadcastReceiver {
    private NetWorkListenner netWorkListenner;

    public NetWorkListenner getNetWorkListenner() {
        return netWorkListenner;
    }

    public void setNetWorkListenner(NetWorkListenner netWorkListenner) {
        this.netWorkListenner = netWorkListenner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The literal here has the same value as StudySystemInfo.CONNECTIVITY_CHANGE_ACTION.
        if (intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE")) {
            if (NetWorkUtil.isNetworkAvailable(context)) {
                // Until a listener is set, a regained connection produces no callback.
                if (netWorkListenner != null) {
                    netWorkListenner.onNetWorkChange();
                }
            } else {
                ToastUtil.ToastLengthLong(context,context.getResources().getString(R.string.no_network_prompt));
            }
        }

    }
}
