package com.melsarel.library.entity;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import com.melsarel.base.utils.database.PrimaryKey;

/**
 * 应用信息，字段名与 ApplicationInfoFieldEntity 中的列名一致
 */
public class ApplicationInfo extends ItemInfo implements Cloneable {
	private static final long serialVersionUID = 1L;

	/** 本地序号 */
	@PrimaryKey
	public int serialNum;
	/** 服务端编号 */
	public String serviceId;
	/** 审核状态 */
	public int reviewStatus;
	/** 家长审核状态 */
	public int reviewStatusFamily;
	/** 上传到的绑定编号：上传后记下，未上传时不是当前的绑定 */
	public int bindId;
	/** 安装或修改时间 */
	public long datetime;
	public String title;
	/** 启动应用的 Intent */
	public Intent intent;
	public Drawable icon;
	/** 图标是否已处理过 */
	public boolean filtered;
	public String iconPackage;
	public int isDel;
	public int hitCount;
	public String version;
	public String path;
	public String dirPath;
	public String imageUrl;
	public String imageInfo;
	public String imageId;
	public String sortKey;

	/**
	 * 设置启动的组件
	 * @param className 组件
	 * @param launchFlags Intent 标志
	 */
	public final void setActivity(ComponentName className, int launchFlags) {
		intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		intent.setComponent(className);
		intent.setFlags(launchFlags);
		itemType = LauncherSettings.BaseLauncherColumns.ITEM_TYPE_APPLICATION;
	}

	/**
	 * 浅拷贝：图标、Intent 等对象与原对象共用
	 */
	@Override
	public ApplicationInfo clone() throws CloneNotSupportedException {
		return (ApplicationInfo) super.clone();
	}

	@Override
	public String toString() {
		return title;
	}
}
