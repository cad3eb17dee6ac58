/*
 * Checks a server for a newer build of the app, downloads it as either a full APK or a patch,
 * verifies the result and starts installation. startCheckVersionUpgrade runs the server query in a
 * BackgroundCall, adds the app's signature MD5 to the returned map and passes it to
 * VersionUpgrade.onCheckVersionComplete. Building a control stores startVersionUpgrade in
 * VersionUpgradeActivity's static slot, so a later onStart there enters beginDownloadTask. That
 * method locks the VersionUpgrade and starts a download whose listeners drive one
 * UpgradeNotifycation. The completion listener unlocks it and, on state 2, runs verifyApkFile,
 * which checks the file in the background and then installs it or reports an error.
 */
package com.melsarel.library.version.upgrade;

import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.Toast;

import com.melsarel.base.utils.FileUtil;
import com.melsarel.base.utils.StringUtil;
import com.melsarel.base.utils.application.ApplicationVersionUtils;
import com.melsarel.base.utils.download.DownloadEntity;
import com.melsarel.base.utils.download.DownloadFileState;
import com.melsarel.base.utils.download.DownloadTask;
import com.melsarel.base.utils.download.DownloadTaskManager;
import com.melsarel.base.utils.download.interfaces.CompleteListener;
import com.melsarel.base.utils.download.interfaces.PrepareListener;
import com.melsarel.base.utils.download.interfaces.ProgressUpateListener;
import com.melsarel.base.utils.thread.async.AsyncTaskEmulate;
import com.melsarel.base.utils.thread.async.AsyncTaskEmulate.BackgroundCall;
import com.melsarel.base.utils.thread.async.AsyncTaskEmulate.IProgressListener;
import com.melsarel.base.utils.thread.async.AsyncTaskEmulate.PostCall;
import com.melsarel.base.utils.thread.async.AsyncTaskEmulate.PrepareCall;
import com.melsarel.library.R;
import com.melsarel.library.activity.VersionUpgradeActivity;
import com.melsarel.library.control.PatchUpdateControl;
import com.melsarel.library.entity.VersionEntity;
import com.melsarel.library.factory.VersionUpgradeFactory;
import com.melsarel.library.util.CustomMachineUtil;
import com.melsarel.library.util.CustomToastUtil;
import com.melsarel.library.util.LibCommonUtil;
import com.melsarel.library.util.MyPackageManagerUtils;
import com.melsarel.library.util.OemConstantSharedPreference;
import com.melsarel.library.util.PhoneInfoUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;

public class VersionUpgradeControl {
	
	/**
	 * Result codes returned by verifyApkFile's background step. Only SUCCESS (0) leads to
	 * installation; getErrorMessage turns every other code here into a toast and notification
	 * text.
	 */
	private static final int FILE_NOT_EXISTS = -2;
	private static final int UNKNOW_ERROR = -1;
	private static final int SUCCESS = 0;
	private static final int MD5_ERROR = 5;
	private static final int PATCH_ERROR=6;
	private static final int INVALID_FILE = -3;
	private static final int SIGNATRUE_ERROR = -4;
	private Context mContext;
	private VersionUpgrade versionUpgrade;
	
	/**家长端升级场景*/
	public static final int SCENE_PARENT_VERSION_UPGRADE = 0;
	/**孩子端升级场景*/
	public static final int SCENE_CHILD_VERSION_UPGRADE = 1;
	
	public static final int UPGRADE_MANDATORY_CMD_NONE = 0;
	public static final int UPGRADE_MANDATORY_CMD_WIFI = 1;
	public static final int UPGRADE_MANDATORY_CMD_ALL = 2;
	
	/**<B>解析签名的key*/
	public static final String KEY_SIGNATURE = "signature";


	/** 流式更新*/
	public static final int UPGRADE_FLAG_PATCH = 1;
	/** 整包更新*/
	public static final int UPGRADE_FLAG_ALL = 0;

	
	/**
	 * The static interface is overwritten on every construction, so onStart calls from
	 * VersionUpgradeActivity always reach the most recently built control.
	 */
	public VersionUpgradeControl(Context context, VersionUpgrade versionUpgrade){
		this.mContext = context;
		this.versionUpgrade = versionUpgrade;
		//注册接口
		VersionUpgradeActivity.mStartVersionUpgradeInterface = startVersionUpgrade;
	}
	
	/**
	 * When hint is true, a "checking" toast is shown before the query, and hint is passed on to
	 * onCheckVersionComplete. The server is sent the OEM type, deviceId and the installed version
	 * code. A null map skips the signature entry and is handed on as null.
	 */
	public void startCheckVersionUpgrade(final  boolean hint, final String deviceId){
		AsyncTaskEmulate.startAsyncTask(new PrepareCall<Void>() {
			@Override
			public Void call() {
				if(hint){
					CustomToastUtil.toast(mContext, mContext.getString(R.string.str_upgrade_check_version), Toast.LENGTH_SHORT);
				}
				return null;
			}
		}, new BackgroundCall<Map<String, Object>>() {
			@Override
			public Map<String, Object> call(IProgressListener progressListener) {
				String signatureMD5 = VersionUpgrade.getSignatureMD5(mContext);	//获取应用签名
				Map<String, Object> map = new VersionUpgradeFactory(mContext).getVersionEntityFromServer(OemConstantSharedPreference.getApkOemType(mContext), deviceId, LibCommonUtil.getVersionCode(mContext, mContext.getPackageName()));
				if(map != null){
					map.put(KEY_SIGNATURE, signatureMD5);
				}
				return map;
			}
		}, new PostCall<Map<String, Object>>() {
			@Override
			public void handle(Map<String, Object> result) {
				checkVersionComplete(result, hint);
			}
		}, null);
	}
	
	/**
	* 检查版本完成方法.
	* @param result
	*/
	public void checkVersionComplete(Map<String, Object> result, boolean hint){
		versionUpgrade.onCheckVersionComplete(result, hint);
	}
	
	/**
	 * 显示版本升级对话框
	 * @param versionEntity	更新信息
	 */
	public void showVersionUpgradeDialog(VersionEntity versionEntity){
		VersionUpgradeUI.showVersionUpgradeDialog(mContext, this, versionEntity);
	}
	
	/**
	 * 开始更新操作
	 */
	public void beginDownloadTask(VersionEntity versionEntity){
		//锁定工作线程
		versionUpgrade.lockVersionUpgrade();

		// The lock taken above is released only in the completion listener's onPostExecute,
		// whatever the final download state is.
		DownloadEntity downloadEntity = VersionUpgradeUtil.generateDownloadEntity(mContext, versionEntity);
		String title = mContext.getString(R.string.str_upgrade_title_notification, mContext.getString(R.string.application_name));
		String message = mContext.getString(R.string.str_upgrade_message_notification,
				mContext.getString(R.string.application_name), versionEntity.getLatestVersion());
		final UpgradeNotifycation notifycation = new UpgradeNotifycation(mContext, title, message);
		// The completion listener is passed when the download starts, while the prepare and
		// progress listeners are attached to the returned task afterwards. All three share the
		// same notification object.
		DownloadTask downloadTask = DownloadTaskManager.getInstance(mContext).startDownloadEntitys(downloadEntity, getCompleteListener(notifycation, versionEntity));
		//注册prepare监听器
		downloadTask.addDownloadTaskPrepareListener(getPrepareListener(notifycation));
		//注册进度监听器
		downloadTask.addDownloadTaskProgressUpdateListener(getProgressUpateListener(notifycation));
	}


	/**
	 * Unlocks first, so a failed or successful download both free the VersionUpgrade. Any state
	 * other than 2 ends in a failure notification with no message.
	 */
	private CompleteListener getCompleteListener(final UpgradeNotifycation notifycation, final VersionEntity versionEntity){
		return new CompleteListener() {
			@Override
			public void onPostExecute(DownloadFileState state) {
				writeLogMessage("-----下载任务结束-----");
				//解锁工作线程
				versionUpgrade.unlockVersionUpgrade();
				writeLogMessage("升级下载结束的状态码:"+state.state);
				//内存空间不足
				if(6 == state.state){
					CustomToastUtil.toastInfo(mContext, mContext.getString(R.string.str_upgrade_lack_memory));
				}
				/**
				 * 下载成功，验证下载文件并进行安装
				 * */

				if(2 == state.state){
					CustomToastUtil.toastSuccess(mContext, mContext.getString(R.string.str_upgrade_download_success));
					verifyApkFile(notifycation, versionEntity);
				}else{
					//下载失败，标记需要重新升级
					if(8 == state.state || 9 == state.state || 7 == state.state || 22 == state.state){
						VersionUpgradeUtil.setRestartUpgradeStatus(mContext, true);
					}
					notifycation.notifyWhenDownloaded(false, null);
				}
			}
		};
	}

	/**
	 * 验证下载的apk文件,并且进行安装动作
	 * @param notifycation
	 * @param versionEntity
	 */
	public void verifyApkFile(final UpgradeNotifycation notifycation, final VersionEntity versionEntity){
		// The prepare step switches the notification to "verifying" before the background checks
		// start.
		AsyncTaskEmulate.startAsyncTask(new PrepareCall<Void>() {
			@Override
			public Void call() {
				notifycation.notifyVerifyDownloadFile();
				return null;
			}
		}, new BackgroundCall<Integer>() {
			@Override
			public Integer call(IProgressListener progressListener) {
				// A null entity maps to the generic download-error message.
				if(versionEntity == null){
					return UNKNOW_ERROR;
				}
				// savedFile is the final install location. A file only ends up there through the
				// rename after every check has passed.
				File savedFile = new File(VersionUpgradeUtil.getCacheFilePath(mContext));
				File downloadFile = null;
				File patchDownFile=null;
				//流式更新升级开关
				if(versionEntity.getPackageType() == UPGRADE_FLAG_PATCH) {
					//更新流式补丁包
					patchDownFile = new File(VersionUpgradeUtil.getCachePatchFilePath(mContext));
					// A missing patch file gives FILE_NOT_EXISTS before any merge is tried.
					if(patchDownFile == null || !patchDownFile.exists()) {
						VersionUpgradeUtil.deleteFile(patchDownFile);
						return FILE_NOT_EXISTS;
					}

					//验证md5
					if(!StringUtil.isEmpty(versionEntity.getFileMd5()) && !versionEntity.getFileMd5().equals(StringUtil.MD5Encode(patchDownFile))) {
						VersionUpgradeUtil.deleteFile(patchDownFile);
						return MD5_ERROR;
					}

					//合成前先删除缓存文件
					VersionUpgradeUtil.deleteFile(new File(VersionUpgradeUtil.getMixCacheFilePath(mContext)));
					// openFileOutput with MODE_PRIVATE creates or truncates the named file before
					// the merge. An IOException is only printed, and the merge still goes ahead.
					FileOutputStream fos = null;
					try {
						fos = mContext.openFileOutput("txtwlaunchercacheMix.apk", Context.MODE_PRIVATE);
						fos.close();
					} catch (IOException e1) {
						e1.printStackTrace();
					}

					//流式合成
					File mixApk = new PatchUpdateControl().patchUpdate(mContext, patchDownFile.getAbsolutePath(),
							VersionUpgradeUtil.getMixCacheFilePath(mContext));

					// When the merge yields no file, PATCH_ERROR is returned and the patch file is
					// kept.
					if(mixApk == null || ! mixApk.exists()) {
						return PATCH_ERROR;
					}

					// 合成后检验
					String vcode =  ApplicationVersionUtils
							.getVersionNameOfApkFile(mContext, mixApk.getAbsolutePath());
					// A merged APK whose version name cannot be read is treated as broken, so both
					// it and the patch are deleted.
					if (StringUtil.isEmpty(vcode)) {
						VersionUpgradeUtil.deleteFile(mixApk);
						VersionUpgradeUtil.deleteFile(patchDownFile);
						return PATCH_ERROR;
					}

					//赋给全包的File变量
					downloadFile = mixApk;
				} else {
					//传统更新，下载文件存在时验证md5
					downloadFile = new File(VersionUpgradeUtil.getDownloadFilePath(mContext));
					// In full-package mode a file that is present but has the wrong MD5 is
					// deleted. A missing file falls through to FILE_NOT_EXISTS at the end.
					if((downloadFile != null && downloadFile.exists()) && !StringUtil.isEmpty(versionEntity.getFileMd5()) && !versionEntity.getFileMd5().equals(StringUtil.MD5Encode(downloadFile))) {
						VersionUpgradeUtil.deleteFile(downloadFile);
						return MD5_ERROR;
					}
				}

				// From here both modes share the same checks on downloadFile: readable APK,
				// signature, then version code.
				if(downloadFile != null && downloadFile.exists()) {
					//apk文件无效判断
					String vcode =  ApplicationVersionUtils
							.getVersionNameOfApkFile(mContext, downloadFile.getPath());
					if (StringUtil.isEmpty(vcode)) {
						VersionUpgradeUtil.deleteFile(patchDownFile);
						VersionUpgradeUtil.deleteFile(downloadFile);
						return INVALID_FILE;
					}

					//验证签名
					if (MyPackageManagerUtils.hasSignatrueConflict(mContext, downloadFile.getPath())) {
						VersionUpgradeUtil.deleteFile(patchDownFile);
						VersionUpgradeUtil.deleteFile(downloadFile);
						return SIGNATRUE_ERROR;
					}

					// The patch is no longer needed once the merged APK has passed the APK and
					// signature checks.
					VersionUpgradeUtil.deleteFile(patchDownFile);

					// 检测application 版本号
					if(checkUpgradeVersionCode(downloadFile)){
						downloadFile.renameTo(savedFile); // 重命名下载的文件
						return SUCCESS;
					}else{
						// 如果版本检测不通过，删除下载文件。
						VersionUpgradeUtil.deleteFile(downloadFile);
						return UNKNOW_ERROR;
					}
				}
				VersionUpgradeUtil.deleteFile(patchDownFile);
				return FILE_NOT_EXISTS;
			}
		}, new PostCall<Integer>() {
			@Override
			public void handle(final Integer result) {
				// A null result is handled as a failure with no message.
				if(result != null){
					if (result == SUCCESS) {
						//校验通过，安装apk并更新通知
						LibCommonUtil.installApplicationByApkFile(mContext, VersionUpgradeUtil.getCacheFilePath(mContext));
						if("com.lanveno.lssw.child".equals(mContext.getPackageName())){
							if(CustomMachineUtil.isLwMachine(mContext)){
								notifycation.notifyInstalling();
							}else{
								notifycation.notifyWhenDownloaded(true, VersionUpgradeUtil.getCacheFilePath(mContext));
							}
						}else{
							notifycation.notifyWhenDownloaded(true, VersionUpgradeUtil.getCacheFilePath(mContext));
						}

						//强制升级任务，启用强制升级更新
						if(versionUpgrade.isMandatoryTask()){
							FocusMandatory.beginMandatoryUpdateTask(mContext);
						}
					} else {
						// A code not listed in getErrorMessage yields a null message.
						String msg = getErrorMessage(result);
						notifycation.notifyWhenDownloaded(false, msg);
						CustomToastUtil.toastInfo(mContext, msg);
					}
				}else{
					notifycation.notifyWhenDownloaded(false, null);
				}
			}
		}, null);
	}

	//检测版本号，下载的apk版本号需高于当前应用版本号
	private boolean checkUpgradeVersionCode(File file){
		try {
			int downloadVersionCode = LibCommonUtil.getVersionCodeFromApkFile(mContext, file.getPath());
			int cacheVersionCode = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
			return downloadVersionCode > cacheVersionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	* 根据错误类型返回相应错误信息.
	* @param type
	* @return
	*/
	private String getErrorMessage(int type){
		String message = null;
		switch (type) {
		
		case SIGNATRUE_ERROR:
			message = mContext.getString(R.string.str_signture_error);
			break;
		case INVALID_FILE:
			message = mContext.getString(R.string.str_invalid_file);
			break;
		case FILE_NOT_EXISTS:
			message = mContext.getString(R.string.str_download_file_not_exist);
			break;
		case UNKNOW_ERROR:
			message = mContext.getString(R.string.str_download_error);
			break;
		case MD5_ERROR:
			message = mContext.getString(R.string.str_md5_valid_error);
			break;
		case PATCH_ERROR:
			message = mContext.getString(R.string.str_patch_error);
			break;
		default:
			break;
		}
		return message;
	}

	/**
	 * Shows the starting percentage the downloader reports before transfer begins.
	 */
	private PrepareListener getPrepareListener(final UpgradeNotifycation notifycation){
		return new PrepareListener() {
			@Override
			public void onPreExecute(int prePercentage, long webFileLength) {
				writeLogMessage("-----开始下载任务-----");
				notifycation.notifyWhenDownloading(prePercentage);
			}
		};
	}

	/**
	 * Mirrors each percentage into the notification and always returns true.
	 */
	private ProgressUpateListener getProgressUpateListener(final UpgradeNotifycation notifycation){
		return new ProgressUpateListener() {
			@Override
			public boolean onProgressUpdate(int percentage, long speedPerSecond) {
				notifycation.notifyWhenDownloading(percentage);
				return true;
			}
		};
	}

	/**
	 * Field initializers run before the constructor body, so this is already set when the
	 * constructor assigns it to VersionUpgradeActivity.
	 */
	private VersionUpgradeActivity.StartVersionUpgradeInterface startVersionUpgrade = new VersionUpgradeActivity.StartVersionUpgradeInterface() {
		@Override
		public void onStart(VersionEntity versionEntity) {
			beginDownloadTask(versionEntity);
		}
	};
	
	/**
	 * Package-private so VersionUpgradeQuick can write to the same "upgrade_version" log.
	 */
	static void writeLogMessage(String message){
		FileUtil.FileLogUtil.writeLogtoSdcard("upgrade_version", message, true);
	}
	
	/**
	* <B>方法名称：</B>checkVersionUpgrade<BR>
	* <B>概要说明：</B>检查 version upgrade<BR>
	* @param context
	* @return
	*/
	public static Map<String, Object> checkVersionUpgrade(Context context){
		Map<String, Object> map = new VersionUpgradeFactory(context).getVersionEntityFromServer(OemConstantSharedPreference.getApkOemType(context), PhoneInfoUtil.getDeviceID(context), LibCommonUtil.getVersionCode(context, context.getPackageName()));
		String signatureMD5 = VersionUpgrade.getSignatureMD5(context);	//获取应用签名
		if(map != null){
			FileUtil.FileLogUtil.writeLogtoSdcard(VersionUpgradeControl.class.getSimpleName(), map.toString(), true);
			map.put(KEY_SIGNATURE, signatureMD5);
		}
		return map;
	}
	
}
