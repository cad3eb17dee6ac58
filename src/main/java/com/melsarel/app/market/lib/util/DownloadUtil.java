package com.melsarel.app.market.lib.util;

import android.content.Context;

import com.melsarel.base.utils.download.DownloadFileState;
import com.melsarel.base.utils.download.interfaces.CompleteListener;
import com.melsarel.library.util.LibCommonUtil;

/**
 * 应用下载：下载完成后安装。
 */
public class DownloadUtil {

	/** 下载完成（state 为 2）时打开安装界面 */
	public static CompleteListener getDownloadFileCompleteListener(final Context context) {
		final Context appContext = context.getApplicationContext();
		return new CompleteListener() {
			@Override
			public void onPostExecute(DownloadFileState fileState) {
				if (fileState != null && fileState.state == 2) {
					LibCommonUtil.installApplicationByApkFile(appContext, fileState.savePath);
				}
			}
		};
	}
}
