package com.melsarel.base.utils.download;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.melsarel.base.dao.DownloadDao;
import com.melsarel.base.utils.Log;
import com.melsarel.base.utils.NetWorkUtil;
import com.melsarel.base.utils.StringUtil;
import com.melsarel.base.utils.download.interfaces.CompleteListener;
import com.melsarel.base.utils.download.interfaces.DownloadDataChangeListener;
import com.melsarel.base.utils.download.interfaces.PrepareListener;
import com.melsarel.base.utils.download.interfaces.ProgressUpateListener;
import com.melsarel.base.utils.download.interfaces.UpdateDownloadBytesInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 下载任务: fetches the url of its DownloadEntity into a file over HTTP, resuming a file left
 * unfinished, and keeps the entity's record in DownloadDao up to date. Its listeners are called on
 * the main thread; a progress listener that answers false is dropped.
 */
public class DownloadTask implements Runnable {

	private static final String TAG = DownloadTask.class.getSimpleName();

	/** progress is saved and reported at most this often, in ms */
	private static final long REPORT_INTERVAL = 500;

	private final Context mContext;

	private final DownloadEntity downloadEntity;

	private final DownloadTaskManager manager;

	private final Handler handler = new Handler(Looper.getMainLooper());

	private final List<PrepareListener> prepareListeners = new CopyOnWriteArrayList<PrepareListener>();

	private final List<ProgressUpateListener> progressListeners = new CopyOnWriteArrayList<ProgressUpateListener>();

	private final List<CompleteListener> completeListeners = new CopyOnWriteArrayList<CompleteListener>();

	private volatile UpdateDownloadBytesInterface updateDownloadBytes;

	/** 0 while the task may run, else the state it was stopped with: 13 paused, 11 deleted */
	private volatile int stopState;

	DownloadTask(Context context, DownloadEntity entity, DownloadTaskManager manager) {
		this.mContext = context;
		this.downloadEntity = entity;
		this.manager = manager;
	}

	public void addDownloadTaskPrepareListener(PrepareListener listener) {
		prepareListeners.add(listener);
	}

	public void addDownloadTaskProgressUpdateListener(ProgressUpateListener listener) {
		progressListeners.add(listener);
	}

	public void addDownloadTaskCompleteListener(CompleteListener listener) {
		completeListeners.add(listener);
	}

	public DownloadEntity getDownloadEntity() {
		return downloadEntity;
	}

	/**
	 * 统计下载流量: told the size of each piece read
	 */
	public void setUpdateDownloadBytes(UpdateDownloadBytesInterface updateDownloadBytes) {
		this.updateDownloadBytes = updateDownloadBytes;
	}

	void stop(int state) {
		stopState = state;
	}

	@Override
	public void run() {
		int state;
		try {
			state = download();
		} catch (RuntimeException e) {
			Log.e(TAG, "下载失败: " + downloadEntity.getUrl(), e);
			state = 10;
		}
		DownloadDao dao = new DownloadDao(mContext);
		try {
			if (stopState == 11) {
				// Deleted while running: the last pieces written and saved go as well.
				if (downloadEntity.getSaveFileName() != null) {
					new File(downloadEntity.getSaveDirPath(), downloadEntity.getSaveFileName()).delete();
				}
				dao.deleteDownloadEntityById(downloadEntity.getId());
			} else {
				downloadEntity.setStatus(state);
				dao.saveDownloadEntity(downloadEntity);
			}
		} catch (RuntimeException e) {
			Log.e(TAG, "下载记录保存失败: " + downloadEntity.getUrl(), e);
		}
		manager.onTaskEnd(this);

		final DownloadFileState fileState = new DownloadFileState();
		fileState.state = state;
		fileState.message = DownloadTaskUtil.getDownloadTip(mContext, state);
		if (downloadEntity.getSaveFileName() != null) {
			fileState.savePath = new File(downloadEntity.getSaveDirPath(), downloadEntity.getSaveFileName()).getPath();
		}
		fileState.dataEntity = downloadEntity;
		fileState.id = downloadEntity.getId();
		handler.post(new Runnable() {
			@Override
			public void run() {
				for (CompleteListener listener : completeListeners) {
					listener.onPostExecute(fileState);
				}
				DownloadDataChangeListener.downloadManageDataChanged(true);
			}
		});
	}

	/**
	 * @return the DownloadFileState code of the outcome
	 */
	private int download() {
		if (stopState != 0) {
			return stopState;
		}
		HttpURLConnection connection = null;
		try {
			URL address = new URL(downloadEntity.getUrl());
			if (!NetWorkUtil.isNetworkAvailable(mContext)) {
				return 7;
			}
			if (StringUtil.isEmpty(downloadEntity.getSaveFileName())) {
				String path = address.getPath();
				downloadEntity.setSaveFileName(path.substring(path.lastIndexOf('/') + 1));
			}
			if (StringUtil.isEmpty(downloadEntity.getSaveFileName())) {
				return 22;
			}

			// Where to save: the entity's directory, else memory or the SD card as it asks.
			boolean pathGiven = !StringUtil.isEmpty(downloadEntity.getSaveDirPath());
			boolean sdcard = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
			boolean autoChoose = downloadEntity.getAutoChooseFilePath() == 1;
			boolean inMemory = downloadEntity.getIsMemory() == 1 || (!sdcard && autoChoose);
			if (!pathGiven) {
				if (!inMemory && !sdcard) {
					return 3;
				}
				downloadEntity.setSaveDirPath((inMemory ? mContext.getFilesDir() : DownloadFileUtil.getRootPath(mContext)).getPath());
			}
			File dir = new File(downloadEntity.getSaveDirPath());
			dir.mkdirs();
			File file = new File(dir, downloadEntity.getSaveFileName());

			// An unfinished file of known size is continued where it stops.
			long start = 0;
			if (downloadEntity.getStatus() != 2 && downloadEntity.getWebFileLength() > 0 && file.exists()
					&& file.length() < downloadEntity.getWebFileLength()) {
				start = file.length();
			}
			connection = NetWorkUtil.BestNetConnection(mContext, downloadEntity.getUrl());
			connection.setConnectTimeout(15 * 1000);
			connection.setReadTimeout(30 * 1000);
			if (start > 0) {
				connection.setRequestProperty("Range", "bytes=" + start + "-");
			}
			int code = connection.getResponseCode();
			if (code == HttpURLConnection.HTTP_OK) {
				start = 0;
			} else if (code != HttpURLConnection.HTTP_PARTIAL) {
				return 4;
			}
			long length = connection.getContentLengthLong();

			if (length > 0 && dir.getUsableSpace() < length) {
				File other = inMemory ? (sdcard ? DownloadFileUtil.getRootPath(mContext) : null) : mContext.getFilesDir();
				if (start > 0 || pathGiven || !autoChoose || other == null || other.getUsableSpace() < length) {
					return inMemory ? 6 : 5;
				}
				downloadEntity.setSaveDirPath(other.getPath());
				file = new File(other, downloadEntity.getSaveFileName());
			}

			downloadEntity.setWebFileLength(length < 0 ? 0 : start + length);
			downloadEntity.setDownloadLength(start);
			downloadEntity.setStatus(1);
			new DownloadDao(mContext).saveDownloadEntity(downloadEntity);
			final int prePercentage = downloadEntity.getPercentage();
			final long webFileLength = downloadEntity.getWebFileLength();
			handler.post(new Runnable() {
				@Override
				public void run() {
					for (PrepareListener listener : prepareListeners) {
						listener.onPreExecute(prePercentage, webFileLength);
					}
				}
			});

			InputStream in = connection.getInputStream();
			OutputStream out = new FileOutputStream(file, start > 0);
			try {
				byte[] buffer = new byte[8192];
				long done = start;
				long lastDone = start;
				long lastTime = System.currentTimeMillis();
				int read;
				while ((read = in.read(buffer)) != -1) {
					if (stopState != 0) {
						return stopState;
					}
					out.write(buffer, 0, read);
					done += read;
					UpdateDownloadBytesInterface counter = updateDownloadBytes;
					if (counter != null) {
						counter.updateBytes(read);
					}
					long now = System.currentTimeMillis();
					if (now - lastTime >= REPORT_INTERVAL) {
						downloadEntity.setDownloadLength(done);
						new DownloadDao(mContext).saveDownloadEntity(downloadEntity);
						postProgress(downloadEntity.getPercentage(), (done - lastDone) * 1000 / (now - lastTime));
						lastDone = done;
						lastTime = now;
					}
				}
				downloadEntity.setDownloadLength(done);
				if (downloadEntity.getWebFileLength() == 0) {
					downloadEntity.setWebFileLength(done);
				} else if (done < downloadEntity.getWebFileLength()) {
					return 10;
				}
				postProgress(100, 0);
				return 2;
			} finally {
				out.close();
				in.close();
			}
		} catch (MalformedURLException e) {
			return 22;
		} catch (UnknownHostException e) {
			return 8;
		} catch (SocketTimeoutException e) {
			return 9;
		} catch (IOException e) {
			Log.e(TAG, "下载失败: " + downloadEntity.getUrl(), e);
			return 10;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	private void postProgress(final int percentage, final long speed) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				for (ProgressUpateListener listener : progressListeners) {
					if (!listener.onProgressUpdate(percentage, speed)) {
						progressListeners.remove(listener);
					}
				}
			}
		});
	}
}
