/*
 * Lazily created singleton that runs the system application scan at most once at a time and
 * records how it ended. startReadingApplications does nothing while a scan runs or when the stored
 * loading state is 3; otherwise it sets isReading and hands off to LauncherModel.
 * readingApplicationsComplete is the matching callback, which stores state 3 on success or
 * restarts the scan on failure.
 */
package com.pelmetia.txtw.launcher.control;

import android.content.Context;

import com.pelmetia.txtw.launcher.util.LauncherConstantSharedPreference;
import com.lanveno.lssw.child.LauncherModel;
import com.melsarel.base.utils.FileUtil;
import com.melsarel.base.utils.Log;

public class AllApplicationControl {	
	private static final String TAG = "AllApplicationControl";
	
	private AllApplicationControl () {
	}

	/** 是否正在读取应用程序列表信息 */
	public boolean isReading;
	
	private static AllApplicationControl control;
	
	public static synchronized AllApplicationControl getInstance() {
		if (control == null) {
			control = new AllApplicationControl();
		}
		
		return control;
	}
	
	public synchronized void startReadingApplications(Context ctx) {
		if (!isReading) {
			int state = LauncherConstantSharedPreference.getAppIsLoading(ctx);
			Log.i(TAG, "抽屉软件初始化扫描   ： " + state);
			FileUtil.FileLogUtil.writeLogtoSdcard("software", "抽屉软件初始化扫描   ： " + state);
			// 3 表示已加载完成
			if (state != 3) {
				isReading = true;
				FileUtil.FileLogUtil.writeLogtoSdcard("fillDataSet", "startReadingApplications");
				LauncherModel lm = new LauncherModel();
				lm.readSysApplications(ctx);
			}
		}
	}
	
	public synchronized void readingApplicationsComplete(Context ctx, Boolean isComplete) {
		if (isComplete != null && isComplete) {
			Log.i(TAG, "抽屉软件初始化成功");
			FileUtil.FileLogUtil.writeLogtoSdcard("software", "抽屉软件初始化成功");
			LauncherConstantSharedPreference.setAppIsLoading(ctx, 3);
			isReading = false;
		}else{
			//TODO 没有考虑到如果一直读取失败出现死循环。
			Log.i(TAG, "抽屉软件初始化失败");
			FileUtil.FileLogUtil.writeLogtoSdcard("software", "抽屉软件初始化失败");
			// Cleared before the retry because startReadingApplications returns at once while
			// isReading is true; both methods share this instance's lock, which the nested call
			// can re-enter.
			isReading = false;
			startReadingApplications(ctx);
		}
	}
}
