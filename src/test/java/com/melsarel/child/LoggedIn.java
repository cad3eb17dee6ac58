package com.melsarel.child;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.melsarel.child.activity.ChildLoginActivity;
import com.melsarel.child.control.LoginControl;
import com.melsarel.child.push.PushTestEnv;
import com.melsarel.child.util.ChildConstantSharedPreference;

import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * For the guard's tests: the stand-in's account 13800000001 logged in as a user does (account
 * login), its package paid when asked; the screens the login started are left behind.
 */
public final class LoggedIn {

	public static final String USER = "13800000001";

	public static Application login(StandIn standIn, boolean paid) throws Exception {
		final Application app = RuntimeEnvironment.getApplication();
		if (paid) {
			standIn.server.setPaid(USER, "2099-12-31 00:00:00");
		}
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		new LoginControl().loginEvent(activity, ChildLoginActivity.getUserEntity(activity, USER, "123456"), false);
		PushTestEnv.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return ChildConstantSharedPreference.getUserIsLogin(app) && shadowOf(app).peekNextStartedActivity() != null;
			}
		});
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf(app).clearNextStartedActivities();
		return app;
	}
}
