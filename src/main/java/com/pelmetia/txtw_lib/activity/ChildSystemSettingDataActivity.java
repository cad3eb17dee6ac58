/*
 * System settings page that fills the shared recycler view with LauncherSettingControl's system
 * items and sets its title, with no extra listeners.
 */
package com.pelmetia.txtw_lib.activity;

import com.pelmetia.txtw.launcher.control.LauncherSettingControl;
import com.lanveno.lssw.child.R;

import java.util.ArrayList;

public class ChildSystemSettingDataActivity extends BaseChildSettingActivity {
    private ArrayList<LauncherSettingControl.SettingsItem> mSystemSettingData;

    @Override
    public void setAdapter() {
        mSystemSettingData = control.getSystemSettingData(this);
        setData(mSystemSettingData);
    }

    @Override
    public void setTitle() {
        setTopTitle(R.string.str_system_setting);
    }

    @Override
    public void setListener() {
    }
}
