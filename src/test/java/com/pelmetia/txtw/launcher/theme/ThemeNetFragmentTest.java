package com.pelmetia.txtw.launcher.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.GridView;
import android.widget.TextView;

import com.lanveno.lssw.child.R;
import com.melsarel.child.StandIn;
import com.melsarel.child.entity.ThemeEntity;
import com.melsarel.launcher.theme.ThemeSharedPreference;
import com.melsarel.library.control.LibLoginControl;
import com.melsarel.library.entity.UserEntity;
import com.melsarel.library.util.LibConstantSharedPreference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class ThemeNetFragmentTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private StandIn standIn;

	@Before
	public void startStandIn() throws Exception {
		standIn = new StandIn(app);
	}

	@After
	public void stopStandIn() throws Exception {
		standIn.stop();
	}

	private static void until(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertTrue(condition.getAsBoolean());
	}

	@Test
	public void listsTheServersThemesOfTheAgeGroupAndUsesAnInstalledOne() throws Exception {
		// logged in, as on the desk (the request is encrypted with the connect's key), in age group 0
		UserEntity user = new UserEntity();
		user.setUserName("13800000001");
		user.setPassword("123456");
		new LibLoginControl().loginCommon(app, user);
		LibConstantSharedPreference.setAgeGroup(app, 0);
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ThemeNetFragment()).commitNow();
		final GridView grid = (GridView) host.findViewById(R.id.gv_theme_choose);
		until(() -> grid.getAdapter().getCount() > 0);
		assertEquals(2, grid.getAdapter().getCount());
		assertEquals("蓝天", ((TextView) grid.getAdapter().getView(0, null, grid).findViewById(R.id.tv_title)).getText().toString());
		assertEquals("森林", ((TextView) grid.getAdapter().getView(1, null, grid).findViewById(R.id.tv_title)).getText().toString());

		grid.performItemClick(null, 0, 0);
		Intent detail = shadowOf(app).getNextStartedActivity();
		assertEquals(ThemeChooseDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("com.example.theme.sky", ((ThemeEntity) detail.getSerializableExtra("IntentThemeEntity")).getPackageName());

		// with the theme's package installed, the detail uses it
		PackageInfo sky = new PackageInfo();
		sky.packageName = "com.example.theme.sky";
		shadowOf(app.getPackageManager()).installPackage(sky);
		ThemeChooseDetailActivity activity = Robolectric.buildActivity(ThemeChooseDetailActivity.class, detail).setup().get();
		TextView action = (TextView) activity.findViewById(R.id.btn_action);
		assertEquals(app.getString(R.string.str_apply), action.getText().toString());
		action.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("com.example.theme.sky", ThemeSharedPreference.getThemePackageName(app, null));
	}
}
