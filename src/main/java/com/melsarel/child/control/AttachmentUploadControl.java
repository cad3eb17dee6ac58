package com.melsarel.child.control;

import android.content.Context;

import com.melsarel.base.utils.FileUtil;
import com.melsarel.child.factory.AttachmentUploadFactory;
import com.melsarel.child.json.parse.AttachmentUploadJsonParse;

import java.io.File;
import java.util.Map;

/**
 * 上传日志、数据库等附件到文件服务器
 */
public class AttachmentUploadControl {

	private static final String TAG = AttachmentUploadControl.class.getSimpleName();

	/**
	 * 上传附件
	 * @param context
	 * @param file 待上传的文件
	 * @param date 该文件所属的日期（日志）或打包时间（数据库），记入日志
	 * @return 文件服务器的结果（ret、msg、file_path），上传失败时为 null
	 */
	public Map<String, Object> uploadAttachmentUpload(Context context, File file, String date) {
		Map<String, Object> result = new AttachmentUploadFactory().attachmentUpload(context, file);
		if (result != null) {
			FileUtil.FileLogUtil.writeLogtoSdcard(TAG, "上传 " + file.getName() + " (" + date + ") -> "
					+ result.get(AttachmentUploadJsonParse.FILE_PATH), true);
		}
		return result;
	}
}
