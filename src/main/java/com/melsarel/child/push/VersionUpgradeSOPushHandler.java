package com.melsarel.child.push;

import android.content.Context;

import java.io.File;

/**
 * 推送库（libmsgpush.so）升级：升级包保存的位置，以及它是否可以加载（PushEngine.loadUpgradeSO）。
 */
public class VersionUpgradeSOPushHandler {

	private static final String SO_FILE_NAME = "libmsgpush.so";

	/** 升级包保存在应用私有目录下 */
	public static File getSoFilePath(Context context) {
		return new File(context.getFilesDir(), SO_FILE_NAME);
	}

	/** 存在且非空的升级包才加载，否则用自带的推送库 */
	public static boolean isValidSoFile(File soFile) {
		return soFile != null && soFile.isFile() && soFile.canRead() && soFile.length() > 0;
	}
}
