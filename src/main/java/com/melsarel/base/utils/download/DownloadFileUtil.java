package com.melsarel.base.utils.download;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 下载文件工具类
 */
public class DownloadFileUtil {

	/**
	 * 下载根目录: "download" in the app's folder on the SD card, or in its own files directory
	 * when no SD card is mounted. Created when missing.
	 */
	public static File getRootPath(Context context) {
		File dir = null;
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			dir = context.getExternalFilesDir("download");
		}
		if (dir == null) {
			dir = new File(context.getFilesDir(), "download");
		}
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir;
	}

	/**
	 * 文件缓存目录: where a download that names no directory is saved, the download root.
	 */
	public static File getFileCacheDir(Context context) {
		return getRootPath(context);
	}

	/**
	 * 下载进度: how much of the file the download names is on disk, 0 to 100
	 */
	public static int getProgressPercentage(DownloadEntity entity) {
		File file = new File(entity.getSaveDirPath(), entity.getSaveFileName());
		if (entity.getWebFileLength() <= 0 || !file.exists()) {
			return 0;
		}
		return (int) Math.min(100, file.length() * 100 / entity.getWebFileLength());
	}
}
