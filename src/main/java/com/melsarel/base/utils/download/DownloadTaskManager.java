package com.melsarel.base.utils.download;

import android.content.Context;

import com.melsarel.base.dao.DownloadDao;
import com.melsarel.base.utils.download.interfaces.CompleteListener;
import com.melsarel.base.utils.download.interfaces.DownloadDataChangeListener;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 下载任务管理: runs up to three downloads at a time and knows the task of each url until it ends.
 */
public class DownloadTaskManager {

	private static DownloadTaskManager instance;

	private final Context mContext;

	/** the waiting and running tasks by url */
	private final Map<String, DownloadTask> tasks = new HashMap<String, DownloadTask>();

	private final ExecutorService executor = Executors.newFixedThreadPool(3);

	private DownloadTaskManager(Context context) {
		mContext = context;
	}

	public static synchronized DownloadTaskManager getInstance(Context context) {
		Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		if (instance == null || instance.mContext != appContext) {
			instance = new DownloadTaskManager(appContext);
		}
		return instance;
	}

	/**
	 * 开始下载: starts the download of the entity's url, or joins the task already fetching it.
	 * The entity takes over the stored record of its url, so an unfinished file is continued.
	 */
	public DownloadTask startDownloadEntitys(DownloadEntity entity, CompleteListener completeListener) {
		DownloadTask task;
		synchronized (tasks) {
			task = tasks.get(entity.getUrl());
			if (task == null) {
				DownloadDao dao = new DownloadDao(mContext);
				DownloadEntity stored = dao.getDownloadEntityByUrl(entity.getUrl());
				if (stored != null && entity.getId() == 0) {
					entity.setId(stored.getId());
					entity.setStatus(stored.getStatus());
					entity.setWebFileLength(stored.getWebFileLength());
					entity.setDownloadLength(stored.getDownloadLength());
					if (entity.getSaveDirPath() == null && entity.getSaveFileName() == null) {
						entity.setSaveDirPath(stored.getSaveDirPath());
						entity.setSaveFileName(stored.getSaveFileName());
					}
				}
				dao.saveDownloadEntity(entity);
				task = new DownloadTask(mContext, entity, this);
				tasks.put(entity.getUrl(), task);
				executor.execute(task);
			}
		}
		if (completeListener != null) {
			task.addDownloadTaskCompleteListener(completeListener);
		}
		DownloadDataChangeListener.downloadManageDataChanged(true);
		return task;
	}

	/**
	 * @return the task fetching url, or null when none is
	 */
	public DownloadTask getDownloadTask(String url) {
		synchronized (tasks) {
			return tasks.get(url);
		}
	}

	/**
	 * 暂停下载: the task ends with state 13 and its file is kept for a later start.
	 */
	public void stopDownload(String url) {
		DownloadTask task;
		synchronized (tasks) {
			task = tasks.remove(url);
		}
		if (task != null) {
			task.stop(13);
		}
	}

	/**
	 * 删除下载任务及文件: stops the download (state 11), deletes its file and its record.
	 */
	public void deleteDownloadFileTask(Context context, DownloadEntity entity) {
		if (entity == null) {
			return;
		}
		DownloadTask task;
		synchronized (tasks) {
			task = tasks.remove(entity.getUrl());
		}
		if (task != null) {
			task.stop(11);
		}
		if (entity.getSaveFileName() != null) {
			new File(entity.getSaveDirPath(), entity.getSaveFileName()).delete();
		}
		new DownloadDao(context).deleteDownloadEntityById(entity.getId());
	}

	/**
	 * 正在下载的任务: the user's downloads not yet done, newest first
	 */
	public List<DownloadEntity> getDownloadingTaskList(Context context) {
		return new DownloadDao(context).getDownloadEntitysOfManager(false);
	}

	/**
	 * 已下载的任务: the user's finished downloads, newest first
	 */
	public List<DownloadEntity> getDownloadedTaskList(Context context) {
		return new DownloadDao(context).getDownloadEntitysOfManager(true);
	}

	void onTaskEnd(DownloadTask task) {
		synchronized (tasks) {
			String url = task.getDownloadEntity().getUrl();
			if (tasks.get(url) == task) {
				tasks.remove(url);
			}
		}
	}
}
