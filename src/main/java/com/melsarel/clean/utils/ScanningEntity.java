package com.melsarel.clean.utils;

/**
 * 扫描到的一个垃圾文件
 */
public class ScanningEntity {
	private String file_path;
	private String file_name;
	private long size;
	/** 是否勾选清理 */
	private boolean checked = true;

	public String getFile_path() {
		return file_path;
	}

	public void setFile_path(String file_path) {
		this.file_path = file_path;
	}

	public String getFile_name() {
		return file_name;
	}

	public void setFile_name(String file_name) {
		this.file_name = file_name;
	}

	public long getSize() {
		return size;
	}

	public void setSize(long size) {
		this.size = size;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}
