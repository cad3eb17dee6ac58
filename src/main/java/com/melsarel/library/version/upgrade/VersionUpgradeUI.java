package com.melsarel.library.version.upgrade;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.melsarel.library.activity.VersionUpgradeActivity;
import com.melsarel.library.entity.VersionEntity;

/**
 * 版本升级的界面：以 VersionUpgradeActivity 询问是否升级，确认后开始下载
 */
public class VersionUpgradeUI {

	public static void showVersionUpgradeDialog(Context context, final VersionUpgradeControl control,
			VersionEntity versionEntity) {
		VersionUpgradeActivity.mStartVersionUpgradeInterface = new VersionUpgradeActivity.StartVersionUpgradeInterface() {
			@Override
			public void onStart(VersionEntity entity) {
				control.beginDownloadTask(entity);
			}
		};
		Intent intent = new Intent(context, VersionUpgradeActivity.class);
		intent.putExtra(VersionUpgradeActivity.INTENT_KEY_VERSION_ENTITY, versionEntity);
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}
}
