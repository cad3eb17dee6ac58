/*
 * Base activity that splits onCreate into four abstract steps, run in a fixed order: loadLayout,
 * setView, setValue, then setListener.
 */
package com.lanveno.scan.view;

import android.app.Activity;
import android.os.Bundle;

/**
 * Activity基类
 * 
 */
public abstract class BaseActivity extends Activity {

	private static final String TAG = BaseActivity.class.getSimpleName();

	/**
	 * 没销毁之前的bundle对象
	 */
	protected Bundle iSavedInstanceState;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The bundle is stored before the steps run, so any of the four steps can read the
		// restored state.
		iSavedInstanceState = savedInstanceState;
		super.onCreate(iSavedInstanceState);
		loadLayout();
		setView();
		setValue();
		setListener();
	}

	public abstract void loadLayout();

	public abstract void setView();

	public abstract void setValue();

	public abstract void setListener();

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * TAG is private static here, so every subclass gets BaseActivity's name unless it overrides
	 * this method.
	 */
	public String getLogTag() {
		return TAG;
	}
}
