/*
 * Downloads a zip over HTTP from a fixed host into the external-storage books folder as
 * fileName.zip, returning that path or null. The name is checked before connecting, and the body
 * is buffered fully in memory and then written in one call.
 */
package com.lanveno.study.factory;

import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 课本下载
 * 
 * 
 */
public class BookDownloadFactory {

	public static String downloadBook(String filePath, String fileName) {
		String path = Environment.getExternalStorageDirectory().toString()
				+ "/txtw/study/books/" + fileName + ".zip";
		try {
			File booksDir = new File(Environment.getExternalStorageDirectory()
					.toString() + "/txtw/study/books/");
			// Canonical paths resolve "..", so a fileName such as "../x" lands outside booksDir,
			// fails the prefix test, and the method returns null without connecting.
			if (!new File(path).getCanonicalPath().startsWith(
					booksDir.getCanonicalPath() + File.separator)) {
				return null;
			}
			// filePath is appended directly to the host, so it must begin with "/".
			URL url = new URL("http://203.0.113.184:80" + filePath);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(10 * 1000);
			conn.connect();
			if (conn.getResponseCode() == 200) {
				File file = new File(path);
				file.getParentFile().mkdirs();
				file.createNewFile();
				InputStream in = conn.getInputStream();
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] temp = new byte[1024 * 10];
				int len = 0;
				while ((len = in.read(temp)) != -1) {
					out.write(temp, 0, len);
				}
				out.close();
				in.close();
				byte[] bt = out.toByteArray();
				FileOutputStream fout = new FileOutputStream(file);
				fout.write(bt);
				fout.close();
				return path;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
