package com.pelmetia.txtw.launcher.receiver;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.lanveno.lssw.child.DeskHost;
import com.pelmetia.txtw.launcher.util.SoftwareUploadUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class LauncherBroadcastReceiverTest {

	private DeskHost host;

	@Before
	public void setUp() throws Exception {
		host = new DeskHost();
		host.login();
	}

	@After
	public void tearDown() throws Exception {
		host.stop();
	}

	/** The apps of the child's bind that the stand-in keeps, by package. */
	private String serverApps() {
		StringBuilder packages = new StringBuilder();
		JsonArray apps = host.standIn.server.data().list("soft", "apps");
		for (JsonElement app : apps) {
			packages.append(app.getAsJsonObject().get("package_name").getAsString()).append(' ');
		}
		return packages.toString().trim();
	}

	@Test
	public void anInstalledAppIsUploadedToTheServerAndARemovedOneDropped() throws Exception {
		host.installApp("com.example.mathgames", "Math Games");
		Intent added = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.mathgames"));
		host.deliver(added);
		host.until("the upload", () -> serverApps().equals("com.example.mathgames"));
		assertEquals("2001", host.standIn.server.data().list("soft", "apps").get(0).getAsJsonObject().get("bind_id").getAsString());

		host.until("the upload's end", () -> !(Boolean) ReflectionHelpers.getField(
				SoftwareUploadUtil.getInstance(host.app), "installedUploading"));
		host.deliver(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.mathgames")));
		host.until("the removal", () -> serverApps().isEmpty());
	}
}
