/*
 * Plain record for one app entry: icon, title, class name and check state.
 */
package com.pelmetia.txtw.launcher.catalogue;

import android.graphics.drawable.Drawable;

class AppListInfo {
	Drawable icon;
	String title;
	String className;
	boolean checked;
}
