package com.melsarel.library.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 加载本地图片：已加载过的从内存缓存直接返回，否则在后台线程解码（按需缩小），完成后在主线程回调
 */
public class NativeImageLoader {

	private static NativeImageLoader mInstance = new NativeImageLoader();

	private final LruCache<String, Bitmap> mMemoryCache;
	private final ExecutorService mImageThreadPool = Executors.newFixedThreadPool(1);
	private final Handler mHandler = new Handler(Looper.getMainLooper());

	/**
	 * 图片加载完成
	 */
	public interface NativeImageCallBack {
		void onImageLoader(Bitmap bitmap, String path);
	}

	private NativeImageLoader() {
		// 用最大可用内存的 1/8 作缓存
		int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
		mMemoryCache = new LruCache<String, Bitmap>(cacheSize) {
			@Override
			protected int sizeOf(String key, Bitmap bitmap) {
				return bitmap.getByteCount() / 1024;
			}
		};
	}

	public static NativeImageLoader getInstance() {
		return mInstance;
	}

	/**
	 * @param path 图片路径
	 * @param size 需要的尺寸，null 为原图
	 * @return 缓存中的图片；不在缓存中时返回 null，加载后回调 callBack
	 */
	public Bitmap loadNativeImage(final String path, final Point size, final NativeImageCallBack callBack) {
		Bitmap bitmap = mMemoryCache.get(path);
		if (bitmap == null) {
			mImageThreadPool.execute(new Runnable() {
				@Override
				public void run() {
					final Bitmap decoded = decodeThumbBitmapForFile(path, size == null ? 0 : size.x, size == null ? 0 : size.y);
					if (decoded != null) {
						mMemoryCache.put(path, decoded);
					}
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							callBack.onImageLoader(decoded, path);
						}
					});
				}
			});
		}
		return bitmap;
	}

	private Bitmap decodeThumbBitmapForFile(String path, int viewWidth, int viewHeight) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int scale = 1;
		if (viewWidth > 0 && viewHeight > 0) {
			while (options.outWidth / (scale * 2) >= viewWidth && options.outHeight / (scale * 2) >= viewHeight) {
				scale *= 2;
			}
		}
		options.inSampleSize = scale;
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, options);
	}
}
