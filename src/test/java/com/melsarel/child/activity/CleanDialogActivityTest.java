package com.melsarel.child.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import com.melsarel.child.R;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CleanDialogActivityTest {

	@Test
	public void theCleanDialogShowsMemoryAndStorageAndItsCleanEndsTheBackgroundApps() {
		Application app = RuntimeEnvironment.getApplication();
		ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
		memory.totalMem = 2048L << 20;
		memory.availMem = 512L << 20;
		shadowOf(am).setMemoryInfo(memory);
		ActivityManager.RunningAppProcessInfo game = new ActivityManager.RunningAppProcessInfo("com.example.game", 42,
				new String[] { "com.example.game" });
		game.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
		shadowOf(am).setProcesses(Collections.singletonList(game));
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		// the data partition: 1,000,000 blocks of 4096 bytes, a quarter free
		ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000000, 250000, 250000);

		CleanDialogActivity.startActivity(app);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("已用内存 1536M", ((TextView) dialog.findViewById(R.id.tv_used)).getText().toString());
		assertEquals("可用内存 512M", ((TextView) dialog.findViewById(R.id.tv_available)).getText().toString());
		assertEquals("已用空间 2.9GB", ((TextView) dialog.findViewById(R.id.tv_used2)).getText().toString());
		assertEquals("可用空间 977MB", ((TextView) dialog.findViewById(R.id.tv_available2)).getText().toString());

		dialog.findViewById(R.id.progress).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS);
		assertEquals("com.example.game", shadowOf(am).getBackgroundPackage());
		assertEquals("内存已是最佳状态", ShadowToast.getTextOfLatestToast());
	}
}
