/*
 * Single-method callback for reacting to an orientation change.
 */
package com.pelmetia.txtw.launcher.control;

/**
 * （切换变化回调）
 */

public interface OnOrientationChange {
	void orientationChange();
}
