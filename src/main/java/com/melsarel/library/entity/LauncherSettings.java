/*
 * Defines the content-provider authority, the favorites table name, the URI builders and the
 * column names and numeric codes for launcher favorites. Favorites builds URIs from the current
 * TABLE_FAVORITE. BaseLauncherColumns supplies the shared column names and inherits _ID and _COUNT
 * from BaseColumns.
 */
package com.melsarel.library.entity;

import android.net.Uri;
import android.provider.BaseColumns;

public class LauncherSettings{
	public static final String AUTHORITY = "com.lanveno.lssw.child.settings";
	/**
	 * The array reference is final, but its element can still be replaced.
	 */
	public static final String[] TABLE_FAVORITES = { "favorites" };
	/**
	 * This field is not final and is read each time a URI is built, so reassigning it redirects
	 * every URI built afterwards.
	 */
	public static String TABLE_FAVORITE = TABLE_FAVORITES[0];
	
	public static final String PARAMETER_NOTIFY = "notify";

	public static final class Favorites implements BaseLauncherColumns {
		/**
		 * Writes to standard output on every call.
		 */
		public static Uri getContentUri() {
			System.out.println("LauncherSettings.TABLE_FAVORITE----->"+TABLE_FAVORITE);
			// The authority and "notify" are written out as literals that equal AUTHORITY and
			// PARAMETER_NOTIFY. Editing those constants therefore does not change these URIs.
			return Uri.parse(new StringBuilder().append("content://")
					.append("com.lanveno.lssw.child.settings").append("/")
					.append(LauncherSettings.TABLE_FAVORITE).append("?")
					.append("notify").append("=").append("true").toString());
		}

		public static Uri getContentUriNoNotification() {
			return Uri.parse(new StringBuilder().append("content://")
					.append("com.lanveno.lssw.child.settings").append("/")
					.append(LauncherSettings.TABLE_FAVORITE).append("?")
					.append("notify").append("=").append("false").toString());
		}

		public static Uri getContentUri(long id, boolean notify) {
			return Uri.parse(new StringBuilder().append("content://")
					.append("com.lanveno.lssw.child.settings").append("/")
					.append(LauncherSettings.TABLE_FAVORITE).append("/")
					.append(id).append("?").append("notify").append("=")
					.append(notify).toString());
		}

		public static final String CONTAINER = "container";
		public static final String SCREEN = "screen";
		public static final String OldSCREEN = "oldScreen";
		public static final String CELLX = "cellX";
		public static final String CELLY = "cellY";
		public static final String SPANX = "spanX";
		public static final String SPANY = "spanY";

		public static final String DISPLAY_MODE = "displayMode";
		public static final String URI = "uri";
		public static final String APPWIDGET_ID = "appWidgetId";
		/**
		 * Kept only for existing readers; item type is carried by ITEM_TYPE.
		 */
		@Deprecated
		public static final String IS_SHORTCUT = "isShortcut";

		
		/**
		 * The container codes are negative and spaced 100 apart, and any comparison must use these
		 * exact values.
		 */
		public static final int CONTAINER_DESKTOP = -100;
		public static final int CONTAINER_DOCKBAR = -200;
		public static final int CONTAINER_LAB = -300;
		public static final int CONTAINER_RAB = -400;
		public static final int CONTAINER_LAB2 = -500;
		public static final int CONTAINER_RAB2 = -600;
		public static final int CONTAINER_MAB= -700;
		
		
		/**
		 * Item-type codes share one number space with BaseLauncherColumns, which uses 0 and 1;
		 * this class uses 2 to 4 and 1000 to 1013. A new type must pick an unused value.
		 */
		public static final int ITEM_TYPE_LIVE_FOLDER = 3;
		public static final int ITEM_TYPE_APPWIDGET = 4;
		public static final int ITEM_TYPE_WIDGET_CLOCK = 1000;
		public static final int ITEM_TYPE_WIDGET_SEARCH = 1001;
		public static final int ITEM_TYPE_WIDGET_PHOTO_FRAME = 1002;
		public static final int ITEM_TYPE_WIDGET_WEATHER = 1003;
		public static final int ITEM_TYPE_WIDGET_TOOL = 1004;
		public static final int ITEM_TYPE_WIDGET_CLEAN = 1005;
		public static final int ITEM_TYPE_WIDGET_RECOMMEND = 1006;
		public static final int ITEM_TYPE_WIDGET_PUSH_SMS = 1007;
		
		public static final int ITEM_TYPE_WIDGET_CLASS = 1008;
		public static final int ITEM_TYPE_WIDGET_DATETIME= 1009;
		public static final int ITEM_TYPE_WIDGET_SYNCH_CLASSROOM = 1010;
		public static final int ITEM_TYPE_WIDGET_WING_SCHOOL_PASS = 1011;
		public static final int ITEM_TYPE_WIDGET_TOOL_FOLDER= 1012;
		public static final int ITEM_TYPE_WIDGET_TOUCH_READING= 1013;
		public static final int ITEM_TYPE_USER_FOLDER = 2;
	}

	/**
	 * The constants with mixed-case names hold the same strings as their counterparts in
	 * ApplicationInfoFieldEntity, so a value changed in one must be changed in the other.
	 */
	public static abstract interface BaseLauncherColumns extends BaseColumns {
		public static final String ITEM_TYPE = "itemType";
		public static final int ITEM_TYPE_APPLICATION = 0;
		public static final int ITEM_TYPE_SHORTCUT = 1;
		public static final String TITLE = "title";
		public static final String INTENT = "intent";
		public static final String ICON_TYPE = "iconType";
		public static final String ICON = "icon";
		public static final String ICON_PACKAGE = "iconPackage";
		public static final String ICON_RESOURCE = "iconResource";
		/**
		 * Bitmap icons use 1 and resource icons use 0; both are values of the ICON_TYPE column.
		 */
		public static final int ICON_TYPE_BITMAP = 1;
		public static final int ICON_TYPE_RESOURCE = 0;
		public static final String CAN_RENAME = "canRename";
		
		public static final String SERVICEID = "serviceId";
		public static final String serialNum = "serialNum";
		public static final String FolderServiceID = "folderServiceID";
		public static final String preRename = "preRename";
		public static final String reviewStatus = "reviewStatus";
		public static final String DownloadUrl = "downloadUrl";
		public static final String ImageUrl = "imageUrl";
		
	}
}
