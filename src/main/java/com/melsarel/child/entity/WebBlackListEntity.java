package com.melsarel.child.entity;

import com.google.gson.annotations.SerializedName;
import com.melsarel.library.entity.CommonListEntity;

import java.io.Serializable;

/**
 * 网址黑名单或白名单的一页：网址及是否生效（1 加入，0 移除）
 */
public class WebBlackListEntity extends CommonListEntity<WebBlackListEntity.WebBlackEntity> {

	private static final long serialVersionUID = 1L;

	public static class WebBlackEntity implements Serializable {

		private static final long serialVersionUID = 1L;

		@SerializedName("url")
		private String url;
		@SerializedName("is_activate")
		private int isActivate;

		public String getUrl() {
			return url;
		}

		public int getIsActivate() {
			return isActivate;
		}
	}
}
