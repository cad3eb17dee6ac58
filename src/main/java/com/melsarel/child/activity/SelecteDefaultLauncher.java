/*
 * Finishes in onCreate right after base setup, so it opens and closes without showing any layout.
 */
package com.melsarel.child.activity;

import android.os.Bundle;

import com.melsarel.child.ChildBaseActivity;

/**
 * 启动后立即关闭的界面
 *
 */
public class SelecteDefaultLauncher extends ChildBaseActivity {

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        finish();
    }

}
