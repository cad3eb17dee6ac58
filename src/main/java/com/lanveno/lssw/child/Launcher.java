package com.lanveno.lssw.child;

import android.app.Activity;
import android.graphics.Typeface;

import com.melsarel.library.entity.ApplicationInfo;

/**
 * 桌面（有桌面状态时的主界面）。桌面的工作区不在本代码中，这里只有其他界面和广播用到的部分：
 * 刷新桌面和抽屉的回调、主题字体，以及应用或文件夹改名后的刷新。
 */
public class Launcher extends Activity {

	/** 所有应用（抽屉）界面是否打开 */
	public static boolean allAppsOpen = false;

	/** 抽屉的应用列表刷新，抽屉打开时设置 */
	public static ReflashDrawDataSet reflashDrawDataSet;

	/** 桌面刷新 */
	public static ReflashDesk reflashDesk;

	/** 桌面上所有文件夹的刷新 */
	public static ReflashDeskAllFolder reflashDeskAllFolder;

	public interface ReflashDrawDataSet {
		void reflashDrawDataSet();
	}

	public interface ReflashDesk {
		void reflashDesk();
	}

	public interface ReflashDeskAllFolder {
		void reflashDeskAllFolder();
	}

	public DragLayer mDragLayer = new DragLayer();

	/** 主题字体，主题没有字体时为 null */
	private Typeface mThemeFont;

	public Typeface getThemeFont() {
		return mThemeFont;
	}

	/**
	 * 文件夹改名后刷新桌面上的文件夹
	 */
	public void updateFolder(UserFolderInfo info) {
		if (reflashDeskAllFolder != null) {
			reflashDeskAllFolder.reflashDeskAllFolder();
		}
	}

	/**
	 * 应用改名后刷新桌面和抽屉
	 */
	public void updateApp(ApplicationInfo info) {
		if (reflashDesk != null) {
			reflashDesk.reflashDesk();
		}
		if (allAppsOpen && reflashDrawDataSet != null) {
			reflashDrawDataSet.reflashDrawDataSet();
		}
	}

	/**
	 * 显示抽屉的工具栏：抽屉打开时刷新抽屉
	 */
	public void showDrawerToolbar() {
		if (allAppsOpen && reflashDrawDataSet != null) {
			reflashDrawDataSet.reflashDrawDataSet();
		}
	}

	/**
	 * 桌面的拖动层：打开的文件夹在其上显示
	 */
	public static class DragLayer {

		/** 没有工作区，也就没有打开的文件夹可关 */
		public void closeFolder(boolean animate) {
		}
	}
}
