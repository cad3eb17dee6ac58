/*
 * Picks an icon resource for a file. getExtensionName takes the text after the last dot, and
 * getDrawableId compares that extension with fixed lists to choose a slot in drawableId. The
 * DRAWABLE_*_ID constants are positions in that array, so their values must follow the array's
 * element order.
 */
package com.melsarel.library.util;

import com.melsarel.library.R;

public class FileInfoUtil {

	/** 图标数组中的ID ：DRAWABLE_APK_ID, DRAWABLE_MUSIC_ID, DRAWABLE_MOV_ID, DRAWABLE_DOC_ID ,DRAWABLE_PIC_ID,  DRAWABLE_UNKNOW_ID*/
	

	/** 文件图标对应的数组ID，APK */
	public static final int DRAWABLE_APK_ID = 0;
	/** 文件图标对应的数组ID，音乐 */
	public static final int DRAWABLE_MUSIC_ID = 1;
	/** 文件图标对应的数组ID，视频 */
	public static final int DRAWABLE_MOV_ID = 2;
	/** 文件图标对应的数组ID，文档 */
	public static final int DRAWABLE_DOC_ID = 3;
	/** 文件图标对应的数组ID，图片 */
	public static final int DRAWABLE_PIC_ID = 4;
	/** 文件图标对应的数组ID，未知 */
	public static final int DRAWABLE_UNKNOW_ID = 5;
	
	/**
	 * Order matches the DRAWABLE_*_ID indices, from the apk icon at 0 to the unknown icon at 5;
	 * reordering one without the other shows the wrong icons.
	 */
	public static int[] drawableId = {R.drawable.ic_logo_apk, R.drawable.ic_logo_music, R.drawable.ic_logo_mov, R.drawable.ic_logo_doc, R.drawable.ic_logo_pic, R.drawable.ic_logo_unknown};
	
	/**
	 * 
	 * @Title: getExtensionName 
	 * @Description: 获取扩展名
	 * @param fileName 文件名
	 * @return
	 */
	public static String getExtensionName(String fileName) {
		if ((fileName != null) && (fileName.length() > 0)) {
			int dot = fileName.lastIndexOf('.');
			// Requires a dot that is not the last character: "song.mp3" gives "mp3", while
			// "notes." or "README" fall through and return the whole name.
			if ((dot > -1) && (dot < (fileName.length()-1))) {
				return fileName.substring(dot + 1);
			}
		}
		// Null or empty input comes back unchanged, so a null name yields null.
		return fileName;
	}
	
	/**
	 * 
	 * @Title: getDrawableId 
	 * @Description: 获得显示图标的ID
	 * @param fileName
	 * @return
	 */
	public static int getDrawableId(String fileName) {//判断文件的图标
		// Matching is exact and case-sensitive on the extension from getExtensionName, not a full
		// file name: "MP3" gets the unknown icon, and null throws NullPointerException.
		if (fileName.equals("m4a") || fileName.equals("mp3")
				|| fileName.equals("mid") || fileName.equals("xmf")
				|| fileName.equals("ogg") || fileName.equals("wav")
				|| fileName.equals("amr")) {//音乐
			return drawableId[DRAWABLE_MUSIC_ID];
		} else if (fileName.equals("3gp") || fileName.equals("mp4")) {//视频
			return drawableId[DRAWABLE_MOV_ID];
		} else if (fileName.equals("jpg") || fileName.equals("gif")
				|| fileName.equals("png") || fileName.equals("jpeg")
				|| fileName.equals("bmp")) {//图片
			return drawableId[DRAWABLE_PIC_ID];
		} else if (fileName.equals("apk")){//程序
			return drawableId[DRAWABLE_APK_ID];
		} else if (fileName.equals("ppt") || fileName.equals("xls")
				|| fileName.equals("doc") || fileName.equals("pdf")
				|| fileName.equals("chm") || fileName.equals("txt")) {//文档
			return drawableId[DRAWABLE_DOC_ID];
		} else {
			return drawableId[DRAWABLE_UNKNOW_ID];
		}
	}
}
