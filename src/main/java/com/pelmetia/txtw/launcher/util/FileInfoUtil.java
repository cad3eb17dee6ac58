/*
 * Picks an icon resource for a file from its extension. getExtensionName takes the text after the
 * last dot, and getDrawableId maps that text to an entry of drawableId through the index
 * constants.
 */
package com.pelmetia.txtw.launcher.util;

import com.melsarel.child.R;

public class FileInfoUtil {

	public final static int DRAWABLE_APK_ID = 0;

	public final static int DRAWABLE_MUSIC_ID = 1;

	public final static int DRAWABLE_MOV_ID = 2;

	public final static int DRAWABLE_DOC_ID = 3;

	public final static int DRAWABLE_PIC_ID = 4;
	
	public final static int DRAWABLE_UNKNOW_ID = 5;

	/**
	 * The order here must match the *_ID constants above, which index this array.
	 */
	public static int[] drawableId = { R.drawable.ic_logo_apk,
			R.drawable.ic_logo_music, R.drawable.ic_logo_mov,
			R.drawable.ic_logo_doc, R.drawable.ic_logo_pic,R.drawable.ic_logo_unknown };

	public static String getExtensionName(String file_name) {
		if ((file_name != null) && (file_name.length() > 0)) {
			int index = file_name.lastIndexOf('.');
			// Returns the input unchanged when there is no dot or the dot is the last character:
			// "song.mp3" gives "mp3" and "a.tar.gz" gives "gz", while "readme" and "a." come back
			// as they are and null stays null.
			if ((index > -1) && (index < (file_name.length() - 1))) {
				return file_name.substring(index + 1);
			}
		}
		return file_name;
	}

	public static int getDrawableId(String ext_name) {

		// Matching is exact and case-sensitive, so "MP3" falls through to the unknown icon, and a
		// null argument throws NullPointerException.
		if (ext_name.equals("m4a") || ext_name.equals("mp3")
				|| ext_name.equals("mid") || ext_name.equals("xmf")
				|| ext_name.equals("ogg") || ext_name.equals("wav")
				|| ext_name.equals("amr")) {
			return drawableId[DRAWABLE_MUSIC_ID];
		}
		if (ext_name.equals("3gp") || ext_name.equals("mp4")) {
			return drawableId[DRAWABLE_MOV_ID];
		}
		if (ext_name.equals("jpg") || ext_name.equals("gif")
				|| ext_name.equals("png") || ext_name.equals("jpeg")
				|| ext_name.equals("bmp")) {
			return drawableId[DRAWABLE_PIC_ID];
		}
		if (ext_name.equals("apk")) {
			return drawableId[DRAWABLE_APK_ID];
		}
		if (ext_name.equals("ppt") || ext_name.equals("xls")
				|| ext_name.equals("doc") || ext_name.equals("pdf")
				|| ext_name.equals("chm") || ext_name.equals("txt")) {
			return drawableId[DRAWABLE_DOC_ID];
		}

		return drawableId[DRAWABLE_UNKNOW_ID];
	}

}
