package com.melsarel.base.utils.rsautil;

import android.util.Base64;

/**
 * Base64 编解码
 */
public class Coder {

	/**
	 * Base64 编码，不换行
	 */
	public static String encryptBASE64(byte[] data) {
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}

	/**
	 * Base64 解码，可含换行
	 */
	public static byte[] decryptBASE64(String data) {
		return Base64.decode(data, Base64.DEFAULT);
	}
}
