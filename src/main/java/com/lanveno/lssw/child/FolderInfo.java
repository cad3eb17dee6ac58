package com.lanveno.lssw.child;

import android.content.ContentValues;

import com.melsarel.library.entity.ItemInfo;
import com.melsarel.library.entity.LauncherSettings;

/**
 * 桌面上的文件夹
 */
public class FolderInfo extends ItemInfo {
	private static final long serialVersionUID = 1L;

	/** 文件夹名称 */
	public CharSequence title;

	/** 1 不可重命名，0 可重命名 */
	public int canRename;

	/**
	 * 写入 favorites 表的公共字段，名称由子类写入
	 */
	public void onAddToDatabase(ContentValues values) {
		values.put(LauncherSettings.BaseLauncherColumns.ITEM_TYPE, itemType);
		values.put(LauncherSettings.Favorites.SPANX, spanX);
		values.put(LauncherSettings.Favorites.SPANY, spanY);
		values.put(LauncherSettings.BaseLauncherColumns.CAN_RENAME, canRename);
	}
}
