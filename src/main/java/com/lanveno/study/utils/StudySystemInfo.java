/*
 * Holds app-wide constants and mutable static state. These include relative server paths for
 * catalogue requests and status codes for download, unzip and collect. They also include the
 * broadcast action and extra keys that the delete-bar and subject receivers use, and a helper that
 * builds the experiment server address from string resources.
 */
package com.lanveno.study.utils;

import android.content.Context;
import android.util.SparseIntArray;

import com.lanveno.study.R;

/**
* 
* 功能：系統常數
*/
public class StudySystemInfo {
	
	public static final String CONNECTIVITY_CHANGE_ACTION = "android.net.conn.CONNECTIVITY_CHANGE";

	public static final String URL_APPEND_VERSION_LIST = "/study/coach/getproducer";

	public static final String URL_APPEND_SUBJECT_LIST = "/study/coach/getsubject";
	
	public static final String URL_APPEND_BOOK_LIST = "/study/coach/get";
	public static final String URL_APPEND_BOOK_CONTENT ="/study/coach/getcontent";

	public static final String URL_APPEND_GRADE_LIST = "/study/coach/getgrade";

	public static final String URL_APPEND_RESOURCE_LIST = "/study/simulation/get";
	
	// 连接下载地址
	public static String URL_BOOK_RES_HOST ;

	public static final int STAGE_JUNIOR = 1; // 小学
	public static final int STAGE_SENIOR = 2; // 初中

	public static final int SUBJECT_ID_PHYSICS = 8;

	public static final int SUBJECT_ID_CHEMISTORY = 9;

	public static final int SUBJECT_ID_BIOLOGY = 7;
	
	// 文件下载状态
	public static final int DOWNLOAD_NONE = 0;
	/**
	 * Codes stay distinct across the three groups: download is 0–3, unzip 4–5, and collect 6–7.
	 */
	public static final int DOWNLOAD_DONE = 1;
	public static final int DOWNLOAD_DOING = 2;
	public static final int DOWNLOAD_STOP = 3;
	
	public  static int mDeleteBarHeight ;
	
	//解压文件的状态
	public static final int UNCOMPRESS_DOING = 4;//解压进行中
	public static final int UNCOMPRESS_DONE = 5;//解压完成
	
	//收藏状态
	public static final int COLLECT_NONE = 6;//未收藏
	public static final int COLLECT_DONE = 7;//已收藏
	
	//flash插件支持级别
	public static int flashSuppotLevel = 18;
	
	/**
	 * Has six zero entries, matching the initial mNumOfSubject.
	 */
	public static int[] mState = {0,0,0,0,0,0};
	
	public static SparseIntArray mBookState = new SparseIntArray();

	// ///////学科模拟实验用到的 始//////////////
	public static String mBarAction = "setDeleteBar";
	/**
	 * DeleteBarReceiver reads its extras under these keys. They are not final, so changing them at
	 * run time changes what it reads.
	 */
	public static String mBarState = "deleteBarState";
	public static String mBinState = "rubbishBinState";
	
	//删除某个学科时发送的广播
	public static String mSubjectAction ="deleteSubject";
	
	//为了显示每个学科具体的试讲资源数量,连接服务器后，我们要一下子确定返回创建多少个试讲资源
	
	public static int mNumOfSubject = 6;
	// ///////////终//////////////

	
	public static String getExperimentAddress(Context context) {
		return "http://"+context.getString(R.string.str_ic_address)+":"+context.getString(R.string.str_ic_port);
	}

}
