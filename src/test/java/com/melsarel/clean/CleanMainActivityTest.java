package com.melsarel.clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.melsarel.child.activity.CleanDialogActivity;
import com.melsarel.clean.service.CleanerService;
import com.melsarel.clean.utils.ScanningEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class CleanMainActivityTest {

	private final Application app = RuntimeEnvironment.getApplication();

	private static File file(String path, int size) throws IOException {
		File file = new File(Environment.getExternalStorageDirectory(), path);
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		out.write(new byte[size]);
		out.close();
		return file;
	}

	/** Runs the services the app started and its main looper until the condition holds. */
	private void until(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			Intent started;
			while ((started = shadowOf(app).getNextStartedService()) != null) {
				Robolectric.buildService(CleanerService.class, started).create().startCommand(0, 1);
			}
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertTrue(condition.getAsBoolean());
	}

	@Test
	public void cleanSpaceScansTheStorageByGroupAndRemovesTheTrash() throws Exception {
		File thumb = file("DCIM/.thumbnails/1001.jpg", 3000);
		File apk = file("Download/game.apk", 20000);
		File log = file("app/logs/run.log", 1000);
		File photo = file("DCIM/Camera/photo.jpg", 5000);

		// the phone's memory, which the clean dialog shows
		ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
		memory.totalMem = 2048L << 20;
		memory.availMem = 512L << 20;
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
		// the clean dialog's "clean space" starts the screen by name
		CleanDialogActivity.startActivity(app);
		ShadowDialog.getLatestDialog().findViewById(com.melsarel.child.R.id.progress2).performClick();
		Intent intent = shadowOf(app).getNextStartedActivity();
		assertEquals(CleanMainActivity.class.getName(), intent.getComponent().getClassName());
		final CleanMainActivity activity = Robolectric.buildActivity(CleanMainActivity.class, intent).setup().get();
		final TextView button = (TextView) activity.findViewById(R.id.btn_scan);
		assertEquals(activity.getString(R.string.str_stop_scan), button.getText().toString());
		until(() -> button.getText().toString().equals(activity.getString(R.string.str_clean)));

		ExpandableListAdapter groups = ((ExpandableListView) activity.findViewById(R.id.expandablelist)).getExpandableListAdapter();
		assertEquals(4, groups.getGroupCount());
		assertEquals(activity.getString(R.string.cache_trash), ((com.melsarel.clean.entity.Group) groups.getGroup(0)).getTitle());
		assertEquals(1, groups.getChildrenCount(0));
		assertEquals(thumb.getPath(), ((ScanningEntity) groups.getChild(0, 0)).getFile_path());
		assertEquals(1, groups.getChildrenCount(1));
		assertEquals("game.apk", ((ScanningEntity) groups.getChild(1, 0)).getFile_name());
		assertEquals(1, groups.getChildrenCount(2));
		assertEquals("run.log", ((ScanningEntity) groups.getChild(2, 0)).getFile_name());
		assertEquals("23.4KB", ((TextView) activity.findViewById(R.id.txt_total_size)).getText().toString());

		button.performClick();
		until(() -> shadowOf(app).peekNextStartedActivity() != null);
		Intent complete = shadowOf(app).getNextStartedActivity();
		assertEquals(CleanCompleteActivity.class.getName(), complete.getComponent().getClassName());
		assertEquals(24000, complete.getLongExtra(CleanMainActivity.TOTAL_TRASH_SIZE, 0));
		assertFalse(thumb.exists() || apk.exists() || log.exists());
		assertTrue(photo.exists());

		CleanCompleteActivity done = Robolectric.buildActivity(CleanCompleteActivity.class, complete).setup().get();
		assertEquals("清理23.4KB垃圾", ((TextView) done.findViewById(R.id.tv_clean_size)).getText().toString());
	}

	/** A screen recreated while it scans (its stop, then the new screen's scan) lists each file once. */
	@Test
	public void aScreenRecreatedDuringTheScanListsEachFileOnce() throws Exception {
		file("Download/game.apk", 20000);
		ActivityController<CleanMainActivity> screen = Robolectric.buildActivity(CleanMainActivity.class).setup().recreate();
		// the running service takes them all, as the system hands them on
		ServiceController<CleanerService> service = Robolectric.buildService(CleanerService.class).create();
		Intent started;
		while ((started = shadowOf(app).getNextStartedService()) != null) {
			service.withIntent(started).startCommand(0, 1);
		}
		until(() -> shadowOf(service.get()).isStoppedBySelf());
		ExpandableListView list = (ExpandableListView) screen.get().findViewById(R.id.expandablelist);
		assertEquals(1, list.getExpandableListAdapter().getChildrenCount(1));
	}

	/** The screen is drawn below the translucent status bar, not under it. */
	@Test
	public void theContentStartsBelowTheStatusBar() {
		CleanMainActivity activity = Robolectric.buildActivity(CleanMainActivity.class).setup().get();
		int statusBar = app.getResources().getDimensionPixelSize(app.getResources().getIdentifier("status_bar_height", "dimen", "android"));
		assertEquals(statusBar, activity.findViewById(android.R.id.content).getPaddingTop());
	}
}
