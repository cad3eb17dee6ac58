package com.melsarel.base.utils;

import android.content.Intent;
import android.net.Uri;

import java.io.File;

public class OpenFilesUtil {

	/**
	 * 打开（安装）apk 文件的 Intent
	 */
	public static Intent getApkFileIntent(File file) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		return intent;
	}
}
