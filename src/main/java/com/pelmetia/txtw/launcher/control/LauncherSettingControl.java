/*
 * Builds the entry lists for a launcher settings screen and runs a brightness dialog. There is a
 * top-level list and wireless, personalize, personal and system lists. Each list builder makes
 * fresh SettingsItem objects holding an icon, a title and a flag constant, and a status for some
 * toggle entries. Device checks (custom machine, model names, an SDK check, Bluetooth presence)
 * decide which entries appear and in what order. The brightness dialog is built once and cached in
 * a field. Each call snapshots the current brightness and auto mode, applies slider and checkbox
 * changes to the screen live, and writes the snapshot back on Cancel or pre-close.
 */
package com.pelmetia.txtw.launcher.control;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v4.content.res.ResourcesCompat;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import com.pelmetia.txtw.launcher.util.CommonUtil;
import com.melsarel.base.utils.NetWorkUtil;
import com.melsarel.child.R;
import com.melsarel.child.util.ChildConstantSharedPreference;
import com.melsarel.library.entity.Models;
import com.melsarel.library.util.CustomMachineUtil;
import com.melsarel.library.util.PhoneInfoUtil;
import com.melsarel.library.view.dialog.MaterialDialog;

import java.util.ArrayList;

/**
 * The only instance state is the cached brightness dialog and its snapshot. The list builders read
 * no fields, so they give the same result on any instance for the same device state.
 */
public class LauncherSettingControl {

    /**
     * The flag values only need to be distinct. The device checks drop entries, so an entry's
     * position in a list shifts from device to device, and the flag stored in SettingsItem.flag is
     * the stable way to tell which entry it is.
     */
    public final static int MOBILE_NETWORK_SETTING = 0;
    public final static int WLAN_SETTING = 1;
    public final static int BLUETOOTH_SETTING = 2;
    public final static int DATA_SYNC = 3;

    public final static int SOUND_SETTING = 4;
    public final static int RINGTONE_SETTING = 5;
    public final static int ALARM_CLOCK_SETTING = 6;
    public final static int AUTO_ADJUST_BRIGHTNESS = 7;
    public final static int LANGUAGE_KEYBOARD = 8;
    public final static int SCREEN_PASSWORD_LOCK = 9;

    public final static int PROGRAM_MANAGE = 10;
    public final static int CALL_SETTING = 11;
    public final static int ABOUT_PHONE = 12;
    public final static int POS_AND_SAFE = 13;
    public final static int POSTION = 14;
    public final static int SAFE = 15;
    public final static int WRIELESS = 16;
    public final static int DIAPLAY = 17;
    public final static int STORAGE = 18;
    public final static int APPLICATION = 19;
    public final static int DATETIME = 20;
    public final static int DEVELOPER = 21;
    public final static int ADDITIONAL = 22;
    public final static int ABOUT_PHONE_CUSTOM = 23;
    public final static int CLEAN_MEMORY = 24;

    /**
     * Used by getSystemSettingData, which adds this entry only when CustomMachineUtil.isLwMachine
     * is true.
     */
    public final static int LimitApplication = 25;

    /**
     * These four flags mark the top-level categories built by getMainSettingData, as opposed to
     * the individual entries above.
     */
    public final static int MAIN_WRIELESS = 26;
    public final static int MAIN_PERSIONAL = 27;
    public final static int MAIN_SYSTEM = 28;
    public final static int MAIN_FEEDBACK = 29;

    /**
     * Stays null until the first getAutoAdjustBrightnessSettingDialog call. After that the same
     * dialog and its custom view are reused on every call.
     */
    private MaterialDialog mAutoAdjustBrightnessSettingDialog;
    /**
     * Screen brightness read at the start of each dialog call. Cancel and pre-close write it back,
     * undoing the live changes made while the dialog was open.
     */
    private int mOldBrightness;
    /**
     * Auto-brightness mode captured together with mOldBrightness and restored with it.
     */
    private boolean mOldIsAutoBrightness;

    /**
     * This is a non-static inner class, so each item is tied to an enclosing
     * LauncherSettingControl. status stays false unless a builder sets it.
     */
    public class SettingsItem {

        public Drawable icon;
        public String title;
        public boolean status;
        public int flag;
        public int btnFlag;

    }

    /**
     * Returns three entries in a fixed order: mobile network, WLAN, data sync. The data sync entry
     * leaves status at its default of false.
     */
    public ArrayList<SettingsItem> getWirelessNetworkData(Context ctx) {

        ArrayList<SettingsItem> itemList = new ArrayList<SettingsItem>();
        SettingsItem item;
        Resources resource = ctx.getResources();

        item = new SettingsItem();
        item.icon = ResourcesCompat.getDrawable(resource, R.drawable.mobile_network, null);
        item.title = ctx.getString(com.lanveno.lssw.child.R.string.str_mobile_network_setting);
        item.flag = MOBILE_NETWORK_SETTING;
        // Without a SIM the mobile entry reports off, whatever the mobile data setting is, so the
        // toggle never shows on for a network that can't be used.
        if (PhoneInfoUtil.getSimState(ctx)) {
            item.status = NetWorkUtil.getMobileDataEnabled(ctx);
        } else {
            item.status = false;
        }
        itemList.add(item);

        item = new SettingsItem();
        item.icon = ResourcesCompat.getDrawable(resource, R.drawable.wlan_setting, null);
        item.title = ctx.getString(com.lanveno.lssw.child.R.string.str_wlan_setting);
        item.flag = WLAN_SETTING;
        // The status is read once while building. The list is a snapshot, so a later change in
        // Wi-Fi state only shows after the list is rebuilt.
        item.status = NetWorkUtil.getWifiEnabled(ctx);
        itemList.add(item);

        item = new SettingsItem();
        item.icon = ResourcesCompat.getDrawable(resource, R.drawable.data_sync, null);
        item.title = ctx.getString(com.lanveno.lssw.child.R.string.str_data_sync);
        item.flag = DATA_SYNC;
        itemList.add(item);

        return itemList;
    }

    /**
     * Returns either the single clean-memory entry or an empty list on custom machines, so callers
     * must handle an empty result.
     */
    public ArrayList<SettingsItem> getPersonalizeSettingData(Context context) {
        ArrayList<SettingsItem> itemList = new ArrayList<SettingsItem>();
        SettingsItem item;
        Resources resource = context.getResources();
        if (!CustomMachineUtil.isCustomMachine(context)) {
            item = new SettingsItem();
            item.icon = ResourcesCompat.getDrawable(resource, R.drawable.clean_memory, null);
            item.title = context.getString(com.lanveno.lssw.child.R.string.str_clean_memory_window);
            item.flag = CLEAN_MEMORY;
            // The status comes from a stored preference rather than from live system state, so it
            // reflects the last saved choice.
            item.status = ChildConstantSharedPreference.getOneKeyCleanUp(context);
            itemList.add(item);
        }
        return itemList;
    }

    /**
     * The order is sound, ringtone, alarm, then brightness if not EBEN. The positioning entries
     * follow on custom machines only, then language unless HS-I630T, then screen lock unless ZTE
     * N5.
     */
    public ArrayList<SettingsItem> getPersonalSettingData(Context ctx) {

        boolean isCustomVersion = CustomMachineUtil.isCustomMachine(ctx);

        ArrayList<SettingsItem> itemList = new ArrayList<SettingsItem>();
        SettingsItem item;
        Resources resource = ctx.getResources();

        item = new SettingsItem();
        item.icon = ResourcesCompat.getDrawable(resource, R.drawable.sound, null);
        item.title = ctx.getString(com.lanveno.lssw.child.R.string.str_sound_setting);
        item.flag = SOUND_SETTING;
        itemList.add(item);

        item = new SettingsItem();
        item.icon = ResourcesCompat.getDrawable(resource, R.drawable.ringtone, null);
        item.title = ctx.getString(com.lanveno.lssw.child.R.string.str_ringtone_setting);
        item.flag = RINGTONE_SETTING;
        itemList.add(item);

        item = new SettingsItem();
        item.icon = ResourcesCompat.getDrawable(resource, R.drawable.alarm_clock, null);
        item.title = ctx.getString(com.lanveno.lssw.child.R.string.str_alarm_clock_setting);
        item.flag = ALARM_CLOCK_SETTING;
        itemList.add(item);

        if (!Models.isEBEN()) {
            // 如果不是E笔侠就添加此功能
            item = new SettingsItem();
            item.icon = ResourcesCompat.getDrawable(resource, R.drawable.auto_adjust_brightness, null);
            item.title = ctx.getString(com.lanveno.lssw.child.R.string.str_auto_adjust_brightness);
            item.flag = AUTO_ADJUST_BRIGHTNESS;
            itemList.add(item);
        }

        // All three entries are built every time, but at most two are added. A custom machine with
        // getSDK15 true gets positioning and safe as separate entries, a custom machine otherwise
        // gets the combined one, and a non-custom machine gets none of them.
        SettingsItem itemPosAndSafe = new SettingsItem();
        itemPosAndSafe.icon = ResourcesCompat.getDrawable(resource, R.drawable.posandsafe, null);
        itemPosAndSafe.title = ctx.getString(com.lanveno.lssw.child.R.string.str_pos_safe_setting);
        itemPosAndSafe.flag = POS_AND_SAFE;

        SettingsItem itemPostioning = new SettingsItem();
        itemPostioning.icon = ResourcesCompat.getDrawable(resource, R.drawable.ic_menu_location, null);
        itemPostioning.title = ctx.getString(com.lanveno.lssw.child.R.string.str_pos_setting);
        itemPostioning.flag = POSTION;

        SettingsItem itemSafe = new SettingsItem();
        itemSafe.icon = ResourcesCompat.getDrawable(resource, R.drawable.ic_lock_lock, null);
        itemSafe.title = ctx.getString(com.lanveno.lssw.child.R.string.str_safe_setting);
        itemSafe.flag = SAFE;

        if (isCustomVersion) {
            // 添加GPS定位开关库监控设置
            if (PhoneInfoUtil.getSDK15()) {
                itemList.add(itemPostioning);
                itemList.add(itemSafe);
            } else {
                itemList.add(itemPosAndSafe);
            }
        }

        // Built before the model check and simply dropped on HS-I630T, so that model's list has no
        // language entry.
        SettingsItem languageSetting = new SettingsItem();
        languageSetting.icon = ResourcesCompat.getDrawable(resource, R.drawable.language_keybroad, null);
        languageSetting.title = ctx.getString(com.lanveno.lssw.child.R.string.str_language_keyboard);
        languageSetting.flag = LANGUAGE_KEYBOARD;
        if (!Models.isModel("HS-I630T")) {
            itemList.add(languageSetting);
        }

        if (!Models.isModel("ZTE N5")) {
            item = new SettingsItem();
            item.icon = ResourcesCompat.getDrawable(resource, R.drawable.screen_password_lock, null);
            item.title = ctx.getString(com.lanveno.lssw.child.R.string.str_screen_password_lock);
            item.flag = SCREEN_PASSWORD_LOCK;
            itemList.add(item);
        }

        return itemList;
    }

    /**
     * On a non-custom machine only program manage, call setting, Bluetooth and the about entry can
     * appear. The display through additional block and the second about entry need
     * isCustomVersion.
     */
    public ArrayList<SettingsItem> getSystemSettingData(Context ctx) {

        boolean isCustomVersion = CustomMachineUtil.isCustomMachine(ctx);

        ArrayList<SettingsItem> itemList = new ArrayList<SettingsItem>();
        SettingsItem item;
        Resources resource = ctx.getResources();

        if (!Models.isProgramManageNotShow()) {
            // Each reuse of item starts with a new SettingsItem, so entries already added to the
            // list are never overwritten by the later field assignments.
            item = new SettingsItem();
            item.icon = ResourcesCompat.getDrawable(resource, R.drawable.program_manage, null);
            item.title = ctx.getString(com.lanveno.lssw.child.R.string.str_program_manage);
            item.flag = PROGRAM_MANAGE;
            itemList.add(item);
        }

        item = new SettingsItem();
        item.icon = ResourcesCompat.getDrawable(resource, R.drawable.set_wifi, null);
        item.title = ctx.getString(com.lanveno.lssw.child.R.string.str_wrieless_mobile);
        item.flag = WRIELESS;

        // The wireless entry is added only on custom machines that are not HS-I630T. It is still
        // built first, so dropping it costs nothing but the allocation.
        if (isCustomVersion && !Models.isModel("HS-I630T")) {
            itemList.add(item);
        }

        item = new SettingsItem();
        item.icon = ResourcesCompat.getDrawable(resource, R.drawable.calls_setting, null);
        item.title = ctx.getString(com.lanveno.lssw.child.R.string.str_call_setting);
        item.flag = CALL_SETTING;

        // isModel takes several names here; the call setting entry is hidden when the device
        // matches either one.
        if (!Models.isModel("HS-I630T", "Lenovo A7600-F")) {
            itemList.add(item);
        }

        // The Bluetooth entry appears only when the hardware check passes. Its status is the
        // adapter availability at build time.
        if (CommonUtil.isBluetoothExists(ctx)) {
            item = new SettingsItem();
            item.icon = ResourcesCompat.getDrawable(resource, R.drawable.bluetooth_setting, null);
            item.title = ctx.getString(com.lanveno.lssw.child.R.string.str_bluetooth_setting);
            item.flag = BLUETOOTH_SETTING;
            item.status = CommonUtil.isAvailableBluetooth();
            itemList.add(item);
        }

        SettingsItem itemDiaplay = new SettingsItem();
        itemDiaplay.icon = ResourcesCompat.getDrawable(resource, R.drawable.display, null);
        itemDiaplay.title = ctx.getString(com.lanveno.lssw.child.R.string.str_display_setting);
        itemDiaplay.flag = DIAPLAY;

        SettingsItem itemStorage = new SettingsItem();
        itemStorage.icon = ResourcesCompat.getDrawable(resource, R.drawable.storage, null);
        itemStorage.title = ctx.getString(com.lanveno.lssw.child.R.string.str_storage_setting);
        itemStorage.flag = STORAGE;

        SettingsItem itemApplication = new SettingsItem();
        itemApplication.icon = ResourcesCompat.getDrawable(resource, R.drawable.tyl_soft, null);
        itemApplication.title = ctx.getString(com.lanveno.lssw.child.R.string.str_application);
        itemApplication.flag = APPLICATION;

        SettingsItem itemLimitApplication = new SettingsItem();
        itemLimitApplication.icon = ResourcesCompat.getDrawable(resource,
                com.lanveno.lssw.child.R.drawable.ic_set_limit_app, null);
        itemLimitApplication.title = ctx.getString(com.lanveno.lssw.child.R.string.str_limit_application);
        itemLimitApplication.flag = LimitApplication;

        SettingsItem itemDatetime = new SettingsItem();
        itemDatetime.icon = ResourcesCompat.getDrawable(resource, R.drawable.setdate, null);
        itemDatetime.title = ctx.getString(com.lanveno.lssw.child.R.string.str_datetime);
        itemDatetime.flag = DATETIME;

        SettingsItem itemDeveloper = new SettingsItem();
        itemDeveloper.icon = ResourcesCompat.getDrawable(resource, R.drawable.ic_settings_development, null);
        itemDeveloper.title = ctx.getString(com.lanveno.lssw.child.R.string.str_developer_option);
        itemDeveloper.flag = DEVELOPER;

        SettingsItem itemAdditional = new SettingsItem();
        itemAdditional.icon = ResourcesCompat.getDrawable(resource, R.drawable.set_assist, null);
        itemAdditional.title = ctx.getString(com.lanveno.lssw.child.R.string.str_additional_function);
        itemAdditional.flag = ADDITIONAL;

        if (isCustomVersion) {
            itemList.add(itemDiaplay);

            if (!Models.isModel("HS-I630T")) {
                itemList.add(itemStorage);
            }

            itemList.add(itemApplication);

            // isLwMachine splits custom machines. Lw machines get limit-application but neither
            // developer nor date-time. Others get developer (getSDK15 true and not HS-I630T) and
            // date-time. Example: custom, not Lw, getSDK15 true, not HS-I630T gives display,
            // storage, application, developer, date-time, additional.
            if (CustomMachineUtil.isLwMachine(ctx)) {
                itemList.add(itemLimitApplication);
            }
            if (!CustomMachineUtil.isLwMachine(ctx)) {
                if (PhoneInfoUtil.getSDK15() && !Models.isModel("HS-I630T")) {
                    itemList.add(itemDeveloper);
                }
                itemList.add(itemDatetime);
            }
            itemList.add(itemAdditional);
        }

        // This entry is added in every case and always carries ABOUT_PHONE. Only its title and
        // icon change: custom machines see the about-software text and the update icon, others the
        // about-phone text and the phone-info icon.
        item = new SettingsItem();
        if (isCustomVersion) {
            item.title = ctx.getString(com.lanveno.lssw.child.R.string.str_about_soft);
            item.icon = ResourcesCompat.getDrawable(resource, R.drawable.set_check_update, null);
        } else {
            item.title = ctx.getString(com.lanveno.lssw.child.R.string.str_about_phone);
            item.icon = ResourcesCompat.getDrawable(resource, R.drawable.ic_launcher_phone_info, null);
        }
        item.flag = ABOUT_PHONE;
        itemList.add(item);

        // Custom machines other than HS-I630T also get a real about-phone entry. It uses
        // ABOUT_PHONE_CUSTOM, so it stays distinguishable from the relabelled ABOUT_PHONE entry
        // above.
        SettingsItem itemAboutPhone = new SettingsItem();
        itemAboutPhone.icon = ResourcesCompat.getDrawable(resource, R.drawable.ic_launcher_phone_info, null);
        itemAboutPhone.title = ctx.getString(com.lanveno.lssw.child.R.string.str_about_phone);
        itemAboutPhone.flag = ABOUT_PHONE_CUSTOM;

        if (isCustomVersion && !Models.isModel("HS-I630T")) {
            itemList.add(itemAboutPhone);
        }

        return itemList;
    }

    /**
     * Four fixed entries with no device checks. Their MAIN_* flags name the categories whose lists
     * the other builders return.
     */
    public ArrayList<SettingsItem> getMainSettingData(Context ctx) {
        ArrayList<SettingsItem> itemList = new ArrayList<SettingsItem>();
        SettingsItem item;
        Resources resource = ctx.getResources();

        item = new SettingsItem();
        item.icon = ResourcesCompat.getDrawable(resource, R.drawable.set_wifi, null);
        item.title = ctx.getString(com.lanveno.lssw.child.R.string.str_wireless_and_network);
        item.flag = MAIN_WRIELESS;
        itemList.add(item);

        item = new SettingsItem();
        item.icon = ResourcesCompat.getDrawable(resource, R.drawable.set_persional, null);
        item.title = ctx.getString(com.lanveno.lssw.child.R.string.str_personal_setting);
        item.flag = MAIN_PERSIONAL;
        itemList.add(item);

        item = new SettingsItem();
        item.icon = ResourcesCompat.getDrawable(resource, R.drawable.set_system, null);
        item.title = ctx.getString(com.lanveno.lssw.child.R.string.str_system_setting);
        item.flag = MAIN_SYSTEM;
        itemList.add(item);

        item = new SettingsItem();
        item.icon = ResourcesCompat.getDrawable(resource, R.drawable.set_feedback, null);
        item.title = ctx.getString(R.string.str_feed_back_manage);
        item.flag = MAIN_FEEDBACK;
        itemList.add(item);

        return itemList;
    }

    /**
     * The snapshot is taken on every call, before the cached dialog is reused, so Cancel restores
     * the values from when this call opened it. The button callback is created only on the first
     * call, so it keeps that call's ctx; the slider and checkbox listeners are replaced on each
     * call and use the current ctx.
     */
    public Dialog getAutoAdjustBrightnessSettingDialog(final Context ctx) {

        mOldBrightness = CommonUtil.getScreenBrightnessValue(ctx);
        mOldIsAutoBrightness = CommonUtil.isAutoBrightnessMode(ctx);

        if (null == mAutoAdjustBrightnessSettingDialog) {
            mAutoAdjustBrightnessSettingDialog =
                    new MaterialDialog.Builder(ctx)
                            .title(com.lanveno.lssw.child.R.string.str_brightness)
                            .positiveTxt(com.lanveno.scan.R.string.str_submit)
                            .negativeTxt(com.lanveno.scan.R.string.str_cancel)
                            .customView(com.lanveno.lssw.child.R.layout.dialog_auto_adjust_brightness)
                            .cancelOnTouchOutside(false)
                            .setOnBtnClickListener(new MaterialDialog.BtnClickCallback() {
                                @Override
                                public void onPositive(MaterialDialog dialog) {
                                    // Submit writes nothing back. The slider and checkbox have
                                    // already applied their values live, so those values are
                                    // simply kept.
                                    super.onPositive(dialog);
                                }

                                @Override
                                public void onNegative(MaterialDialog dialog) {
                                    super.onNegative(dialog);
                                    // Cancel undoes the live edits by writing back both snapshot
                                    // values, brightness first and then auto mode.
                                    CommonUtil.setScreenBrightnessValue(ctx, mOldBrightness);
                                    CommonUtil.setAutoBrightnessMode(ctx, mOldIsAutoBrightness);
                                }

                                @Override
                                public void onPreClose(MaterialDialog dialog) {
                                    super.onPreClose(dialog);
                                    // Pre-close writes back the same snapshot as Cancel, so
                                    // closing the dialog this way also undoes the live edits.
                                    CommonUtil.setScreenBrightnessValue(ctx, mOldBrightness);
                                    CommonUtil.setAutoBrightnessMode(ctx, mOldIsAutoBrightness);
                                }
                            }).build();
        }
        // The cached dialog keeps the same view, so the steps below must reset the slider and
        // checkbox to the new snapshot each time.
        View view = mAutoAdjustBrightnessSettingDialog.getCustomView();

        final CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkbox);
        final SeekBar seekBar = (SeekBar) view.findViewById(com.lanveno.lssw.child.R.id.seekBar);

        // While auto mode is on, a manual level has no use, so the slider is hidden. It reappears
        // when the checkbox is cleared.
        if (mOldIsAutoBrightness) {
            seekBar.setVisibility(View.GONE);
        } else {
            seekBar.setVisibility(View.VISIBLE);
        }

        // On the first call no listener is attached yet, so this write changes nothing on screen.
        // On later calls the previous call's listener is still attached, and it may apply the
        // snapshot brightness (floored at 30) here.
        seekBar.setProgress(mOldBrightness);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The floor keeps the applied brightness from going below 30: progress 10 applies
                // 30, progress 150 applies 150. The slider itself can still show values under 30.
                int brightness = Math.max(progress, 30);
                CommonUtil.setScreenBrightnessValue(ctx, brightness);
            }
        });

        // As with the slider, on a reused dialog the previous checkbox listener is still attached.
        // It runs here if the checked state actually changes.
        checkBox.setChecked(mOldIsAutoBrightness);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The auto mode is written first, then the level. Turning auto on hides the slider
                // and writes the fixed value 102. Turning it off shows the slider and re-applies
                // its current value.
                CommonUtil.setAutoBrightnessMode(ctx, isChecked);
                if (isChecked) {
                    seekBar.setVisibility(View.GONE);
                    CommonUtil.setScreenBrightnessValue(ctx, 102);
                } else {
                    seekBar.setVisibility(View.VISIBLE);
                    // Uses the same floor as the slider listener: a slider left at 12 applies 30,
                    // so switching auto off never drops the screen below that level.
                    int progress = Math.max(seekBar.getProgress(), 30);
                    CommonUtil.setScreenBrightnessValue(ctx, progress);
                }
            }
        });

        // The same cached instance is returned each time. The caller is responsible for showing
        // it.
        return mAutoAdjustBrightnessSettingDialog;
    }
}
