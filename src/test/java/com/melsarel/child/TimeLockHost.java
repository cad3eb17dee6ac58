package com.melsarel.child;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonParser;
import com.melsarel.child.activity.ChildLoginActivity;
import com.melsarel.child.control.LoginControl;
import com.melsarel.child.control.TimePeriodControl;
import com.melsarel.child.strategy.TimeStrategy;
import com.melsarel.library.util.LibConstantSharedPreference;

import org.robolectric.Robolectric;

import java.util.Calendar;
import java.util.concurrent.Callable;

/**
 * The host of the time/lock tests: the backend stand-in with the account 13800000001 logged in on
 * this device (bind id 2001, the desk it starts not built), the server's clock set by hand (a Wednesday in the tests), and the
 * account's time settings in the stand-in's time_periods.json replaced as a test needs.
 */
public final class TimeLockHost {

	public final StandIn standIn;
	private final Context context;

	public TimeLockHost(Context context) throws Exception {
		this.context = context;
		standIn = new StandIn(context);
		final Application app = (Application) context.getApplicationContext();
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		new LoginControl().loginEvent(activity, ChildLoginActivity.getUserEntity(activity, "13800000001", "123456"), false);
		runUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
		shadowOf(app).getNextStartedActivity();
		setClock(3, 10, 0);
	}

	/** Sets the server's time to the given hour of a day of the week (0 Sunday) of 3-9 March 2024. */
	public void setClock(int week, int hour, int minute) {
		Calendar calendar = Calendar.getInstance();
		calendar.set(2024, Calendar.MARCH, 3 + week, hour, minute, 0);
		LibConstantSharedPreference.setServiceTime(context, String.valueOf(calendar.getTimeInMillis()));
		LibConstantSharedPreference.setGetServiceTimeMillis(context, System.currentTimeMillis());
	}

	/** Replaces the account's entry key (school, family, leave, holiday, commands, lock_apps) with json. */
	public void set(String key, String json) {
		standIn.server.data().find("time_periods", "periods", "user_name", "13800000001").add(key, JsonParser.parseString(json));
	}

	/**
	 * Starts the sync the desk starts after login (TimeStrategy.initCurrentStrategy) and waits until it
	 * has applied what it fetched; returns the activity it started (the lock screen), or null.
	 */
	public Intent sync() throws Exception {
		final Application app = (Application) context.getApplicationContext();
		shadowOf(app).clearBroadcastIntents();
		TimeStrategy.getInstance().initCurrentStrategy(context);
		runUntil(() -> shadowOf(app).getBroadcastIntents().stream()
				.anyMatch(i -> TimePeriodControl.ACTION_NEXT_LOCK_TIME.equals(i.getAction())));
		return shadowOf(app).getNextStartedActivity();
	}

	/** Runs the main looper until done holds (at most 5 s), for the app's background work. */
	public static void runUntil(Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 500 && !done.call(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	public void stop() throws Exception {
		standIn.stop();
	}
}
