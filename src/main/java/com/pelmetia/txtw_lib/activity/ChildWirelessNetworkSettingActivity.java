/*
 * Wireless and network page that keeps the mobile-data row (index 0) and the Wi-Fi row (index 1)
 * in step with the device. A broadcast receiver, onResume and regained window focus all call
 * updateWirelessAndMobileNetworkStatus. That method compares each stored status with the live
 * state and then either rebuilds the list or refreshes one row's button. On some builds, holding
 * the toolbar opens a password dialog.
 */
package com.pelmetia.txtw_lib.activity;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.view.MotionEvent;
import android.view.View;

import com.pelmetia.txtw.launcher.control.LauncherSettingControl;
import com.pelmetia.txtw.launcher.view.PasswordDialog;
import com.lanveno.lssw.child.R;
import com.melsarel.base.utils.Log;
import com.melsarel.base.utils.NetWorkUtil;
import com.melsarel.child.util.ChildConstantSharedPreference;
import com.melsarel.library.util.CustomMachineUtil;
import com.melsarel.library.util.LibConstantSharedPreference;
import com.melsarel.library.util.LibSystemInfo;
import com.melsarel.library.util.PhoneInfoUtil;

import java.util.ArrayList;

public class ChildWirelessNetworkSettingActivity extends BaseChildSettingActivity {
    private NetworkStatusChangeReceiver receiver;
    /**
     * In milliseconds, compared with the MotionEvent event and down times in the toolbar touch
     * listener.
     */
    private static final int TIME_INTERVAL = 10000;// 识别长按的阀值时间
    
    /* 华为流量状态修改 */
    public static final String HUWWEI_DATASERVICE_CHANGED = "com.android.huawei.DATASERVICE_SETTING_CHANGED";
    private PasswordDialog mPasswordDialog;
    private ArrayList<LauncherSettingControl.SettingsItem> wirelessNetworkData;

    @Override
    public void setAdapter() {
        // Registered here, after setValue has created control and the adapter; it stays registered
        // until onDestroy.
        registerReceiver();
        wirelessNetworkData = control.getWirelessNetworkData(this);
        setData(wirelessNetworkData);
    }

    @Override
    public void setTitle() {
        setTopTitle(R.string.str_wireless_and_network);
    }

    private void registerReceiver() {
        receiver = new NetworkStatusChangeReceiver();
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        // Besides the platform actions, two app-specific actions are accepted; these alone select
        // the button-flag branches in the update method.
        filter.addAction("com.txtws.wifi.changed");
        filter.addAction("com.txtws.network.changed");
        filter.addAction(HUWWEI_DATASERVICE_CHANGED);
        registerReceiver(receiver, filter);
    }

    private class NetworkStatusChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.v("ChildWirelessNetworkSettingActivity", intent.getAction().toString());
            updateWirelessAndMobileNetworkStatus(intent.getAction());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // An empty action only syncs status; it never matches the app-specific actions, so button
        // flags stay as they are.
        updateWirelessAndMobileNetworkStatus("");
    }

    private void updateWirelessAndMobileNetworkStatus(String action) {
        boolean changed = false;
        boolean networkStatus = false;
        // Relies on index 0 being the mobile-data item and index 1 the Wi-Fi item in the list from
        // getWirelessNetworkData.
        LauncherSettingControl.SettingsItem mobileNetwork = wirelessNetworkData.get(0);
        // Without a SIM the mobile row counts as off, whatever the data setting is.
        if (PhoneInfoUtil.getSimState(this)) {
            networkStatus = NetWorkUtil.getMobileDataEnabled(this);
        }
        // A status change marks the list for a full setData. btnFlag is set only when the status
        // is unchanged and the matching app broadcast arrived: 0 when on, 1 when off, and just
        // that row is refreshed. Example: stored true, live true, with the network action, gives
        // btnFlag 0.
        if (mobileNetwork.status!=networkStatus){
            changed = true;
        }else if(action.equals("com.txtws.network.changed")){
            if (networkStatus){
                mobileNetwork.btnFlag = 0;
            }else{
                mobileNetwork.btnFlag = 1;
            }
            mChildSettingAdapter.notifyItemChanged(0);
        }
        mobileNetwork.status = networkStatus;

        LauncherSettingControl.SettingsItem wlanSetting = wirelessNetworkData.get(1);
        networkStatus = NetWorkUtil.getWifiEnabled(this);
        if (wlanSetting.status!=networkStatus){
            changed = true;
        }else if(action.equals("com.txtws.wifi.changed")){
            // This branch is reached only when the stored and live values are equal, so the stored
            // status is the live Wi-Fi state.
            if (wlanSetting.status){
                wlanSetting.btnFlag = 0;
            }else{
                wlanSetting.btnFlag = 1;
            }
            mChildSettingAdapter.notifyItemChanged(1);
        }
        wlanSetting.status = networkStatus;

        if (changed){
            setData(wirelessNetworkData);
        }
    }

    @Override
    protected void onDestroy() {
        if (receiver != null) {
            // Pairs with the registration done in setAdapter.
            unregisterReceiver(receiver);
        }
        super.onDestroy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            updateWirelessAndMobileNetworkStatus("");
        }
    }

    @Override
    public void setListener() {
        // The toolbar gesture is not installed when the stored version equals USER_VERSION_FAMILY
        // and isLwMachine is false.
        if (LibConstantSharedPreference.getVersion(this) == LibSystemInfo.USER_VERSION_FAMILY
                && !CustomMachineUtil.isLwMachine(this)) {
            return;
        }

        mPasswordDialog = new PasswordDialog();
        mViewToolbar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Fires on any touch event that arrives more than 10000 ms after the press began,
                // e.g. a release after holding for 11 s. On isLwMachine devices it also needs
                // getCanToRecovery to be true.
                if (event.getEventTime() - event.getDownTime() > TIME_INTERVAL ) {
                    if (!CustomMachineUtil.isLwMachine(ChildWirelessNetworkSettingActivity.this)
                            || ChildConstantSharedPreference.getCanToRecovery(
                                    ChildWirelessNetworkSettingActivity.this)) {
                        mPasswordDialog.createPasswordDialog(ChildWirelessNetworkSettingActivity.this);
                    }
                }
                // Every toolbar touch is consumed, whether or not the dialog opens.
                return true;
            }
        });
    }
}
