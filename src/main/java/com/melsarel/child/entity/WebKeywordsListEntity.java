package com.melsarel.child.entity;

import com.google.gson.annotations.SerializedName;
import com.melsarel.library.entity.CommonListEntity;

import java.io.Serializable;

/**
 * 上网关键字的一页：关键字及是否生效（1 加入，0 移除）
 */
public class WebKeywordsListEntity extends CommonListEntity<WebKeywordsListEntity.WebKeywordsEntity> {

	private static final long serialVersionUID = 1L;

	public static class WebKeywordsEntity implements Serializable {

		private static final long serialVersionUID = 1L;

		@SerializedName("keyword")
		private String keywords;
		@SerializedName("active")
		private int active;

		public String getKeywords() {
			return keywords;
		}

		public int getActive() {
			return active;
		}
	}
}
