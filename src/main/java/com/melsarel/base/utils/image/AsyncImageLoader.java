package com.melsarel.base.utils.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 异步图片加载: fetches images into ImageViews on background threads and keeps them in a memory
 * cache. While paused (a list scrolling) it shows only cached images; the list binds its rows again
 * after resume to fetch the rest.
 */
public class AsyncImageLoader {

	private final ImageDownloadFromHttp downloader;

	/** at most an eighth of the heap, counted in bytes */
	private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(
			(int) (Runtime.getRuntime().maxMemory() / 8)) {
		@Override
		protected int sizeOf(String key, Bitmap value) {
			return value.getByteCount();
		}
	};

	private final ExecutorService executor = Executors.newFixedThreadPool(3);

	private final Handler handler = new Handler(Looper.getMainLooper());

	private volatile boolean paused;

	public AsyncImageLoader(Context context) {
		downloader = new ImageDownloadFromHttp(context);
	}

	/**
	 * Shows the image at url in the view. The view's tag becomes url; a view showing another url by
	 * the time the image comes is left alone.
	 */
	public void loadImage(final String url, final ImageView imageView) {
		imageView.setTag(url);
		Bitmap cached = cache.get(url);
		if (cached != null) {
			imageView.setImageBitmap(cached);
			return;
		}
		if (paused) {
			return;
		}
		executor.execute(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = downloader.downloadBitmap(url);
				if (bitmap == null) {
					return;
				}
				cache.put(url, bitmap);
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (url.equals(imageView.getTag())) {
							imageView.setImageBitmap(bitmap);
						}
					}
				});
			}
		});
	}

	public void pause() {
		paused = true;
	}

	public void resume() {
		paused = false;
	}
}
