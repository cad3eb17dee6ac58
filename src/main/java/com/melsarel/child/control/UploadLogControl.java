/*
 * Uploads the app's logs for a requested date. handleMessage resolves a file or folder under the
 * log directory, and uploadLog zips it beside itself, sends the archive through
 * AttachmentUploadControl and deletes it afterwards. Each outcome is written to the log on the sd
 * card. A static flag, shared by all instances, skips a new upload while one is running.
 * transformFileToBase64 is a separate helper that turns a file's bytes into Base64 text.
 */
package com.melsarel.child.control;

import android.content.Context;
import android.util.Base64;

import com.melsarel.base.utils.ExceptionUtil;
import com.melsarel.base.utils.FileUtil;
import com.melsarel.base.utils.StringUtil;
import com.melsarel.base.utils.ZipUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Map;

/**
 * 处理上传日志
 *
 */
public class UploadLogControl {
	private static String TAG = UploadLogControl.class.getSimpleName();

    //正在打包上传
    private static boolean upload;

    public static String OPERATE = "operate";
    public static String UPLOAD_LOG = "uploadLog";
    public static String DATE = "date";

    public UploadLogControl() {
    }

    /**
     * getUploadFile falls back to the whole log directory when the dated entry is missing or lies
     * outside it, so the "not found" branch runs only when the log directory itself does not
     * exist. Any exception that escapes uploadLog is caught and logged rather than thrown.
     */
    public void handleMessage(Context context, String date) {
        try {
            //待上传文件
            File uploadFile = getUploadFile(date);
            if (uploadFile != null && uploadFile.exists()) {
                //已经有上传的文件,则上传
                uploadLog(context, uploadFile, date);
            }else {
            	FileUtil.FileLogUtil.writeLogtoSdcard(TAG, "指定日期文件不存在", true);
            }
        } catch (Exception e) {
        	FileUtil.FileLogUtil.writeLogtoSdcard(TAG,ExceptionUtil.getThrowableMessage(e), true);
        }
    }

    /**
     * 打包,上传
     * @param context
     * @param uploadFile 待上传文件
     * @param date 指定日期
     */
    private void uploadLog(Context context, File uploadFile, String date) {
    	File zupfile = null;
        // While the static flag is set, a second call returns at once without uploading or logging
        // anything. The finally block clears the flag, so a failed run does not block later ones.
        if (!upload) {
            try {
                if (uploadFile != null && uploadFile.exists()) {
                    upload = true;

                    // The archive sits next to its source with ".zip" appended: log folder "logs"
                    // and date "d1" give "logs/d1", which is zipped to "logs/d1.zip". With no
                    // date, the whole log folder is zipped into its parent.
                    File zFile = new File(uploadFile.getParentFile(), uploadFile.getName() + ".zip");
                    zupfile = zFile;
                    String filepath = zFile.getPath();
                    //先压缩文件夹
                    ZipUtil zipUtil = ZipUtil.getInstance();
                    zipUtil.zip(uploadFile.getPath(), filepath);
                    // A missing or zero-length archive is logged and not uploaded.
                    if (zFile != null && zFile.exists() && zFile.length() > 0) {
                    	AttachmentUploadControl uploadControl = new AttachmentUploadControl();
                    	Map<String, Object> returnMap = uploadControl.uploadAttachmentUpload(context, zFile, date);
                    	if (returnMap != null) {
                    		// The server's "msg" text is logged with the date appended. A null map
                    		// means the upload call itself failed.
                    		FileUtil.FileLogUtil.writeLogtoSdcard(TAG, (String)returnMap.get("msg") + date, true);
                    	} else {
                    		FileUtil.FileLogUtil.writeLogtoSdcard(TAG, "上传文件服务器失败", true);
                    	}
                    }else {
                    	FileUtil.FileLogUtil.writeLogtoSdcard(TAG, "压缩文件不存在或大小为0", true);
                    }
                }
            } catch (IOException e) {
                FileUtil.FileLogUtil.writeLogtoSdcard(TAG, ExceptionUtil.getThrowableMessage(e), true);
            } finally {
                upload = false;
                // The archive is removed whether the upload succeeded or not, so only the source
                // logs stay on disk.
                if(zupfile!=null && zupfile.exists()){
                	zupfile.delete();
                }
            }
        }

    }

    /**
     * Reads the file in 1024-byte chunks into memory, then encodes it with Base64.DEFAULT, which
     * inserts line breaks into the output. Returns null if the file cannot be opened or read.
     */
    public static String transformFileToBase64(File file) {
        FileInputStream fileInputStream = null;
        ByteArrayOutputStream bos = null;
        try {
            fileInputStream = new FileInputStream(file);
            bos = new ByteArrayOutputStream();
            byte[] b = new byte[1024];
            int n;
            while ((n = fileInputStream.read(b)) != -1) {
                bos.write(b, 0, n);
            }
            byte[] data = bos.toByteArray();
            String str = Base64.encodeToString(data, Base64.DEFAULT);
            return str;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }finally {
            if (fileInputStream != null){
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (bos != null){
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * An empty date, or a date naming no existing entry inside the log folder, returns the log
     * folder itself. The isInsideDir check stops a date such as "../x" from reaching outside that
     * folder.
     */
    public File getUploadFile(String date) {
        //日志文件目录
    	File fileDir = FileUtil.FileLogUtil.getLogFileDir();
        if (!StringUtil.isEmpty(date)) {
            //指定日期日志文件
            File fileDate = new File(fileDir, date);
            if (fileDate != null && fileDate.exists() && isInsideDir(fileDir, fileDate)) {
               return fileDate;
            }
        }
        return fileDir;
    }

    private static boolean isInsideDir(File dir, File file) {
        try {
            // A null folder is measured against the process's current directory.
            String base = (dir != null ? dir : new File("").getAbsoluteFile()).getCanonicalPath();
            String path = file.getCanonicalPath();
            // The separator is appended so that a sibling such as "/logs2" does not pass as inside
            // "/logs". A path equal to the folder itself also fails, so a date of "." falls back
            // to the folder.
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return path.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }
}
