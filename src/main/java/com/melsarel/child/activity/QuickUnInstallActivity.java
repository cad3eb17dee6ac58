/*
 * Guards removal of the child app behind a password. The button handler checks the password
 * locally through PasswordUtil, or for one OEM type through CheckPasswordFJYDControl and its
 * callback. Both success paths lead to reportDeviceStatus, which may queue a parent notification
 * before calling unInstallSelf. A wrong local password starts a 70 second timer on the shared
 * handler that closes the screen, and success cancels it. The static
 * LibSystemInfo.UPLOAD_TXTW_SOFT flag is raised just before uninstall requests and lowered on
 * resume, stop, back and destroy.
 */
package com.melsarel.child.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.melsarel.base.utils.NetWorkUtil;
import com.melsarel.base.utils.StartActivityUtil;
import com.melsarel.base.utils.StringUtil;
import com.melsarel.base.utils.component.DialogUtil;
import com.melsarel.base.utils.component.ToastUtil;
import com.melsarel.base.utils.httputil.RetStatus;
import com.melsarel.base.utils.thread.async.AsyncTaskEmulate;
import com.melsarel.child.ChildBaseActivity;
import com.melsarel.child.R;
import com.melsarel.child.control.CheckPasswordFJYDControl;
import com.melsarel.child.control.DeviceStatusControl;
import com.melsarel.child.dao.ParentSetDao;
import com.melsarel.child.entity.ParentSetEntity;
import com.melsarel.child.listener.CheckPassword;
import com.melsarel.child.util.ChildConstantSharedPreference;
import com.melsarel.child.util.ChildSystemInfo;
import com.melsarel.child.util.PasswordUtil;
import com.melsarel.library.control.TxtwDeviceAdminControl;
import com.melsarel.library.entity.Models;
import com.melsarel.library.factory.ModifyParentPhoneFactory;
import com.melsarel.library.homekey.HomeWatcher;
import com.melsarel.library.util.LibCommonUtil;
import com.melsarel.library.util.LibSystemInfo;
import com.melsarel.library.util.OemConstantSharedPreference;
import com.melsarel.library.util.PhoneInfoUtil;

import java.util.Map;

public class QuickUnInstallActivity extends ChildBaseActivity {
	
	/**
	 * Public and static, so it is shared by every instance; set true once a password is accepted
	 * and reset to false in onResume.
	 */
	public static boolean QuickUnInstall = false; 
	
	/**
	 * Passed together with TYPE_STR to PasswordUtil.checkChildPwd on the local check path.
	 */
	public static final String FORMAT_STRING = "yyyyMMddHH";
	public static final String TYPE_STR = "TX_UNINSTALL";
	public static final int WATCH_HOME = 0;
	
	private static final int FINISH_ACTIVITY = 0;
	/**
	 * Seconds: toastInputErrorPasswrodWarn multiplies it by 1000 for the handler delay and
	 * subtracts the elapsed seconds from it for the countdown.
	 */
	private static final int OPERATE_TIME_OUT = 70; // 卸载超时时长 70s
	
	private EditText edtPwd;
	private Button btn;
	private TextView tvAccount;
	private ImageView icon;
	/**
	 * Incremented in each onResume, so it equals 1 only during the first resume cycle;
	 * startActivityForResult keeps the screen open in that cycle when device admin is active.
	 */
	private int isFirst = 0;
	private TxtwDeviceAdminControl txtwDeviceAdminControl;
	private boolean isLogin;//当前是否已经绑定了账号
	private boolean sendSmsForUninstall;//true表示要发信息给家长， false表示不发信息给家长
	private String strContent;
	private ProgressDialog mProgressDialog;
	
	/**
	 * 第一次输入密码错误的时间
	 */
	private long firstInputError;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.quick_uninstall_main);
		setView();
		setVaule();
		setListener();
		// Cleared first and raised only when no child account name is stored and the uninstall is
		// requested straight away.
		LibSystemInfo.UPLOAD_TXTW_SOFT = false;
		// 如果程序还没有绑定账号，只用提供快捷卸载功能
		if(StringUtil.isEmpty(ChildConstantSharedPreference.getChildUserName(QuickUnInstallActivity.this))){
			LibSystemInfo.UPLOAD_TXTW_SOFT = true;
			// 程序卸载
			LibCommonUtil.unInstallByPackageName(this, "com.lanveno.lssw.child");
			// Without a stored account name the screen closes right after the uninstall request,
			// without asking for a password.
			finish();
		}
		
		if(Models.isDevcieAdminActivity()){
			if (!txtwDeviceAdminControl.isAdminActive(this)) {
			}
		}
	}
	
	private void setListener() {
		btn.setOnClickListener(new WidgetOnClickListener());  
		
	}

	private void setVaule() {
		// Defaults to true, so the parent is notified unless the launching intent passes false
		// under SEND_SMS_FOR_UNINSTALL.
		sendSmsForUninstall = this.getIntent().getBooleanExtra(SEND_SMS_FOR_UNINSTALL, true);
		txtwDeviceAdminControl = new TxtwDeviceAdminControl();
		tvAccount.setText(ChildConstantSharedPreference.getChildUserName(this));
		icon.setImageResource(R.drawable.tip_logo_small48_child);
	}
	
	private void setView() {
		tvAccount = (TextView) findViewById(R.id.uninstall_tv_account);
		edtPwd = (EditText) findViewById(R.id.unlock_pwd);
		btn = (Button) findViewById(R.id.unlock_button);
		icon = (ImageView) findViewById(R.id.iv_icon);
	}
	
	private class WidgetOnClickListener implements View.OnClickListener {

		@Override
		public void onClick(View view) {

			String password = edtPwd.getText().toString();
			
			if(StringUtil.isEmpty(password)){
				ToastUtil.ToastLengthLong(QuickUnInstallActivity.this, getString(R.string.str_input_pwd_not_null));
				return;
			}
			// For this OEM type the check is handed off: its result arrives in
			// mCheckPassword.onCheckPassword, and the local check and error countdown are skipped.
			if("FJYD".equals(OemConstantSharedPreference.getApkOemType(QuickUnInstallActivity.this))){
				if(StringUtil.isEmpty(password)){
					ToastUtil.ToastLengthShort(view.getContext(), view.getContext().getString(R.string.str_input_password));
					return ;
				}
				CheckPasswordFJYDControl checkPasswordFJYDControl = new CheckPasswordFJYDControl(mCheckPassword);
				checkPasswordFJYDControl.checkPasswordGzrrt(QuickUnInstallActivity.this,password);
				return;
			}
			
			boolean result = PasswordUtil.checkChildPwd(view.getContext(),password,FORMAT_STRING,TYPE_STR);
			if(result){//密码正确
				// Cancels the pending timeout so a delayed FINISH_ACTIVITY cannot close the screen
				// while the uninstall is under way.
				handler.removeMessages(FINISH_ACTIVITY);
				QuickUnInstall = true;
				reportDeviceStatus();
			}else{
				toastInputErrorPasswrodWarn();
			}
		}
	}
	
	private Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case FINISH_ACTIVITY:
				ToastUtil.ToastLengthShort(QuickUnInstallActivity.this, getString(R.string.str_unstall_timeout));
				finish(); 
				break;
			}
		};
	};
	
	private void toastInputErrorPasswrodWarn(){
		// firstInputError stays 0 until the first wrong local password, so the timeout message is
		// queued once per instance and later errors only refresh the countdown.
		if(firstInputError == 0L){
			handler.sendEmptyMessageDelayed(FINISH_ACTIVITY, OPERATE_TIME_OUT * 1000);
			firstInputError = System.currentTimeMillis();
		}
		// Integer division drops partial seconds: an error 25.9 s after the first gives 70 - 25 =
		// 45.
		long countTime = (OPERATE_TIME_OUT - (System.currentTimeMillis() - firstInputError) / 1000);
		ToastUtil.ToastLengthLong(this, getString(R.string.str_input_pwd_countdown, countTime + ""));
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		isFirst++;
		QuickUnInstall=false;
		LibSystemInfo.UPLOAD_TXTW_SOFT = false;
		// One-shot: the flag is cleared before the report is queued, so a later resume queues
		// another report only if the flag has been set again.
		if(ChildSystemInfo.REPORT_DEVICE_STATUS){
			ChildSystemInfo.REPORT_DEVICE_STATUS = false;
			DeviceStatusControl.addReportStatusTask(this, 0, "QuickUnInstallActivity onResume", true);
		}
	}
	
	// 卸载前，按需给家长发短信后再卸掉自己
	private void reportDeviceStatus(){
		if(NetWorkUtil.isNetworkAvailable(this)){
			// The dialog is dismissed as soon as sendSmsOfChildUninstall returns, and that method
			// only starts the background send, so the uninstall is requested without waiting for
			// the message result.
			mProgressDialog = DialogUtil.getProgressDialog(this);
			mProgressDialog.show();
			if(sendSmsForUninstall){
				sendSmsOfChildUninstall(this);
			}
			DialogUtil.dismissProgressDialog(this, mProgressDialog);
			unInstallSelf();
		}else{
			// 程序卸载
			unInstallSelf();
		} 
	}
	
	private void unInstallSelf(){
		// Raised before the uninstall request and lowered again in the admin branch; the active
		// device admin is removed first because Android will not uninstall an app whose device
		// admin is active.
		LibSystemInfo.UPLOAD_TXTW_SOFT = true;
		// 判断该程序是否是设备管理器
		if(txtwDeviceAdminControl.isAdminActive(this)){
			// 取消设备管理器激活状态
			TxtwDeviceAdminControl.removeAdminActive(this);
			LibSystemInfo.UPLOAD_TXTW_SOFT = false;
		}
		// 程序卸载
		LibCommonUtil.unInstallByPackageName(this, "com.lanveno.lssw.child");
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		// Checks for null, which is the case while no password has been accepted, and for a dialog
		// that is no longer showing.
		if(mProgressDialog != null && mProgressDialog.isShowing()){
			mProgressDialog.dismiss();
		}
		LibSystemInfo.UPLOAD_TXTW_SOFT = false;
	}
	
	/**
	 * 按返回键触发此事件
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		LibSystemInfo.UPLOAD_TXTW_SOFT = false;
		// Leaving by the back key requests device admin activation again.
		txtwDeviceAdminControl.startDeviceAdminActive(this);
	}
	/**
	 * requestCode 为 100 时重新打开本界面，否则视设备管理器状态结束本界面
	 */
	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		// The intent is passed on to super after either branch, even when finish has just been
		// called.
		switch (requestCode) {
		case 100:
			StartActivityUtil.startActivity(this, QuickUnInstallActivity.class);
			break;
		default:
			boolean isActiveAdmin = txtwDeviceAdminControl.isAdminActive(this);
			// Example: with admin active on the first resume (isFirst 1) the screen stays open;
			// after a second resume (isFirst 2) it finishes.
			if (!isActiveAdmin || isFirst != 1) {
				this.finish();
			}
		}
		super.startActivityForResult(intent, requestCode);
	}
	
	@Override
	protected void onDestroy() {
		LibSystemInfo.UPLOAD_TXTW_SOFT = false;
		// Drops a pending timeout so its message cannot call finish on a destroyed activity.
		handler.removeMessages(FINISH_ACTIVITY);
		super.onDestroy();
	}
	
	// 卸载插件提醒家长的标志位
	public static final String SEND_SMS_FOR_UNINSTALL = "sendSms";
	/**
	 * 发提醒家长的短信，提醒为绿色模式
	 * @param context
	 */
	public void sendSmsOfChildUninstall(final Context context) {
		ParentSetDao parentSetDao = new ParentSetDao(context);
		ParentSetEntity parentEntity = parentSetDao.getParentSetEntity();
		// The parent's nick is used when it is set; otherwise the device ID fills the same slot of
		// the message template.
		if(parentEntity != null && !StringUtil.isEmpty(parentEntity.getNick())){
			strContent = context.getString(R.string.str_child_uninstall_tip, OemConstantSharedPreference.getOemName(context), parentEntity.getNick(), context.getString(R.string.str_green_type));
		}else{
			strContent = context.getString(R.string.str_child_uninstall_tip, OemConstantSharedPreference.getOemName(context), PhoneInfoUtil.getDeviceID(context), context.getString(R.string.str_green_type));
		}
		if(!StringUtil.isEmpty(strContent)){
			AsyncTaskEmulate.startAsyncTask(new AsyncTaskEmulate.PrepareCall<Void>() {

				@Override
				public Void call() {
					return null;
				}
			}, new AsyncTaskEmulate.BackgroundCall<Map<String, Object>>() {

				@Override
				public Map<String, Object> call(AsyncTaskEmulate.IProgressListener listener) {
					Map<String, Object> map = null;
					// Nothing is sent when the remind switch is off, and the returned map stays
					// null; the post handler ignores the result either way.
					boolean remind = ChildConstantSharedPreference.getRemindAlarmSwitch(context);
					if(remind){
						final String addressForText = ChildConstantSharedPreference.getBindPhone(context);
						if(!StringUtil.isEmpty(addressForText)){//发给绑定的号码
							// The last argument selects the destination: 0 for the bound phone
							// number, or 1 with the child account name when no phone is bound.
							map = new ModifyParentPhoneFactory().sendMsgToBindParentPhone(context, addressForText, strContent, 0);
						}else {
							//发给监护人
							map = new ModifyParentPhoneFactory().sendMsgToBindParentPhone(context, ChildConstantSharedPreference.getChildUserName(context), strContent, 1);
						}
					}
					return map;
				}
			}, new AsyncTaskEmulate.PostCall<Map<String, Object>>() {

				@Override
				public void handle(Map<String, Object> result) {
				}
			}, null);
		}
	}
	
private CheckPassword mCheckPassword = new CheckPassword() {
		
		@Override
		public void onCheckPassword(Map<String, Object> result) {
			// Success follows the same steps as a correct local password; a failure here only
			// shows a toast and does not start the timeout countdown.
			if(RetStatus.isAccessServiceSucess(result)){
				handler.removeMessages(FINISH_ACTIVITY);
				QuickUnInstall = true;
				reportDeviceStatus();
			}else{
				// A server message in the result is shown as it is; otherwise the generic password
				// error string is shown.
				if(result!=null && result.get("msg")!=null){
					ToastUtil.ToastLengthShort(QuickUnInstallActivity.this, (String)result.get("msg"));
				}else if(RetStatus.getServiceCode(result) == -2){
					ToastUtil.ToastLengthShort(QuickUnInstallActivity.this, QuickUnInstallActivity.this.getResources().getString(R.string.str_password_error));
				}else{
					ToastUtil.ToastLengthShort(QuickUnInstallActivity.this, QuickUnInstallActivity.this.getResources().getString(R.string.str_password_error));
				}
			}
		}
	};
	
	public void onWindowFocusChanged(boolean hasFocus) {
		// Losing window focus, for example when a system dialog opens over this screen, triggers
		// HomeWatcher.sendGlobalactionsBroadcast.
		if (!hasFocus) {
			HomeWatcher.sendGlobalactionsBroadcast(this);
		}
		super.onWindowFocusChanged(hasFocus);
	}
}
