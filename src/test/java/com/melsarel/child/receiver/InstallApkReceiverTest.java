package com.melsarel.child.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.melsarel.base.utils.OpenFilesUtil;
import com.melsarel.child.push.PushTestEnv;
import com.melsarel.library.R;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InstallApkReceiverTest {

	/** The firmware's silent install (the stand-in refuses it) falls back to the system installer. */
	@Test
	public void aPackageToInstallShowsTheInstallToastAndReachesTheInstaller() throws Exception {
		final Application app = RuntimeEnvironment.getApplication();
		File apk = new File("target/stub-upgrade/child-upgrade.apk").getAbsoluteFile();
		app.sendBroadcast(new Intent("com.melsarel.child.receiver.InstallApkReceiver").putExtra("path", apk.getPath()));
		shadowOf(Looper.getMainLooper()).idle();
		TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.tv_message);
		assertEquals(app.getString(R.string.str_install_start), toast.getText().toString());

		PushTestEnv.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
		Intent installer = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, installer.getAction());
		assertEquals(OpenFilesUtil.getApkFileUri(app, apk), installer.getData());
		assertEquals("content", installer.getData().getScheme());
	}
}
