package com.melsarel.child.entity;

import com.google.gson.annotations.SerializedName;
import com.melsarel.base.utils.database.AbstractBaseModel;
import com.melsarel.base.utils.database.PrimaryKey;

/**
 * 锁屏时允许使用的应用白名单（ScreenLockAppManageDao），服务端列表按 package_name 下发。
 */
public class ScreenLockAppEntity extends AbstractBaseModel {

	private static final long serialVersionUID = 1L;

	@PrimaryKey
	private int id;

	@SerializedName("package_name")
	private String packageName;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}
}
