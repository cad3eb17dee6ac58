package com.melsarel.clean.utils;

import java.io.File;
import java.util.List;

/**
 * 扫描用的文件方法；SD 卡根目录等来自 {@link com.melsarel.base.utils.FileUtil}
 */
public class FileUtil extends com.melsarel.base.utils.FileUtil {

	/** 扫描的最大目录层数 */
	private static final int MAX_DEEP = 3;

	/**
	 * 目录下（含各层子目录）的全部文件路径
	 */
	public static void getFiles(String dir, List<String> resultPath) {
		File[] files = new File(dir).listFiles();
		if (files == null) {
			return;
		}
		for (File file : files) {
			if (file.isDirectory()) {
				getFiles(file.getAbsolutePath(), resultPath);
			} else {
				resultPath.add(file.getAbsolutePath());
			}
		}
	}

	/**
	 * 目录下的文件路径，子目录最多往下 3 层
	 * @param deep 目录所在的层数，起点为 0
	 */
	public static void getFiles3Deep(String dir, List<String> resultPath, int deep) {
		File[] files = new File(dir).listFiles();
		if (files == null) {
			return;
		}
		for (File file : files) {
			if (file.isDirectory()) {
				if (deep < MAX_DEEP) {
					getFiles3Deep(file.getAbsolutePath(), resultPath, deep + 1);
				}
			} else {
				resultPath.add(file.getAbsolutePath());
			}
		}
	}

	/**
	 * 文件名是否含有任一关键字；没有关键字时都算
	 */
	public static boolean checkInFileName(String path, List<String> keywords) {
		if (keywords == null || keywords.isEmpty()) {
			return true;
		}
		String name = getFileName(path);
		for (String keyword : keywords) {
			if (name.contains(keyword)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 路径中的文件名（含后缀）
	 */
	public static String getFileName(String path) {
		return new File(path).getName();
	}
}
