package com.melsarel.library.control;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;

import io.sigpipe.jbsdiff.Patch;

/**
 * 增量升级：把已安装的安装包与下载的补丁包（bsdiff 格式）合成为新的安装包
 */
public class PatchUpdateControl {

	/**
	 * @param patchPath 补丁包路径
	 * @param newApkPath 合成的安装包的保存路径
	 * @return 合成的安装包，失败时为 null
	 */
	public File patchUpdate(Context context, String patchPath, String newApkPath) {
		File newApk = new File(newApkPath);
		try {
			byte[] oldApk = Files.readAllBytes(new File(context.getApplicationInfo().sourceDir).toPath());
			byte[] patch = Files.readAllBytes(new File(patchPath).toPath());
			OutputStream out = new FileOutputStream(newApk);
			try {
				Patch.patch(oldApk, patch, out);
			} finally {
				out.close();
			}
			return newApk;
		} catch (Exception e) {
			e.printStackTrace();
			newApk.delete();
			return null;
		}
	}
}
