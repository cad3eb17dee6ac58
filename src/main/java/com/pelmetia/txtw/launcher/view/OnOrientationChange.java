/*
 * Callback interface whose single method is invoked when screen orientation changes.
 */
package com.pelmetia.txtw.launcher.view;

public interface OnOrientationChange {
	/**
	 * 屏幕方向变化监听
	 */
	 void orientationChange();
}
