package com.melsarel.base.utils.httputil;

import java.io.ByteArrayOutputStream;
import java.security.GeneralSecurityException;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

/**
 * 请求体的加解密和压缩。加密为 DESede/ECB/PKCS5Padding，密钥取前 24 个字节（登录时由
 * StringUtil.toHex() 生成的 24 个字符）；压缩为 zlib 格式的 Deflate。
 * crypto-json 的请求先压缩再加密，返回先解密再解压。
 */
public class CryptUtil {

	private static final String ALGORITHM = "DESede";
	private static final String TRANSFORMATION = "DESede/ECB/PKCS5Padding";

	public static byte[] encrypt(byte[] data, byte[] key) throws GeneralSecurityException {
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		cipher.init(Cipher.ENCRYPT_MODE, getKey(key));
		return cipher.doFinal(data);
	}

	public static byte[] decrypt(byte[] data, String key) throws GeneralSecurityException {
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		cipher.init(Cipher.DECRYPT_MODE, getKey(key.getBytes()));
		return cipher.doFinal(data);
	}

	private static SecretKey getKey(byte[] key) throws GeneralSecurityException {
		return SecretKeyFactory.getInstance(ALGORITHM).generateSecret(new DESedeKeySpec(key));
	}

	/**
	 * 压缩
	 */
	public static byte[] Deflate(byte[] data) {
		Deflater deflater = new Deflater();
		deflater.setInput(data);
		deflater.finish();
		ByteArrayOutputStream out = new ByteArrayOutputStream(data.length);
		byte[] buffer = new byte[1024];
		while (!deflater.finished()) {
			int len = deflater.deflate(buffer);
			out.write(buffer, 0, len);
		}
		deflater.end();
		return out.toByteArray();
	}

	/**
	 * 解压
	 */
	public static byte[] Inflate(byte[] data) throws DataFormatException {
		Inflater inflater = new Inflater();
		inflater.setInput(data);
		ByteArrayOutputStream out = new ByteArrayOutputStream(data.length * 2);
		byte[] buffer = new byte[1024];
		try {
			while (!inflater.finished()) {
				int len = inflater.inflate(buffer);
				if (len == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
					throw new DataFormatException("truncated deflate data");
				}
				out.write(buffer, 0, len);
			}
		} finally {
			inflater.end();
		}
		return out.toByteArray();
	}
}
