/*
 * Shows a list of installed apps that have update information, and lets each row open the app,
 * start an update download or cancel a running one. getView works out each row's button state from
 * the two version strings and from whether DownloadTaskManager holds a task for the APK URL. It
 * also stores that state in the button's tag. A download click goes through
 * AppMarketControl.installAppByApkFileName, and its result comes back to InstallAppDataCallback.
 * That callback picks a path by network type and by the 3g preferences, may ask for confirmation
 * in a DialogConfirm, and finally calls startdownload. Each state change calls
 * notifyDataSetChanged, so getView rebuilds the rows from the list and the download manager.
 */
package com.melsarel.app.market.lib.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melsarel.app.market.lib.R;
import com.melsarel.app.market.lib.control.AppMarketControl;
import com.melsarel.app.market.lib.entity.AppMarketInstalledAppEntity;
import com.melsarel.app.market.lib.util.AppMarketImageHelper;
import com.melsarel.app.market.lib.util.AppMarketUtil;
import com.melsarel.app.market.lib.util.DownloadUtil;
import com.melsarel.app.market.lib.util.UpdateDownloadBytesBy3g;
import com.melsarel.base.utils.DateTimeUtil;
import com.melsarel.base.utils.NetWorkUtil;
import com.melsarel.base.utils.SharedPreferenceUtil;
import com.melsarel.base.utils.StringUtil;
import com.melsarel.base.utils.download.DownloadEntity;
import com.melsarel.base.utils.download.DownloadTask;
import com.melsarel.base.utils.download.DownloadTaskManager;
import com.melsarel.base.utils.download.DownloadTaskUtil;
import com.melsarel.base.utils.download.interfaces.UpdateDownloadBytesInterface;
import com.melsarel.library.util.DialogConfirm;
import com.melsarel.library.util.LibDownloadUtil;

import java.util.List;
import java.util.Map;

public class AppMarketUpdateAppAdapter extends BaseAdapter { 
	/**
	 * Shared holder that each getView call overwrites; the row listeners must therefore capture
	 * their own final locals rather than read this field later.
	 */
	ViewHold hold = null;
    private LayoutInflater inflater;
    
    private Context context = null;
    /**
     * The dialog most recently shown by InstallAppDataCallback; its confirm listener dismisses
     * whatever this field holds, so a newer dialog replaces the reference to an older one.
     */
    private DialogConfirm dialogConfirmDownload;
	/**
	 * The constructor stores the caller's list itself, so the caller's later changes appear after
	 * notifyDataSetChanged, and the rows' expand flags are written back into these entities.
	 */
	private List<AppMarketInstalledAppEntity> entitys;

	public AppMarketUpdateAppAdapter(Context context, List<AppMarketInstalledAppEntity> entitys) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.entitys   = entitys;
	}
	
	
	@Override
	public int getCount() {
		return entitys.size();
	}

	@Override
	public Object getItem(int position) {
		return entitys.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final AppMarketInstalledAppEntity item = entitys.get(position);
		// A null convertView means a new row must be inflated and its views cached in a ViewHold;
		// otherwise the recycled row's holder is reused and every field below must be reset for
		// the new item.
		if (convertView == null) {
			hold = new ViewHold();
			convertView = inflater.inflate(R.layout.app_market_menu_update_item,null);
			hold.tvVersionCode = (TextView)convertView.findViewById(R.id.tv_version_code);
			hold.tvCurrentVersionCode = (TextView)convertView.findViewById(R.id.tv_current_version_code);
			
			hold.tvTitle = (TextView)convertView.findViewById(R.id.tv_title);
			hold.btnUpdate = (Button)convertView.findViewById(R.id.btn_update);
			hold.tvSize = (TextView)convertView.findViewById(R.id.tv_size);
			hold.ivIcon = (ImageView)convertView.findViewById(R.id.iv_icon);
			hold.ivSliding = (ImageView)convertView.findViewById(R.id.iv_sliding);
			hold.rlExpandLayout = (RelativeLayout) convertView.findViewById(R.id.rl_expand_layout);
			hold.progressbar = (ProgressBar) convertView.findViewById(R.id.progressbar);
			// This is only the starting background; each state branch below sets its own
			// background anyway.
			hold.btnUpdate.setBackgroundResource(R.drawable.app_market_button);
			hold.tvDesc = (TextView) convertView.findViewById(R.id.tv_update_desc);
			convertView.setTag(hold);
		}else{
			hold = (ViewHold) convertView.getTag();
		}
		
		hold.tvTitle.setText(item.getTitle());
		hold.tvSize.setText(item.getSize());
		
		String desc = item.getUpdateDesc();
		// An empty description is set explicitly so a recycled row does not keep the previous
		// item's text; other text is parsed as HTML.
		if(StringUtil.isEmpty(desc)){
		    hold.tvDesc.setText("");
		    
		}else{
		    hold.tvDesc.setText(Html.fromHtml(desc));
		}
		
		String url = AppMarketUtil.analyLink(context , item.getIconUrl());
		AppMarketImageHelper.with(context).load(url, hold.ivIcon, -1 , null);
		hold.tvVersionCode.setText(item.getVersionCode());
		hold.tvCurrentVersionCode.setText(item.getCurrentVersionCode());

		LinearLayout.LayoutParams params;
		// A collapsed row is fixed at 45 dip high and an expanded one wraps its content; the
		// params are only applied to rlExpandLayout after the button state is chosen.
		if (item.getIsExpand()) {
			params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			hold.ivSliding.setImageResource(R.drawable.app_market_menu_item_retract);
		}else {
			params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,dip2px(45));
			hold.ivSliding.setImageResource(R.drawable.app_market_menu_item_expand);
		}
		
		// These are final copies for the click listener, because hold will point at another row's
		// views by the time the click happens.
		final ProgressBar progressbar = hold.progressbar;
		// The bar is tagged with the APK URL of the item it currently shows, so a recycled bar
		// carries the new item's URL.
		progressbar.setTag(item.getApkUrl());
		final Button btn = hold.btnUpdate;
		btn.setTag(null);
		// Equal version strings mean there is nothing to update, so the button opens the app;
		// otherwise a running task for the URL gives a cancel button, and no task gives an update
		// button.
		if (item.getCurrentVersionCode().equals(item.getVersionCode())) {//apk已安装或者已是最新版本
			btn.setEnabled(true);
			btn.setTag("installed_no_update");
			btn.setText(R.string.str_open);
			btn.setBackgroundResource(R.drawable.app_market_button_gray_normal);
			progressbar.setVisibility(View.GONE);
		} else {
			final DownloadTask downloadTask = DownloadTaskManager.getInstance(context).getDownloadTask(item.getApkUrl());					
			if (downloadTask != null) {
				btn.setEnabled(true);
				btn.setTag("downloading_update");
				btn.setText(R.string.str_cancel);
				btn.setBackgroundResource(R.drawable.app_market_btn_bg_disable);
				progressbar.setVisibility(View.VISIBLE);
				// The row is rebuilt on every refresh, so a new progress listener is attached to
				// the running task to drive this bar.
				DownloadEntity downloadEntity  = getDownloadEntity(item);
				downloadTask.addDownloadTaskProgressUpdateListener(DownloadUtil.getSimpleProgressListener(downloadEntity,
		                progressbar, context, null, DownloadUtil.getPendingItent(context)));
			} else {
				btn.setEnabled(true);
				btn.setTag("installed_update");
				btn.setBackgroundResource(R.drawable.button_orange_bg_market);
				btn.setText(R.string.str_update);
				progressbar.setVisibility(View.GONE);
			}
		}
		hold.rlExpandLayout.setLayoutParams(params);
		
		// The button's text decides between opening and downloading, and the tag set above decides
		// whether cancelling restyles the button.
		hold.btnUpdate.setOnClickListener(new View.OnClickListener() {
			private DownloadTask downloadTask;
			// A new 3g byte counter is created for each listener, and it is handed to the task
			// only when the download runs on net type 2.
			private UpdateDownloadBytesInterface updateDownloadBytes = new UpdateDownloadBytesBy3g(context);
			@Override
			public void onClick(View view) {
				Button v = (Button) view;
				if (v.getText().toString().equals(context.getString(R.string.str_open))) {//打开软件
					System.out.println("软件版本：====="+item.getCurrentVersionCode());
					// getLaunchIntentForPackage gives null when the package has no launchable
					// activity, and in that case the click does nothing.
					Intent intent = context.getPackageManager().getLaunchIntentForPackage(item.getPackageName());
					if (intent != null) {
						context.startActivity(intent);
					}
				}else{//下载
					// The task is looked up again at click time, because the download may have
					// started or finished since the row was drawn.
					downloadTask = DownloadTaskManager.getInstance(context).getDownloadTask(item.getApkUrl());
					if (downloadTask != null) {//正在下载，可以点击取消	
						progressbar.setVisibility(View.GONE);
						if("downloading_update".equals(v.getTag().toString())){
						    v.setText(R.string.str_update);
	                        v.setBackgroundResource(R.drawable.button_orange_bg_market);
                        }
						DownloadEntity entity = downloadTask.getDownloadEntity();
						// Stopping the task and clearing its notification both use the task's own
						// entity, so the URL and id are those the running download used.
						DownloadTaskManager.getInstance(context).stopDownload(entity.getUrl());
						DownloadUtil.stopTaskNotify(context, entity.getId());
					}else{//没有下载，可以点击下载
						// The download does not start here; AppMarketControl reports whether the
						// APK is already downloaded, and InstallAppDataCallback decides whether
						// and how to start.
						DownloadEntity downloadEntity  = getDownloadEntity(item);
						AppMarketControl appMarketControl = new AppMarketControl();
						appMarketControl.installAppByApkFileName(context , item.getApkUrl(),new InstallAppDataCallback(downloadEntity,
								progressbar, v, downloadTask, updateDownloadBytes, null));
					}
					// The refresh makes getView recompute every row from the download manager,
					// which overrides the manual restyling above.
					notifyDataSetChanged();
				}
			}
		});
		
		hold.rlExpandLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Boolean isExpandable = item.getIsExpand();
				// The flag is flipped and the list is refreshed, so the branch at the height
				// params picks the new row height.
				item.setIsExpand(isExpandable == true ? false : true);
				notifyDataSetChanged();
			}
		});
		
		return convertView;
	}
	
	/**
	 * The result is rounded to the nearest pixel: for example, 45 dip at density 2.0 gives
	 * 45*2.0+0.5 = 90.5, which becomes 90, and at density 1.5 it gives 67.5+0.5 = 68.
	 */
	public int dip2px(float dipValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dipValue * scale + 0.5f);
	}
	

	/**
	 * Caches the row's child views in the row's tag, so recycled rows skip findViewById.
	 */
	private static class ViewHold {
		public Button btnUpdate;
		public ImageView ivIcon;
		public ImageView ivSliding;
		public TextView tvTitle;
		public TextView tvVersionCode;
		public TextView tvCurrentVersionCode;
		public TextView tvSize;
		public RelativeLayout rlExpandLayout;
		public TextView tvDesc;
		public ProgressBar progressbar;
	}

	/**
	 * 取得下载的应用程序实体
	 *
	 * @param intalledAppInfo
	 * @return
	 */
	private DownloadEntity getDownloadEntity(AppMarketInstalledAppEntity intalledAppInfo) {
		// Both the progress re-attachment and a new download build their entity here, so both use
		// the same URL and the same fixed flag values.
		DownloadEntity downloadEntity = new DownloadEntity();
		downloadEntity.setPackageName(intalledAppInfo.getPackageName());
		downloadEntity.setUrl(intalledAppInfo.getApkUrl());
		downloadEntity.setDisplayName(intalledAppInfo.getTitle());
		downloadEntity.setDisplaySize(intalledAppInfo.getSize());
		downloadEntity.setIsMemory(0);
		downloadEntity.setTaskType(0);
		downloadEntity.setAutoChooseFilePath(1);
		return downloadEntity;
	}
	
	/**
	 * 开始下载
	 *
	 * @param is3gNetType
	 *            网络类型
	 * @param v
	 *            下载按钮
	 * @param progressbar
	 *            进度条
	 * @param downloadTask
	 *            下载任务
	 * @param downloadEntity
	 *            下载实体
	 * @param updateDownloadBytes
	 *            统计3g数据接口
	 * @param logoBmp 软件logo
	 */
	public void startdownload(boolean is3gNetType, View v, ProgressBar progressbar, DownloadTask downloadTask,
			DownloadEntity downloadEntity, UpdateDownloadBytesInterface updateDownloadBytes, Bitmap logoBmp) {
		// The button is switched to its cancel state, with the downloading_update tag, before the
		// task starts, so the cancel path in the click listener recognises it.
		progressbar.setVisibility(View.VISIBLE);
		((Button) v).setTag("downloading_update");
		((Button) v).setText(R.string.str_cancel);
		v.setBackgroundResource(R.drawable.app_market_btn_bg_disable);
		// The shared download-tip interface is set again before each start.
		DownloadTaskUtil.setDownloadTipInterface(LibDownloadUtil.downloadTip);
		downloadTask = DownloadTaskManager.getInstance(context).startDownloadEntitys(downloadEntity,
				DownloadUtil.getDownloadFileCompleteListener(context));
		// Only downloads started with is3gNetType true get the byte counter, which keeps the
		// monthly 3g total apart from other traffic.
		if (is3gNetType) {
			downloadTask.setUpdateDownloadBytes(updateDownloadBytes);
		}
		downloadTask.addDownloadTaskProgressUpdateListener(DownloadUtil.getSimpleProgressListener(downloadEntity,
				progressbar, context, logoBmp, DownloadUtil.getPendingItent(context)));
	}
	
	/**
	 * 资料下载回调
	 *
	 */
	private class InstallAppDataCallback implements AppMarketControl.DataCallBack {
		/** 下载实体 */
		private DownloadEntity downloadEntity;
		/** 进度条 */
		private ProgressBar progressbar;
		/** 下载按钮 */
		private View v;
		/** 下载任务 */
		private DownloadTask downloadTask;
		/** 接口 */
		private UpdateDownloadBytesInterface updateDownloadBytes;
		/** 资源标识图标 */
		private Bitmap logoBmp;

		/**
		 * 构造方法
		 *
		 * @param downloadEntity
		 *            下载实体
		 * @param progressbar
		 *            进度条
		 * @param downloadTask
		 *            下载任务
		 * @param updateDownloadBytes
		 *            接口回调
		 * @param bitmap
		 *            资源标识图标
		 */
		public InstallAppDataCallback(DownloadEntity downloadEntity, ProgressBar progressbar, View v,
				DownloadTask downloadTask, UpdateDownloadBytesInterface updateDownloadBytes, Bitmap bitmap) {
			super();
			this.downloadEntity = downloadEntity;
			this.progressbar = progressbar;
			this.v = v;
			this.downloadTask = downloadTask;
			this.updateDownloadBytes = updateDownloadBytes;
			logoBmp = bitmap;
		}

		@Override
		public void callBack(Map<String, Object> map, int arg1) {
			// When the result map says the APK is already downloaded, the callback does nothing at
			// all.
			boolean isDownloaded = (Boolean) map.get("is_downloaded");
			if (!isDownloaded) {
				boolean isDownloadBy3g = SharedPreferenceUtil.getBoolean(context, "app_market_config",
						"is_allow_3g_download", false);

				// Net type 2 goes through the 3g preference checks below, and every other value
				// starts the download at once without counting bytes.
				int netType = NetWorkUtil.getNetType(context);
				if (netType == 2) {
					if (isDownloadBy3g) {// 允许3g下载
						int downloadBytesLimitBy3g = SharedPreferenceUtil.getInt(context, "app_market_config",
								"download_bytes_limit_by_3g", 0);
						int downloadBytesBy3g = SharedPreferenceUtil.getInt(context,
								"app_market_config", "download_bytes_by_3g", 0);

						int monthTime = SharedPreferenceUtil.getInt(context, "app_market_config",
								"download_bytes_by_3g_update_time", -1);
						// When the stored month differs from the current one, the counter is reset
						// and the month is stored; on first use the stored value defaults to -1,
						// so this reset happens then too.
						if (monthTime != DateTimeUtil.getThisMonth()) {// 如果不在同一个月，则把当月的流量数据恢复为0
							SharedPreferenceUtil.setIntValue(context, "app_market_config",
									"download_bytes_by_3g", 0);
							downloadBytesBy3g = 0;
							SharedPreferenceUtil.setIntValue(context, "app_market_config",
									"download_bytes_by_3g_update_time", DateTimeUtil.getThisMonth());
						}
						// 判断流量是否超标
						if (downloadBytesBy3g >= downloadBytesLimitBy3g * 1024 * 1024) {// 超标提示确认后下载
							// The stored limit is in megabytes: a limit of 50 means 50*1024*1024 =
							// 52,428,800 bytes. A missing limit reads as 0, so with no limit
							// stored every download asks for confirmation.
							DialogConfirm.DialogConfirmConfig dialogConfirmConfig = new DialogConfirm.DialogConfirmConfig(
									context.getResources().getString(R.string.str_download_confirm),
									context.getResources().getString(R.string.str_2g_3g_download_over_limit),
									new View.OnClickListener() {
										@Override
										public void onClick(View view) {
											// Confirming dismisses the dialog held in the adapter
											// field, then starts a counted download and refreshes
											// the rows.
											dialogConfirmDownload.dismiss();
											startdownload(true, v, progressbar, downloadTask, downloadEntity, updateDownloadBytes, logoBmp);
											notifyDataSetChanged();
										}
									});
							dialogConfirmDownload = new DialogConfirm(context, dialogConfirmConfig);
							dialogConfirmDownload.show();

						} else {// 不超标直接下载
							startdownload(true, v, progressbar, downloadTask, downloadEntity, updateDownloadBytes, logoBmp);
						}
					} else {// 不允许3g下载
						// When 3g downloading is not allowed in preferences, the user is asked
						// each time, and confirming still starts a download counted against the 3g
						// total.
						DialogConfirm.DialogConfirmConfig dialogConfirmConfig = new DialogConfirm.DialogConfirmConfig(
								context.getResources().getString(R.string.str_download_confirm),
								context.getResources().getString(R.string.str_2g_3g_confirm_download), new View.OnClickListener() {
									@Override
									public void onClick(View view) {
										dialogConfirmDownload.dismiss();
										startdownload(true, v, progressbar, downloadTask, downloadEntity, updateDownloadBytes, logoBmp);
										notifyDataSetChanged();
									}
								});
						dialogConfirmDownload = new DialogConfirm(context, dialogConfirmConfig);
						dialogConfirmDownload.show();
					}
				} else {// wifi下载
					startdownload(false, v, progressbar, downloadTask, downloadEntity, updateDownloadBytes, logoBmp);
				}
			}
		}
	}
}
