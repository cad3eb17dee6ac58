package com.melsarel.clean.utils;

import android.content.Context;

/**
 * 存储空间（字节）及其可读的写法，即 {@link com.melsarel.child.util.StorageUtil} 的结果，放在清理模块的 SDCardInfo 中
 */
public class StorageUtil {

	/**
	 * SD 卡的容量；没有挂载的 SD 卡，或外部存储只是 data 分区的一部分时为 null
	 */
	public static SDCardInfo getSDCardInfo() {
		return copy(com.melsarel.child.util.StorageUtil.getSDCardInfo());
	}

	/**
	 * 系统（data 分区）的容量
	 */
	public static SDCardInfo getSystemSpaceInfo(Context context) {
		return copy(com.melsarel.child.util.StorageUtil.getSystemSpaceInfo(context));
	}

	private static SDCardInfo copy(com.melsarel.child.util.SDCardInfo info) {
		if (info == null) {
			return null;
		}
		SDCardInfo result = new SDCardInfo();
		result.total = info.total;
		result.free = info.free;
		return result;
	}

	/**
	 * 字节数的可读写法，如 512B、1.5KB、300MB、2.0GB
	 */
	public static String convertStorage(long size) {
		return com.melsarel.child.util.StorageUtil.convertStorage(size);
	}
}
