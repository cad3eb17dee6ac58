package com.melsarel.child.entity;

import com.melsarel.base.utils.database.AbstractBaseModel;
import com.melsarel.base.utils.database.PrimaryKey;
import java.util.ArrayList;

/**
 * 桌面主题（ThemeDao）：按 webId 区分。
 */
public class ThemeEntity extends AbstractBaseModel {

	private static final long serialVersionUID = 1L;

	@PrimaryKey
	private int id;
	private int webId;
	private String title;
	private String packageName;
	private String downloadPath;
	private String screenshotSmall;
	private ArrayList<String> contentDetailPathList;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getWebId() {
		return webId;
	}

	public void setWebId(int webId) {
		this.webId = webId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getDownloadPath() {
		return downloadPath;
	}

	public void setDownloadPath(String downloadPath) {
		this.downloadPath = downloadPath;
	}

	public String getScreenshotSmall() {
		return screenshotSmall;
	}

	public void setScreenshotSmall(String screenshotSmall) {
		this.screenshotSmall = screenshotSmall;
	}

	public ArrayList<String> getContentDetailPathList() {
		return contentDetailPathList;
	}

	public void setContentDetailPathList(ArrayList<String> contentDetailPathList) {
		this.contentDetailPathList = contentDetailPathList;
	}
}
