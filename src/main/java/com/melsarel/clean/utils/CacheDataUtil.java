/*
 * Keeps string values as UTF-8 files at dataCache/[scope/]key.data inside the app's files
 * directory, and converts objects to and from JSON with Gson. The public get and set are
 * synchronized on the class, so file access runs one call at a time. Both build the same path in
 * their private helpers, and their I/O errors are printed and turned into null or false.
 */
package com.melsarel.clean.utils;

import android.content.Context;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

public class CacheDataUtil {
	private static final String ROOT_DIR = "dataCache";

	// 读取数据
	public synchronized static String get(Context context, String scope, String key) {
		return getContent(context, scope, key);
	}

	// 存储数据
	public synchronized static boolean set(Context context, String scope, String key, String val) {
		return setContent(context, scope, key, val);
	}

	private static String getContent(Context context, String scope, String key) {
		FileInputStream fInStream = null;
		BufferedReader buf = null;
		try {
			String mFileName = context.getFilesDir().getAbsolutePath() + File.separator + ROOT_DIR + File.separator;

			// An empty scope puts the file straight in dataCache; a null scope throws a
			// NullPointerException here, which is not caught.
			if (!scope.isEmpty()) {
				mFileName += scope + File.separator;
			}
			mFileName = mFileName + key + ".data";
			File f = new File(mFileName);
			fInStream = new FileInputStream(f);
			buf = new BufferedReader(new InputStreamReader(fInStream, Charset.forName("UTF8")));
			String readStr = null;
			StringBuilder readSBuffer = new StringBuilder();
			// readLine strips line terminators, so multi-line content comes back joined, e.g.
			// "a\nb" reads as "ab".
			while ((readStr = buf.readLine()) != null) {
				readSBuffer.append(readStr);
			}
			return readSBuffer.toString();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return null;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			if (buf != null) {
				try {
					buf.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (fInStream != null) {
				try {
					fInStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	private static boolean setContent(Context context, String scope, String key, String content) {
		FileOutputStream fOutStream = null;
		try {
			String mFileName = context.getFilesDir().getAbsolutePath() + File.separator + ROOT_DIR + File.separator;
			if (!scope.isEmpty()) {
				mFileName += scope + File.separator;
			}

			File dir = new File(mFileName);
			// The scope folder is created first so that the stream can open a file in a scope used
			// for the first time.
			if (!dir.exists()) {
				dir.mkdirs();
			}

			mFileName = mFileName + key + ".data";
			File f = new File(mFileName);

			// Opening without append truncates the file, so set replaces any earlier value for the
			// key.
			fOutStream = new FileOutputStream(f);
			fOutStream.write(content.getBytes("UTF8"));
			return true;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return false;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} finally {
			if (fOutStream != null) {
				try {
					fOutStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public static String parseObj2Json(Object obj) {
		String jsonStr = "";
		// A null input gives null rather than the JSON text "null".
		if(obj == null){
			jsonStr = null;
			return jsonStr;
		}
		try {
			Gson gson = new Gson();
			jsonStr = gson.toJson(obj);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return jsonStr;
	}

	public static Object parseJson2Object(String jsonStr, Type type) {
		Gson gson = new Gson();
		Object results = gson.fromJson(jsonStr, type);
		return results;
	}
}
