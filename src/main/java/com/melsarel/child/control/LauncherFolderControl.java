/*
 * Loads preset launcher folder data for a child or youth age group and keeps flags recording
 * whether each group's folder has been created. Categories load in the background and are handed
 * to LauncherPresetFolder when done. Applications per category load on the calling thread. The
 * flags live in a preference file named after this class, with one key per group.
 */
package com.melsarel.child.control;

import android.content.Context;

import com.melsarel.base.utils.SharedPreferenceUtil;
import com.melsarel.base.utils.thread.async.AsyncTaskEmulate;
import com.melsarel.child.factory.LauncherFolderFactory;
import com.melsarel.child.util.presetfolder.LauncherPresetFolder;
import com.melsarel.library.util.LibConstantSharedPreference;

import java.util.Map;

public class LauncherFolderControl {
	public static final String SHAREDPREFERENCE_CHILD_STATE = "SHAREDPREFERENCE_CHILD_STATE";
	public static final String SHAREDPREFERENCE_YOUTH_STATE = "SHAREDPREFERENCE_YOUTH_STATE";
	/**
	 * The file name is the class's simple name, so renaming the class points these flags at a new,
	 * empty file.
	 */
	public static final String SHAREDPREFERENCE_FILENAME = LauncherFolderControl.class.getSimpleName();
	
	public void getLaucherFolderCategoryEntitys(final Context ctx, final LauncherPresetFolder launcherPresetFolder, final int ageGroup) {
		AsyncTaskEmulate.startAsyncTask(new AsyncTaskEmulate.PrepareCall<Void>() {
			@Override
			public Void call() {
				return null;
			}
		}, new AsyncTaskEmulate.BackgroundCall<Map<String, Object>>() {
			@Override
			public Map<String, Object> call(AsyncTaskEmulate.IProgressListener progressListener) {
				LauncherFolderFactory launcherFolderFactory = new LauncherFolderFactory();
				return launcherFolderFactory.getLauncherFolderCategoryEntitys(ctx, ageGroup);
			}
		}, new AsyncTaskEmulate.PostCall<Map<String, Object>>() {
			@Override
			public void handle(Map<String, Object> map) {
				// The map is passed on as returned by the factory, possibly null; this callback
				// runs in the post step.
				launcherPresetFolder.onLoadLauncherPresetFolderInfoComplete(map);
			}
		}, null);
	}

	public Map<String, Object> getLauncherFolderApplicationEntitysByCategory(
			final Context ctx, final int categoryId, final int ageGroup, final LauncherPresetFolder launcherPresetFolder) {
		LauncherFolderFactory launcherFolderFactory = new LauncherFolderFactory();
		// Runs the factory call on the calling thread and returns its map directly.
		return launcherFolderFactory.getLauncherFolderApplicationEntitysByCategory(ctx, categoryId, ageGroup);
	}
	
	/**
	 * 获取创建儿童/青少年文件夹的状态
	 * @param ctx
	 * @return
	 */
	public static boolean getLauncherFolderState(Context ctx) {
		// Age group 0 reads the child flag; any other value, for example 1 or 2, reads the youth
		// flag. Both read false until something is saved.
		if (LibConstantSharedPreference.getAgeGroup(ctx) == 0) {
			return SharedPreferenceUtil.getBoolean(ctx, SHAREDPREFERENCE_FILENAME, SHAREDPREFERENCE_CHILD_STATE, false);
		}
		return SharedPreferenceUtil.getBoolean(ctx, SHAREDPREFERENCE_FILENAME, SHAREDPREFERENCE_YOUTH_STATE, false);
	}
	
	/**
	 * 保存创建儿童/青少年文件夹的状态
	 * @param ctx
	 */
	public static void saveLauncherFolderState(Context ctx, int type) {
		// type splits the same way, 0 for child and any other value for youth, so it must match
		// the age group that getLauncherFolderState reads for the saved flag to be found. This
		// method only ever sets a flag to true.
		if (type == 0) {
			SharedPreferenceUtil.setBooleanValue(ctx, SHAREDPREFERENCE_FILENAME, SHAREDPREFERENCE_CHILD_STATE, true);
		} else {
			SharedPreferenceUtil.setBooleanValue(ctx, SHAREDPREFERENCE_FILENAME, SHAREDPREFERENCE_YOUTH_STATE, true);
		}
		
	}
}
