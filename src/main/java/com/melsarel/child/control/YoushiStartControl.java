/*
 * Launches the outside app for the current child user. If its package is not installed, a download
 * starts; otherwise the server is asked for an access token, which is then broadcast. The token
 * request runs on a background task behind a non-cancelable progress dialog and is signed by
 * getHashcode. The date format and app code are public, so YoushiLoginControl signs its own
 * requests from the same values.
 */
package com.melsarel.child.control;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;

import com.melsarel.base.utils.DateTimeUtil;
import com.melsarel.base.utils.StringUtil;
import com.melsarel.base.utils.application.ApplicationManageUtil;
import com.melsarel.base.utils.component.DialogUtil;
import com.melsarel.base.utils.component.ToastUtil;
import com.melsarel.base.utils.httputil.RetStatus;
import com.melsarel.base.utils.thread.async.AsyncTaskEmulate;
import com.melsarel.base.utils.thread.async.AsyncTaskEmulate.BackgroundCall;
import com.melsarel.base.utils.thread.async.AsyncTaskEmulate.IProgressListener;
import com.melsarel.base.utils.thread.async.AsyncTaskEmulate.PostCall;
import com.melsarel.base.utils.thread.async.AsyncTaskEmulate.PrepareCall;
import com.melsarel.child.R;
import com.melsarel.child.factory.YoushiStartFactory;
import com.melsarel.child.util.ChildConstantSharedPreference;
import com.melsarel.child.util.DownloadAppManage;

import java.util.Locale;
import java.util.Map;

public class YoushiStartControl {
	//日期格式化
	public static final String DATATIME_FORMAT = "yyyyMMddHHmmss";
	
	//优师应用APP申请编码
	public static final String APP_CODE = "YOUR_APP_CODE";
	
	//获取accesstoken参数编码
	public static final String GET_YSACCESS_TOKEN = "getysaccesstoken";
	
	/**
	 * @Description: 启动优师
	 * @param activity
	 * @return void
	 */
	public void startYoushi(Activity activity) {
		// Installation is checked by package name. The download gets its APK URL and display name
		// from string resources.
		if (!ApplicationManageUtil.checkIsIntalledByPkgName(activity, "com.edubestone.youshi")) {
			DownloadAppManage.downloadApp(activity, 
					activity.getString(R.string.str_youshi_apk_url), 
					activity.getString(R.string.str_lwys), 
					"com.edubestone.youshi", 
					null);
		} else {
			// The child user name stored in preferences is both sent and hashed, so the two always
			// match.
			String strUserName = ChildConstantSharedPreference.getChildUserName(activity);
			getAccessToken(activity, strUserName);
		}
	}
	
	/**
	 * @Description: 获取ACCESSTOKEN
	 * @param activity
	 * @param userName
	 * @return void
	 */
	private void getAccessToken(final Activity activity, final String userName) {
		final ProgressDialog dialog = DialogUtil.getProgressDialogCancelIsFalse(activity, null);
		dialog.show();

		AsyncTaskEmulate.startAsyncTask(new PrepareCall<Void>() {
			@Override
			public Void call() {
				// 准备阶段

				return null;
			}
		}, new BackgroundCall<Map<String, Object>>() {
			@Override
			public Map<String, Object> call(
					IProgressListener listener) {
				// 后台运行，可以运行很长时间
				String strTimestamp = DateTimeUtil.getNowTime(DATATIME_FORMAT);
				// The timestamp and hash are built from one getNowTime value, so the signed time
				// equals the sent one. DATATIME_FORMAT yields a 14-digit string of year, month,
				// day, hour, minute and second.
				String strHashcode = getHashcode(userName, strTimestamp, GET_YSACCESS_TOKEN);
				
		    	Map<String, Object> result = new YoushiStartFactory().getAccessToken(activity, userName, strTimestamp, strHashcode);
				
				return result;
			}
		}, new PostCall<Map<String, Object>>() {
			@Override
			public void handle(Map<String, Object> result) {
				// 后续程序,很快完成，所以不必自己处理异步返回
				DialogUtil.dismissProgressDialog(activity, dialog);
				
				if (RetStatus.isAccessServiceSucess(result)) {
					String strAccessToken = (String)result.get("access_token");
					// A success reply without a token still counts as a failure for the user, and
					// nothing is launched.
					if (StringUtil.isEmpty(strAccessToken)) {
						ToastUtil.ToastLengthShort(activity, activity.getString(R.string.str_get_access_token_fail));
					} else {
						startYoushiApp(activity, strAccessToken);
					}
				} else {
					// Prefers the service message, falling back to the generic failure text when
					// the result is null or carries none.
					if (result != null && !StringUtil.isEmpty((String)result.get("msg"))) {
						ToastUtil.ToastLengthShort(activity, (String)result.get("msg"));
					} else {
						ToastUtil.ToastLengthShort(activity, activity.getString(R.string.str_operate_fail));
					}
				}
			}
		}, null);
	}
	
	/**
	 * @Description: 发送广播登录优师
	 * @param ctx
	 * @param strAccessToken
	 * @return void
	 */
	public static void startYoushiApp(Context ctx, String strAccessToken) {
		// The token goes out under the extra key "access_token", as YoushiLoginControl reads it.
		Intent intent = new Intent("com.melsarel.child.youshi.receiver");
		intent.putExtra("access_token", strAccessToken);
		
		ctx.sendBroadcast(intent);
	}
	
    /**
     * @Description: 获取HASHCODE
     * @param userName
     * @param str_timestamp
     * @return
     * @return String
     */
    public static String getHashcode(String userName, String str_timestamp, String method) {
    	// Follows the same recipe as the login-side hash but with the user name in place of the
    	// token: app code, user name, timestamp and method, joined without separators and then
    	// MD5-hashed.
    	StringBuilder sbHashcode = new StringBuilder();
    	
    	sbHashcode.append(APP_CODE).append(userName)
    			.append(str_timestamp).append(method);
    	
    	//对以上拼接后的字符串进行MD5加密获得MD5值, 然后将MD5值转换为大写字母，结果转换为String（即为hashcode）
    	String strMD5 = StringUtil.MD5Encode(sbHashcode.toString());
    	// Returns null on an empty digest; otherwise upper-cases the hex with a fixed locale.
    	if (StringUtil.isEmpty(strMD5)) {
    		return null;
    	} else {
    		strMD5 = strMD5.toUpperCase(Locale.CHINESE);
    		return strMD5;
    	}
    }
}
