/*
 * Shows a launcher guide with one button. The button clears the default launcher named in the
 * "defaultLauncher" extra, then closes the screen.
 */
package com.melsarel.child.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.melsarel.child.ChildBaseActivity;
import com.melsarel.child.R;
import com.melsarel.child.util.ChildCommonUtil;

public class LauncherSelectGuideActivity extends ChildBaseActivity {

	private static final int INDEX_LSSE = 0;
	private static final int INDEX_TYLW = 2;

	private ImageView imgLauncherGuide;
	private Button btnLauncherGuide;
	private String curHome;
	private Context mContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.launcher_guide_main);
		setView();
		setValue();
		setListener();
	}

	private void setView() {
		imgLauncherGuide = (ImageView) findViewById(R.id.img_launcher_guide);
		btnLauncherGuide = (Button) findViewById(R.id.btn_launcher_guide);
	}

	private void setValue() {
		// Null when the caller omits the extra, and passed unchecked to
		// ChildCommonUtil.clearDefaultLauncher.
		curHome = getIntent().getStringExtra("defaultLauncher");
		mContext = this;
	}

	private void setListener() {
		btnLauncherGuide.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The screen finishes right after this call, with no check on its outcome.
				ChildCommonUtil.clearDefaultLauncher(mContext, curHome);
				finish();
			}
		});
	}
}
