/*
 * Handles a launch of the child login screen from an outside app. It reads a source tag and an
 * access token from the launch intent, then runs a bind check in the background. If that check
 * fails with any service code except -69, it falls back to fetching user info with the token and
 * logging in with the returned account. Each network step shows a non-cancelable progress dialog,
 * does its work in the background call and reacts in the post call. On success it saves the login
 * flag and opens the child desk.
 */
package com.melsarel.child.control;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;

import com.melsarel.base.utils.DateTimeUtil;
import com.melsarel.base.utils.StringUtil;
import com.melsarel.base.utils.component.DialogUtil;
import com.melsarel.base.utils.component.ToastUtil;
import com.melsarel.base.utils.httputil.ConstantSharedPreference;
import com.melsarel.base.utils.httputil.RetStatus;
import com.melsarel.base.utils.thread.async.AsyncTaskEmulate;
import com.melsarel.base.utils.thread.async.AsyncTaskEmulate.BackgroundCall;
import com.melsarel.base.utils.thread.async.AsyncTaskEmulate.IProgressListener;
import com.melsarel.base.utils.thread.async.AsyncTaskEmulate.PostCall;
import com.melsarel.base.utils.thread.async.AsyncTaskEmulate.PrepareCall;
import com.melsarel.child.R;
import com.melsarel.child.activity.ChildLoginActivity;
import com.melsarel.child.factory.YoushiLoginFactory;
import com.melsarel.child.util.ChildCommonUtil;
import com.melsarel.child.util.ChildConstantSharedPreference;
import com.melsarel.library.control.LibLoginControl;
import com.melsarel.library.entity.UserEntity;
import com.melsarel.library.util.CustomMachineUtil;
import com.melsarel.library.util.LibConstantSharedPreference;
import com.melsarel.library.util.OemConstantSharedPreference;

import java.util.Locale;
import java.util.Map;

/**
 * @Title: YoushiLoginControl
 * @Package com.melsarel.child.control
 * @Description: 优师微校登录界面控制层
 */
public class YoushiLoginControl {
    //获取OPENID参数编码
    private final String GET_OPENID = "oauthlogin";
    //来源
    private final String REQUEST_FROM_YOUSHI = "YOUSHI";
    /**
     * Keys of the launch intent extras that isYoushi reads: the caller's source tag and the access
     * token.
     */
    public static final String INTENT_KEY_REQUEST_FROM = "request_from";
    public static final String INTENT_KEY_REQUEST_ACCESS_TOKEN = "access_token";

    /**
     * @Description: 是否为优师启动
     * @param activity
     * @return
     * @return boolean
     */
    public boolean isYoushi(Activity activity, Intent intent) {
    	// Returns true only for a launch tagged with the YOUSHI source, whether it is rejected for
    	// a missing token or passed on to the bind check. An already logged-in user is sent to the
    	// desk and the activity is finished, yet the result stays false.
    	boolean result = false;
    	
    	String requestFrom = intent.getStringExtra(INTENT_KEY_REQUEST_FROM);
    	String accessToken = intent.getStringExtra(INTENT_KEY_REQUEST_ACCESS_TOKEN);
    	
    	// The stored login flag wins over the intent, so a logged-in user skips token handling
    	// entirely.
    	if (ChildConstantSharedPreference.getUserIsLogin(activity)) {
    		ChildCommonUtil.childGoToDesk(activity);
    		finishActivity(activity);
    	} else if (REQUEST_FROM_YOUSHI.equals(requestFrom)) {
    		// A missing or empty token cannot be exchanged, so the user is told and the screen
    		// closes without any network call.
    		if (StringUtil.isEmpty(accessToken)) {
    			ToastUtil.ToastLengthShort(activity, activity.getString(R.string.str_access_token_isempty));
    			finishActivity(activity);
    		} else {
    			checkBind(activity, accessToken);
    		}
    		result = true;
    	} 
    	
    	return result;
    }

    /**
     * Guards against null and against finishing an activity that is already finishing, since
     * several post calls end here.
     */
    private void finishActivity(Activity activity) {
    	if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    /**
     * @Description: 登录
     * @param accessToken
     * @return void
     */
    private void login(final Activity activity, final String accessToken) {
    	// The user cannot cancel the dialog, so it stays up until the post call dismisses it.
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
				String strTimestamp = DateTimeUtil.getNowTime(YoushiStartControl.DATATIME_FORMAT);
				// The hash signs the request with the same timestamp string that is sent alongside
				// it, so both come from one getNowTime call. GET_OPENID names the method inside
				// the hash.
				String strHashcode = getHashcode(strTimestamp, accessToken, GET_OPENID);
				
				Map<String, Object> result = new YoushiLoginFactory().getUserInfo(activity, accessToken, strTimestamp, strHashcode);
				// A successful user-info reply must carry both a user name and a password. If
				// either is missing, the result becomes a failure with ret -38 and a message,
				// which the post call shows as a toast.
				if (RetStatus.isAccessServiceSucess(result)) {
					String strUserName = (String)result.get("user_name");
					String strPassword = (String)result.get("password");
					String strNickName = (String)result.get("nick_name");
					if (StringUtil.isEmpty(strUserName)) {
						result.put("ret", -38);
						result.put("msg", activity.getString(R.string.str_get_username_isempty));
					} else if (StringUtil.isEmpty(strPassword)) {
						result.put("ret", -38);
						result.put("msg", activity.getString(R.string.str_get_password_isempty));
					} else {
						// The nick name is stored before the account login runs. The user-info map
						// is then replaced by the login result, so the post call only sees the
						// login outcome.
						LibConstantSharedPreference.setNickName(activity, strNickName);
						result = login(activity, strUserName, strPassword);
					}
				}
				
				return result;
			}
		}, new PostCall<Map<String, Object>>() {
			@Override
			public void handle(Map<String, Object> result) {
				// 后续程序,很快完成，所以不必自己处理异步返回
				DialogUtil.dismissProgressDialog(activity, dialog);
				
				// On success the login flag is saved, so the next isYoushi call goes straight to
				// the desk.
				if (RetStatus.isAccessServiceSucess(result)) {
					ToastUtil.ToastLengthShort(activity, activity.getString(R.string.str_operate_success));
					ChildConstantSharedPreference.setUserIsLogin(activity, true);
					ChildCommonUtil.childGoToDesk(activity);
				} else {
					// Shows the service message when the failed result has one; otherwise, or when
					// the result is null, shows the generic failure text.
					if (result != null && !StringUtil.isEmpty((String)result.get("msg"))) {
						ToastUtil.ToastLengthShort(activity, (String)result.get("msg"));
					} else {
						ToastUtil.ToastLengthShort(activity, activity.getString(R.string.str_operate_fail));
					}
				}
				
				// Reached on success and failure alike, so the login screen closes after every
				// token login attempt.
				finishActivity(activity);
			}
		}, null);
    }

    /**
     * @Description: 验证绑定
     * @param accessToken
     * @return void
     */
    private void checkBind(final Activity activity, final String accessToken) {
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
				ConstantSharedPreference.setSnAndroid(activity, "sn-android-client");
    	    	
    	    	LibLoginControl loginControl = new LibLoginControl();
    	    	// Checks the binding for the stored OEM type, then lets LoginControl post-process
    	    	// that result before it reaches the post call.
    	    	Map<String, Object> result = loginControl.connectAndBindCheck(activity, OemConstantSharedPreference.getApkOemType(activity));
    	    	result = new LoginControl().onCheckBindComplete(activity, result);
    	    	
				return result;
			}
		}, new PostCall<Map<String, Object>>() {
			@Override
			public void handle(Map<String, Object> result) {
				// 后续程序,很快完成，所以不必自己处理异步返回
				DialogUtil.dismissProgressDialog(activity, dialog);
				
				if (RetStatus.isAccessServiceSucess(result)) {
					ToastUtil.ToastLengthShort(activity, activity.getString(R.string.str_operate_success));
					ChildConstantSharedPreference.setUserIsLogin(activity, true);
					ChildCommonUtil.childGoToDesk(activity);
				} else {
					// Any failure code other than -69 retries through the token login. That login
					// shows its own dialog and finishes the activity itself, hence the early
					// return. A -69 result shows its message and ends the flow here.
					if (RetStatus.getServiceCode(result) != -69) {
						login(activity, accessToken);
						return;
					} else {
						ToastUtil.ToastLengthShort(activity, (String)result.get("msg"));
					}
				}
				
				finishActivity(activity);
			}
		}, null);
    }

    /**
     * * 登录
     * @param context  上下文对象
     * @param userName  账户
     * @param passWord  密码
     * @return Map<String, Object>
     */
    public Map<String,Object> login(Context context, String
    		userName, String passWord) {
    
    	// Builds the user entity from the name and password. The same entity goes to whichever
    	// login branch runs and to onLoginComplete.
    	UserEntity user = ChildLoginActivity.getUserEntity(context, userName, passWord);
    	
    	Map<String, Object> result =  null;
		//设置控制层
		LoginControl control = new LoginControl();
		// Machines matched by isLwMachine log in through loginCommon and must get an OEM type
		// back. An empty OEM type turns success into ret 1 with a service-error message and
		// returns before onLoginComplete runs.
		if (CustomMachineUtil.isLwMachine(context)) {
			result = control.loginCommon(context, user);
			if (RetStatus.isAccessServiceSucess(result)) {
				String strOemType = (String)result.get("oem_type");
				if (StringUtil.isEmpty(strOemType)) {
					result.put("ret", 1);
					result.put("msg", context.getString(R.string.str_service_error));
					
					return result;
				} else {
					// The returned OEM type is saved before onLoginComplete runs.
					OemConstantSharedPreference.setOemType(context, strOemType);
				}
			}
		} else {
			result = control.login(context, user);
		}

		// Every result except the missing-OEM case passes through onLoginComplete, whether it
		// succeeded or failed.
		result = control.onLoginComplete(context, result, user);
		
        return result;
    }
    
    /**
     * @Description: 获取HASHCODE
     * @param str_timestamp
     * @param accessToken
     * @return
     * @return String
     */
    private String getHashcode(String str_timestamp, String accessToken, String method) {
    	// Joins the app code, token, timestamp and method in this fixed order with no separators.
    	// Changing the order or any part yields a different MD5.
    	StringBuilder sbHashcode = new StringBuilder();
    	
    	sbHashcode.append(YoushiStartControl.APP_CODE).append(accessToken)
    			.append(str_timestamp).append(method);
    	
    	//对以上拼接后的字符串进行MD5加密获得MD5值, 然后将MD5值转换为大写字母，结果转换为String（即为hashcode）
    	String strMD5 = StringUtil.MD5Encode(sbHashcode.toString());
    	// A null or empty digest yields null instead of a hash. Otherwise the hex is upper-cased
    	// with a fixed locale, so the result does not depend on the device language.
    	if (StringUtil.isEmpty(strMD5)) {
    		return null;
    	} else {
    		strMD5 = strMD5.toUpperCase(Locale.CHINESE);
    		return strMD5;
    	}
    }
}
