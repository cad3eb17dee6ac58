/*
 * Helpers for the book library. A lazily created singleton loads every subject from SubjectDao
 * into a static map keyed by Chinese name, and book names are matched against those keys by
 * substring. The network helpers check for a system proxy and pick the charset used to read remote
 * text. The span helpers replace <bmp> tags with images loaded from a directory, and the file
 * helpers delete files and whole directory trees.
 */
package com.melsarel.learn.resources.lib.util;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Proxy;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import com.melsarel.base.utils.Log;
import com.melsarel.base.utils.NetWorkUtil;
import com.melsarel.base.utils.StringUtil;
import com.melsarel.learn.resources.lib.QuestionEditSpan;
import com.melsarel.learn.resources.lib.dao.SubjectDao;
import com.melsarel.learn.resources.lib.entity.SubjectEntity;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BookUtil {
	private static final int CMWAP = 1;
	private static final int CTWAP = 2;
	/**
	 * Static and filled only in the constructor, so it holds the subjects read with the context
	 * passed to the first getInstance call.
	 */
	private static Map<String, SubjectEntity> Subject = new HashMap<String, SubjectEntity>();
	private static BookUtil mBookUtil;

	private BookUtil(Context context) {
		SubjectDao dao = new SubjectDao(context);
		List<SubjectEntity> subjectEntities = dao.getAllSubjectEntities(context);
		for (SubjectEntity entity : subjectEntities) {
			Subject.put(entity.getChinese(), entity);
		}
	}

	public static BookUtil getInstance(Context context) {
		if (mBookUtil == null) {
			mBookUtil = new BookUtil(context);
		}
		return mBookUtil;
	}

	public int getSubjectIdByBookName(String bookName) {
		Set<String> setSubject = Subject.keySet();
		for (String subject : setSubject) {
			// Iteration order of the HashMap decides which subject wins when a book name contains
			// several; no match gives -1.
			if (bookName.contains(subject)) {
				return Subject.get(subject).getId();
			}
		}
		return -1;
	}

	public static boolean connectionProxy(Context context) {
		boolean isConnected = false;
		try {
			int nType = NetWorkUtil.getNetType(context);
			// A net type of 1 returns false without consulting the proxy; otherwise any default
			// proxy host counts as connected.
			if (nType == 1) {
				return isConnected;
			}
			String proxyHost = Proxy.getDefaultHost();
			if (proxyHost != null) {
				isConnected = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isConnected;
	}

	/**
	 * 
	 * @desc 网络编码
	 */
	public static int connectionEncodeProxy(Context context) {
		// Matches the default proxy host against two fixed addresses, returning CTWAP, CMWAP or 0
		// for anything else, including no proxy.
		String proxyHost = Proxy.getDefaultHost();
		if ("10.0.0.200".equals(proxyHost)) {
			return CTWAP;
		} else if ("10.0.0.172".equals(proxyHost)) {
			return CMWAP;
		}
		return 0;
	}

	/**
	 * 
	 * @desc 获取网络文本
	 */
	public static String getWebTxtFileContent(Context context, String uriPath) {
		HttpURLConnection connection = null;
		BufferedReader reader = null;
		try {
			connection = NetWorkUtil.BestNetConnection(context, uriPath);
			connection.setConnectTimeout(10000);

			// Charset choice: a proxy whose host gives CTWAP reads GBK, any other proxy reads
			// UTF8, and no proxy reads gbk.
			if (connectionProxy(context)) {
				if (connectionEncodeProxy(context) == CTWAP) {
					reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "GBK"));
				} else {
					reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF8"));
				}
			} else {
				reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "gbk"));
			}
			StringBuilder builder = new StringBuilder();
			String strLine = null;
			// Lines are joined without separators, so line breaks in the remote text are lost; any
			// failure returns null after the connection is closed.
			while ((strLine = reader.readLine()) != null) {
				builder.append(strLine);
			}
			return builder.toString();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return null;
	}

	/**
	 * One row of the carriers table, with each column kept as a string.
	 */
	public static class APN {
		String id;
		String apn;
		String type;
		String current;
	}

	private static List<APN> getCurrentWAPAPNList(Context context) {
		String TAG = "Main.getAPNList()";

		final Uri PREFERRED_APN_URI = Uri.parse("content://telephony/carriers");

		// The projection is a single string listing all four columns.
		String[] projection = new String[] { "_id,apn,type,current" };

		// Only rows whose current column equals "1" are returned; the cursor is closed once every
		// row has been copied.
		Cursor cr = context.getContentResolver().query(PREFERRED_APN_URI, projection, "current=?",
				new String[] { String.valueOf(1) }, null);

		List<APN> list = new ArrayList<APN>();

		while (cr != null && cr.moveToNext()) {
			Log.d(TAG,
					cr.getString(cr.getColumnIndex("_id")) + "  " + cr.getString(cr.getColumnIndex("apn")) + "  "
							+ cr.getString(cr.getColumnIndex("type")) + "  "
							+ cr.getString(cr.getColumnIndex("current")));
			APN apn = new APN();
			apn.id = cr.getString(cr.getColumnIndex("_id"));
			apn.apn = cr.getString(cr.getColumnIndex("apn"));
			apn.type = cr.getString(cr.getColumnIndex("type"));
			apn.current = cr.getString(cr.getColumnIndex("current"));

			list.add(apn);
		}

		if (cr != null) {
			cr.close();
		}

		return list;
	}

	/**
	 * 
	 * @desc 设置问题填空
	 */

	public static SpannableString getBookReaderString(Activity activity, String questionContent) {
		SpannableString spanStr = new SpannableString(questionContent);

		// The QuestionEditSpan covers the empty range 0 to 0 of the content.
		spanStr.setSpan(new QuestionEditSpan(activity, 0, questionContent, 1), 0, 0, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spanStr;
	}

	/**
	 * 
	 * @desc 删除压缩文件
	 */
	public static void deleteZipFile(String filePath) {
		File file = new File(filePath);
		if (file.exists()) {
			file.delete();
		}
	}

	/**
	 * 
	 * @desc 删除文件夹下所有文件
	 */

	public static void deleteAllFile(File file) {
		// Recurses depth-first so children are removed before their directory, since a directory
		// is only deleted once it is empty.
		if (file != null && file.exists()) {
			if (!file.isDirectory()) {
				file.delete();
			} else {
				File list[] = file.listFiles();
				if (list.length == 0) {
					file.delete();
				} else {
					for (File f : list) {
						deleteAllFile(f);
					}
					file.delete();
				}
			}
		}
	}

	/**
	 * 
	 * @desc 将文本中的图片标签显示为图片
	 */
	public static SpannableString getImageSpan(Context context, SpannableString spanStr, String originalmessage,
			String directory) {
		// Returns null for empty text; otherwise returns the same spanStr with spans added, using
		// indexes taken from originalmessage, so both must have the same text.
		SpannableString returnSpanStr = null;

		if (!StringUtil.isEmpty(originalmessage)) {
			if (!directory.endsWith("/")) {
				directory = directory + "/";
			}

			Pattern p = Pattern.compile("<bmp>([^<]+)"); // <bmp>文件名.bmp</bmp>
			Matcher m = p.matcher(originalmessage);
			while (m.find()) {
				String bmp = m.group(0);
				String fileName = bmp.replace("<bmp>", "");
				ImageSpan imageSpanBmp = new ImageSpan(context, BitmapFactory.decodeFile(directory + fileName));
				// The extra 6 covers the closing "</bmp>"; e.g. "x<bmp>a.bmp</bmp>" matches 1 to
				// 11 and the span covers 1 to 17, the whole tag pair.
				spanStr.setSpan(imageSpanBmp, m.start(), m.end() + 6, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

			}
			returnSpanStr = spanStr;
		}
		return returnSpanStr;
	}

}
