/*
 * Single-method callback that passes only the int position of the affected item.
 */
package com.lanveno.study.face;

public interface OnDeleteListenner {
	void onDelete(int position);
}
