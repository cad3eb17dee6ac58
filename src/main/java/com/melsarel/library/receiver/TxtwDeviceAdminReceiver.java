package com.melsarel.library.receiver;

import android.app.admin.DeviceAdminReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.Toast;

import com.melsarel.base.utils.StartActivityUtil;
import com.melsarel.library.R;
import com.melsarel.library.util.CustomToastUtil;
import com.melsarel.library.util.LibConstantSharedPreference;
import com.melsarel.library.util.LibSystemInfo;

/**
 *	用于本应用的激活或停用
 */
public class TxtwDeviceAdminReceiver extends DeviceAdminReceiver {
	public static String PREF_PASSWORD_QUALITY = "password_quality";
	public static String PREF_PASSWORD_LENGTH = "password_length";
	public static String PREF_MAX_FAILED_PW = "max_failed_pw";
	public static DeviceAdminInterface mDeviceAdminInterface;
	
	/**
	 * 获取应用于的DeviceAdminReceiver的所有已存储数据的集合
	 */
	public static SharedPreferences getDevicePreference(Context context) {
	    	return context.getSharedPreferences(DeviceAdminReceiver.class.getName(), 0);
	}
	
	void showToast(Context context, CharSequence msg) {
		CustomToastUtil.toast(context, msg.toString(), Toast.LENGTH_SHORT);
	}
	
	@Override
	public void onEnabled(Context context, Intent intent) {
		if(mDeviceAdminInterface != null) {
			mDeviceAdminInterface.onEnabled();
		}
	}

	 

	@Override
	public void onDisabled(Context context, Intent intent) {
		if(!LibSystemInfo.UPLOAD_TXTW_SOFT){
			cancleDisable(context);
		}
		super.onDisabled(context, intent);
	}

	@Override
	public CharSequence onDisableRequested(Context context, Intent intent) {

		if (LibConstantSharedPreference.isBind(context)) { // 已绑定
			ComponentName componentName = new ComponentName("com.lanveno.lssw.child", "com.lanveno.lssw.child.LsswNoLauncherManageActivity");
			Intent i = new Intent();
			i.setComponent(componentName);
			i.putExtra("fromManually",false);
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			StartActivityUtil.startActivity(context, i);
			context.stopService(intent);
			
			final WindowManager.LayoutParams wmParams = new WindowManager.LayoutParams();  
		    final WindowManager mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);  
		    wmParams.type = LayoutParams.TYPE_PHONE;
		    wmParams.format = PixelFormat.RGBX_8888;
		    wmParams.flags = LayoutParams.FLAG_NOT_FOCUSABLE;
		    wmParams.gravity = Gravity.LEFT|Gravity.TOP;
		    wmParams.alpha = 0.0f;// 全屏透明   
		    wmParams.x = 0;
		    wmParams.y = 0;
		    wmParams.width = LayoutParams.MATCH_PARENT ;
		    wmParams.height = LayoutParams.MATCH_PARENT;
		    final Button contentView = new Button(context);
		    mWindowManager.addView(contentView, wmParams);
		    // 7秒后关闭弹出的透明view
		    new Thread(new Runnable() {
				
				@Override
				public void run() {
					try {
						Thread.sleep(7 * 1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
	   				mWindowManager.removeView(contentView);
				}
			}).start();
			return context.getString(R.string.str_ondisable_login_tip,context.getString(R.string.application_name));
			
		} else { // 未绑定
			context.stopService(intent); 
			return context.getString(R.string.str_ondisable_logout_tip);
		}
		 
	}

	@Override
	public void onPasswordChanged(Context context, Intent intent) {
	}

	@Override
	public void onPasswordFailed(Context context, Intent intent) {
	}

	@Override
	public void onPasswordSucceeded(Context context, Intent intent) {
	}

	public interface DeviceAdminInterface {
		void onEnabled();//已被激活为有效系统管理员 
	}

	private void cancleDisable(Context context){
		StartActivityUtil.startActivity(context, "com.lanveno.lssw.child","com.melsarel.child.activity.QuickUnInstallActivity");
	}
}
