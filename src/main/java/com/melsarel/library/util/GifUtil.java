package com.melsarel.library.util;

import android.graphics.Bitmap;

/**
 * GIF 动画
 */
public class GifUtil {

	/**
	 * GIF 的一帧：图像及其显示时长（毫秒）
	 */
	public static class GifFrame {
		public Bitmap image;
		public int delay;

		public GifFrame(Bitmap image, int delay) {
			this.image = image;
			this.delay = delay;
		}
	}
}
