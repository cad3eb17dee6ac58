package com.melsarel.library;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.melsarel.base.utils.UMengUtil;

/**
 * 库中带 Fragment 的界面的基类：登记到 LibApplication 的界面列表（退出时统一关闭），并做页面统计
 */
public class BaseFragmentActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LibApplication.getInstance().addActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        UMengUtil.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        UMengUtil.onPause(this);
    }

    @Override
    protected void onDestroy() {
        LibApplication.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
