package com.melsarel.message.util;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.melsarel.base.utils.BitmapUtils;
import com.melsarel.base.utils.FileUtil;
import com.melsarel.message.R;
import com.melsarel.message.activity.WriteMessageActivity;
import com.melsarel.message.adapter.AttachPopupListAdapter;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * 消息模块的公共方法：附件的类型、预览图、路径，附件来源选择窗口
 */
public class MessageCommonUtils {

	private static final List<String> PHOTO_TYPES = Arrays.asList("jpg", "jpeg", "png", "gif", "bmp");
	private static final List<String> SOUND_TYPES = Arrays.asList("amr", "mp3", "wav", "aac", "m4a", "ogg");
	private static final List<String> VIDEO_TYPES = Arrays.asList("mp4", "3gp", "avi", "rmvb", "wmv");

	/** 附件下载时保存的文件名是 “附件id_附件名”，显示时只用附件名 */
	public static final String SAVE_NAME_SEPARATOR = "_";

	public static void createDirectory(File dir) {
		if (!dir.exists()) {
			dir.mkdirs();
		}
	}

	private static String getType(String fileName) {
		String ext = FileUtil.getExtensionName(fileName);
		return ext == null ? "" : ext.toLowerCase(Locale.ENGLISH);
	}

	/** 按扩展名判断是否图片 */
	public static boolean isPhoto(String fileName) {
		return PHOTO_TYPES.contains(getType(fileName));
	}

	/**
	 * 附件栏中的预览图：图片为缩略图，录音、视频、其他文件为各自的图标
	 */
	public static Drawable getPreviewImage(Context context, String filePath, String fileName) {
		if (isPhoto(fileName)) {
			Bitmap bitmap = BitmapUtils.getImageThumbnail(filePath, 60, 60);
			if (bitmap != null) {
				return BitmapUtils.getBitmapToDrawable(context, bitmap);
			}
			return context.getResources().getDrawable(R.drawable.image_file);
		}
		String type = getType(fileName);
		int icon = R.drawable.file_icon;
		if (SOUND_TYPES.contains(type)) {
			icon = R.drawable.sound;
		} else if (VIDEO_TYPES.contains(type)) {
			icon = R.drawable.image_video;
		}
		return context.getResources().getDrawable(icon);
	}

	/**
	 * 媒体库 uri 对应的文件路径；查不到时为 uri 的路径
	 */
	public static String getPath(Activity activity, Uri uri) {
		String[] projection = { MediaStore.MediaColumns.DATA };
		Cursor cursor = null;
		try {
			cursor = activity.getContentResolver().query(uri, projection, null, null, null);
			if (cursor != null && cursor.moveToFirst()) {
				String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
				if (path != null) {
					return path;
				}
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return uri.getPath();
	}

	/** “12_作业.doc” 显示为 “作业.doc” */
	public static String getDisplayNameFromSaveName(String saveName) {
		int index = saveName.indexOf(SAVE_NAME_SEPARATOR);
		return index < 0 ? saveName : saveName.substring(index + 1);
	}

	/**
	 * 附件来源（拍照、图库、文件、录音、取消）的选择窗口，由调用者显示
	 */
	public static PopupWindow openChooseAttachWindow(WriteMessageActivity activity) {
		ListView listView = new ListView(activity);
		listView.setBackgroundColor(Color.WHITE);
		listView.setAdapter(new AttachPopupListAdapter(activity));
		int width = activity.getResources().getDisplayMetrics().widthPixels * 4 / 5;
		PopupWindow popupWindow = new PopupWindow(listView, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		popupWindow.setOutsideTouchable(true);
		return popupWindow;
	}
}
