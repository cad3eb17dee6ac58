package com.melsarel.base.utils.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.melsarel.base.utils.Log;
import com.melsarel.base.utils.NetWorkUtil;

import java.io.InputStream;
import java.net.HttpURLConnection;

/**
 * 从网络下载图片
 */
public class ImageDownloadFromHttp {

	private static final String TAG = ImageDownloadFromHttp.class.getSimpleName();

	private final Context mContext;

	public ImageDownloadFromHttp(Context context) {
		mContext = context;
	}

	/**
	 * @return the image at url, or null without a network, on a failed request or when the data is
	 *         no image
	 */
	public Bitmap downloadBitmap(String url) {
		if (!NetWorkUtil.isNetworkAvailable(mContext)) {
			return null;
		}
		HttpURLConnection connection = null;
		try {
			connection = NetWorkUtil.BestNetConnection(mContext, url);
			connection.setConnectTimeout(15 * 1000);
			connection.setReadTimeout(30 * 1000);
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = connection.getInputStream();
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			Log.e(TAG, "图片下载失败: " + url, e);
			return null;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
