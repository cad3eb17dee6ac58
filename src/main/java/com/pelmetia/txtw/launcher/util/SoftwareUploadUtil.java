/*
 * Coordinates background uploads of installed and uninstalled software through one shared
 * instance. Each upload starts its runnable on a new thread and sets a busy flag, so a repeat
 * request is ignored until the runnable posts a message back to the handler, which clears the
 * flag. When the installed upload completes, the launcher drawer and desktop are refreshed, the
 * network is released through NetStateStrategy, and applications are rescanned if a stored
 * preference asks for it.
 */
package com.pelmetia.txtw.launcher.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.pelmetia.txtw.launcher.runnable.InstalledSoftwareRunnable;
import com.pelmetia.txtw.launcher.runnable.UninstalledSoftwareRunable;
import com.lanveno.lssw.child.Launcher;
import com.lanveno.lssw.child.LauncherModel;
import com.melsarel.base.utils.FileUtil;
import com.melsarel.base.utils.NetWorkUtil;
import com.melsarel.child.strategy.NetStateStrategy;
import com.melsarel.child.util.ChildConstantSharedPreference;
import com.melsarel.library.entity.ApplicationInfo;

import java.util.ArrayList;

public class SoftwareUploadUtil {
	
	private static SoftwareUploadUtil softwareUploadUtil;
	
	private static final String TAG = "SoftwareUploadUtil";
	
	private Context mContext;
	
	private ArrayList<ApplicationInfo> list;
	
	private boolean installedUploading;
	private boolean uninstalledUploading;
	
	public static final int UNINSTALL_SOFTWARE= 0;
	public static final int INSTALL_SOFTWARE_COMPLETE= 1;
	
	
	/**
	 * Built with the no-argument Handler constructor, so messages run on the looper of the thread
	 * that first creates the instance, and that thread must have a looper.
	 */
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case INSTALL_SOFTWARE_COMPLETE:
				Log.i(TAG, "上传软件审核结束");
				installedUploading = false;
				if(Launcher.allAppsOpen && Launcher.reflashDrawDataSet != null){
					Launcher.reflashDrawDataSet.reflashDrawDataSet();
				}
				// The desktop is refreshed only when the runnable reports a nonzero arg1.
				if(msg.arg1 != 0 && Launcher.reflashDesk != null){
					Launcher.reflashDesk.reflashDesk();
				}
				// Pairs with the connectNetwork call that upload makes under the same tag.
				NetStateStrategy.getInstance().disconnectNetwork(mContext, TAG);
				rescanApplication(mContext);
				break;
			case UNINSTALL_SOFTWARE:
				uninstalledUploading = false;
				break;
			}
		}
	};
	
	public static synchronized SoftwareUploadUtil getInstance(Context ctx){
		if(softwareUploadUtil == null){
			softwareUploadUtil = new SoftwareUploadUtil(ctx);
		}
		// The context is replaced on every call, so later uploads and the handler use the latest
		// caller's context.
		softwareUploadUtil.mContext = ctx;
		return softwareUploadUtil;
	}
	
	private SoftwareUploadUtil (Context ctx){
		mContext = ctx;
	}
	
	/**
	 * 上传获取到应用信息
	 * @param list
	 */
	public synchronized void uploadInstallApplication(ArrayList<ApplicationInfo> list){
		upload(list);
	}
	
	/**
	 * 上传获取到应用信息
	 * @param list
	 */
	private void upload(ArrayList<ApplicationInfo> list){
		if(!NetWorkUtil.isNetworkAvailable(mContext)){
			// When offline, a null list only requests a network connection and starts nothing, and
			// a non-null list does nothing. When online, list is not passed on and the runnable
			// receives null.
			if(list == null){
				NetStateStrategy.getInstance().connectNetwork(mContext, TAG);
			}
		}else{
			if (!installedUploading) {
				installedUploading = true;
				NetStateStrategy.getInstance().connectNetwork(mContext,TAG);
				new Thread(new InstalledSoftwareRunnable(mContext, handler, null)).start();
			}
		}
	}
	
	public synchronized void uploadUninstallApplication(boolean network){
		if(!uninstalledUploading){
			uninstalledUploading = true;
			new Thread(new UninstalledSoftwareRunable(mContext, handler, network)).start();
		}
	}
	
	/**
     * 如果需要重新扫描应用程序
     * 
     */
    private synchronized void rescanApplication(Context context){
    	// The flag is cleared before rescanning, so later completions skip the rescan until the
    	// preference is set again.
    	if (ChildConstantSharedPreference.getRescanApplication(context)) {
    		FileUtil.FileLogUtil.writeLogtoSdcard(TAG, "需要重新扫描软件信息", true);
    		ChildConstantSharedPreference.setRescanApplication(context, false);
        	new LauncherModel().readSysApplications(context);
    	}else{
    		FileUtil.FileLogUtil.writeLogtoSdcard(TAG, "不需要重新扫描软件信息", true);
    	}
	}
}
