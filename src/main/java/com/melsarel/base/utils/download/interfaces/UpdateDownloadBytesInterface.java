/*
 * Single-method callback that receives a byte count as an int.
 */
package com.melsarel.base.utils.download.interfaces;

public interface UpdateDownloadBytesInterface {

	public void updateBytes(int bytes);

}
