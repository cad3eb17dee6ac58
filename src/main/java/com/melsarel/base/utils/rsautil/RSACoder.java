package com.melsarel.base.utils.rsautil;

import java.io.ByteArrayOutputStream;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA 公钥加密：RSA/ECB/PKCS1Padding，1024 位公钥（X.509，Base64）。明文按 117 字节分块加密，
 * 各块的 128 字节密文依次拼接。私钥只在服务端。
 */
public class RSACoder {

	private static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDJ/qkgYw0FI299h2CeyH38fgWAIn9p1W6sBCRGZGXAgxaVMF1gLJr9EZoXuHDIjUyLlHE0FHW62L9Sq06KGO5eIb69LZnFoR2lSi9cTMYuzXln4n+GRGPy6uWIeYINgkPwhh4v9W26Xc0W4Xr4A83uiZYiMlm1oPn4j4Nk6pnyHQIDAQAB";

	private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

	/** 1024 位密钥、PKCS#1 填充时每块明文的最大字节数 */
	private static final int MAX_ENCRYPT_BLOCK = 117;

	public static byte[] encryptByPublicKey(byte[] data) throws GeneralSecurityException {
		X509EncodedKeySpec keySpec = new X509EncodedKeySpec(Coder.decryptBASE64(PUBLIC_KEY));
		PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(keySpec);
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		cipher.init(Cipher.ENCRYPT_MODE, publicKey);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (int offset = 0; offset < data.length; offset += MAX_ENCRYPT_BLOCK) {
			int len = Math.min(MAX_ENCRYPT_BLOCK, data.length - offset);
			byte[] block = cipher.doFinal(data, offset, len);
			out.write(block, 0, block.length);
		}
		return out.toByteArray();
	}
}
