/*
 * Callback receiving an int state and a long total file size.
 */
package com.melsarel.base.utils.download.interfaces;

public interface PrepareListener {
	public void onPreExecute(int state, long fileTotalSize);
}
