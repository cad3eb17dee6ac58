package com.melsarel.base.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

public class OpenFilesUtil {

	/**
	 * 打开（安装）apk 文件的 Intent
	 */
	public static Intent getApkFileIntent(Context context, File file) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
		intent.setDataAndType(getApkFileUri(context, file), "application/vnd.android.package-archive");
		return intent;
	}

	/**
	 * 交给安装界面的 apk 文件地址：Android 7.0 起为本应用 FileProvider 的 content 地址
	 */
	public static Uri getApkFileUri(Context context, File file) {
		return Build.VERSION.SDK_INT >= 24 ? FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file)
				: Uri.fromFile(file);
	}
}
