package com.melsarel.child.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.provider.Settings;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import com.melsarel.child.StandIn;
import com.melsarel.library.receiver.TxtwDeviceAdminReceiver;
import com.melsarel.library.util.LibConstantSharedPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChildQrCodeLoginActivityTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void theQrScreenAsksForDeviceAdminFirstThenFindsTheParentsBindAndGoesToTheDesk() throws Exception {
		StandIn standIn = new StandIn(app);
		try {
			// the stand-in's data binds this device to 13800000001
			Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "000000000000000");
			Robolectric.buildActivity(ChildQrCodeLoginActivity.class).setup();
			assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, shadowOf(app).getNextStartedActivity().getAction());

			shadowOf((DevicePolicyManager) app.getSystemService(Context.DEVICE_POLICY_SERVICE))
					.setActiveAdmin(new ComponentName(app, TxtwDeviceAdminReceiver.class));
			Robolectric.buildActivity(ChildQrCodeLoginActivity.class).setup();
			Intent desk = null;
			for (int i = 0; i < 500 && desk == null; i++) {
				Thread.sleep(10);
				shadowOf(Looper.getMainLooper()).idle();
				desk = shadowOf(app).getNextStartedActivity();
			}
			assertEquals("com.lanveno.lssw.child.LsswNoLauncherManageActivity", desk.getComponent().getClassName());
			assertEquals(2001, LibConstantSharedPreference.getBindId(app));
		} finally {
			standIn.stop();
		}
	}

	@Test
	public void aFirstStartsQrCodeHoldsTheParentAppsDownloadAddress() throws Exception {
		StandIn standIn = new StandIn(app);
		try {
			// a device that no parent has bound, on its first start
			Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "860000000000009");
			shadowOf((DevicePolicyManager) app.getSystemService(Context.DEVICE_POLICY_SERVICE))
					.setActiveAdmin(new ComponentName(app, TxtwDeviceAdminReceiver.class));
			ImageView qr = (ImageView) Robolectric.buildActivity(ChildQrCodeLoginActivity.class).setup().get()
					.findViewById(com.melsarel.child.R.id.img_qrcode);
			String text = "";
			for (int i = 0; i < 500 && !text.startsWith("http"); i++) {
				Thread.sleep(10);
				shadowOf(Looper.getMainLooper()).idle();
				Bitmap b = ((BitmapDrawable) qr.getDrawable()).getBitmap();
				int[] pixels = new int[b.getWidth() * b.getHeight()];
				b.getPixels(pixels, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
				text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
						new RGBLuminanceSource(b.getWidth(), b.getHeight(), pixels)))).getText();
			}
			// oem.json's download_page
			assertTrue(text, text.startsWith("http://127.0.0.1/download?"));
		} finally {
			standIn.stop();
		}
	}
}
