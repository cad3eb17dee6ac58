/*
 * Shows no layout and only routes: the stored bind flag picks the touch-reading start-or-download
 * path or the guide page.
 */
package com.melsarel.child.activity;

import android.os.Bundle;

import com.melsarel.base.utils.StartActivityUtil;
import com.melsarel.child.ChildBaseActivity;
import com.melsarel.child.control.TouchReadingControl;
import com.melsarel.child.util.ChildConstantSharedPreference;

/**
 * 点读入口：已绑定则启动或下载点读应用，否则进入引导页
 */
public class TouchReadingActivity extends ChildBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
                
        if (ChildConstantSharedPreference.isBind(this)) {
            TouchReadingControl.startOrDownload(this);
        } else {
            StartActivityUtil.startActivity(this, LauncherGuidePage.class);
        }
    
        // Runs after both branches, so this entry never stays on the back stack.
        finish();
    }
    
}
