package com.lanveno.lssw.child;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.admin.DevicePolicyManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.melsarel.child.StandIn;
import com.melsarel.child.activity.ChildLoginActivity;
import com.melsarel.child.control.LoginControl;
import com.melsarel.child.util.ChildConstantSharedPreference;
import com.melsarel.library.receiver.TxtwDeviceAdminReceiver;
import com.pelmetia.txtw.launcher.util.SoftwareUploadUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/**
 * The host of the desk's tests: the backend stand-in, the device admin granted, the child logged
 * in as a new user logs in (13800000001 of the stand-in's accounts), and the screens the app opens.
 */
public class DeskHost {

	public final Application app = RuntimeEnvironment.getApplication();
	public final StandIn standIn;
	private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();

	public DeskHost() throws Exception {
		// the upload helper is a process-wide singleton: a test ended mid-upload leaves it busy
		ReflectionHelpers.setStaticField(SoftwareUploadUtil.class, "softwareUploadUtil", null);
		standIn = new StandIn(app);
		shadowOf((DevicePolicyManager) app.getSystemService(Context.DEVICE_POLICY_SERVICE))
				.setActiveAdmin(new ComponentName(app, TxtwDeviceAdminReceiver.class));
	}

	/** Logs in through the account login's control, as the login screen does. */
	public void login() throws InterruptedException {
		Activity activity = start(Activity.class, null);
		new LoginControl().loginEvent(activity, ChildLoginActivity.getUserEntity(activity, "13800000001", "123456"), false);
		until("the login", () -> ChildConstantSharedPreference.getUserIsLogin(app));
		shadowOf(app).clearNextStartedActivities();
	}

	/** Installs a third-party app with one launcher activity, as the system's package manager lists it. */
	public void installApp(String packageName, String label) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		info.versionName = "1.0";
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = packageName;
		info.applicationInfo.nonLocalizedLabel = label;
		info.applicationInfo.sourceDir = "/data/app/" + packageName + ".apk";
		shadowOf(app.getPackageManager()).installPackage(info);
		ComponentName main = new ComponentName(packageName, packageName + ".MainActivity");
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);
	}

	/**
	 * Delivers a broadcast to the manifest's receivers that the package manager matches to it, as the
	 * system does (Robolectric's own registration of them drops their data schemes).
	 */
	public void deliver(Intent intent) throws Exception {
		for (ResolveInfo info : app.getPackageManager().queryBroadcastReceivers(intent, 0)) {
			((BroadcastReceiver) Class.forName(info.activityInfo.name).newInstance()).onReceive(app, intent);
		}
	}

	public <T extends Activity> T start(Class<T> cls, Intent intent) {
		ActivityController<T> screen = Robolectric.buildActivity(cls, intent).setup();
		screens.add(screen);
		return screen.get();
	}

	/** Starts the activity that the app started last, which must be of the given class. */
	public <T extends Activity> T next(Class<T> cls) {
		Intent intent = shadowOf(app).getNextStartedActivity();
		assertNotNull("no activity started, expected " + cls.getSimpleName(), intent);
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return start(cls, intent);
	}

	/** Lets the app run (main looper and its threads) until the condition holds. */
	public void until(String what, BooleanSupplier condition) throws InterruptedException {
		for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end; ) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			Thread.sleep(20);
		}
		fail("timed out waiting for " + what);
	}

	public void stop() throws Exception {
		for (ActivityController<? extends Activity> screen : screens) {
			if (!screen.get().isDestroyed()) {
				screen.pause().stop().destroy();
			}
		}
		standIn.stop();
	}
}
