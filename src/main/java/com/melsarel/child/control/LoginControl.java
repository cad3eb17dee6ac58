package com.melsarel.child.control;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.melsarel.base.utils.StringUtil;
import com.melsarel.base.utils.component.ToastUtil;
import com.melsarel.base.utils.httputil.ConstantSharedPreference;
import com.melsarel.base.utils.httputil.RetStatus;
import com.melsarel.base.utils.thread.async.AsyncTaskEmulate;
import com.melsarel.child.R;
import com.melsarel.child.activity.ChildLoginActivity;
import com.melsarel.child.service.TxtwService;
import com.melsarel.child.util.ChildCommonUtil;
import com.melsarel.child.util.ChildConstantSharedPreference;
import com.melsarel.library.control.FareCheckControl;
import com.melsarel.library.control.LibLoginControl;
import com.melsarel.library.control.TxtwDeviceAdminControl;
import com.melsarel.library.entity.Models;
import com.melsarel.library.entity.UserEntity;
import com.melsarel.library.factory.LoginFactory;
import com.melsarel.library.json.parse.LoginJsonParse;
import com.melsarel.library.util.CustomMachineUtil;
import com.melsarel.library.util.LibConstantSharedPreference;
import com.melsarel.library.util.OemConstantSharedPreference;
import com.melsarel.library.view.Show3gRemindDialog;
import com.melsarel.library.view.dialog.MDialogUtil;
import com.melsarel.library.view.dialog.MaterialDialog;

import java.util.ArrayList;
import java.util.Map;

/**
 * 儿童端登录：账号登录、设备绑定校验、登录后的跳转。连接接口中心与登录请求继承自 LibLoginControl。
 */
public class LoginControl extends LibLoginControl {

	/** 绑定校验完成后的通知（合作方启动时设置，通知一次后清除） */
	public static BindNotifyInterface bindNotifyInterface;

	public interface BindNotifyInterface {
		void bindNotifyInterface(Map<String, Object> map);
	}

	private MaterialDialog mLoadingDialog;

	/**
	 * 账号登录：LW 机用通用登录（须返回 oem_type），其他机型用普通登录；成功后保存用户信息并进入桌面或激活。
	 */
	public void loginEvent(final Activity activity, final UserEntity userEntity, final boolean isSilentLogin) {
		AsyncTaskEmulate.startAsyncTask(new AsyncTaskEmulate.PrepareCall<Void>() {
			@Override
			public Void call() {
				mLoadingDialog = MDialogUtil.showLoading(activity, mLoadingDialog, activity.getString(R.string.str_logining));
				return null;
			}
		}, new AsyncTaskEmulate.BackgroundCall<Map<String, Object>>() {
			@Override
			public Map<String, Object> call(AsyncTaskEmulate.IProgressListener listener) {
				ConstantSharedPreference.setSnAndroid(activity, "sn-android-client");
				Map<String, Object> map;
				if (CustomMachineUtil.isLwMachine(activity)) {
					map = loginCommon(activity, userEntity);
					if (RetStatus.isAccessServiceSucess(map)) {
						String strOemType = (String) map.get(LoginJsonParse.OEM_TYPE);
						if (StringUtil.isEmpty(strOemType)) {
							map.put("ret", 1);
							map.put("msg", activity.getString(R.string.str_service_error));
							return map;
						}
						OemConstantSharedPreference.setOemType(activity, strOemType);
					}
				} else {
					map = login(activity, userEntity);
				}
				return onLoginComplete(activity, map, userEntity);
			}
		}, new AsyncTaskEmulate.PostCall<Map<String, Object>>() {
			@Override
			public void handle(Map<String, Object> map) {
				MDialogUtil.hideLoading(mLoadingDialog);
				if (activity.isFinishing()) {
					return;
				}
				if (!RetStatus.isAccessServiceSucess(map)) {
					String msg = RetStatus.getServiceMessage(map);
					ToastUtil.ToastLengthShort(activity, StringUtil.isEmpty(msg) ? activity.getString(R.string.str_service_error) : msg);
					return;
				}
				ToastUtil.ToastLengthShort(activity, activity.getString(R.string.str_login_success));
				if ("GDDX".equals(OemConstantSharedPreference.getOemType(activity))) {
					ChildConstantSharedPreference.setGDTelecom(activity, 1);
				} else {
					ChildConstantSharedPreference.setGDTelecom(activity, 0);
				}
				if (OemConstantSharedPreference.getHaveDeskSate(activity) == 0) {
					ChildCommonUtil.addLwShortCut(activity);
				}
				if (LibConstantSharedPreference.isBind(activity)) {
					ChildConstantSharedPreference.setUserIsLogin(activity, true);
					runAfterLogin(activity, isSilentLogin, true, "loginEvent");
				} else if (activity instanceof ChildLoginActivity) {
					((ChildLoginActivity) activity).setCheckSuccessed(false);
				}
			}
		}, null);
	}

	/**
	 * 登录后的操作：需要激活时由 TxtwService 打开激活界面，否则进入桌面；静默登录只返回结果。
	 */
	public void runAfterLogin(Activity activity, boolean isSilentLogin, boolean isPopWindow, String from) {
		if (!isSilentLogin) {
			if (isPopWindow && LibConstantSharedPreference.getUserNeedActivate(activity)) {
				TxtwService.startService(activity);
			} else {
				ChildCommonUtil.childGoToDesk(activity);
			}
		}
		if (activity instanceof ChildLoginActivity) {
			((ChildLoginActivity) activity).returnResult(ChildLoginActivity.RESULT_VALUE_SUCCESS, Activity.RESULT_OK, from);
		} else if (!activity.isFinishing()) {
			activity.finish();
		}
	}

	/**
	 * 移动网络下先提醒流量（Show3gRemindDialog），确认后校验本设备是否已绑定账号。
	 */
	public void check3gNet(final Activity activity, final boolean isSilentLogin) {
		BroadcastReceiver receiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				activity.unregisterReceiver(this);
				checkBind(activity, isSilentLogin, true, false);
			}
		};
		activity.registerReceiver(receiver, new IntentFilter(Show3gRemindDialog.CHECK_BIND_ACTION));
		new Show3gRemindDialog().show3GNetDialog(activity);
	}

	/**
	 * 按手机号获取账号，获取到后直接用它登录。
	 */
	public void getAccount(final Activity activity, final String phoneNum) {
		AsyncTaskEmulate.startAsyncTask(new AsyncTaskEmulate.PrepareCall<Void>() {
			@Override
			public Void call() {
				mLoadingDialog = MDialogUtil.showLoading(activity, mLoadingDialog, activity.getString(R.string.str_get_account));
				return null;
			}
		}, new AsyncTaskEmulate.BackgroundCall<Map<String, Object>>() {
			@Override
			public Map<String, Object> call(AsyncTaskEmulate.IProgressListener listener) {
				ConstantSharedPreference.setSnAndroid(activity, "sn-android-client");
				Map<String, Object> map = connectInterfaceCenter(activity, OemConstantSharedPreference.getApkOemType(activity));
				if (RetStatus.isAccessServiceSucess(map)) {
					map = new LoginFactory().getAccount(activity, phoneNum);
				}
				return map;
			}
		}, new AsyncTaskEmulate.PostCall<Map<String, Object>>() {
			@Override
			public void handle(Map<String, Object> map) {
				MDialogUtil.hideLoading(mLoadingDialog);
				if (activity.isFinishing()) {
					return;
				}
				if (RetStatus.isAccessServiceSucess(map) && map.get(LoginJsonParse.CARD_NAME) != null) {
					String userName = map.get(LoginJsonParse.CARD_NAME).toString();
					String password = String.valueOf(map.get(LoginJsonParse.CARD_PASSWORD));
					// 获取账号的按钮只在静默登录时显示
					loginEvent(activity, ChildLoginActivity.getUserEntity(activity, userName, password), true);
				} else {
					String msg = RetStatus.getServiceMessage(map);
					ToastUtil.ToastLengthShort(activity, StringUtil.isEmpty(msg) ? activity.getString(R.string.str_service_error) : msg);
				}
			}
		}, null);
	}

	/**
	 * 设备管理器已激活时返回 true；否则提示并打开激活（ZTE 等机型先要允许开机自启）。
	 */
	public boolean checkDeviceMgr(Activity activity) {
		TxtwDeviceAdminControl adminControl = new TxtwDeviceAdminControl();
		if (adminControl.isAdminActive(activity)) {
			return true;
		}
		if (Models.isActiveAdminNeedBoot()
				&& !ChildCommonUtil.isEnableBootFromPackageName(activity, activity.getPackageName())) {
			ToastUtil.ToastLengthShort(activity, activity.getString(R.string.str_activate_boot_tip));
			ChildCommonUtil.jumpZTEBootSetting(activity);
		} else {
			ToastUtil.ToastLengthShort(activity, activity.getString(R.string.str_activate_device_tip));
			adminControl.startAdminActive(activity);
		}
		return false;
	}

	/**
	 * 校验本设备是否已绑定账号，已绑定则登录并执行登录后的操作。
	 */
	public void checkChildDeviceIsBind(Activity activity) {
		checkBind(activity, false, true, false);
	}

	/**
	 * 桌面中校验绑定：结果只交给 bindNotifyInterface。
	 */
	public void checkChildDeviceIsBindInDesk(Activity activity, boolean showDialog) {
		checkBind(activity, false, showDialog, true);
	}

	private void checkBind(final Activity activity, final boolean isSilentLogin, final boolean showDialog, final boolean inDesk) {
		AsyncTaskEmulate.startAsyncTask(new AsyncTaskEmulate.PrepareCall<Void>() {
			@Override
			public Void call() {
				if (showDialog) {
					mLoadingDialog = MDialogUtil.showLoading(activity, mLoadingDialog, activity.getString(R.string.str_user_check_bind));
				}
				return null;
			}
		}, new AsyncTaskEmulate.BackgroundCall<Map<String, Object>>() {
			@Override
			public Map<String, Object> call(AsyncTaskEmulate.IProgressListener listener) {
				ConstantSharedPreference.setSnAndroid(activity, "sn-android-client");
				Map<String, Object> map = connectAndBindCheck(activity, OemConstantSharedPreference.getApkOemType(activity));
				return onCheckBindComplete(activity, map);
			}
		}, new AsyncTaskEmulate.PostCall<Map<String, Object>>() {
			@Override
			public void handle(Map<String, Object> map) {
				MDialogUtil.hideLoading(mLoadingDialog);
				boolean bound = RetStatus.isAccessServiceSucess(map);
				if (bound) {
					ChildConstantSharedPreference.setUserIsLogin(activity, true);
				} else if (RetStatus.getServiceCode(map) == -69) {
					ToastUtil.ToastLengthShort(activity, RetStatus.getServiceMessage(map));
				}
				if (bindNotifyInterface != null) {
					BindNotifyInterface notify = bindNotifyInterface;
					bindNotifyInterface = null;
					notify.bindNotifyInterface(map);
				}
				if (inDesk || activity.isFinishing()) {
					return;
				}
				if (activity instanceof ChildLoginActivity) {
					((ChildLoginActivity) activity).setCheckSuccessed(bound);
					if (bound && isSilentLogin) {
						runAfterLogin(activity, true, true, "checkBind");
					}
				} else if (bound) {
					runAfterLogin(activity, false, true, "checkBind");
				}
			}
		}, null);
	}

	/**
	 * 绑定校验成功后保存账号信息（用户名、密码、bind_id、年龄段、版本），并同步渠道信息和套餐。
	 * 返回的结果即套餐同步的结果。
	 */
	public Map<String, Object> onCheckBindComplete(Context context, Map<String, Object> map) {
		if (!RetStatus.isAccessServiceSucess(map)) {
			return map;
		}
		if (map.get(LoginJsonParse.BIND_ID) != null) {
			LibConstantSharedPreference.setBindId(context, Integer.parseInt(map.get(LoginJsonParse.BIND_ID).toString()));
		}
		if (map.get(LoginJsonParse.USER_NAME) != null) {
			ChildConstantSharedPreference.setChildUserName(context, map.get(LoginJsonParse.USER_NAME).toString());
			ChildConstantSharedPreference.setChildLoginUserName(context, map.get(LoginJsonParse.USER_NAME).toString());
		}
		if (map.get(LoginJsonParse.PASSWORD) != null) {
			ChildConstantSharedPreference.setChildPwd(context, map.get(LoginJsonParse.PASSWORD).toString());
		}
		if (map.get(LoginJsonParse.AGE_GROUP) != null) {
			LibConstantSharedPreference.setAgeGroup(context, Integer.parseInt(map.get(LoginJsonParse.AGE_GROUP).toString()));
		}
		if (map.get(LoginJsonParse.NICK_NAME) != null) {
			LibConstantSharedPreference.setNickName(context, map.get(LoginJsonParse.NICK_NAME).toString());
		}
		if (map.get(LoginJsonParse.Mark) != null) {
			int newVersion = Integer.parseInt(map.get(LoginJsonParse.Mark).toString());
			ChildCommonUtil.userVersionChange(context, LibConstantSharedPreference.getVersion(context), newVersion);
			LibConstantSharedPreference.setVersion(context, newVersion);
		}
		ChildConstantSharedPreference.setNeedExcuteSynch(context, true);
		new DeviceAreaControl().downLoadDeviceArea(context, String.valueOf(LibConstantSharedPreference.getBindId(context)), 0);
		return new FareCheckControl().syncOemInfoAndFareExpireDate(context, true,
				ChildCommonUtil.getLoginUserName(context), true, 2);
	}

	/**
	 * 登录成功后保存账号信息；需要激活时只记下激活状态，否则下载绑定手机号并同步渠道信息和套餐
	 * （返回套餐同步的结果）。孩子密码按服务端下发的原样保存（与绑定校验、密码推送一致）。
	 */
	public Map<String, Object> onLoginComplete(Context context, Map<String, Object> map, UserEntity userEntity) {
		ChildConstantSharedPreference.setChildLoginUserName(context, userEntity.getUserName());
		if (!RetStatus.isAccessServiceSucess(map)) {
			return map;
		}
		ChildConstantSharedPreference.setNeedExcuteSynch(context, true);
		@SuppressWarnings("unchecked")
		ArrayList<String> userNames = (ArrayList<String>) map.get(LoginJsonParse.LIST);
		if (userNames != null && userNames.size() > 0) {
			ChildConstantSharedPreference.setChildUserName(context, userNames.get(0));
		}
		if (map.get(LoginJsonParse.NICK_NAME) != null) {
			LibConstantSharedPreference.setNickName(context, map.get(LoginJsonParse.NICK_NAME).toString());
		}
		ChildConstantSharedPreference.setChildPwd(context, userEntity.getPassword());
		if (map.get(LoginJsonParse.BIND_ID) != null) {
			LibConstantSharedPreference.setBindId(context, Integer.parseInt(map.get(LoginJsonParse.BIND_ID).toString()));
		}
		if (map.get(LoginJsonParse.Mark) != null) {
			int newVersion = Integer.parseInt(map.get(LoginJsonParse.Mark).toString());
			ChildCommonUtil.userVersionChange(context, LibConstantSharedPreference.getVersion(context), newVersion);
			LibConstantSharedPreference.setVersion(context, newVersion);
		}
		if (map.containsKey(LoginJsonParse.ACTIVATE) && "1".equals(map.get(LoginJsonParse.ACTIVATE).toString())) {
			LibConstantSharedPreference.setUserNeedActivate(context, true);
		} else {
			LibConstantSharedPreference.setUserNeedActivate(context, false);
			new DeviceAreaControl().downLoadDeviceArea(context, String.valueOf(LibConstantSharedPreference.getBindId(context)), 0);
			map = new FareCheckControl().syncOemInfoAndFareExpireDate(context, true,
					ChildCommonUtil.getLoginUserName(context), true, 2);
		}
		return map;
	}
}
