package com.melsarel.base.utils.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 列表图片加载: fetches the images of list rows in turn. While locked (the list scrolling) the
 * fetches wait; after unlock only the rows within the load limit (the visible ones) are fetched.
 */
public class SyncImageLoader {

	private final ImageDownloadFromHttp downloader;

	private final ExecutorService executor = Executors.newFixedThreadPool(3);

	private final Handler handler = new Handler(Looper.getMainLooper());

	private final Object lock = new Object();

	private boolean locked;

	/** no limit until setLoadLimit */
	private int startLoadLimit = 0;

	private int stopLoadLimit = Integer.MAX_VALUE;

	public SyncImageLoader(Context context) {
		downloader = new ImageDownloadFromHttp(context);
	}

	public interface OnImageLoadListener {
		void onImageLoad(int position, Bitmap bitmap);

		void onError(int position);
	}

	/**
	 * Fetches the image at url for the row at position, unless the row has left the load limit by
	 * the time its turn comes. The listener is called on the main thread.
	 */
	public void loadImage(final int position, final String url, final OnImageLoadListener listener) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				synchronized (lock) {
					while (locked) {
						try {
							lock.wait();
						} catch (InterruptedException e) {
							return;
						}
					}
					if (position < startLoadLimit || position > stopLoadLimit) {
						return;
					}
				}
				final Bitmap bitmap = downloader.downloadBitmap(url);
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (bitmap != null) {
							listener.onImageLoad(position, bitmap);
						} else {
							listener.onError(position);
						}
					}
				});
			}
		});
	}

	/**
	 * 设置加载范围: the first and last row positions to fetch
	 */
	public void setLoadLimit(int start, int end) {
		synchronized (lock) {
			startLoadLimit = start;
			stopLoadLimit = end;
		}
	}

	public void lock() {
		synchronized (lock) {
			locked = true;
		}
	}

	public void unlock() {
		synchronized (lock) {
			locked = false;
			lock.notifyAll();
		}
	}
}
