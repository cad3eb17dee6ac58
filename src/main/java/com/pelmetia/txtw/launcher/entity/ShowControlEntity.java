package com.pelmetia.txtw.launcher.entity;

import android.graphics.drawable.Drawable;

/**
 * 无桌面主界面的一个菜单项：标题、说明和图标
 */
public class ShowControlEntity {

	private String title;

	private String detail;

	private Drawable icon;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public Drawable getIcon() {
		return icon;
	}

	public void setIcon(Drawable icon) {
		this.icon = icon;
	}
}
