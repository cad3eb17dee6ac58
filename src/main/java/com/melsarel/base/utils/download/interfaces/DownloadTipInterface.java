/*
 * Turns a failure code into a tip string, with a Context available.
 */
package com.melsarel.base.utils.download.interfaces;

import android.content.Context;

public interface DownloadTipInterface {
	public String getDownloadTip(Context context, int failCode);
}
