package com.melsarel.base.utils.httputil;

import android.content.Context;

import com.melsarel.base.utils.ExceptionUtil;
import com.melsarel.base.utils.FileUtil;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 文件上传：multipart/form-data 的 POST，带 token 头。表单项 file 为文件内容，fileName、userId 为参数。
 * 返回的 RetObj 与 BaseHttpUtils 相同：state 为 0 时 obj 为返回的文本。
 */
public class FileUploadUtil {

	private static final String TAG = FileUploadUtil.class.getSimpleName();

	private static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");

	/**
	 * @param urlString 上传地址
	 * @param filePath  本地文件路径
	 * @param fileName  文件命名
	 * @param userId    文件所属标识
	 * @param ctout     连接超时（毫秒）
	 * @param rtout     读取超时（毫秒）
	 * @param reCount   连接失败时最多尝试的次数
	 */
	public static RetObj upload(String urlString, String filePath, String fileName, int userId,
			Context context, int ctout, int rtout, int reCount) {
		RetObj retObj = new RetObj();
		File file = new File(filePath);
		if (!file.isFile()) {
			retObj.setState(HttpRetStatus.Fail);
			retObj.setMsg(HttpTipUtil.getMessage(retObj.getState()));
			return retObj;
		}

		OkHttpClient client = new OkHttpClient.Builder()
				.connectTimeout(ctout, TimeUnit.MILLISECONDS)
				.readTimeout(rtout, TimeUnit.MILLISECONDS)
				.writeTimeout(rtout, TimeUnit.MILLISECONDS)
				.build();
		RequestBody body = new MultipartBody.Builder()
				.setType(MultipartBody.FORM)
				.addFormDataPart("file", file.getName(), RequestBody.create(OCTET_STREAM, file))
				.addFormDataPart("fileName", fileName)
				.addFormDataPart("userId", String.valueOf(userId))
				.build();
		Request request = new Request.Builder()
				.url(urlString)
				.header("token", ConstantSharedPreference.getTokenStringValue(context))
				.post(body)
				.build();

		int count = Math.max(reCount, 1);
		for (int i = 0; i < count; i++) {
			Response response = null;
			try {
				response = client.newCall(request).execute();
				if (!response.isSuccessful()) {
					retObj.setState(response.code());
					retObj.setMsg(HttpTipUtil.getMessage(retObj.getState()));
					return retObj;
				}
				byte[] data = response.body().bytes();
				if (data.length == 0) {
					retObj.setState(HttpRetStatus.ServiceRetNull);
				} else {
					retObj.setState(HttpRetStatus.Success);
					retObj.setRets(data);
					retObj.setObj(new String(data, "UTF-8"));
				}
				retObj.setMsg(HttpTipUtil.getMessage(retObj.getState()));
				return retObj;
			} catch (IOException e) {
				retObj.setState(HttpRetStatus.ServiceException);
				retObj.setMsg(HttpTipUtil.getMessage(retObj.getState()));
				FileUtil.FileLogUtil.writeLogtoSdcard(TAG, "upload " + ExceptionUtil.getThrowableMessage(e), true);
			} finally {
				if (response != null) {
					response.close();
				}
			}
		}
		return retObj;
	}
}
