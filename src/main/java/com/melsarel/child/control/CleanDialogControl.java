/*
 * Static helpers that read and change device settings: Bluetooth presence and power,
 * auto-rotation, and screen brightness level and mode. Reads go through Settings.System or
 * BluetoothAdapter.getDefaultAdapter and fall back to a default when a setting is absent. Writes
 * go to Settings.System, so they need the app to be allowed to write system settings. No state is
 * kept between calls; each method queries the platform afresh.
 */
package com.melsarel.child.control;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.Settings;
import android.view.WindowManager;

import com.melsarel.base.utils.application.ApplicationManageUtil;

import java.util.List;

public class CleanDialogControl {

	/**
	 * 是否存在蓝牙模块
	 * 
	 * @param ctx
	 * @return
	 */
	public static boolean isBluetoothExists(Context ctx) {
		// Bluetooth counts as present only if some activity resolves the Bluetooth settings action
		// and the default adapter is non-null; both checks must pass.
		Intent settingsIntent = new Intent("android.settings.BLUETOOTH_SETTINGS");
		boolean validIntent = false;
		List<ResolveInfo> list = ApplicationManageUtil.getAllInstalledApplication(ctx, settingsIntent);
		if (list != null && !list.isEmpty()) {
			validIntent = true;
		}
		if (validIntent && BluetoothAdapter.getDefaultAdapter() != null) {
			return true;
		}
		return false;
	}

	public static void setBluetoothState(Context context, boolean isOpen){

		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		// Enables or disables only when the current state differs from the requested one, so
		// repeated calls with the same flag do nothing; without an adapter nothing happens.
		if (adapter != null && isOpen && !isBluetoothOn()) {
			adapter.enable();
		} else if (adapter != null && !isOpen && isBluetoothOn()) {
			adapter.disable();
		}

	}

	/**
	 * 蓝牙状态
	 * @return boolean true 开; false 关闭。
	 */
	public static boolean isBluetoothOn(){
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		if (adapter != null && adapter.isEnabled()) {
			return true;
		}
		return false;
	}

	/**
	 * 是否关闭了自动旋转
	 * @return
	 */
	public static boolean isRotation(Context context) {  
		// A missing key defaults to 0, so this returns true (rotation off) when the setting is
		// absent; for readable values it is the inverse of getAccelerometerRotation.
		int flag = Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0); 
		if(flag == 0){
			return true;
		}else{
			return false;
		}
	}  

	/**
	 * 屏幕亮度值
	 * @param mContext
	 * @return
	 */
	public static int getScreenBrightnessValue(Context mContext){   
		int value  = 0;   
		ContentResolver cr = mContext.getContentResolver();   
		try {   
			// The overload without a default throws when the key is absent; the exception is
			// printed and 0 is returned.
			value = Settings.System.getInt(cr, Settings.System.SCREEN_BRIGHTNESS);   
		}catch (Settings.SettingNotFoundException e) {   
			e.printStackTrace();   
		}   

		return value;   
	}   

	/**
	 * 是否自动亮度模式
	 * @param mContext
	 * @return
	 */
	public static boolean isAutoBrightnessMode(Context mContext){
		boolean automicBrightness = false;   
		try {   
			// True only when the stored mode equals the automatic constant; an absent key yields
			// false.
			automicBrightness = Settings.System.getInt(mContext.getContentResolver(),   
					Settings.System.SCREEN_BRIGHTNESS_MODE) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;   
		} catch (Settings.SettingNotFoundException e) {   
			e.printStackTrace();   
		}

		return automicBrightness;   

	}

	/**
	 * 设置自动亮度模式
	 * @param mContext
	 */
	public static void setAutoBrightnessMode(Context mContext , boolean autoBrightness){
		if(autoBrightness){
			Settings.System.putInt(mContext.getContentResolver(),   
					Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);   
		}else{
			Settings.System.putInt(mContext.getContentResolver(),   
					Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);   
		}
	}

	/**
	 * 设置当前Window的屏幕亮度值 0--255
	 * @param screenValue
	 */
	public static void setScreenBrightnessValue(Dialog dialog , int screenValue){
		try {
			ContentResolver resolver = dialog.getContext().getContentResolver();
			WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
			// Maps 0..255 to the window's 0..1 brightness fraction, e.g. 128 gives about 0.502.
			// The raw value is also written to the system setting, and observers of that URI are
			// notified.
			float value = Float.valueOf(screenValue) * (1f / 255f);
			layoutParams.screenBrightness = value;
			dialog.getWindow().setAttributes(layoutParams);

			Uri uri = Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS);   
			Settings.System.putInt(resolver,   
					Settings.System.SCREEN_BRIGHTNESS, screenValue);   
			resolver.notifyChange(uri, null); 
		} catch (Exception e) {
			e.printStackTrace();
		}
	}  


	/**
	 * 设置是否自动旋转
	 * @param context
	 * @param screenValue
	 */
	public static void setAccelerometerRotation(Context context , int screenValue){
		try {
			// Exceptions are printed and swallowed, so callers get no sign that the write failed.
			Settings.System.putInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, screenValue);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 是否自动旋转
	 * @param context
	 * @return
	 */
	public static boolean getAccelerometerRotation(Context context){
		try {
			int value = Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION,0);
			if(value ==0){
				return false;
			}else{
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// An absent key reads as 0 and gives false, but any exception yields true.
		return true;
	}

}
