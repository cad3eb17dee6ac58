/*
 * Makes sure a market app bundled as a raw resource is installed at version code VERSION_CODE or
 * later. startOrInstall launches the installed app when its version code is high enough, otherwise
 * it calls installNewVersion. installNewVersion deletes older copies in the background, copies the
 * resource out as "market101.apk", and then asks the installer to install that file if its version
 * name can be read. installNewVersionSilent does the same only when isLwMachine is true.
 */
package com.melsarel.child.control;

import android.content.Context;

import com.melsarel.base.utils.FileUtil;
import com.melsarel.base.utils.StartActivityUtil;
import com.melsarel.base.utils.application.ApplicationManageUtil;
import com.melsarel.base.utils.application.ApplicationVersionUtils;
import com.melsarel.base.utils.thread.async.AsyncTaskEmulate;
import com.melsarel.child.R;
import com.melsarel.library.util.CustomMachineUtil;
import com.melsarel.library.util.LibCommonUtil;

import java.io.File;
import java.io.FilenameFilter;

public class MarketControl {
	//市场安装包的信息
	private static final int VERSION_CODE = 101;
	private static final String SAVE_NAME = "market";

	public static String getFilename() {
		return SAVE_NAME + VERSION_CODE + ".apk";
	}

	public static void startOrInstall(Context ctx) {
		// Example: installed with code 100 gives 101 <= 100 false, so it installs; code 101 or
		// higher launches the app instead.
		if (ApplicationManageUtil.checkIsIntalledByPkgName(
				ctx, "com.lanveno.market.activity")
				&& VERSION_CODE <= ApplicationVersionUtils.getVerCode(ctx, "com.lanveno.market.activity")) {

			StartActivityUtil.startActivity(ctx, "com.lanveno.market.activity");
		} else {
			installNewVersion(ctx);
		}
	}

	/**
	 * 绿网静默安装更新市场
	 * @param context
	 */
	public static void installNewVersionSilent(final Context context) {
		if (CustomMachineUtil.isLwMachine(context)) {
			installNewVersion(context);
		}
	}

	private static void installNewVersion(final Context ctx) {
		// Rechecked here so the silent path also skips when a current version is already
		// installed.
		if (!ApplicationManageUtil.checkIsIntalledByPkgName(ctx, "com.lanveno.market.activity")
				|| VERSION_CODE > ApplicationVersionUtils.getVerCode(ctx, "com.lanveno.market.activity")) {
			AsyncTaskEmulate.startAsyncTask(new AsyncTaskEmulate.PrepareCall<Void>() {

				@Override
				public Void call() {
					return null;
				}
			}, new AsyncTaskEmulate.BackgroundCall<String>() {

				@Override
				public String call(AsyncTaskEmulate.IProgressListener mIProgressListener) {
					//copy market apk to the files dir
					deleteOldVersionBrowser(ctx);
					FileUtil.writeFileToMemory(ctx, R.raw.market, getFilename());
					return null;
				}
			}, new AsyncTaskEmulate.PostCall<String>() {

				@Override
				public void handle(String result) {
					
					String browserCachePath  =  ctx.getFileStreamPath(getFilename())
							.getAbsolutePath();
					
					// A null version name for the copied file skips installation.
					String browserVersion = ApplicationVersionUtils.getVersionNameOfApkFile(ctx,browserCachePath);
					if(browserVersion != null){
						LibCommonUtil.installApplicationByApkFile(ctx,browserCachePath);
					}
				}
			}, null);
		}
	}
	
	/**
	 * delete the old versions of the market apk
	 * 
	 * @param context
	 */
	private static void deleteOldVersionBrowser(final Context context) {
		File file = context.getFilesDir();
		File subFile[] = file.listFiles(filter);
		for (File f : subFile) {
			if (f.isFile()) {
				f.delete();
			}
		}
	}
	
	private static FilenameFilter filter = new FilenameFilter() {

		@Override
		public boolean accept(File dir, String filename) {

			// Matches any name starting with "market" except the current one, e.g. "market100.apk"
			// is deleted and "market101.apk" kept.
			return filename.startsWith(SAVE_NAME) && !filename.equals(getFilename());
		}
	};
}
