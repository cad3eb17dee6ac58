package com.melsarel.app.market.lib.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.melsarel.app.market.lib.R;
import com.melsarel.library.receiver.LwMachineReceive;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class AppMarketMenuInstalledActivityTest {

	private final Application app = RuntimeEnvironment.getApplication();

	private void install(String packageName, String label) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		info.versionName = "1.0";
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = packageName;
		info.applicationInfo.nonLocalizedLabel = label;
		ShadowPackageManager pm = shadowOf(app.getPackageManager());
		pm.installPackage(info);
		ComponentName main = new ComponentName(packageName, packageName + ".Main");
		pm.addActivityIfNotPresent(main);
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		pm.addIntentFilterForActivity(main, filter);
	}

	private static void until(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertTrue(condition.getAsBoolean());
	}

	/** The rows' titles as the list shows them. */
	private static String titles(ListView list) {
		List<String> titles = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			titles.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.tv_title)).getText().toString());
		}
		return titles.toString();
	}

	@Test
	public void listsTheInstalledAppsAndDropsOneUninstalled() throws Exception {
		install("com.example.game", "Game");
		install("com.example.paint", "Paint");
		Intent intent = new Intent(app, AppMarketMenuInstalledActivity.class)
				.putExtra("menuItemDetailTitle", app.getString(R.string.str_installed));
		AppMarketMenuInstalledActivity activity = Robolectric.buildActivity(AppMarketMenuInstalledActivity.class, intent).setup().get();
		final ListView list = (ListView) activity.findViewById(R.id.pagelistview_menu_installed);
		until(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
		assertEquals("[Game, Paint, 儿童守护]", titles(list));
		list.getAdapter().getView(0, null, list).findViewById(R.id.btn_uninstall).performClick();
		Intent uninstall = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
		assertEquals("package:com.example.game", uninstall.getDataString());

		// the firmware uninstalls it silently and reports the result
		shadowOf(app.getPackageManager()).deletePackage("com.example.game");
		app.sendBroadcast(new Intent(LwMachineReceive.deleteAppCompleteAction)
				.putExtra("packageName", "com.example.game").putExtra("returnCode", 1));
		until(() -> list.getAdapter().getCount() == 2);
		assertEquals("[Paint, 儿童守护]", titles(list));
	}
}
