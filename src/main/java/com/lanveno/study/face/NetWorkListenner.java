/*
 * Single-method callback with no arguments, so it carries no detail about the change.
 */
package com.lanveno.study.face;

public interface NetWorkListenner {
	void onNetWorkChange();
}
