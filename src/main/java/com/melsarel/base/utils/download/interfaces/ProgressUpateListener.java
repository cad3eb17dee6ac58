/*
 * Callback receiving a state and a remaining size, and returning a boolean to the caller.
 */
package com.melsarel.base.utils.download.interfaces;

public interface ProgressUpateListener {
	public boolean onProgressUpdate(int state, long remainFileSize);
}
