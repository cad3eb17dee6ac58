package com.lanveno.lssw.child;

import android.content.Intent;

import com.melsarel.library.entity.ApplicationInfo;

import java.util.ArrayList;

/**
 * 可以打开的文件夹
 */
public interface OpenFolderInfo {

	void setOpened(boolean value);

	/** 文件夹里的应用 */
	ArrayList<ApplicationInfo> getContents();

	boolean rename(Launcher launcher, CharSequence name);

	void updateDrawable(Launcher launcher);

	boolean canRename();

	String getDisplayName();

	int getFilterType();

	void updateContent(Intent intent, Launcher launcher);

	long folderID();
}
