package com.melsarel.child.util;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.util.Locale;

/**
 * 存储空间：SD 卡和系统（data 分区）的总容量与剩余容量（字节），及其可读的写法。
 */
public class StorageUtil {

	/**
	 * SD 卡的容量；没有挂载的 SD 卡，或外部存储只是 data 分区的一部分（模拟的）时为 null
	 */
	public static SDCardInfo getSDCardInfo() {
		if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
				|| Environment.isExternalStorageEmulated()) {
			return null;
		}
		return getSpaceInfo(Environment.getExternalStorageDirectory());
	}

	/**
	 * 系统（data 分区）的容量
	 */
	public static SDCardInfo getSystemSpaceInfo(Context context) {
		return getSpaceInfo(Environment.getDataDirectory());
	}

	private static SDCardInfo getSpaceInfo(File path) {
		StatFs stat = new StatFs(path.getPath());
		SDCardInfo info = new SDCardInfo();
		info.total = stat.getBlockCountLong() * stat.getBlockSizeLong();
		info.free = stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
		return info;
	}

	/**
	 * 字节数的可读写法，如 512B、1.5KB、300MB、2.0GB
	 */
	public static String convertStorage(long size) {
		long kb = 1024;
		long mb = kb * 1024;
		long gb = mb * 1024;
		if (size >= gb) {
			return String.format(Locale.US, "%.1fGB", (float) size / gb);
		} else if (size >= mb) {
			float value = (float) size / mb;
			return String.format(Locale.US, value > 100 ? "%.0fMB" : "%.1fMB", value);
		} else if (size >= kb) {
			float value = (float) size / kb;
			return String.format(Locale.US, value > 100 ? "%.0fKB" : "%.1fKB", value);
		}
		return String.format(Locale.US, "%dB", size);
	}
}
