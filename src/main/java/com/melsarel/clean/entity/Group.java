package com.melsarel.clean.entity;

import com.melsarel.clean.utils.ScanningEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 一类垃圾（缓存、安装包、系统、其他）及其文件
 */
public class Group {
	private String title;
	private List<ScanningEntity> children = new ArrayList<ScanningEntity>();

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public List<ScanningEntity> getChildren() {
		return children;
	}

	/**
	 * 全部文件都勾选时为勾选
	 */
	public boolean isChecked() {
		for (ScanningEntity child : children) {
			if (!child.isChecked()) {
				return false;
			}
		}
		return !children.isEmpty();
	}

	public void setChecked(boolean checked) {
		for (ScanningEntity child : children) {
			child.setChecked(checked);
		}
	}

	/**
	 * 这一类文件的总大小
	 */
	public long getSize() {
		long size = 0;
		for (ScanningEntity child : children) {
			size += child.getSize();
		}
		return size;
	}
}
