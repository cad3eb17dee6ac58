package com.melsarel.base.utils;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;

import com.melsarel.base.utils.rsautil.Coder;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class BitmapUtils {

	private static final String TAG = BitmapUtils.class.getSimpleName();

	/** 头像等方图的最大边长（像素） */
	private static final int SQUARE_MAX_SIZE = 640;

	public static Bitmap decodeBitmap(String path) {
		return BitmapFactory.decodeFile(path);
	}

	/**
	 * 读取图片并按边长缩小取样，使宽高都不小于 reqWidth、reqHeight
	 */
	private static Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sampleSize = 1;
		while (options.outWidth / (sampleSize * 2) >= reqWidth && options.outHeight / (sampleSize * 2) >= reqHeight) {
			sampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sampleSize;
		return BitmapFactory.decodeFile(path, options);
	}

	/**
	 * 读取图片，取中间的正方形部分，边长不超过 640 像素；读取失败返回 null
	 */
	public static Bitmap decodeBitmapToSquare(String path) {
		Bitmap bitmap = decodeSampledBitmap(path, SQUARE_MAX_SIZE, SQUARE_MAX_SIZE);
		if (bitmap == null) {
			return null;
		}
		int size = Math.min(Math.min(bitmap.getWidth(), bitmap.getHeight()), SQUARE_MAX_SIZE);
		Bitmap square = ThumbnailUtils.extractThumbnail(bitmap, size, size);
		if (square != bitmap) {
			bitmap.recycle();
		}
		return square;
	}

	/**
	 * 图片缩略图：按比例缩放并裁剪为 width × height
	 */
	public static Bitmap getImageThumbnail(String path, int width, int height) {
		Bitmap bitmap = decodeSampledBitmap(path, width, height);
		if (bitmap == null) {
			return null;
		}
		return ThumbnailUtils.extractThumbnail(bitmap, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
	}

	/**
	 * 缩放到 width × height
	 */
	public static Bitmap zoomBitmap(Bitmap bitmap, int width, int height) {
		return Bitmap.createScaledBitmap(bitmap, width, height, true);
	}

	public static Drawable getBitmapToDrawable(Context context, Bitmap bitmap) {
		return new BitmapDrawable(context.getResources(), bitmap);
	}

	/**
	 * 当前壁纸；无法读取时返回 null
	 */
	public static Drawable getWallpaperDrawable(Context context) {
		try {
			return WallpaperManager.getInstance(context).getDrawable();
		} catch (RuntimeException e) {
			FileUtil.FileLogUtil.writeLogtoSdcard(TAG, "getWallpaperDrawable " + e, true);
			return null;
		}
	}

	/**
	 * 图片的 PNG 数据，Base64 编码
	 */
	public static String bitmap2Base64(Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		return Coder.encryptBASE64(out.toByteArray());
	}

	/**
	 * 图标等 Drawable 的 PNG 数据，Base64 编码；drawable 为 null 时返回 null
	 */
	public static String drawable2Base64(Drawable drawable) {
		if (drawable == null) {
			return null;
		}
		if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
			return bitmap2Base64(((BitmapDrawable) drawable).getBitmap());
		}
		Bitmap bitmap = drawable2Bitmap(drawable);
		String base64 = bitmap2Base64(bitmap);
		bitmap.recycle();
		return base64;
	}

	/**
	 * Drawable 的图片：BitmapDrawable 直接取其图片，其余按固有大小（至少 1 像素）画出
	 */
	public static Bitmap drawable2Bitmap(Drawable drawable) {
		if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
			return ((BitmapDrawable) drawable).getBitmap();
		}
		int width = Math.max(drawable.getIntrinsicWidth(), 1);
		int height = Math.max(drawable.getIntrinsicHeight(), 1);
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, width, height);
		drawable.draw(canvas);
		return bitmap;
	}

	/**
	 * 保存图片：.png 存为 PNG，其余存为 JPEG
	 * @return 是否保存成功
	 */
	public static boolean saveBitmap(Bitmap bitmap, String path) {
		Bitmap.CompressFormat format = path.toLowerCase().endsWith(".png")
				? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
		OutputStream out = null;
		try {
			out = new FileOutputStream(path);
			return bitmap.compress(format, 100, out);
		} catch (IOException e) {
			FileUtil.FileLogUtil.writeLogtoSdcard(TAG, "saveBitmap " + ExceptionUtil.getThrowableMessage(e), true);
			return false;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public static void recycleBitmap(Bitmap bitmap) {
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
	}
}
