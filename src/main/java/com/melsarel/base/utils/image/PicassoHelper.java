package com.melsarel.base.utils.image;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

/**
 * 图片加载, by Picasso.
 */
public class PicassoHelper {

	private final Context mContext;

	private PicassoHelper(Context context) {
		mContext = context;
	}

	public static PicassoHelper with(Context context) {
		return new PicassoHelper(context);
	}

	/**
	 * Shows the image at url in the view, the default image while it loads or when it fails.
	 */
	public void load(String url, ImageView imageView, int defaultResId) {
		Picasso.with(mContext).load(url).placeholder(defaultResId).error(defaultResId).into(imageView);
	}
}
