/*
 * One-time guide screen: both a tap on its button and the activity's destruction store
 * LAUNCHER_SETTING_GUIDE_KEY as true.
 */
package com.pelmetia.txtw_lib.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.lanveno.lssw.child.R;
import com.melsarel.base.utils.SharedPreferenceUtil;
import com.melsarel.child.ChildBaseActivity;

public class LauncherSettingGuideActivity extends ChildBaseActivity {

    private Button btnLauncherGuide;

    public static final String LAUNCHER_SETTING_GUIDE_KEY = "LAUNCHER_SETTING_GUIDE_KEY";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.launcher_setting_guide);
        setView();
        setListener();
    }

    private void setView() {
        btnLauncherGuide = (Button) findViewById(R.id.btn_launcher_guide);
    }

    private void setListener() {
        btnLauncherGuide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferenceUtil.setBooleanValue(getApplicationContext(), LAUNCHER_SETTING_GUIDE_KEY, true);
                finish();
            }
        });
    }
    
    @Override
    protected void onDestroy() {
        // Written again here so that leaving by back, or by any other finish, also marks the guide
        // as seen, not only a tap on the button.
        SharedPreferenceUtil.setBooleanValue(getApplicationContext(), LAUNCHER_SETTING_GUIDE_KEY, true);
        super.onDestroy();
    }
}
