package com.melsarel.library.entity;

/**
 * 应用列表项：应用信息、是否选中及安装包路径
 */
public class ApplicationEntity {

	private ApplicationInfo applicationInfo;
	private boolean checked;
	private String filePath;

	public ApplicationEntity(ApplicationInfo applicationInfo) {
		this.applicationInfo = applicationInfo;
	}

	public ApplicationInfo getApplicationInfo() {
		return applicationInfo;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}
}
