package com.melsarel.app.market.lib.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.melsarel.base.utils.StringUtil;
import com.melsarel.library.util.service.data.LibAbstractServiceDataSynch;

/**
 * 应用市场的通用方法
 */
public class AppMarketUtil {

	/**
	 * 服务器给的链接：完整地址原样返回，相对路径补上服务器地址
	 */
	public static String analyLink(Context context, String link) {
		if (StringUtil.isEmpty(link) || link.startsWith("http://") || link.startsWith("https://")) {
			return link;
		}
		return LibAbstractServiceDataSynch.getServiceUrl(context, link);
	}

	/**
	 * 旋转图片
	 * @param degrees 顺时针的角度
	 */
	public static Bitmap rotateImage(Bitmap source, float degrees) {
		Matrix matrix = new Matrix();
		matrix.postRotate(degrees);
		return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
	}
}
