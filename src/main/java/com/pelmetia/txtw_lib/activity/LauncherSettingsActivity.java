/*
 * Main launcher settings screen built from four ListViews: wireless and network, personalize,
 * personal and system. Each list uses a LauncherSettingAdapter over a list from
 * LauncherSettingControl. Row taps are dispatched by each item's flag; most branches first mark a
 * system-settings visit through AppSafeCheckUtil, then open a platform or app screen. A broadcast
 * receiver and onResume keep the mobile-data and Wi-Fi rows current by changing
 * wirelessNetworkData in place. The back key runs isStartNativeDesk, which chooses between the
 * native desktop, a plain finish and a launcher callback.
 */
package com.pelmetia.txtw_lib.activity;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelmetia.txtw.launcher.adapter.LauncherSettingAdapter;
import com.pelmetia.txtw.launcher.control.LauncherSettingControl;
import com.pelmetia.txtw.launcher.util.CommonUtil;
import com.pelmetia.txtw.launcher.view.DisableAppListActivity;
import com.pelmetia.txtw.launcher.view.PasswordDialog;
import com.pelmetia.txtw.launcher.view.ProgramManagerActivity;
import com.lanveno.lssw.child.R;
import com.melsarel.base.utils.NetWorkUtil;
import com.melsarel.base.utils.component.ListViewUtil;
import com.melsarel.child.control.SystemAlarmControl;
import com.melsarel.child.service.data.ServiceDataSynchHelper;
import com.melsarel.child.util.AppSafeCheckUtil;
import com.melsarel.child.util.ChildCommonUtil;
import com.melsarel.child.util.ChildConstantSharedPreference;
import com.melsarel.library.BaseCompatActivity;
import com.melsarel.library.control.FareCheckControl;
import com.melsarel.library.util.CustomMachineUtil;
import com.melsarel.library.util.DialogConfirm;
import com.melsarel.library.util.LibConstantSharedPreference;
import com.melsarel.library.util.OemConstantSharedPreference;
import com.melsarel.library.util.PhoneInfoUtil;

import java.util.ArrayList;

public class LauncherSettingsActivity extends BaseCompatActivity {
    /**
     * Passed when flag 5 opens the ringtone picker, and matched again in onActivityResult.
     */
    private static final int REQUEST_CODE_ACTION_RINGTONE_PICKER = 1;
    private static final int TIME_INTERVAL = 10000;// 识别长按的阀值时间
    public static final String KEY_FORM_MANUALLY = "fromManually";
    private boolean fromManually;

    private ListView lvWirelessNetwork;
    private ListView lvPersonalizeSetting;
    private ListView lvPersonalSetting;
    private ListView lvSystemSetting;
    private NetworkStatusChangeReceiver receiver;

    private PasswordDialog passwordDialog;
    private DialogConfirm newMasterClearDialog;
    /**
     * Handed to the wireless list's adapter; later changed in place by
     * updateWirelessAndMobileNetworkStatus, which reads index 0 and index 1.
     */
    private ArrayList<LauncherSettingControl.SettingsItem> wirelessNetworkData;
    private TextView tvPersonalizeSettingTitle;
    private boolean isCustomExit = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.launcher_setting);
        setView();
        // setAdapter runs before setValue, so each list already has its adapter when
        // ListViewUtil.setListViewHeight is applied. registerReceiver comes last, after
        // wirelessNetworkData exists for the receiver to read.
        setAdapter();
        setValue();
        setListener();
        registerReceiver();
    }

    private void setView() {
        initToolbar(true);
        setTransparentStatusBar();

        tvPersonalizeSettingTitle = (TextView) findViewById(R.id.tv_personalize_setting_title);
        lvWirelessNetwork = (ListView) findViewById(R.id.lv_wireless_network);
        lvPersonalSetting = (ListView) findViewById(R.id.lv_personal_setting);
        lvPersonalizeSetting = (ListView) findViewById(R.id.lv_personalize_setting);
        lvSystemSetting = (ListView) findViewById(R.id.lv_system_settting);
    }

    private void setValue() {
        // Defaults to true when the intent lacks the extra; isStartNativeDesk reads it on back.
        fromManually = getIntent().getBooleanExtra(KEY_FORM_MANUALLY, true);
        ListViewUtil.setListViewHeight(lvPersonalSetting);
        ListViewUtil.setListViewHeight(lvPersonalizeSetting);
        ListViewUtil.setListViewHeight(lvSystemSetting);
        ListViewUtil.setListViewHeight(lvWirelessNetwork);
        // The title is a format string with a string from another module's resources inserted into
        // it.
        mTitle.setText(getString(R.string.str_lw_system_setting,
                getString(com.lanveno.scan.R.string.str_green_type)));
        passwordDialog = new PasswordDialog();
        isCustomExit = false;
    }

    private void setAdapter() {
        // One control instance supplies all four lists here; flag 7 builds its own instance when
        // tapped.
        LauncherSettingControl control = new LauncherSettingControl();
        wirelessNetworkData = control.getWirelessNetworkData(this);
        lvWirelessNetwork.setAdapter(new LauncherSettingAdapter(this, wirelessNetworkData));
        lvPersonalizeSetting.setAdapter(new LauncherSettingAdapter(this, control
                .getPersonalizeSettingData(this)));
        lvPersonalSetting.setAdapter(new LauncherSettingAdapter(this, control
                .getPersonalSettingData(this)));
        lvSystemSetting.setAdapter(new LauncherSettingAdapter(this, control
                .getSystemSettingData(this)));
    }

    private class ListViewOnItemClickListener implements android.widget.AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The item is read from the adapter of the list that was tapped, so one listener
            // instance can serve several lists.
            LauncherSettingControl.SettingsItem item = (LauncherSettingControl.SettingsItem) parent.getAdapter().getItem(position);
            handleOnItemClickListener(item.flag);
        }
    }

    private class ConfirmNewMasterClear implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            newMasterClearDialog.dismiss();
            CommonUtil.startNewMasterClear(LauncherSettingsActivity.this);
        }
    }

    private void setListener() {
        ListViewOnItemClickListener onItemClickListener = new ListViewOnItemClickListener();
        // The personalize list gets no item click listener, so its rows never reach
        // handleOnItemClickListener.
        lvPersonalSetting.setOnItemClickListener(onItemClickListener);
        lvSystemSetting.setOnItemClickListener(onItemClickListener);
        lvWirelessNetwork.setOnItemClickListener(onItemClickListener);
    }

    /**
     * Most flags call gotoSysSettingAlarm before opening a system screen; flags 3, 7, 10, 12 and
     * 25 do not set that flag. Example: flag 1 sets the flag, then opens Wi-Fi settings.
     */
    private void handleOnItemClickListener(int flag) {
        switch (flag) {
        case 0:
            gotoSysSettingAlarm(this.getApplicationContext());
            CommonUtil.startActivityForNetworkSetting(this.getApplicationContext());
            break;
        case 1:
            gotoSysSettingAlarm(this.getApplicationContext());
            CommonUtil.startActivityForWifiSetting(this.getApplicationContext());
            break;
        case 2:
            gotoSysSettingAlarm(this.getApplicationContext());
            ChildConstantSharedPreference.setSmsSendAMouth(this.getApplicationContext(), 3);
            CommonUtil.startActivityForBluetoothSetting(this);
            break;
        case 3:
            ServiceDataSynchHelper.executeServiceDateSynch(this, true);
            break;
        case 4:
            gotoSysSettingAlarm(this.getApplicationContext());
            CommonUtil.startActivityForSoundSetting(this.getApplicationContext());
            break;
        case 5:
            gotoSysSettingAlarm(this.getApplicationContext());
            // Started with the activity and REQUEST_CODE_ACTION_RINGTONE_PICKER, so the picker's
            // result comes back to onActivityResult here.
            CommonUtil.startActivityForRingtoneSetting(this, REQUEST_CODE_ACTION_RINGTONE_PICKER);
            break;
        case 6:
            gotoSysSettingAlarm(this.getApplicationContext());
            SystemAlarmControl.startActivityForAlarmClockSetting(getApplicationContext());
            break;
        case 7:
            // Flag 7 shows a dialog over this screen rather than starting another activity.
            LauncherSettingControl control = new LauncherSettingControl();
            control.getAutoAdjustBrightnessSettingDialog(this).show();
            break;
        case 8:
            gotoSysSettingAlarm(this.getApplicationContext());
            CommonUtil.startActivityForLanguageAndKeyboardSetting(this.getApplicationContext());
            break;
        case 9:
            gotoSysSettingAlarm(this.getApplicationContext());
            CommonUtil.startActivityForScreenPwdLock(this.getApplicationContext());
            break;
        case 10:
            Intent intent = new Intent(LauncherSettingsActivity.this, ProgramManagerActivity.class);
            startActivity(intent);
            break;
        case 11:
            gotoSysSettingAlarm(this.getApplicationContext());
            CommonUtil.startActivityForCallSetting(this.getApplicationContext());
            break;
        case 12:
            CommonUtil.startActivityForAboutSoft(this);
            break;
        // system
        case 13:
            gotoSysSettingAlarm(this.getApplicationContext());
            CommonUtil.startActivityForSecuritySettings(this.getApplicationContext());
            break;
        case 14:
            gotoSysSettingAlarm(this.getApplicationContext());
            CommonUtil.startActivityForLocationSettings(this.getApplicationContext());
            break;
        case 15:
            gotoSysSettingAlarm(this.getApplicationContext());
            CommonUtil.startActivityForSecuritySettings(this.getApplicationContext());
            break;
        case 16:
            gotoSysSettingAlarm(this.getApplicationContext());
            CommonUtil.startActivityForAriplaneModeSettings(this.getApplicationContext());
            break;
        case 17:
            gotoSysSettingAlarm(this.getApplicationContext());
            CommonUtil.startActivityForDisplaySettings(this.getApplicationContext());
            break;
        case 18:
            gotoSysSettingAlarm(this.getApplicationContext());
            CommonUtil.startActivityForStorageSettings(this.getApplicationContext());
            break;
        case 19:
            gotoSysSettingAlarm(this.getApplicationContext());
            CommonUtil.startActivityForApplicationSettings(this.getApplicationContext());
            break;
        case 20:
            gotoSysSettingAlarm(this.getApplicationContext());
            CommonUtil.startActivityForDateSettings(this.getApplicationContext());
            break;
        case 21:
            gotoSysSettingAlarm(this.getApplicationContext());
            CommonUtil.startActivityForDevelopmentSettings(this.getApplicationContext());
            break;
        case 22:
            gotoSysSettingAlarm(this.getApplicationContext());
            CommonUtil.startActivityForSetAssist(this.getApplicationContext());
            break;
        case 23:
            gotoSysSettingAlarm(this.getApplicationContext());
            CommonUtil.startActivityForAboutPhone(this.getApplicationContext());
            break;
        case 25:
            Intent intentForDisableAppActivity = new Intent(LauncherSettingsActivity.this,
                    DisableAppListActivity.class);
            startActivity(intentForDisableAppActivity);
            break;
        // Any flag with no case of its own, 24 included, does nothing.
        default:
            break;
        }
    }

    /**
     * Only platform actions are registered, and the receiver ignores which one arrived: each one
     * refreshes both wireless rows.
     */
    private void registerReceiver() {
        receiver = new NetworkStatusChangeReceiver();
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        registerReceiver(receiver, filter);
    }

    private class NetworkStatusChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateWirelessAndMobileNetworkStatus();
        }
    }

    /**
     * Recomputes both statuses from live device state on every call, without comparing them to the
     * old values. Mobile data reads as off whenever there is no SIM.
     */
    private void updateWirelessAndMobileNetworkStatus() {
        LauncherSettingControl.SettingsItem mobileNetwork = wirelessNetworkData.get(0);
        if (PhoneInfoUtil.getSimState(this)) {
            mobileNetwork.status = NetWorkUtil.getMobileDataEnabled(this);
        } else {
            mobileNetwork.status = false;
        }
        // Index 1 is the Wi-Fi row; after both writes, the wireless list's adapter is notified so
        // the rows redraw.
        LauncherSettingControl.SettingsItem wlanSetting = wirelessNetworkData.get(1);
        wlanSetting.status = NetWorkUtil.getWifiEnabled(this);
        ((LauncherSettingAdapter) lvWirelessNetwork.getAdapter()).notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateWirelessAndMobileNetworkStatus();
        // Hides the personalize list and its title on isLwMachine devices, or when the stored desk
        // state is 1.
        if (CustomMachineUtil.isLwMachine(this)
                || OemConstantSharedPreference.getHaveDeskSate(this) == 1) {
            if (lvPersonalizeSetting != null) {
                lvPersonalizeSetting.setVisibility(View.GONE);
            }
            tvPersonalizeSettingTitle.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with registerReceiver from onCreate.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker returns a result other than RESULT_OK, which leaves the ringtone
        // unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
            // 返回从系统选择过来的铃声
            case REQUEST_CODE_ACTION_RINGTONE_PICKER:
                Uri pickedUri = data
                        .getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
                // 保存选择的铃声
                RingtoneManager.setActualDefaultRingtoneUri(LauncherSettingsActivity.this,
                        RingtoneManager.TYPE_RINGTONE, pickedUri);
                break;
            }
        }
    }

    private void gotoSysSettingAlarm(Context mContext) {
        // Always writes true to AppSafeCheckUtil's system-settings flag; the context passed in is
        // the application context.
        AppSafeCheckUtil.setSysSettingFromFlag(mContext, true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key runs the desk check; false is returned for every key, so the event is
        // not reported as consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            isStartNativeDesk();
        }
        return false;
    }

    /**
     * 判断是否需要启动原生桌面
     */
    private void isStartNativeDesk() {
        // The first back press (stored flag false) starts the native desktop and stores true, so
        // later presses skip this branch. Otherwise a manually opened screen finishes. If the
        // screen was not opened manually and the user is logged in with a callback set, the
        // callback runs. Every path then reaches the final finish. Example: flag true,
        // fromManually false, logged in, callback set: the callback runs, then the activity
        // finishes.
        if (!ChildConstantSharedPreference.getNotLauncherStartSeting(this)) {
            ChildCommonUtil.startNativeDesk(this);
            ChildConstantSharedPreference.setNotLauncherStartSeting(this, true);
        } else if (fromManually) {
            finish();
        } else if (LibConstantSharedPreference.getUserIsLogin(this)
                && FareCheckControl.gotoLauncherInterface != null) {
            FareCheckControl.gotoLauncherInterface.gotoLauncherInterface();
        }
        finish();
    }
}
