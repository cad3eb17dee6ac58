package com.melsarel.app.market.lib.control;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.format.Formatter;

import com.melsarel.app.market.lib.R;
import com.melsarel.app.market.lib.entity.AppMarketInstalledAppEntity;
import com.melsarel.app.market.lib.factory.AppMarketFactory;
import com.melsarel.base.utils.application.ApplicationManageUtil;
import com.melsarel.base.utils.component.DialogUtil;
import com.melsarel.base.utils.download.DownloadEntity;
import com.melsarel.base.utils.download.DownloadTaskManager;
import com.melsarel.base.utils.httputil.RetStatus;
import com.melsarel.base.utils.thread.async.AsyncTaskEmulate;
import com.melsarel.library.util.CustomToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 应用市场各页面的逻辑：已安装应用、意见反馈、安装已下载的安装包
 */
public class AppMarketControl {

	/**
	 * 数据回调，在主线程
	 */
	public interface DataCallBack {
		/** @param state 0 为成功 */
		void callBack(Map<String, Object> data, int state);
	}

	private ProgressDialog progressDialog;

	public void showProgressDialog(Activity activity, String msg) {
		if (progressDialog == null) {
			progressDialog = DialogUtil.getProgressDialogCancelIsFalse(activity, msg);
		}
		progressDialog.show();
	}

	private void dismissProgressDialog(Context context) {
		DialogUtil.dismissProgressDialog(context, progressDialog);
	}

	/**
	 * 读取手机上已安装的应用（非系统应用，含升级过的系统应用），放入 dataList
	 */
	public void updateInstalledApp(final Activity activity, final List<AppMarketInstalledAppEntity> dataList,
			final DataCallBack callBack) {
		AsyncTaskEmulate.startAsyncTask(new AsyncTaskEmulate.PrepareCall<Void>() {
			@Override
			public Void call() {
				return null;
			}
		}, new AsyncTaskEmulate.BackgroundCall<List<AppMarketInstalledAppEntity>>() {
			@Override
			public List<AppMarketInstalledAppEntity> call(AsyncTaskEmulate.IProgressListener listener) {
				return getInstalledApps(activity);
			}
		}, new AsyncTaskEmulate.PostCall<List<AppMarketInstalledAppEntity>>() {
			@Override
			public void handle(List<AppMarketInstalledAppEntity> apps) {
				dataList.clear();
				dataList.addAll(apps);
				dismissProgressDialog(activity);
				Map<String, Object> data = new HashMap<String, Object>();
				data.put("list", dataList);
				callBack.callBack(data, 0);
			}
		}, null);
	}

	private List<AppMarketInstalledAppEntity> getInstalledApps(Context context) {
		PackageManager pm = context.getPackageManager();
		List<AppMarketInstalledAppEntity> apps = new ArrayList<AppMarketInstalledAppEntity>();
		List<String> packageNames = new ArrayList<String>();
		for (ResolveInfo info : ApplicationManageUtil.getThirdPartyApplicationInfo(context, true)) {
			String packageName = info.activityInfo.packageName;
			// 一个应用有多个入口时只列一次
			if (packageNames.contains(packageName)) {
				continue;
			}
			packageNames.add(packageName);
			AppMarketInstalledAppEntity entity = new AppMarketInstalledAppEntity();
			entity.setPackageName(packageName);
			entity.setTitle(info.activityInfo.applicationInfo.loadLabel(pm).toString());
			try {
				PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);
				entity.setCurrentVersionCode(packageInfo.versionName);
			} catch (PackageManager.NameNotFoundException e) {
				continue;
			}
			String sourceDir = info.activityInfo.applicationInfo.sourceDir;
			if (sourceDir != null) {
				entity.setSize(Formatter.formatFileSize(context, new File(sourceDir).length()));
			}
			apps.add(entity);
		}
		return apps;
	}

	/**
	 * 发送意见反馈，成功后关闭反馈页面
	 */
	public void sendInfoFeedback(final Activity activity, final String contact, final String content,
			final int serverId, final String appId) {
		AsyncTaskEmulate.startAsyncTask(new AsyncTaskEmulate.PrepareCall<Void>() {
			@Override
			public Void call() {
				showProgressDialog(activity, activity.getString(R.string.msg_tip_load_ing));
				return null;
			}
		}, new AsyncTaskEmulate.BackgroundCall<Map<String, Object>>() {
			@Override
			public Map<String, Object> call(AsyncTaskEmulate.IProgressListener listener) {
				return new AppMarketFactory().uploadInfoFeedback(activity, contact, content, serverId, appId);
			}
		}, new AsyncTaskEmulate.PostCall<Map<String, Object>>() {
			@Override
			public void handle(Map<String, Object> map) {
				dismissProgressDialog(activity);
				if (RetStatus.isAccessServiceSucess(map)) {
					CustomToastUtil.toastSuccess(activity, activity.getString(R.string.sent_successfully));
					activity.finish();
				} else {
					CustomToastUtil.toastInfo(activity,
							activity.getString(R.string.send_failed_reasons_for_failure, String.valueOf(map.get(RetStatus.MSG))));
				}
			}
		}, null);
	}

	/**
	 * 安装包已下载完（在下载管理的已下载中，且文件还在）时直接打开安装；回调的 is_downloaded 表示是否已下载
	 */
	public void installAppByApkFileName(final Context context, final String apkUrl, final DataCallBack callBack) {
		AsyncTaskEmulate.startAsyncTask(new AsyncTaskEmulate.PrepareCall<Void>() {
			@Override
			public Void call() {
				return null;
			}
		}, new AsyncTaskEmulate.BackgroundCall<File>() {
			@Override
			public File call(AsyncTaskEmulate.IProgressListener listener) {
				for (DownloadEntity entity : DownloadTaskManager.getInstance(context).getDownloadedTaskList(context)) {
					if (apkUrl.equals(entity.getUrl()) && entity.getSaveFileName() != null) {
						File apk = new File(entity.getSaveDirPath(), entity.getSaveFileName());
						if (apk.exists()) {
							return apk;
						}
					}
				}
				return null;
			}
		}, new AsyncTaskEmulate.PostCall<File>() {
			@Override
			public void handle(File apk) {
				if (apk != null) {
					ApplicationManageUtil.installApplicationByApkFile(context, apk.getAbsolutePath());
				}
				Map<String, Object> data = new HashMap<String, Object>();
				data.put("is_downloaded", apk != null);
				callBack.callBack(data, 0);
			}
		}, null);
	}
}
