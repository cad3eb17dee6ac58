package com.umeng.socialize.bean;

/**
 * Stand-in for the UMeng social SDK's platform list: the platforms the app shares to, each with
 * the package of the app that receives the shared text.
 */
public enum SHARE_MEDIA {
	SINA("com.sina.weibo"),
	WEIXIN("com.tencent.mm");

	private final String packageName;

	SHARE_MEDIA(String packageName) {
		this.packageName = packageName;
	}

	public String getPackageName() {
		return packageName;
	}
}
