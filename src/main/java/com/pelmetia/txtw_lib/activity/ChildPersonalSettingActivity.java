/*
 * Personal settings page that shows the personalize items followed by the personal items from
 * LauncherSettingControl. When the stored desk state is 1 it redirects to LauncherSettingsActivity
 * instead. It also saves a ringtone chosen in the system picker.
 */
package com.pelmetia.txtw_lib.activity;

import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;

import com.pelmetia.txtw.launcher.control.LauncherSettingControl;
import com.lanveno.lssw.child.R;
import com.melsarel.base.utils.StartActivityUtil;
import com.melsarel.library.util.OemConstantSharedPreference;

import java.util.ArrayList;

public class ChildPersonalSettingActivity extends BaseChildSettingActivity {
    private ArrayList<LauncherSettingControl.SettingsItem> mPersonalizeSettingData;

    @Override
    public void setAdapter() {
        // When the redirect is taken, this page finishes without calling setData, so its adapter
        // is never attached.
        if (OemConstantSharedPreference.getHaveDeskSate(this) == 1) {
            StartActivityUtil.startActivity(this, LauncherSettingsActivity.class);
            finish();
        } else {
            mPersonalizeSettingData = control.getPersonalizeSettingData(this);
            // Personal items are appended to the list returned for personalize items, so both
            // groups show in one recycler view with the personalize items first.
            mPersonalizeSettingData.addAll(control.getPersonalSettingData(this));
            setData(mPersonalizeSettingData);
        }
    }

    @Override
    public void setTitle() {
        setTopTitle(R.string.str_personal_setting);
    }

    @Override
    public void overridePendingTransition(int enterAnim, int exitAnim) {
        // Both arguments are ignored, so every transition uses the same leave animation for enter
        // and exit.
        super.overridePendingTransition(com.melsarel.child.R.anim.leave_left_translate,
                com.melsarel.child.R.anim.leave_left_translate);
    }

    @Override
    public void setListener() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is the same value LauncherSettingsActivity uses for its ringtone picker;
        // the picked URI becomes the default phone ringtone.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 返回从系统选择过来的铃声
                case 1:
                    Uri pickedUri = data
                            .getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
                    // 保存选择的铃声
                    RingtoneManager.setActualDefaultRingtoneUri(ChildPersonalSettingActivity.this,
                            RingtoneManager.TYPE_RINGTONE, pickedUri);
                    break;
            }
        }
    }
}
