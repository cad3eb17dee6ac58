package com.lanveno.lssw.child;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.provider.BaseColumns;

import com.melsarel.library.entity.LauncherSettings;

/**
 * 桌面项的数据（com.lanveno.lssw.child.settings 的 favorites 表，列见 LauncherSettings）。
 * Uri 为 content://com.lanveno.lssw.child.settings/favorites[/id]?notify=true|false。
 */
public class LauncherProvider extends ContentProvider {

	private static final String DATABASE_NAME = "launcher.db";
	private static final int DATABASE_VERSION = 1;

	private DatabaseHelper mOpenHelper;

	@Override
	public boolean onCreate() {
		mOpenHelper = new DatabaseHelper(getContext());
		return true;
	}

	@Override
	public String getType(Uri uri) {
		String table = uri.getPathSegments().get(0);
		return uri.getPathSegments().size() == 1 ? "vnd.android.cursor.dir/" + table : "vnd.android.cursor.item/" + table;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		SqlArguments args = new SqlArguments(uri, selection, selectionArgs);
		Cursor cursor = mOpenHelper.getReadableDatabase().query(args.table, projection, args.where, args.args, null,
				null, sortOrder);
		cursor.setNotificationUri(getContext().getContentResolver(), uri);
		return cursor;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		SqlArguments args = new SqlArguments(uri, null, null);
		long rowId = mOpenHelper.getWritableDatabase().insert(args.table, null, values);
		if (rowId <= 0) {
			return null;
		}
		uri = ContentUris.withAppendedId(uri, rowId);
		sendNotify(uri);
		return uri;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		SqlArguments args = new SqlArguments(uri, selection, selectionArgs);
		int count = mOpenHelper.getWritableDatabase().delete(args.table, args.where, args.args);
		if (count > 0) {
			sendNotify(uri);
		}
		return count;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		SqlArguments args = new SqlArguments(uri, selection, selectionArgs);
		int count = mOpenHelper.getWritableDatabase().update(args.table, values, args.where, args.args);
		if (count > 0) {
			sendNotify(uri);
		}
		return count;
	}

	private void sendNotify(Uri uri) {
		String notify = uri.getQueryParameter(LauncherSettings.PARAMETER_NOTIFY);
		if (notify == null || "true".equals(notify)) {
			getContext().getContentResolver().notifyChange(uri, null);
		}
	}

	private static class DatabaseHelper extends SQLiteOpenHelper {

		DatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL("CREATE TABLE " + LauncherSettings.TABLE_FAVORITE + " (" + BaseColumns._ID
					+ " INTEGER PRIMARY KEY, title TEXT, intent TEXT, container INTEGER, screen INTEGER,"
					+ " oldScreen INTEGER, cellX INTEGER, cellY INTEGER, spanX INTEGER, spanY INTEGER,"
					+ " itemType INTEGER, appWidgetId INTEGER NOT NULL DEFAULT -1, isShortcut INTEGER,"
					+ " iconType INTEGER, iconPackage TEXT, iconResource TEXT, icon BLOB, uri TEXT,"
					+ " displayMode INTEGER, canRename INTEGER NOT NULL DEFAULT 0, serviceId TEXT,"
					+ " serialNum INTEGER, folderServiceID TEXT, preRename TEXT, reviewStatus INTEGER,"
					+ " downloadUrl TEXT, imageUrl TEXT)");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}

	/**
	 * 从 Uri 取表名，带 id 时按 id 查
	 */
	private static class SqlArguments {
		final String table;
		final String where;
		final String[] args;

		SqlArguments(Uri url, String where, String[] args) {
			if (!LauncherSettings.TABLE_FAVORITE.equals(url.getPathSegments().get(0))) {
				throw new IllegalArgumentException("Unknown URL " + url);
			}
			if (url.getPathSegments().size() == 1) {
				this.table = url.getPathSegments().get(0);
				this.where = where;
				this.args = args;
			} else {
				this.table = url.getPathSegments().get(0);
				this.where = BaseColumns._ID + "=" + ContentUris.parseId(url);
				this.args = null;
			}
		}
	}
}
