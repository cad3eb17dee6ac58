/*
 * Queues an attachment download: a DownloadEntity is filled with the URL, save directory, save
 * file name and a display name derived from that file name, a long toast is shown, and the entity
 * is handed to the shared DownloadTaskManager instance together with the caller's
 * CompleteListener, which receives the outcome.
 */
package com.melsarel.message.util;

import android.content.Context;

import com.melsarel.base.utils.component.ToastUtil;
import com.melsarel.base.utils.download.DownloadEntity;
import com.melsarel.base.utils.download.DownloadTaskManager;
import com.melsarel.base.utils.download.interfaces.CompleteListener;
import com.melsarel.message.R;

public class DownloadUtil {
	Context mContext;
	public DownloadUtil(Context context){
		this.mContext = context;
	}
	
	/**
	 * 开始下载附件
	 * 
	 * @param context
	 * @param url
	 * @param saveDirPath
	 * @param saveFileName
	 * @param mCompleteListener
	 */
	public static void startDownloadAttachFile(Context context, String url, String saveDirPath, String saveFileName, CompleteListener mCompleteListener){
		DownloadEntity mEntity = new DownloadEntity();
		mEntity.setUrl(url);
		mEntity.setSaveFileName(saveFileName);
		mEntity.setSaveDirPath(saveDirPath);
		mEntity.setDisplayName(MessageCommonUtils.getDisplayNameFromSaveName(saveFileName));
		mEntity.setTaskType(0);
		
		// The toast appears before the task is handed to the manager, so the user is told it was
		// queued ahead of any completion callback.
		ToastUtil.ToastLengthLong(context, context.getString(R.string.str_add_to_download));
		
		DownloadTaskManager mManager = DownloadTaskManager.getInstance(context);
		mManager.startDownloadEntitys(mEntity, mCompleteListener);
	}
}
