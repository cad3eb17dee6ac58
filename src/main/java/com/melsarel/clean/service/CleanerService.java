package com.melsarel.clean.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import com.melsarel.clean.utils.CleanTrashUtil;
import com.melsarel.clean.utils.ScanningEntity;
import com.melsarel.clean.utils.Search;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 存储垃圾的扫描与清理，在后台线程里进行，结果交给界面的监听（{@link #setOnActionListener}）。
 * 扫描的四类依次为：缓存（缩略图）、安装包、系统（日志）、其他（广告目录）
 */
public class CleanerService extends Service {

	public static final String ACTION_SCAN = "com.melsarel.clean.action.SCAN";
	public static final String ACTION_STOP_SCAN = "com.melsarel.clean.action.STOP_SCAN";
	public static final String ACTION_CLEAN = "com.melsarel.clean.action.CLEAN";
	/** 要删除的文件路径 */
	public static final String EXTRA_FILE_PATHS = "file_paths";
	/** 是否也清理系统缓存 */
	public static final String EXTRA_CLEAN_CACHE = "clean_cache";

	/**
	 * 扫描进度
	 */
	public interface OnSearchLister {
		/** @param index 从 1 起，最后一个文件时等于 total */
		void onSearchProgressUpdated(String path, int index, int total);
	}

	/**
	 * 界面的监听，都在主线程回调
	 */
	public interface OnActionListener extends OnSearchLister {
		/** @param type 正在扫描的一类（0 起） */
		void onScanTypeStarted(int type);

		/** @param trash 每一类扫到的文件；停止扫描时为 null */
		void onScanCompleted(List<List<ScanningEntity>> trash);

		/** @param cleanedSize 删掉的文件的总大小 */
		void onCleanCompleted(long cleanedSize);
	}

	private static OnActionListener listener;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private volatile boolean stopScan;
	/** 每次扫描加一：被后来的扫描取代的扫描停下，也不回调 */
	private volatile int scanCount;
	private int running;

	public static void setOnActionListener(OnActionListener actionListener) {
		listener = actionListener;
	}

	public static void scan(Context context) {
		context.startService(new Intent(context, CleanerService.class).setAction(ACTION_SCAN));
	}

	public static void stopScan(Context context) {
		context.startService(new Intent(context, CleanerService.class).setAction(ACTION_STOP_SCAN));
	}

	public static void clean(Context context, ArrayList<String> paths, boolean cleanCache) {
		context.startService(new Intent(context, CleanerService.class).setAction(ACTION_CLEAN)
				.putStringArrayListExtra(EXTRA_FILE_PATHS, paths).putExtra(EXTRA_CLEAN_CACHE, cleanCache));
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		String action = intent == null ? null : intent.getAction();
		if (ACTION_SCAN.equals(action)) {
			stopScan = false;
			final int scan = ++scanCount;
			startWork(new Runnable() {
				@Override
				public void run() {
					scanTrash(scan);
				}
			});
		} else if (ACTION_STOP_SCAN.equals(action)) {
			stopScan = true;
		} else if (ACTION_CLEAN.equals(action)) {
			final List<String> paths = intent.getStringArrayListExtra(EXTRA_FILE_PATHS);
			final boolean cleanCache = intent.getBooleanExtra(EXTRA_CLEAN_CACHE, false);
			startWork(new Runnable() {
				@Override
				public void run() {
					cleanTrash(paths, cleanCache);
				}
			});
		} else if (running == 0) {
			stopSelf();
		}
		return START_NOT_STICKY;
	}

	private void startWork(Runnable work) {
		running++;
		new Thread(work).start();
	}

	/**
	 * 后台工作结束，没有别的工作时服务停止
	 */
	private void workDone(final Runnable callBack) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				callBack.run();
				if (--running == 0) {
					stopSelf();
				}
			}
		});
	}

	private void scanTrash(final int scan) {
		Search search = new Search(this);
		final List<List<ScanningEntity>> trash = new ArrayList<List<ScanningEntity>>();
		for (int type = 0; type < 4 && !stopScan && scan == scanCount; type++) {
			final int current = type;
			handler.post(new Runnable() {
				@Override
				public void run() {
					if (listener != null) {
						listener.onScanTypeStarted(current);
					}
				}
			});
			List<ScanningEntity> found;
			if (type == 0) {
				found = search.searchThumFiles(progressLister);
			} else if (type == 1) {
				found = search.searchApkFiles(progressLister);
			} else if (type == 2) {
				found = search.searchLogFiles(progressLister);
			} else {
				found = search.searchAdvertFiles(progressLister);
			}
			// 前面一类已有的文件不再重复列出
			for (List<ScanningEntity> earlier : trash) {
				search.removeRepeatEntity(found, earlier);
			}
			trash.add(found);
		}
		workDone(new Runnable() {
			@Override
			public void run() {
				if (listener != null && scan == scanCount) {
					listener.onScanCompleted(stopScan ? null : trash);
				}
			}
		});
	}

	private OnSearchLister progressLister = new OnSearchLister() {
		@Override
		public void onSearchProgressUpdated(final String path, final int index, final int total) {
			if (stopScan) {
				return;
			}
			handler.post(new Runnable() {
				@Override
				public void run() {
					if (listener != null) {
						listener.onSearchProgressUpdated(path, index, total);
					}
				}
			});
		}
	};

	private void cleanTrash(List<String> paths, boolean cleanCache) {
		long size = 0;
		if (paths != null) {
			for (String path : paths) {
				File file = new File(path);
				long length = file.length();
				if (file.delete()) {
					size += length;
				}
			}
		}
		if (cleanCache) {
			try {
				CleanTrashUtil.cleanTrash(this);
			} catch (Exception e) {
				// 清理系统缓存需要系统权限
				Log.e("cleanTrash", "system cache not cleaned: " + e);
			}
		}
		final long cleanedSize = size;
		workDone(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onCleanCompleted(cleanedSize);
				}
			}
		});
	}
}
