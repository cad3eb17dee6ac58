package com.melsarel.child.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.melsarel.child.LoggedIn;
import com.melsarel.child.StandIn;
import com.melsarel.child.activity.ActivateActivity;
import com.melsarel.child.push.PushTestEnv;
import com.melsarel.child.service.data.SoftwareManageSysnch;
import com.melsarel.library.util.LibConstantSharedPreference;
import com.pelmetia.txtw.launcher.receiver.LauncherBroadcastReceiver;
import com.pelmetia.txtw.launcher.util.SoftwareUploadUtil;

import java.util.Collections;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class TxtwServiceTest {

	@Test
	public void whileTheAccountNeedsActivationOnlyTheActivationScreenIsLetRun() {
		Application app = RuntimeEnvironment.getApplication();
		Robolectric.buildService(TxtwService.class).create().startCommand(0, 1);
		assertNull(shadowOf(app).getNextStartedActivity());

		LibConstantSharedPreference.setUserNeedActivate(app, true);
		Robolectric.buildService(TxtwService.class).create().startCommand(0, 1);
		assertEquals(ActivateActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void anInstalledAppThatTheParentHasNotAllowedIsSentBackToTheDeskWhileAnAllowedOneStays() throws Exception {
		StandIn standIn = new StandIn(RuntimeEnvironment.getApplication());
		try {
			Application app = LoggedIn.login(standIn, true);
			// soft.json: the parent refuses com.example.blocked; other apps are allowed
			install(app, standIn.server, "com.example.blocked", "Blocked game");
			install(app, standIn.server, "com.example.game", "Good game");
			new SoftwareManageSysnch(app).getServiceSoftStatus();

			ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
			memory.totalMem = 2048L << 20;
			memory.availMem = 1024L << 20;
			shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
			foreground(app, "com.example.blocked");
			Robolectric.buildService(TxtwService.class).create().startCommand(0, 1);
			assertEquals("com.lanveno.lssw.child.LsswNoLauncherManageActivity",
					shadowOf(app).getNextStartedActivity().getComponent().getClassName());
			assertEquals("家长已禁止使用此应用", ShadowToast.getTextOfLatestToast());

			foreground(app, "com.example.game");
			shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
			assertNull(shadowOf(app).getNextStartedActivity());
		} finally {
			standIn.stop();
		}
	}

	/** Installs a package with a launcher screen and waits for the app's upload of it to end. */
	private static void install(Application app, final StubServer server, final String packageName, String title) throws Exception {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		info.versionName = "1.0";
		info.applicationInfo = new android.content.pm.ApplicationInfo();
		info.applicationInfo.packageName = packageName;
		info.applicationInfo.nonLocalizedLabel = title;
		shadowOf(app.getPackageManager()).installPackage(info);
		ComponentName main = new ComponentName(packageName, packageName + ".Main");
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);
		// as the system delivers it (Robolectric leaves out the data scheme of a manifest filter)
		new LauncherBroadcastReceiver().onReceive(app, new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + packageName)));
		PushTestEnv.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				for (JsonElement e : server.data().list("soft", "apps")) {
					if (packageName.equals(e.getAsJsonObject().get("package_name").getAsString())) {
						return true;
					}
				}
				return false;
			}
		});
		// an install starts its own upload only once the one before has ended
		final SoftwareUploadUtil upload = SoftwareUploadUtil.getInstance(app);
		PushTestEnv.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return !ReflectionHelpers.<Boolean>getField(upload, "installedUploading");
			}
		});
	}

	private static void foreground(Application app, String packageName) {
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.topActivity = new ComponentName(packageName, packageName + ".Main");
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
	}
}
