/*
 * Fetches book material from /study/coach/getcontent and turns it into entities. The instance
 * method getContent posts the file_path and returns a result map. Each static helper builds a
 * throwaway instance, calls getContent, checks "ret", and then either logs "msg" or parses
 * "content" as contents, unit lessons, questions, or Base64 text decoded as GBK. A null map from
 * getContent makes each helper return null. getImg instead downloads a single image into the cache
 * folder.
 */
package com.lanveno.study.factory;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import com.lanveno.study.entity.BookEntity;
import com.lanveno.study.entity.BookLessonEntity;
import com.lanveno.study.entity.QuestionEntity;
import com.lanveno.study.json.parse.BookContentJsonParse;
import com.lanveno.study.utils.ContentsXMLParser;
import com.lanveno.study.utils.TestXMLParser;
import com.lanveno.study.utils.UnitContentXMLParser;
import com.melsarel.base.utils.StringUtil;
import com.melsarel.base.utils.download.DownloadFileUtil;
import com.melsarel.base.utils.httputil.RetObj;
import com.melsarel.library.util.service.data.LibAbstractServiceDataSynch;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 课本信息
 * 
 * 
 */
public class BookPreviewFactory extends LibAbstractServiceDataSynch {

	private BookContentJsonParse parser = new BookContentJsonParse();
	/**
	 * This field is static and shared; only getContents assigns it, pointing it at the files-dir
	 * temp folder, which it then creates.
	 */
	private static String TMPPATH;

	/**
	 * 获取课本内容
	 * 
	 * @param context
	 * @param filePath
	 * @return
	 */
	public Map<String, Object> getContent(Context context, String filePath) {
		// The result is null only if the request or parsing threw; otherwise state 0 yields the
		// parsed content map and other states yield the error map.
		Map<String, Object> map = null;
		Log.e("filePath", filePath);
		try {
			// 1. 设置要上传参数到服务器的键值对
			Map<String, Object> paramsMap = new HashMap<String, Object>();
			paramsMap.put("file_path", filePath);

			String directUrl = "/study/coach/getcontent";
			RetObj retObj = (RetObj) super.downloadServiceDataByFunction(
					context, directUrl, paramsMap, 2);

			if (retObj.getState() == 0) {
				map = parser.getBookContent(retObj);
			} else {
				map = parser.exceptionMessage(retObj);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return map;
	}

	/**
	 * 获取课文内容预览
	 * 
	 * @param ctx
	 * @param urlPath
	 * @return
	 */
	public static BookEntity getContents(Context ctx, String urlPath) {
		// Only this method creates the temp folder; getUnitLesson and getQuestionPreview pass
		// paths inside it to their parsers without creating it.
		File preFile = ctx.getFilesDir();
		TMPPATH = preFile.getPath() + "/temp/";
		Log.e("path--->", TMPPATH);
		File f = new File(TMPPATH);
		if (!f.exists()) {
			f.mkdirs();
		}
		// The parser receives this target path together with the content string and the flag
		// false.
		String filePath = preFile.getPath() + "/temp/content.xml";
		BookPreviewFactory inst = new BookPreviewFactory();
		Map<String, Object> map = inst.getContent(ctx, urlPath);
		if (map == null) {
			return null;
		}
		// Otherwise expects an Integer under "ret". A value of 0 means "content" holds the payload;
		// otherwise "msg" is logged and null is returned.
		int ret = (Integer) map.get("ret");
		BookEntity entity = null;
		if (ret != 0) {
			Log.e("msg", map.get("msg").toString());
		} else {
			String content = (String) map.get("content");
			entity = ContentsXMLParser.getContents(filePath, content, false);
		}
		return entity;
	}

	/**
	 * Follows the same flow as getContents, but parses into a BookLessonEntity with lesson.xml as
	 * the target path.
	 */
	public static BookLessonEntity getUnitLesson(Context ctx, String urlPath) {
		File preFile = ctx.getFilesDir();
		String filePath = preFile.getPath() + "/temp/lesson.xml";
		BookPreviewFactory inst = new BookPreviewFactory();
		Map<String, Object> map = inst.getContent(ctx, urlPath);
		if (map == null) {
			return null;
		}
		// Unboxing needs "ret" to be present; a map lacking it throws NullPointerException, which
		// nothing here catches.
		int ret = (Integer) map.get("ret");
		BookLessonEntity entity = null;
		if (ret != 0) {
			Log.e("msg", map.get("msg").toString());
		} else {
			String content = (String) map.get("content");
			entity = UnitContentXMLParser.getUnitContent(filePath, content, false);
		}
		return entity;
	}
	
	/**
	 * 获取课文简介
	 * 
	 * @param ctx
	 * @param urlPath
	 * @return
	 */
	public static String getDetail(Context ctx, String urlPath) {
		File preFile = ctx.getFilesDir();
		String filePath = preFile.getPath() + "/temp/content.html";
		BookPreviewFactory inst = new BookPreviewFactory();
		Map<String, Object> map = inst.getContent(ctx, urlPath);
		if (map == null) {
			return null;
		}
		int ret = (Integer) map.get("ret");
		String content;
		if (ret != 0) {
			Log.e("msg", map.get("msg").toString());
			content = null;
		} else {
			String msg = (String) map.get("content");
			try {
				// The Base64 text is decoded to bytes and then read as GBK; bad Base64 or a null
				// "content" throws, is caught, and yields null.
				content = new String(Base64.decode(msg.getBytes(), Base64.DEFAULT), "GBK");
				Log.e("content----->", content);
			} catch (Exception e) {
				e.printStackTrace();
				content = null;
			}
		}
		return content;
	}

	/**
	 * 获取题目
	 * 
	 * @param ctx
	 * @param urlPath
	 * @return
	 */
	public static List<QuestionEntity> getQuestionPreview(Context ctx,
			String urlPath) {
		// Follows the same flow again, parsing questions with TestXMLParser and test.xml as the
		// target path.
		File preFile = ctx.getFilesDir();
		String filePath = preFile.getPath() + "/temp/test.xml";
		BookPreviewFactory inst = new BookPreviewFactory();
		Map<String, Object> map = inst.getContent(ctx, urlPath);
		if (map == null) {
			return null;
		}
		int ret = (Integer) map.get("ret");
		List<QuestionEntity> que = null;
		if (ret != 0) {
			Log.e("msg", map.get("msg").toString());
		} else {
			String content = (String) map.get("content");
			que = TestXMLParser.getTest(filePath, content, false);
		}
		return que;
	}

	/**
	 * 下载图片
	 * 
	 * @param ctx
	 * @param path
	 * @param fileName
	 * @return
	 */
	public static String getImg(Context ctx, String path, String fileName) {
		File preFile = DownloadFileUtil.getFileCacheDir(ctx);
		String tmpPath = preFile.getPath() + "/temp/img/";
		File f = new File(tmpPath);
		if (!f.exists()) {
			f.mkdirs();
		}
		// The URL is built from the StringUtil.urlEncode result, not from path itself.
		String u = StringUtil.urlEncode(path);
		try {
			File imgFile = new File(tmpPath + fileName);
			// A fileName such as "../a.png" resolves outside the img folder, so null is returned
			// before connecting.
			if (!imgFile.getCanonicalPath().startsWith(
					f.getCanonicalPath() + File.separator)) {
				return null;
			}
			URL url = new URL(u);
			Log.v("url", url.toString());
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(10 * 1000);
			conn.connect();
			if (conn.getResponseCode() == 200) {
				File file = imgFile;
				// If the file already exists, createNewFile just returns false, and the
				// FileOutputStream below still overwrites it.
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
				// Returns the folder, not the file, so callers append fileName themselves;
				// BookDownloadFactory, by contrast, returns the full file path.
				return tmpPath;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

}
