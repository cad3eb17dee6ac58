/*
 * Single-method callback that hands the implementer a DownloadFileState.
 */
package com.melsarel.base.utils.download.interfaces;

import com.melsarel.base.utils.download.DownloadFileState;

public interface CompleteListener {
	public void onPostExecute(DownloadFileState fileState);
}
