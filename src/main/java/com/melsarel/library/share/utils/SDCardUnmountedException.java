package com.melsarel.library.share.utils;

/**
 * SD卡未上载异常类
 *
 */
public class SDCardUnmountedException extends Exception {
	/**
	 * Checked and carries no message; callers must catch or declare it.
	 */
	private static final long serialVersionUID = 1L;

}
