package com.pelmetia.txtw.launcher.view;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.lanveno.lssw.child.DeskHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ProgramManagerActivityTest {

	private DeskHost host;

	@Before
	public void setUp() throws Exception {
		host = new DeskHost();
	}

	@After
	public void tearDown() throws Exception {
		host.stop();
	}

	private List<String> titles(Fragment page) {
		RecyclerView list = (RecyclerView) page.getView().findViewById(com.melsarel.child.R.id.listview);
		List<String> titles = new ArrayList<String>();
		if (list.getAdapter() != null) {
			list.measure(0, 0);
			list.layout(0, 0, 480, 4000);
			for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
				titles.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView
						.findViewById(com.melsarel.message.R.id.tv_title)).getText().toString());
			}
		}
		return titles;
	}

	@Test
	public void theTwoPagesListTheInstalledAppsAndTheApkFilesOnTheStorage() throws Exception {
		host.installApp("com.example.mathgames", "Math Games");
		// an installation package on the storage: the app's own packaged resources make a readable one
		File apk = new File(host.app.getExternalFilesDir(null), "Download/child.apk");
		apk.getParentFile().mkdirs();
		Files.copy(new File("target/resources.ap_").toPath(), apk.toPath());

		ProgramManagerActivity manager = host.start(ProgramManagerActivity.class, null);
		List<Fragment> pages = manager.getSupportFragmentManager().getFragments();
		host.until("the installed apps", () -> titles(pages.get(0)).contains("Math Games"));
		host.until("the apk files", () -> titles(pages.get(1)).size() == 1);
		assertEquals(1, titles(pages.get(0)).size());
	}
}
