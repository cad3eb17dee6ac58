package com.umeng.socialize;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Stand-in for the UMeng social SDK's share builder. share() hands the text to the platform's
 * app with a plain ACTION_SEND; the result is reported once the app has taken it, and an error
 * when the app is not installed.
 */
public class ShareAction {

	private final Activity activity;
	private SHARE_MEDIA platform;
	private String text;
	private UMShareListener listener;

	public ShareAction(Activity activity) {
		this.activity = activity;
	}

	public ShareAction setPlatform(SHARE_MEDIA platform) {
		this.platform = platform;
		return this;
	}

	public ShareAction withText(String text) {
		this.text = text;
		return this;
	}

	public ShareAction setCallback(UMShareListener listener) {
		this.listener = listener;
		return this;
	}

	public void share() {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, text);
		intent.setPackage(platform.getPackageName());
		try {
			activity.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			if (listener != null) {
				listener.onError(platform, e);
			}
			return;
		}
		if (listener != null) {
			listener.onResult(platform);
		}
	}
}
