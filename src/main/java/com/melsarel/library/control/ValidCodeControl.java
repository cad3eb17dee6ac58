/*
 * Sends an SMS verification code for an activity, then runs the send button's countdown and the
 * code's lifetime. uploadVerifyCode shows a loading dialog, runs the server requests in the
 * background, and on success passes the result to sendVaildCodeResult. That method stores the
 * phone and code, starts the countdown and schedules expiry. One Handler carries both timers: tick
 * messages re-post themselves each second to redraw the button, and one delayed message later
 * overwrites validCode with VALID_CODE_INVALID.
 */
package com.melsarel.library.control;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;
import android.widget.Toast;

import com.melsarel.base.utils.StringUtil;
import com.melsarel.base.utils.httputil.RetStatus;
import com.melsarel.base.utils.thread.async.AsyncTaskEmulate;
import com.melsarel.library.R;
import com.melsarel.library.activity.ForgetPasswordActivity;
import com.melsarel.library.activity.ValidCodeActivity;
import com.melsarel.library.entity.UserInfoEntity;
import com.melsarel.library.factory.ParentSetFactory;
import com.melsarel.library.factory.VerifyCodeFactory;
import com.melsarel.library.util.CustomToastUtil;
import com.melsarel.library.util.OemConstantSharedPreference;
import com.melsarel.library.view.dialog.MaterialDialog;

import java.util.Map;

public class ValidCodeControl {
	
	/**业务数据*/
	private ValidCodeActivity activity;
	/**加载提示*/
	private MaterialDialog mLoadingDialog;
	/**验证码*/
	private String validCode;
	/**注册手机号码*/
	private String phoneNum;
	/**获取短信验证码按钮*/
	private Button btnValidCode;
	/**定时器:发送消息*/
	private final int WHAT_TIME_TICK_SECOND = 1;
	/**定时器:消息失效*/
	private final int WHAT_VALID_CODE_INVALID = 2;
	/**定时器:消息失效值*/
	public static final String VALID_CODE_INVALID = "invalid";
	/**倒计时剩余秒数*/
	public int second;
	/**延迟初始秒数*/
	private final int INITIAL_VALUE_SECOND = 180;
	
	/**
	 * A no-argument Handler binds to the Looper of the thread that builds this control. The
	 * control must therefore be created on the UI thread, because the ticks update the button.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == WHAT_TIME_TICK_SECOND) {
				onTimeTickSecond(false);
			} else if (msg.what == WHAT_VALID_CODE_INVALID) {
				validCode = VALID_CODE_INVALID;
			}
		}
	};

	/**
	 * The button is read only once, here, so getBtnValidCode must already return it when this
	 * control is built.
	 */
	public ValidCodeControl(ValidCodeActivity activity) {
		this.activity = activity;
		this.btnValidCode = activity.getBtnValidCode();
	}
	
	/**
	 * Returns without showing anything for a null context or a finishing activity. Any earlier
	 * dialog is dismissed first, so only one is held at a time.
	 */
	public void showLoadingDialog(Context context, String loadingMsg) {
		if (context == null) {
			return;
		} else if ((context instanceof Activity) && ((Activity) context).isFinishing()) {
			return;
		}
		
		if (StringUtil.isEmpty(loadingMsg)) {
			loadingMsg = context.getString(R.string.str_loading_tip_msg);
		}
		
		if(mLoadingDialog != null) {
			mLoadingDialog.dismiss();
			mLoadingDialog = null;
		}
		mLoadingDialog = new MaterialDialog.Builder(context)
				.ableProgressMode(true).content(loadingMsg)
				.cancelWithParent(true).show();
		mLoadingDialog.show();
	}
	
	/**
	 * The reference is kept after dismissing; the next showLoadingDialog dismisses it again before
	 * replacing it.
	 */
	public void hideLoadingDialog() {
		if (mLoadingDialog != null) {
			mLoadingDialog.dismiss();
		}
	}
	
	/**
	 * 获取验证码
	 * @return
	 */
	public String getVerifyCode() {
		return validCode;
	}
	
	/**
	 * 设置验证码
	 */
	public void setVerifyCode(String code) {
		this.validCode = code;
	}
	
	/**
	 * 获取手机号码
	 * @return
	 */
	public String getPhoneNum() {
		return phoneNum;
	}
	
	/**
	 * 设置手机号码
	 */
	public void setPhoneNum(String code) {
		this.phoneNum = code;
	}
	
	/**
	 * 根据手机号,发送短信密码
	 * @param context
	 * @param phone
	 */
	public void uploadVerifyCode(final Activity context, final String phone, final String content) {
		// The prepare step shows the dialog, the background step makes the network calls, and the
		// post step hides the dialog and reports the outcome.
		AsyncTaskEmulate.startAsyncTask(
				new AsyncTaskEmulate.PrepareCall<Void>() {

					@Override
					public Void call() {
						showLoadingDialog(context, context.getString(R.string.str_sending_validcode));
						return null;
					}
				}, 
				new AsyncTaskEmulate.BackgroundCall<Map<String, Object>>() {
					private String parentPhone;
					@Override
					public Map<String, Object> call(AsyncTaskEmulate.IProgressListener listener) {
						String codeContent = context.getString(R.string.str_modify_code_content, content); 
						parentPhone = phone;
						Map<String, Object> result = null;
						// The flow is chosen by the runtime class of context. On the
						// ForgetPasswordActivity path each request runs only if the one before it
						// succeeded, and the last result reached is returned. A bound phone in the
						// user info replaces the entered one: if the user entered A and the bound
						// phone is B, the code goes to B.
						if (context.getClass().getName().equals(ForgetPasswordActivity.class.getName())) {
							result = new LibLoginControl().connectInterfaceCenter(activity, OemConstantSharedPreference.getApkOemType(activity));
							if(RetStatus.isAccessServiceSucess(result)) {
								result = new ParentSetFactory().downLoadUserInfo(context, parentPhone);
								if(RetStatus.isAccessServiceSucess(result)) {
									UserInfoEntity userInfoEntity = (UserInfoEntity)result.get("user_info");
									if(!StringUtil.isEmpty(userInfoEntity.getBindPhoneNum())) {
										parentPhone = userInfoEntity.getBindPhoneNum();
									}
									result = new VerifyCodeFactory().uploadVerifyCode(context, parentPhone, codeContent);
								}
							}
						} else {
							// The connectInterfaceCenter result is overwritten, so only the upload
							// outcome decides success on this path.
							result = new LibLoginControl().connectInterfaceCenter(context, OemConstantSharedPreference.getApkOemType(context));
							result = new VerifyCodeFactory().uploadVerifyCode(context, phone, codeContent);
						}
						return result;
					}

				}, 
				new AsyncTaskEmulate.PostCall<Map<String, Object>>() {

					@Override
					public void handle(Map<String, Object> result) {
						hideLoadingDialog();
						
						if (RetStatus.isAccessServiceSucess(result)) {
							// Passes the entered phone rather than any bound phone, so the entered
							// phone is what gets stored as phoneNum.
							sendVaildCodeResult(result, phone, content);
						} else if (-38 == RetStatus.getServiceCode(result)) {
							CustomToastUtil.toastInfo(context, context.getString(R.string.str_username_or_phone_error));
						} else {
							CustomToastUtil.toastInfo(context, result != null && result.get("msg") != null ? result.get("msg").toString() : context.getString(R.string.str_operate_fail));
						}
					}
				}, 
				null);
	}
	
	/**
	 * 发送短信?秒后执行
	 */
	private void onTimeTickSecond(boolean isReset) {
		// Each tick shows the current value, then decrements and re-posts itself one second later.
		// After a reset the button reads 180, 179 and so on down to 1. The tick that finds 0
		// re-enables the button and stops re-posting.
		if(isReset) {
			second = INITIAL_VALUE_SECOND;
		}
		
		if (second <= 0) {
			btnValidCode.setText(activity.getString(R.string.str_get_valid_code));
			btnValidCode.setEnabled(true);
		} else {
			btnValidCode.setText(activity.getString(R.string.str_get_verifycode_alert, second));
			btnValidCode.setEnabled(false);
			mHandler.sendEmptyMessageDelayed(WHAT_TIME_TICK_SECOND, 1000L);
			second--;
		}
	}
	
	/**
	 * 发送验证码结果
	 * @param result
	 */
	private void sendVaildCodeResult(Map<String, Object> result, String phone, String random6) {
		String toastMsg;
		if (RetStatus.isAccessServiceSucess(result)) {
			new RegisterControl().showSendVaildSuccessedDialog(activity, phone);
			//设置注册手机号码
			if(!StringUtil.isEmpty(random6)) {
				validCode = random6;
			}
			phoneNum = phone;
			activity.setUsername(phone);
			onTimeTickSecond(true);
			// Any pending expiry is cancelled first, so a resend restarts the full 180-second
			// window instead of an older send expiring the new code.
			if (mHandler.hasMessages(WHAT_VALID_CODE_INVALID)) {
				mHandler.removeMessages(WHAT_VALID_CODE_INVALID);
			}
			mHandler.sendEmptyMessageDelayed(WHAT_VALID_CODE_INVALID, 180 * 1000L);
			return;
		} else {
			toastMsg = activity.getString(R.string.str_operate_fail);
		}
		
		if (result != null && !StringUtil.isEmpty((String) result.get("msg"))) {
			toastMsg = (String) result.get("msg");
		}
		CustomToastUtil.toast(activity, toastMsg, Toast.LENGTH_SHORT);
	}
	
	/**
	 * 清空消息
	 */
	public void removeHandler() {
		// Cancels only the pending expiry, so validCode keeps its current value; tick messages
		// stay queued.
		if (mHandler != null && mHandler.hasMessages(WHAT_VALID_CODE_INVALID)) {
			mHandler.removeMessages(WHAT_VALID_CODE_INVALID);
		}
	}
}
