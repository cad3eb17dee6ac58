/*
 * Entry point for the browser shortcut. It asks BrowserControl to launch or install the browser,
 * then exits the whole application, so no screen of its own remains.
 */
package com.melsarel.child.activity;

import android.os.Bundle;

import com.melsarel.child.ChildBaseActivity;
import com.melsarel.child.control.BrowserControl;
import com.melsarel.library.LibApplication;

/**
 * @category 浏览器的快捷方式点击进入的页面
 */
public class LwBrowserShortcutActivity extends ChildBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		BrowserControl.startOrInstallLWBroswser( this );

		LibApplication.getInstance().exit();
	}
}
