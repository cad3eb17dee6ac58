package com.lanveno.lssw.child;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * 桌面图标的处理
 */
public class Utilities {

	/**
	 * 把图标缩放为系统应用图标的大小
	 */
	public static Drawable createIconThumbnail(Drawable icon, Context context) {
		if (icon == null) {
			return null;
		}
		int size = (int) context.getResources().getDimension(android.R.dimen.app_icon_size);
		Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		icon.setBounds(0, 0, size, size);
		icon.draw(canvas);
		return new BitmapDrawable(context.getResources(), bitmap);
	}

	/**
	 * 读取界面的图标，缩放为应用图标的大小
	 */
	public static Drawable getActivityIcon(PackageManager pm, Context context, ActivityInfo activityInfo) {
		return createIconThumbnail(activityInfo.loadIcon(pm), context);
	}
}
