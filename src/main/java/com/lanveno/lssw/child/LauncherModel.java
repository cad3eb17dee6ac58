package com.lanveno.lssw.child;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;

import com.pelmetia.txtw.launcher.control.AllApplicationControl;
import com.pelmetia.txtw.launcher.util.LauncherConstantSharedPreference;
import com.pelmetia.txtw.launcher.util.SoftwareUploadUtil;
import com.pelmetia.txtw.launcher.util.SystemInfo;
import com.melsarel.base.utils.FileUtil;
import com.melsarel.base.utils.pinyin.Pinyin4j;
import com.melsarel.base.utils.thread.async.AsyncTaskEmulate;
import com.melsarel.child.service.data.SoftwareManageSysnch;
import com.melsarel.child.util.ChildConstantSharedPreference;
import com.melsarel.child.util.ChildSystemInfo;
import com.melsarel.library.entity.ApplicationInfo;
import com.melsarel.library.entity.LauncherSettings;

import java.util.ArrayList;
import java.util.List;

/**
 * 桌面的数据：本机应用的扫描（写入软件管理表并上传），以及桌面项（favorites 表）的读写
 */
public class LauncherModel {

	private static final String TAG = "LauncherModel";

	/** isAddOrDelPerApp 的结果：没有变化、已添加、已删除 */
	public static final int PER_APP_UNCHANGED = 0;
	public static final int PER_APP_ADDED = 1;
	public static final int PER_APP_DELETED = 2;

	/**
	 * 扫描本机所有可启动的应用，写入软件管理表；完成后通知 AllApplicationControl，已登录时上传
	 */
	public void readSysApplications(final Context context) {
		LauncherConstantSharedPreference.setAppIsLoading(context, LauncherConstantSharedPreference.runing);
		AsyncTaskEmulate.startAsyncTask(new AsyncTaskEmulate.PrepareCall<Void>() {
			@Override
			public Void call() {
				return null;
			}
		}, new AsyncTaskEmulate.BackgroundCall<ArrayList<ApplicationInfo>>() {
			@Override
			public ArrayList<ApplicationInfo> call(AsyncTaskEmulate.IProgressListener progress) {
				try {
					PackageManager manager = context.getPackageManager();
					Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
					mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
					List<ResolveInfo> apps = manager.queryIntentActivities(mainIntent, 0);
					ArrayList<ApplicationInfo> list = new ArrayList<ApplicationInfo>();
					for (ResolveInfo info : apps) {
						String packageName = info.activityInfo.applicationInfo.packageName;
						if (context.getPackageName().equals(packageName)) {
							continue;
						}
						ApplicationInfo application = new ApplicationInfo();
						application.setActivity(new ComponentName(packageName, info.activityInfo.name),
								Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
						updateApplicationInfoTitleAndIcon(manager, info, application, context, true);
						list.add(application);
					}
					Pinyin4j.release();
					if (new SoftwareManageSysnch(context).addApplicationInfoList(list) != 0) {
						return null;
					}
					LauncherConstantSharedPreference.setApplicationCount(context, list.size());
					return list;
				} catch (Exception e) {
					FileUtil.FileLogUtil.writeLogtoSdcard(TAG, "readSysApplications " + e, true);
					return null;
				}
			}
		}, new AsyncTaskEmulate.PostCall<ArrayList<ApplicationInfo>>() {
			@Override
			public void handle(ArrayList<ApplicationInfo> list) {
				AllApplicationControl.getInstance().readingApplicationsComplete(context, list != null);
				if (list != null && ChildConstantSharedPreference.getUserIsLogin(context)) {
					SoftwareUploadUtil.getInstance(context).uploadInstallApplication(list);
				}
			}
		}, null);
	}

	/**
	 * 由启动信息填写应用的名称、图标、包名、版本和安装时间
	 *
	 * @param withSortKey 是否生成按拼音排序的键（调用方用完后释放 Pinyin4j）
	 */
	public static void updateApplicationInfoTitleAndIcon(PackageManager manager, ResolveInfo info,
			ApplicationInfo application, Context context, boolean withSortKey) {
		CharSequence label = info.loadLabel(manager);
		application.title = label != null ? label.toString() : info.activityInfo.name;
		application.iconPackage = info.activityInfo.applicationInfo.packageName;
		application.icon = Utilities.getActivityIcon(manager, context, info.activityInfo);
		application.filtered = false;
		application.isDel = 0;
		try {
			PackageInfo packageInfo = manager.getPackageInfo(application.iconPackage, 0);
			application.version = packageInfo.versionName;
			application.datetime = packageInfo.lastUpdateTime;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		if (withSortKey) {
			application.sortKey = Pinyin4j.getChinesePinyin(context, application.title);
		}
	}

	/**
	 * 修改桌面项的名称
	 */
	public void updateDeskAppTitle(Activity activity, int id, String title) {
		ContentValues values = new ContentValues();
		values.put(LauncherSettings.BaseLauncherColumns.TITLE, title);
		activity.getContentResolver().update(LauncherSettings.Favorites.getContentUri(id, false), values, null, null);
	}

	/**
	 * 按条件修改桌面项的一个字段
	 */
	public static int updateDatabaseFieldValue(Context context, String field, String value, String where) {
		ContentValues values = new ContentValues();
		values.put(field, value);
		return context.getContentResolver().update(LauncherSettings.Favorites.getContentUri(), values, where, null);
	}

	/**
	 * 删除字段为该值的桌面项
	 */
	public static int deleteDeskItemByField(Context context, String field, String value) {
		return context.getContentResolver().delete(LauncherSettings.Favorites.getContentUri(), field + "=?",
				new String[] { value });
	}

	/**
	 * 桌面上该应用的项记下应用在软件管理表中的序号
	 */
	public static int updateDeskAppSerialNumByPackageName(Context context, ApplicationInfo applicationInfo) {
		ContentValues values = new ContentValues();
		values.put(LauncherSettings.BaseLauncherColumns.serialNum, applicationInfo.serialNum);
		return context.getContentResolver().update(LauncherSettings.Favorites.getContentUri(),
				values, LauncherSettings.BaseLauncherColumns.ICON_PACKAGE + "=?",
				new String[] { applicationInfo.iconPackage });
	}

	/**
	 * 按套餐功能的开通状态添加或删除桌面上的预置项。
	 *
	 * @param state 功能状态，1 为开通
	 * @param type 1 学习宝典，2 应用市场，3 和 7 智慧教学，4 消息中心，5 应用推荐
	 * @return [0] 为 PER_APP_ADDED、PER_APP_DELETED 或 PER_APP_UNCHANGED
	 */
	public static int[] isAddOrDelPerApp(Context context, int state, int type) {
		ContentValues values = getPerAppValues(context, type);
		int[] result = new int[] { PER_APP_UNCHANGED };
		if (values == null) {
			return result;
		}
		String field;
		String value;
		if (values.containsKey(LauncherSettings.BaseLauncherColumns.TITLE)) {
			field = LauncherSettings.BaseLauncherColumns.TITLE;
			value = values.getAsString(field);
		} else {
			field = LauncherSettings.BaseLauncherColumns.ITEM_TYPE;
			value = values.getAsString(field);
		}
		ContentResolver resolver = context.getContentResolver();
		Cursor cursor = resolver.query(LauncherSettings.Favorites.getContentUri(), null, field + "=?",
				new String[] { value }, null);
		boolean exists = false;
		if (cursor != null) {
			exists = cursor.getCount() > 0;
			cursor.close();
		}
		if (state == 1 && !exists) {
			resolver.insert(LauncherSettings.Favorites.getContentUri(), values);
			result[0] = PER_APP_ADDED;
		} else if (state != 1 && exists) {
			deleteDeskItemByField(context, field, value);
			result[0] = PER_APP_DELETED;
		}
		return result;
	}

	/**
	 * 预置项的桌面数据
	 */
	private static ContentValues getPerAppValues(Context context, int type) {
		ContentValues values = new ContentValues();
		values.put(LauncherSettings.Favorites.CONTAINER, LauncherSettings.Favorites.CONTAINER_DESKTOP);
		values.put(LauncherSettings.Favorites.SCREEN, 0);
		values.put(LauncherSettings.Favorites.SPANX, 1);
		values.put(LauncherSettings.Favorites.SPANY, 1);
		values.put(LauncherSettings.BaseLauncherColumns.CAN_RENAME, 1);
		values.put(LauncherSettings.BaseLauncherColumns.ITEM_TYPE,
				LauncherSettings.BaseLauncherColumns.ITEM_TYPE_APPLICATION);
		Intent intent = new Intent(Intent.ACTION_MAIN);
		switch (type) {
		case ChildSystemInfo.LearningBible:
			values.put(LauncherSettings.BaseLauncherColumns.TITLE, context.getString(R.string.str_learning_bible));
			intent.setClassName(context, "com.melsarel.learn.resources.lib.WinExamActivity");
			break;
		case ChildSystemInfo.AppMarketWidget:
			values.put(LauncherSettings.BaseLauncherColumns.TITLE,
					context.getString(com.lanveno.scan.R.string.str_app_market_widget));
			intent.setPackage("com.lanveno.market.activity");
			break;
		case ChildSystemInfo.WisdomTeach:
			values.put(LauncherSettings.BaseLauncherColumns.TITLE, context.getString(R.string.str_wisdom_teach));
			intent.setPackage("com.lanveno.txtw.classroom");
			break;
		case ChildSystemInfo.MessageCenter:
			values.put(LauncherSettings.BaseLauncherColumns.TITLE, context.getString(R.string.str_message_center));
			intent.setClassName(context, "com.melsarel.message.activity.MessageActivity");
			break;
		case ChildSystemInfo.RecommendApp:
			values.put(LauncherSettings.BaseLauncherColumns.ITEM_TYPE,
					LauncherSettings.Favorites.ITEM_TYPE_WIDGET_RECOMMEND);
			values.put(LauncherSettings.Favorites.SPANX, SystemInfo.WidgetSpanX4);
			values.put(LauncherSettings.Favorites.SPANY, SystemInfo.WidgetSpanY4);
			return values;
		case 7:
			values.put(LauncherSettings.BaseLauncherColumns.TITLE,
					context.getString(R.string.str_screenlock_wisdom_teach));
			intent.setPackage("com.lanveno.txtw.classroom");
			break;
		default:
			return null;
		}
		values.put(LauncherSettings.BaseLauncherColumns.INTENT, intent.toUri(0));
		return values;
	}
}
