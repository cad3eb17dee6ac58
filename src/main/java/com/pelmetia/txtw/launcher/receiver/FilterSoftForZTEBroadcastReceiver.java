/*
 * Answers package-install verification requests by reading the verification id and package name
 * from the intent and replying allow or reject. With no package name it rejects at once. Otherwise
 * a worker thread asks SoftManageControl.isAllowInstall: state 1 allows, and any other state
 * rejects and drops the package from LibDownloadUtil.sAppInSilentInstall. After a reject, state 2
 * toasts the server message through the Handler, and any other state may hand the APK path to
 * LibCommonUtil.installPackageByApkFile. notifyVerify sends the reply through
 * PackageManager.verifyPendingInstall for the standard verification action, or through a custom
 * broadcast for any other action.
 */
package com.pelmetia.txtw.launcher.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;

import com.lanveno.lssw.child.R;
import com.melsarel.base.utils.ExceptionUtil;
import com.melsarel.base.utils.FileUtil.FileLogUtil;
import com.melsarel.base.utils.OsVersionUtil;
import com.melsarel.base.utils.StringUtil;
import com.melsarel.base.utils.component.ToastUtil;
import com.melsarel.base.utils.httputil.RetObj;
import com.melsarel.child.control.SoftManageControl;
import com.melsarel.library.util.LibCommonUtil;
import com.melsarel.library.util.LibDownloadUtil;

public class FilterSoftForZTEBroadcastReceiver extends BroadcastReceiver {
	private static final String TAG = FilterSoftForZTEBroadcastReceiver.class.getSimpleName() ;
	/**
	 * Package-name extra read on Android 5 and above; on older versions getPackageName reads the
	 * "packagename" extra instead.
	 */
	private final String EXTRA_VERIFICATION_PACKAGE_NAME = "android.content.pm.extra.VERIFICATION_PACKAGE_NAME";
	/**
	 * Action of the reply broadcast, used only when the incoming action is not the standard
	 * verification action.
	 */
	private final String ACTION_VERIFICATION = "android.intent.action.package_verification.result";
	private final String NAME_ALLOW_INSTALL = "isAllowInstall";
	private Context mContext ;
	/**
	 * Lets the worker thread in onReceive show toasts: each message carries the text as a String
	 * in obj, and it is shown on the handler's thread instead of the worker thread.
	 */
	private Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			String strMessage = (String) msg.obj;
			ToastUtil.ToastLengthShort(mContext, strMessage);
		};
	};
	
	@Override
	public void onReceive(Context context, Intent intent) {
		// Kept in a field because the Handler has no other way to reach a context; it always holds
		// the context of the latest onReceive.
		this.mContext = context ;
		PackageManager pm = context.getPackageManager();
		// This is -1 when the intent has no verification id extra.
		final int verifiedId = getVerificationId(intent);
		final String packageName = getPackageName(intent);
		FileLogUtil.writeLogtoSdcard(TAG , "调用安装广播"+packageName, true);
		try {
			// A null or empty package name is rejected on the calling thread, without asking the
			// server.
			if(StringUtil.isEmpty(packageName)){
				notifyVerify(context, pm, intent, false);
				FileLogUtil.writeLogtoSdcard(TAG , "告知不允许安装：verifiedId:" + verifiedId +" packageName "+packageName, true);
				ToastUtil.ToastLengthLong(context, context.getString(R.string.str_uninstall_fail , context.getString(com.lanveno.scan.R.string.str_green_type)));
			}else{
				new Thread(){
					public void run() {
						try {
							SoftManageControl control = new SoftManageControl() ;
							RetObj retObj = control.isAllowInstall(context, packageName);
							if(retObj.getState() == 1){
								notifyVerify(context, pm, intent, true);
								FileLogUtil.writeLogtoSdcard(TAG , "告知允许安装：verifiedId:" + verifiedId +" packageName "+packageName, true);
							}else{
								// Membership is read before the removal on the next line, which
								// would make it false. The saved flag decides later whether the
								// APK is installed again.
								boolean installFlag = LibDownloadUtil.sAppInSilentInstall.containsKey(packageName) ;
								LibDownloadUtil.removeAppInSilentInstall(context, packageName);
								notifyVerify(context, pm, intent, false);
								if(retObj.getState() == 2){
									handler.sendMessage(handler.obtainMessage(0, retObj.getMsg()));
									FileLogUtil.writeLogtoSdcard(TAG , "告知不允许安装：verifiedId:" + verifiedId +" packageName "+packageName, true);
								}else{
									// Any state other than 1 or 2 counts as a failed check; the
									// APK path is logged with it.
									String apkFilePath = getApkPath(intent);
									FileLogUtil.writeLogtoSdcard(TAG , "鉴权判断异常：verifiedId:" + verifiedId +" packageName "+packageName+" 文件路径："+apkFilePath, true);
									if(!StringUtil.isEmpty(apkFilePath) && installFlag){
										apkFilePath = apkFilePath.replace("file://", "");
										LibCommonUtil.installPackageByApkFile(context, apkFilePath);
									}
								}
							}
						}catch (Exception e) {
							e.printStackTrace();
							FileLogUtil.writeLogtoSdcard(TAG , ExceptionUtil.getThrowableMessage(e), true);
						}
					};
				}.start();
			}
		} catch (Exception e) {
			e.printStackTrace();
			FileLogUtil.writeLogtoSdcard(TAG , ExceptionUtil.getThrowableMessage(e), true);
		}
	}
	
	/**
	 * allowFlag maps to 1 (allow) or -1 (reject) for verifyPendingInstall. Exceptions are logged
	 * and not rethrown, and the finally block always logs which reply path was chosen.
	 */
	private void notifyVerify(Context context , PackageManager pm , Intent intent , boolean allowFlag){
		boolean isBroadcast = customHanlder(intent.getAction());
		try{
			if(isBroadcast){
				sendVerifyBroadcast(context , getVerificationId(intent) , allowFlag);
			}else{
				pm.verifyPendingInstall(getVerificationId(intent), allowFlag ? 1 : -1);
			}
		}catch (Exception e) {
			FileLogUtil.writeLogtoSdcard(TAG, "异常判断需要使用广播回应：" + ExceptionUtil.getThrowableMessage(e), true);
		}finally{
			FileLogUtil.writeLogtoSdcard(TAG, "判断需要使用广播回应：" + isBroadcast , true);
		}
	}
	
	private String getPackageName(Intent intent){
		return OsVersionUtil.isAndroid5Top() ? intent.getStringExtra(EXTRA_VERIFICATION_PACKAGE_NAME) : intent.getStringExtra("packagename");
	}
	
	private int getVerificationId(Intent intent){
		return intent.getIntExtra(PackageManager.EXTRA_VERIFICATION_ID, -1);
	}
	
	private String getApkPath(Intent intent){
		boolean isBroadcast = customHanlder(intent.getAction());
		return isBroadcast ? intent.getStringExtra("apk_install_path") : intent.getDataString() ; 
	}
	
	//利用广播回调校验结果
	private void sendVerifyBroadcast(Context context , int verificationId , boolean allowFlag){
		Intent intent = new Intent(ACTION_VERIFICATION);
		intent.putExtra(PackageManager.EXTRA_VERIFICATION_ID, verificationId);
		intent.putExtra(NAME_ALLOW_INSTALL , allowFlag);
		context.sendBroadcast(intent);
		FileLogUtil.writeLogtoSdcard(TAG , "广播回应告知是否允许安装：" +verificationId +" allow:"+allowFlag, true);
	}
	
	private boolean customHanlder(String action){
		// Returns true for every action other than the standard PACKAGE_NEEDS_VERIFICATION,
		// including a null action, so those replies go out as a broadcast.
		return !"android.intent.action.PACKAGE_NEEDS_VERIFICATION".equals(action);
	}
}
