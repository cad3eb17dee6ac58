package com.pelmetia.txtw.launcher.theme;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanveno.lssw.child.R;
import com.melsarel.app.market.lib.util.AppMarketImageHelper;
import com.melsarel.app.market.lib.util.AppMarketUtil;
import com.melsarel.app.market.lib.util.DownloadUtil;
import com.melsarel.base.utils.application.ApplicationManageUtil;
import com.melsarel.base.utils.download.DownloadEntity;
import com.melsarel.base.utils.download.DownloadTask;
import com.melsarel.base.utils.download.DownloadTaskManager;
import com.melsarel.child.ChildFragmentActivity;
import com.melsarel.child.entity.ThemeEntity;
import com.pelmetia.txtw.launcher.receiver.ChangeThemeReceiver;

import java.util.ArrayList;

/**
 * 网络主题的详情：截图，未安装时下载安装，已安装时使用
 */
public class ThemeChooseDetailActivity extends ChildFragmentActivity {

	private ThemeEntity theme;
	private Button btnAction;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.theme_choose_detail);
		theme = (ThemeEntity) getIntent().getSerializableExtra("IntentThemeEntity");

		((TextView) findViewById(R.id.tv_title)).setText(theme.getTitle());
		ArrayList<String> screenshots = theme.getContentDetailPathList();
		((ViewPager) findViewById(R.id.vp_content)).setAdapter(new ScreenshotAdapter(
				screenshots != null ? screenshots : new ArrayList<String>()));
		btnAction = (Button) findViewById(R.id.btn_action);
		btnAction.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (ApplicationManageUtil.checkIsIntalledByPkgName(ThemeChooseDetailActivity.this, theme.getPackageName())) {
					applyTheme();
				} else {
					downloadTheme();
				}
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 下载完安装好回到这里时可以使用了
		refreshAction();
	}

	private void refreshAction() {
		if (ApplicationManageUtil.checkIsIntalledByPkgName(this, theme.getPackageName())) {
			btnAction.setEnabled(true);
			btnAction.setText(R.string.str_apply);
		} else if (DownloadTaskManager.getInstance(this).getDownloadTask(getDownloadUrl()) != null) {
			btnAction.setEnabled(false);
			btnAction.setText(R.string.str_downloading);
		} else {
			btnAction.setEnabled(true);
			btnAction.setText(R.string.str_download);
		}
	}

	private String getDownloadUrl() {
		return AppMarketUtil.analyLink(this, theme.getDownloadPath());
	}

	/**
	 * 交给切换主题的广播，使用后回到桌面
	 */
	private void applyTheme() {
		Intent intent = new Intent(ChangeThemeReceiver.ACTION_THEME_RECEIVER_REG);
		intent.setPackage(getPackageName());
		intent.putExtra(ChangeThemeReceiver.EXTRA_CHANGE_THEME_PACKAGENAME, theme.getPackageName());
		sendBroadcast(intent);
		ThemeNetFragment.needRefreshLocal = true;
		finish();
	}

	/**
	 * 下载主题安装包，下载完成后打开安装
	 */
	private void downloadTheme() {
		DownloadEntity entity = new DownloadEntity();
		entity.setPackageName(theme.getPackageName());
		entity.setUrl(getDownloadUrl());
		entity.setDisplayName(theme.getTitle());
		entity.setIsMemory(0);
		entity.setTaskType(0);
		entity.setAutoChooseFilePath(1);
		DownloadTask task = DownloadTaskManager.getInstance(this).startDownloadEntitys(entity,
				DownloadUtil.getDownloadFileCompleteListener(this));
		task.addDownloadTaskProgressUpdateListener(DownloadUtil.getSimpleProgressListener(entity, null, this, null,
				DownloadUtil.getPendingItent(this)));
		refreshAction();
	}

	private class ScreenshotAdapter extends PagerAdapter {
		private final ArrayList<String> urls;

		ScreenshotAdapter(ArrayList<String> urls) {
			this.urls = urls;
		}

		@Override
		public int getCount() {
			return urls.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView imageView = new ImageView(ThemeChooseDetailActivity.this);
			AppMarketImageHelper.with(ThemeChooseDetailActivity.this).load(
					AppMarketUtil.analyLink(ThemeChooseDetailActivity.this, urls.get(position)), imageView, -1, null);
			container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			return imageView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}
}
