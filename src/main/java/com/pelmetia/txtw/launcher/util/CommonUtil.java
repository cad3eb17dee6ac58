package com.pelmetia.txtw.launcher.util;

import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.media.RingtoneManager;
import android.provider.Settings;
import android.support.v4.content.res.ResourcesCompat;

import com.pelmetia.txtw.launcher.view.AboutTelephoneActivity;
import com.melsarel.base.utils.FileUtil;
import com.melsarel.base.utils.StartActivityUtil;
import com.melsarel.child.service.TxtwService;
import com.melsarel.library.util.LwMachineUtil;

/**
 * 桌面用到的系统设置入口、屏幕亮度、蓝牙状态、恢复出厂设置和预置应用的图标
 */
public class CommonUtil {

	private static final String TAG = CommonUtil.class.getSimpleName();

	/** 亮度模式：自动 */
	private static final int BRIGHTNESS_MODE_AUTOMATIC = Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
	private static final int BRIGHTNESS_MODE_MANUAL = Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL;

	/** 中兴机的 USB 切换界面 */
	private static final String ZTE_EMODE_PACKAGE = "com.zte.emode";
	private static final String ZTE_USB_SWITCH = "com.zte.emode.UsbSwitch";

	/** 预置到桌面的应用：名称和图标 */
	private static final int[][] PREFABRICATED_APP_ICONS = {
			{ com.lanveno.scan.R.string.str_app_market_widget, com.melsarel.child.R.drawable.ic_menus_app_market },
			{ com.lanveno.lssw.child.R.string.str_learning_bible, com.melsarel.child.R.drawable.ic_menus_win_exam },
			{ com.lanveno.lssw.child.R.string.str_wisdom_teach, com.melsarel.child.R.drawable.ic_wisdom_teach_logo },
			{ com.lanveno.lssw.child.R.string.str_screenlock_wisdom_teach, com.melsarel.child.R.drawable.ic_wisdom_teach_logo },
			{ com.lanveno.lssw.child.R.string.str_message_center, com.lanveno.lssw.child.R.drawable.img_message },
			{ com.lanveno.lssw.child.R.string.str_download_manager, com.lanveno.lssw.child.R.drawable.ic_download_manager } };

	private static void startSetting(Context context, Intent intent) {
		StartActivityUtil.startActivity(context, intent);
	}

	public static void startActivityForNetworkSetting(Context context) {
		startSetting(context, new Intent(Settings.ACTION_DATA_ROAMING_SETTINGS));
	}

	public static void startActivityForWifiSetting(Context context) {
		startSetting(context, new Intent(Settings.ACTION_WIFI_SETTINGS));
	}

	public static void startActivityForBluetoothSetting(Context context) {
		startSetting(context, new Intent(Settings.ACTION_BLUETOOTH_SETTINGS));
	}

	public static void startActivityForSoundSetting(Context context) {
		startSetting(context, new Intent(Settings.ACTION_SOUND_SETTINGS));
	}

	/**
	 * 铃声选择，选中的铃声由 activity 的 onActivityResult 按 requestCode 收到
	 */
	public static void startActivityForRingtoneSetting(Activity activity, int requestCode) {
		Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
		intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_RINGTONE);
		intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, false);
		intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI,
				RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE));
		activity.startActivityForResult(intent, requestCode);
	}

	public static void startActivityForLanguageAndKeyboardSetting(Context context) {
		startSetting(context, new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS));
	}

	public static void startActivityForScreenPwdLock(Context context) {
		startSetting(context, new Intent(DevicePolicyManager.ACTION_SET_NEW_PASSWORD));
	}

	public static void startActivityForCallSetting(Context context) {
		Intent intent = new Intent();
		intent.setComponent(new ComponentName("com.android.phone", "com.android.phone.CallFeaturesSetting"));
		startSetting(context, intent);
	}

	/**
	 * 关于软件：本应用的系统信息界面
	 */
	public static void startActivityForAboutSoft(Activity activity) {
		StartActivityUtil.startActivity(activity, AboutTelephoneActivity.class);
	}

	public static void startActivityForSecuritySettings(Context context) {
		startSetting(context, new Intent(Settings.ACTION_SECURITY_SETTINGS));
	}

	public static void startActivityForLocationSettings(Context context) {
		startSetting(context, new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
	}

	public static void startActivityForAriplaneModeSettings(Context context) {
		startSetting(context, new Intent(Settings.ACTION_WIRELESS_SETTINGS));
	}

	public static void startActivityForDisplaySettings(Context context) {
		startSetting(context, new Intent(Settings.ACTION_DISPLAY_SETTINGS));
	}

	public static void startActivityForStorageSettings(Context context) {
		startSetting(context, new Intent(Settings.ACTION_INTERNAL_STORAGE_SETTINGS));
	}

	public static void startActivityForApplicationSettings(Context context) {
		startSetting(context, new Intent(Settings.ACTION_APPLICATION_SETTINGS));
	}

	public static void startActivityForDateSettings(Context context) {
		startSetting(context, new Intent(Settings.ACTION_DATE_SETTINGS));
	}

	public static void startActivityForDevelopmentSettings(Context context) {
		startSetting(context, new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS));
	}

	/** 辅助功能 */
	public static void startActivityForSetAssist(Context context) {
		startSetting(context, new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS));
	}

	public static void startActivityForAboutPhone(Context context) {
		startSetting(context, new Intent(Settings.ACTION_DEVICE_INFO_SETTINGS));
	}

	/**
	 * 恢复出厂设置（定制机上退出时），经由固件完成
	 */
	public static void startNewMasterClear(Activity activity) {
		FileUtil.FileLogUtil.writeLogtoSdcard(TAG, "startNewMasterClear", true);
		LwMachineUtil.resetFactory(activity);
	}

	/**
	 * 中兴机的 USB 切换界面；打开期间允许该界面运行
	 */
	public static void startZteActivity(Activity activity) {
		TxtwService.isOpenUsb = true;
		Intent intent = new Intent();
		intent.setComponent(new ComponentName(ZTE_EMODE_PACKAGE, ZTE_USB_SWITCH));
		StartActivityUtil.startActivity(activity, intent);
	}

	/**
	 * 海信机的 USB 调试在开发者选项中；打开期间允许该界面运行
	 */
	public static void startHisActivity(Activity activity) {
		TxtwService.isOpenUsb = true;
		startActivityForDevelopmentSettings(activity);
	}

	/**
	 * 获取屏幕亮度（0-255）
	 */
	public static int getScreenBrightnessValue(Context context) {
		return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255);
	}

	public static void setScreenBrightnessValue(Context context, int value) {
		try {
			Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, value);
		} catch (SecurityException e) {
			FileUtil.FileLogUtil.writeLogtoSdcard(TAG, "setScreenBrightnessValue " + e, true);
		}
	}

	public static boolean isAutoBrightnessMode(Context context) {
		return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
				BRIGHTNESS_MODE_MANUAL) == BRIGHTNESS_MODE_AUTOMATIC;
	}

	public static void setAutoBrightnessMode(Context context, boolean auto) {
		try {
			Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
					auto ? BRIGHTNESS_MODE_AUTOMATIC : BRIGHTNESS_MODE_MANUAL);
		} catch (SecurityException e) {
			FileUtil.FileLogUtil.writeLogtoSdcard(TAG, "setAutoBrightnessMode " + e, true);
		}
	}

	/**
	 * 设备是否有蓝牙
	 */
	public static boolean isBluetoothExists(Context context) {
		return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH)
				&& BluetoothAdapter.getDefaultAdapter() != null;
	}

	/**
	 * 蓝牙是否已打开
	 */
	public static boolean isAvailableBluetooth() {
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		return adapter != null && adapter.isEnabled();
	}

	/**
	 * 名称为预置应用的名称，且不是别的应用（intent 为空或指向本应用）时，返回预置的图标
	 */
	public static Drawable isPrefabricatedAppIcon(Context context, String title, Intent intent) {
		if (title == null) {
			return null;
		}
		if (intent != null && intent.getComponent() != null
				&& !context.getPackageName().equals(intent.getComponent().getPackageName())) {
			return null;
		}
		for (int[] app : PREFABRICATED_APP_ICONS) {
			if (title.equals(context.getString(app[0]))) {
				return ResourcesCompat.getDrawable(context.getResources(), app[1], null);
			}
		}
		return null;
	}
}
