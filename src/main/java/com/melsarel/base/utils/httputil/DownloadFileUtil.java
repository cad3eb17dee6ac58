/*
 * Downloads a URL fully into memory in reads of up to 8192 bytes, then writes the buffer to the
 * given path. It returns false if any step or any close throws, and true otherwise.
 */
package com.melsarel.base.utils.httputil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class DownloadFileUtil {

	/**
	 * @param fileUrl
	 * @param fileSavePath
	 * @return
	 */
	public static boolean downLoadFile(String fileUrl, String fileSavePath) {

		File saveFile = new File(fileSavePath);
		InputStream input = null;
		FileOutputStream fOut = null;
		ByteArrayOutputStream byteArrayOutputStream = null;
		try {
			System.out.println("url ==== " + fileUrl);

			URL myURL = new URL(fileUrl);

			URLConnection conn = myURL.openConnection();

			// Only the connect timeout is set, to 120 seconds; reads keep URLConnection's default
			// of zero, which waits without limit.
			conn.setConnectTimeout(1000 * 120);

			input = conn.getInputStream();

			byteArrayOutputStream = new ByteArrayOutputStream();

			int length = 0;// 记录下载下来的字节长度

			byte[] read = new byte[8192];// 该数组用来存储从远程读取的数据

			while ((length = input.read(read)) != -1// 判断文件是否下载完成
			) {
				byteArrayOutputStream.write(read, 0, length);// 写入本地缓存
			}

			// The file is opened only after the whole body is read, so a failure while reading
			// leaves any existing file at this path unchanged.
			fOut = new FileOutputStream(saveFile);// 将文件写入本地SD卡

			byteArrayOutputStream.writeTo(fOut);

		} catch (Exception e) {

			e.printStackTrace();
			return false;
		} finally {
			try {
				if (input != null)
					input.close();
				if (fOut != null)
					fOut.close();
				if (byteArrayOutputStream != null)
					byteArrayOutputStream.close();
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
		}

		return true;
	}

}
