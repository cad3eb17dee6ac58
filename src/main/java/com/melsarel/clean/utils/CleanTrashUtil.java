/*
 * Asks the package manager to free storage on the data partition by calling its
 * freeStorageAndNotify method through reflection. The amount requested is the partition's total
 * byte size minus one.
 */
package com.melsarel.clean.utils;

import android.content.Context;
import android.content.pm.IPackageDataObserver;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.RemoteException;
import android.os.StatFs;
import android.util.Log;

import java.io.File;
import java.lang.reflect.Method;

public class CleanTrashUtil {
	/**
	 * 获取data分区的整体大小
	 */
	private static long getEnvironmentSize() {
		File root = Environment.getDataDirectory();
		String path = root.getPath();
		StatFs sf = new StatFs(path);
		// Block size and count are widened to long before the product, so e.g. 4096 × 1,000,000 =
		// 4,096,000,000 bytes does not overflow an int.
		long blockSize = sf.getBlockSize();
		long blockCount = sf.getBlockCount();
		long size = blockCount * blockSize;
		Log.e("cleanTrash", path + ": " + size);
		return size;
	}

	/**
	 * 清理系统垃圾
	 */
	public static void cleanTrash(Context context) throws Exception {
		PackageManager pm = context.getPackageManager();
		// Reflection failures, such as the method not existing on this PackageManager class,
		// propagate to the caller through throws Exception.
		Method mFreeStorageAndNotify = pm.getClass().getMethod("freeStorageAndNotify", long.class, IPackageDataObserver.class);
		mFreeStorageAndNotify.invoke(pm, getEnvironmentSize() - 1, new IPackageDataObserver.Stub() {
			@Override
			public void onRemoveCompleted(String packageName, boolean succeeded) throws RemoteException {
				Log.e("cleanTrash", packageName + " : " + succeeded);
			}
		});
	}

}
