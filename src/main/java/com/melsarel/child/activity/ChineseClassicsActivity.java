/*
 * Entry point for the classics desktop shortcut: a bound device launches the classics app through
 * StartAzxAppControl, and an unbound one opens LauncherGuidePage.
 */
package com.melsarel.child.activity;

import android.os.Bundle;

import com.melsarel.base.utils.StartActivityUtil;
import com.melsarel.child.ChildBaseActivity;
import com.melsarel.child.control.StartAzxAppControl;
import com.melsarel.child.util.ChildConstantSharedPreference;

/**
 * 点击中华经典桌面快捷方式启动的Activity
 */
public class ChineseClassicsActivity extends ChildBaseActivity{


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		if (ChildConstantSharedPreference.isBind(this)) {// 判断现在是否已绑定
			StartAzxAppControl mStartAzxAppControl = new StartAzxAppControl();
			mStartAzxAppControl.startChineseClassics(this);
		} else {// 未绑定跳转到新手引导页
			StartActivityUtil.startActivity(this,
					LauncherGuidePage.class);
		}
		// Finishes in both cases, so this activity never stays on screen.
		finish();
	}
}
