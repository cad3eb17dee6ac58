package com.melsarel.child.view.onekeycleanup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.res.Configuration;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.melsarel.child.util.ChildConstantSharedPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class RocketServiceTest {

	private static MotionEvent event(int action, float x, float y) {
		return MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0);
	}

	@Test
	public void aDragKeepsTheRocketsPlaceAndATapCleansTheMemory() {
		Application app = RuntimeEnvironment.getApplication();
		RocketService service = Robolectric.buildService(RocketService.class).create().get();
		View rocket = ReflectionHelpers.getField(service, "mRocket");
		WindowManager.LayoutParams params = ReflectionHelpers.getField(service, "mParams");
		int x = params.x;
		rocket.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 100, 100));
		rocket.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 60, 130));
		rocket.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 60, 130));
		assertEquals(x - 40, ChildConstantSharedPreference.getOneKeyCleanUpPositionX(app, Configuration.ORIENTATION_PORTRAIT));

		rocket.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 60, 130));
		rocket.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 62, 131));
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("已清理"));
	}
}
