package com.melsarel.app.market.lib.util;

import android.content.Context;
import android.widget.ImageView;

import com.melsarel.base.utils.StringUtil;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

/**
 * 应用市场的网络图片加载（Picasso）
 */
public class AppMarketImageHelper {

	private final Context mContext;

	private AppMarketImageHelper(Context context) {
		mContext = context;
	}

	public static AppMarketImageHelper with(Context context) {
		return new AppMarketImageHelper(context);
	}

	/**
	 * @param placeholderResId 加载中显示的图片，-1 为没有
	 * @param transformation 图片变换，可为 null
	 */
	public void load(String url, ImageView imageView, int placeholderResId, Transformation transformation) {
		if (StringUtil.isEmpty(url)) {
			if (placeholderResId != -1) {
				imageView.setImageResource(placeholderResId);
			}
			return;
		}
		RequestCreator request = Picasso.with(mContext).load(url);
		if (placeholderResId != -1) {
			request.placeholder(placeholderResId);
		}
		if (transformation != null) {
			request.transform(transformation);
		}
		request.into(imageView);
	}
}
