package com.melsarel.child.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.melsarel.base.dao.DownloadDao;
import com.melsarel.child.StandIn;
import com.melsarel.library.util.LibConstantSharedPreference;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TouchReadingActivityTest {

	@Test
	public void theTouchReadingShortcutDownloadsTheMissingAppIntoTheDownloadManager() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		StandIn standIn = new StandIn(app);
		try {
			LibConstantSharedPreference.setBindId(app, 2001);
			Robolectric.buildActivity(TouchReadingActivity.class).setup();
			List<String> started = new ArrayList<String>();
			for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null;) {
				started.add(intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getAction());
			}
			assertTrue(started.toString(), started.contains("com.pelmetia.txtw.launcher.view.DownloadManagerActivity"));
			assertNotNull(new DownloadDao(app).getDownloadEntityByUrl("http://127.0.0.1:18080/files/apk/touchreading.apk"));
		} finally {
			standIn.stop();
		}
	}
}
