/*
 * Packs the app's database directory and shared preferences directory into zips, bundles them into
 * app_data.zip and uploads that file through AttachmentUploadControl under a name built from the
 * local service time. Stale zips are deleted first. The upload runs only when the final zip is not
 * empty, the outcome is written to the sdcard log, and the zips are removed afterwards. Any
 * exception is caught and printed, which ends the run.
 */
package com.melsarel.child.control;

import android.content.Context;

import com.melsarel.base.utils.DateTimeUtil;
import com.melsarel.base.utils.FileUtil;
import com.melsarel.base.utils.ZipUtil;
import com.melsarel.child.dao.AbstractDataBaseDao;
import com.melsarel.library.util.LibCommonUtil;

import java.io.File;
import java.io.IOException;
import java.util.Map;

public class UploadDBControl {
	private final  String TAG = UploadDBControl.class.getSimpleName();
	/**
	 * 共享参数文件的目录
	 */
	private final static String DIR_NAME_SHARED_PREFS = "shared_prefs";
	/**
	 * 数据库文件目录
	 */
	private final static String DIR_NAME_DATABASES = "databases";
	public void uploadDB(Context mContext) {
		try {
			File databasePathFile = mContext.getDatabasePath(AbstractDataBaseDao.getDbName());
			if(databasePathFile!=null && databasePathFile.exists()){
				// getDir returns the app's "file" directory; db.zip and sp.zip are written inside
				// it, so the third zip of this directory includes both.
				File fileTemp = mContext.getDir("file", Context.MODE_PRIVATE);
				if (fileTemp != null && fileTemp.exists()) {
					// app_data.zip is placed in the parent directory so that it is not inside the
					// directory being zipped.
					File zipFileTemp = new File(fileTemp.getParentFile(), "app_data.zip");
					File zipFileDb = new File(fileTemp, "db.zip");
					File zipFileDbSp = new File(fileTemp, "sp.zip");
					File compressDbDir = databasePathFile.getParentFile();//数据库文件所在目录
					// shared_prefs is treated as a sibling of the databases directory under the
					// app's data directory.
					File compressDbSharedPreDir = new File(compressDbDir.getParent(),DIR_NAME_SHARED_PREFS);
					if (!compressDbDir.exists()) {
						System.out.println("数据库文件夹存在 可读:" + compressDbDir.canRead());
					}
					// 检查文件是否存在
					if (!fileTemp.exists()) {
						fileTemp.mkdirs();
					}
					// Old zips are deleted first so that the bundle and the length check below
					// reflect only this run.
					if (zipFileDb.exists()) {// 压缩文件如果已存在就删除
						FileUtil.DeleteFile(mContext, zipFileDb);
					}
					if(zipFileDbSp.exists()){
						FileUtil.DeleteFile(mContext, zipFileDbSp);
					}
					if(zipFileTemp.exists()){
						FileUtil.DeleteFile(mContext, zipFileTemp);
					}
					// An IOException in any zip step skips the later steps, and the length check
					// below then decides whether to upload.
					try {
						//zip数据库
						ZipUtil.getInstance().zip(compressDbDir.getAbsolutePath(),
								zipFileDb.getAbsolutePath());
						// zip共享参数
						ZipUtil.getInstance().zip(compressDbSharedPreDir.getAbsolutePath(),
								zipFileDbSp.getAbsolutePath());
						//压缩到app_data
						ZipUtil.getInstance().zip(fileTemp.getAbsolutePath(),
								zipFileTemp.getAbsolutePath());
					}catch(IOException e){
						e.printStackTrace();
					}
					if (zipFileTemp != null && zipFileTemp.exists() && zipFileTemp.length() > 0) {
						// The formatted time is used as the upload path argument and is also
						// appended to the log message.
						String strPath = DateTimeUtil.dateConvertDateTimeString(LibCommonUtil.getServiceTimeOfLocal(mContext));
						AttachmentUploadControl aucControl = new AttachmentUploadControl();
						Map<String, Object> responseObject = aucControl.uploadAttachmentUpload(mContext, zipFileTemp, strPath);
						if (responseObject != null) {
							FileUtil.FileLogUtil.writeLogtoSdcard(TAG,(String)responseObject.get("msg")+strPath,true);
						}else{
							FileUtil.FileLogUtil.writeLogtoSdcard(TAG,"上传文件服务器失败 原因空",true);
						}
						// Cleanup runs whether or not the server answered; when compression fails,
						// the zips stay until the next run deletes them.
						if (zipFileDb.exists()) {
							FileUtil.DeleteFile(mContext, zipFileDb);
						}
						if (zipFileDbSp.exists()) {
							FileUtil.DeleteFile(mContext, zipFileDbSp);
						}
						if(zipFileTemp.exists()){
							FileUtil.DeleteFile(mContext, zipFileTemp);
						}
					}else{
						FileUtil.FileLogUtil.writeLogtoSdcard(TAG,"文件压缩失败",true);
					}
				}else{
					FileUtil.FileLogUtil.writeLogtoSdcard(TAG,"数据库文件所需要的压缩文件夹不存在",true);
				}
			}else{
				FileUtil.FileLogUtil.writeLogtoSdcard(TAG,"数据库文件获取失败",true);
			}
					
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
