package com.lanveno.study.entity;

/**
 * 书城的版本（出版社）。
 */
public class BookVersionEntity {

	private int versionId;
	private String versionName;

	public int getVersionId() {
		return versionId;
	}

	public void setVersionId(int versionId) {
		this.versionId = versionId;
	}

	public String getVersionName() {
		return versionName;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}
}
