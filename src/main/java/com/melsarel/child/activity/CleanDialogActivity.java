/*
 * Shows a floating dialog that reports memory and storage use and lets the user clear memory or
 * open a separate space-cleaning screen. The constructor inflates the layout and fills both
 * gauges. It also registers a receiver for clean-complete broadcasts and starts polling the
 * foreground activity. Dismissing the dialog unregisters that receiver and drops every queued
 * handler message. Clearing memory is a handler-driven animation that lowers the donut in steps of
 * 10 and then raises it to the new used value, while the cleaning flag holds off other memory
 * refreshes until the animation ends.
 */
package com.melsarel.child.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsarel.base.utils.NetWorkUtil;
import com.melsarel.base.utils.ScreenUtil;
import com.melsarel.base.utils.StartActivityUtil;
import com.melsarel.base.utils.StringUtil;
import com.melsarel.base.utils.component.ToastUtil;
import com.melsarel.child.R;
import com.melsarel.child.control.CleanDialogControl;
import com.melsarel.child.control.CleanMemoryControl;
import com.melsarel.child.entity.CleanMemoryEntity;
import com.melsarel.child.util.ChildCommonUtil;
import com.melsarel.child.util.ChildLwMachineUtil;
import com.melsarel.child.util.SDCardInfo;
import com.melsarel.child.util.StorageUtil;
import com.melsarel.library.view.DonutProgress;

public class CleanDialogActivity extends Dialog {

	/**
	 * Values passed to setAccelerometerRotation by switchRotation: ROTATION_CLOSE when rotation is
	 * on, ROTATION_OPEN when it is off.
	 */
	public static final int ROTATION_CLOSE = 0;

	/**
	 * Donut colours picked by refreshUsedMemory: blue below 31 percent, yellow from 31 to 60, red
	 * from 61 up.
	 */
	public static String COLOR_BLUE = "#33cfc8";
	public static String COLOR_YELLOW = "#ffb857";
	public static String COLOR_RED = "#fe6262";

	private DonutProgress mDonutProgress;
	private ImageView mBtnCleanSapce;

	private ImageButton ibtnSetting;
	private ImageView ibtnClose;

	private TextView tvUsed;
	private TextView tvAvailable;
	private TextView tvUsedSpace;
	private TextView tvAvailableSpace;
	/**
	 * True from the tap that starts a memory clean until the rise animation reaches the new value;
	 * while set, getCurrentMemory, refreshMemory and further taps do nothing.
	 */
	private boolean cleaning;
	/**
	 * Amount freed and used memory after the last clean, both read by animationRiseProgress to
	 * pick the end point and the toast.
	 */
	private long cleanMemory;
	private long currentUsedMemory;

	private ContentObserver brightnessValue;
	private ContentObserver brightnessMode;
	private ContentObserver rotationValue;

	private Context mContext;

	/**
	 * Handler message codes; clearHandlerMessage removes each one on dismiss.
	 */
	private final int WHAT_SHOW_BLUEBOOTH = 1;
	private final int WHAT_SHOW_DATA_FLOW = 2;
	private final int WHAT_DROP_PROGRESS = 3;
	private final int WHAT_RISE_PROGRESS = 4;
	private final int WHAT_CHECK_ACTIVITY = 5;

	private final String ACTION_DATA_CHANGE = "android.intent.action.ANY_DATA_STATE";

	private final int ROTATION_OPEN = 1;

	private final int MINIMUM_BACKLIGHT = 30;
	private final int MIDMUM_BACKLIGHT = 102;
	private final int MAXIMUM_BACKLIGHT = 255;

	/**
	 * Storage totals in the units StorageUtil reports, turned into display text by convertStorage.
	 */
	private long mTotalBlocks;
	private long mAvailaBlock;
	/**
	 * First non-empty foreground activity seen by checkTopActivity, used as the baseline for
	 * spotting a switch.
	 */
	private String preTopActivity;

	public CleanDialogActivity(Context context) {
		super(context, R.style.transparentDialogTheme);

		mContext = context;
		setCanceledOnTouchOutside(true);

		// 获取layout布局
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.clean_dialog, null);
		// The division runs before the multiplication, so a 1080-pixel screen gives 1080 / 10 * 9
		// = 972 pixels.
		int width = (ScreenUtil.getScreenWidth(getContext())) / 10 * 9;
		setContentView(view, new LinearLayout.LayoutParams(width,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		setView(view);
		setValue();
		setListener();
	}

	public static void startActivity(Context context) {
		CleanDialogActivity clean = new CleanDialogActivity(context);
		// The window type must be set before show so the window is created with it.
		clean.getWindow().setType(2003);
		clean.show();
	}

	private void setView(View view) {
		ibtnSetting = (ImageButton) view.findViewById(R.id.img_setting);
		ibtnClose = (ImageView) view.findViewById(R.id.img_close);
		mDonutProgress = (DonutProgress) view.findViewById(R.id.progress);
		mBtnCleanSapce = (ImageView) view.findViewById(R.id.progress2);

		tvUsed = (TextView) findViewById(R.id.tv_used);
		tvAvailable = (TextView) findViewById(R.id.tv_available);
		tvUsedSpace = (TextView) view.findViewById(R.id.tv_used2);
		tvAvailableSpace = (TextView) view.findViewById(R.id.tv_available2);

		tvUsed.getPaint().setFakeBoldText(true);
		tvAvailable.getPaint().setFakeBoldText(true);
		tvUsedSpace.getPaint().setFakeBoldText(true);
		tvAvailableSpace.getPaint().setFakeBoldText(true);
	}

	private void setValue() {
		getCurrentMemory(mContext);
		getCurrentStorageSpace(mContext);

		// The receiver stays registered for the life of this instance and is removed only by the
		// dismiss listener.
		registerBroadcast();

		checkTopActivityDelayed();
	}

	/**
	 * 设置监听事件
	 */
	private void setListener() {
		ibtnSetting.setOnClickListener(listener);
		ibtnClose.setOnClickListener(listener);
		setOnDismissListener(onDismissListener);
		mDonutProgress.setOnClickListener(listener);
		mBtnCleanSapce.setOnClickListener(listener);
	}

	private View.OnClickListener listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.img_setting) {
				ChildCommonUtil.startLauncherSettingsActivity(mContext);
				dismiss();
			} else if (v.getId() == R.id.img_close) {
				dismiss();
			} else if (v.getId() == R.id.progress) {
				startCleanMemory();
			} else if (v.getId() == R.id.progress2) {
				startCleanSpace();
			}
		}
	};

	private OnDismissListener onDismissListener = new OnDismissListener() {
		@Override
		public void onDismiss(DialogInterface dialog) {
			unregisterBroadcast();
			clearHandlerMessage();
		}
	};

	/**
	 * Synchronized, and the cleaning flag makes repeated taps during an animation no-ops.
	 */
	private synchronized void startCleanMemory() {
		if (!cleaning) {
			cleaning = true;
			// The first animation step is queued with a 15 ms delay before the clean runs, so
			// later steps read the cleanMemory and currentUsedMemory set below.
			animationDropProgress((int) CleanMemoryControl
					.getUsedMemory(mContext));
			CleanMemoryEntity entity = CleanMemoryControl.cleanMemory(mContext);
			cleanMemory = entity.getCleanMemory();
			currentUsedMemory = entity.getUsedMemory();
		}
	}

	private void startCleanSpace() {
		String cleanSpaceClassName = "com.melsarel.clean.CleanMainActivity";

		ComponentName componentName = new ComponentName(
				"com.lanveno.lssw.child", cleanSpaceClassName);
		Intent i = new Intent();
		i.setComponent(componentName);
		// NEW_TASK is required because the dialog's context need not be an Activity.
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		StartActivityUtil.startActivity(mContext, i);
	}

	/**
	 * Draws the donut at the given value, then steps down by 10 every 15 ms until the value is 10
	 * or less and hands over to the rise phase. Starting from 45: frames at 45, 35, 25 and 15,
	 * then the rise begins from 5.
	 */
	private void animationDropProgress(int memory) {
		refreshUsedMemory(mContext, memory, false);
		int currentMemory = memory - 10;
		Message message = handler.obtainMessage(WHAT_DROP_PROGRESS,
				currentMemory, 0);
		if (currentMemory > 10) {
			handler.sendMessageDelayed(message, 15);
		} else {
			animationRiseProgress(currentMemory);
		}
	}

	/**
	 * Steps up by 10 every 15 ms while below currentUsedMemory; on the last step it clears the
	 * cleaning flag, writes the exact value with labels, and shows a success toast only if
	 * cleanMemory is positive.
	 */
	private synchronized void animationRiseProgress(int memory) {
		int currentMemory = memory + 10;
		if (currentMemory < currentUsedMemory) {
			refreshUsedMemory(mContext, currentMemory, false);
			Message message = handler.obtainMessage(WHAT_RISE_PROGRESS,
					currentMemory, 0);
			handler.sendMessageDelayed(message, 15);
		} else {
			cleaning = false;
			refreshUsedMemory(mContext, currentUsedMemory, true);
			if (cleanMemory > 0) {
				ToastUtil.ToastLengthShort(
						mContext,
						mContext.getString(R.string.widget_clean_toast_clean_successful,
								mContext.getString(R.string.application_name),
								cleanMemory));
			} else {
				ToastUtil.ToastLengthShort(mContext,
						mContext.getString(R.string.widget_clean_toast_clean_fail));
			}
		}
	}

	private void switchWifiUI() {
		NetWorkUtil.getWifiEnabled(mContext);
	}

	private void switchWifi() {
		boolean isWifiOn = NetWorkUtil.getWifiEnabled(mContext);
		NetWorkUtil.setWifiNetState(mContext, !isWifiOn);
		switchWifiUI();
	}

	private void switchDataFlowUI() {
		NetWorkUtil.getMobileDataEnabled(mContext);
	}

	private void switchDataFlow() {
		boolean isStateOn = NetWorkUtil.getMobileDataEnabled(mContext);
		ChildLwMachineUtil.switchMobileData(mContext, !isStateOn);
		// The UI refresh is posted as WHAT_SHOW_DATA_FLOW one second after the switch.
		handler.sendEmptyMessageDelayed(WHAT_SHOW_DATA_FLOW, 1000);
	}

	private void switchBluetoothUI() {
		if (CleanDialogControl.isBluetoothExists(mContext)) {
			CleanDialogControl.isBluetoothOn();
		}
	}

	private void switchBluetooth() {
		if (CleanDialogControl.isBluetoothExists(mContext)) {
			boolean isBluetoothOn = CleanDialogControl.isBluetoothOn();
			CleanDialogControl.setBluetoothState(mContext, !isBluetoothOn);
			// Re-reads the Bluetooth state one second later through WHAT_SHOW_BLUEBOOTH.
			handler.sendEmptyMessageDelayed(WHAT_SHOW_BLUEBOOTH, 1000);
		} else {
			ToastUtil.ToastLengthShort(mContext,
					mContext.getString(R.string.str_bluetooth_not_exists_hint));
		}
	}

	/**
	 * The no-argument Handler binds to the looper of the thread that builds the dialog. All
	 * animation frames and foreground polling run there, one message at a time.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == WHAT_SHOW_BLUEBOOTH) {
				switchBluetoothUI();
			} else if (msg.what == WHAT_SHOW_DATA_FLOW) {
				switchDataFlowUI();
			} else if (msg.what == WHAT_DROP_PROGRESS) {
				animationDropProgress(msg.arg1);
			} else if (msg.what == WHAT_RISE_PROGRESS) {
				// The shown senders always pass arg2 as 0, and both branches continue the rise the
				// same way.
				if (msg.arg2 == 0) {
					animationRiseProgress(msg.arg1);
				} else if (msg.arg2 == 1) {
					animationRiseProgress(msg.arg1);
				}
			} else if(msg.what == WHAT_CHECK_ACTIVITY){
				checkTopActivity();
			}
		};
	};

	private void getCurrentMemory(Context context) {
		if (!cleaning) {
			// The local holds the used memory, which is both broadcast and drawn with labels.
			long freeMemory = CleanMemoryControl.getUsedMemory(context);
			CleanMemoryControl.sendMemoryBroadcase(mContext, freeMemory);
			refreshUsedMemory(context, freeMemory, true);
		}
	}

	private void getCurrentStorageSpace(Context ctx) {
		SDCardInfo mSDCardInfo = StorageUtil.getSDCardInfo();
		SDCardInfo mSystemInfo = StorageUtil.getSystemSpaceInfo(ctx);
		// Without SD card info only the system partition is counted; the system info is
		// dereferenced either way.
		if (mSDCardInfo != null) {
			mAvailaBlock = mSDCardInfo.free + mSystemInfo.free;
			mTotalBlocks = mSDCardInfo.total + mSystemInfo.total;
		} else {
			mAvailaBlock = mSystemInfo.free;
			mTotalBlocks = mSystemInfo.total;
		}
		refreshUserdSpace();
	}

	private void refreshUserdSpace() {
		// Used space is derived as total minus available, e.g. 32000 total and 12000 free shows
		// 20000 used before conversion.
		tvUsedSpace.setText(mContext.getString(R.string.str_used_space, StorageUtil
				.convertStorage(mTotalBlocks - mAvailaBlock)));
		tvAvailableSpace.setText(mContext
				.getString(R.string.str_available_space, StorageUtil
						.convertStorage(mAvailaBlock)));
	}

	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if ("com.pelmetia.txtw.clean.complete".equals(intent.getAction())) {
				// The broadcast carries a CleanMemoryEntity under used_memory, whose used value
				// redraws the gauge.
				CleanMemoryEntity usedMemory = (CleanMemoryEntity) intent.getSerializableExtra("used_memory");
				refreshMemory(context, usedMemory);
			}
		}
	};

	private void refreshMemory(Context context, CleanMemoryEntity usedMemory) {
		// Skipped during a clean so outside results cannot jump the animation.
		if (!cleaning) {
			refreshUsedMemory(context, usedMemory.getUsedMemory(), true);
		}
	}

	private void refreshUsedMemory(Context context, long usedMemory,
			boolean text) {
		// Animation frames pass false so only the donut moves while the text labels keep their
		// values; available memory is total minus used.
		if (text) {
			tvUsed.setText(mContext.getString(R.string.str_used_memory,
					String.valueOf(usedMemory)));
			tvAvailable.setText(mContext.getString(R.string.str_available_memory,
					(CleanMemoryControl.getTotalMemory(mContext) - usedMemory)));
		}
		// Percentage uses integer division: 1500 used of 3000 total gives 150000 / 3000 = 50,
		// drawn yellow.
		int num = (int) ((usedMemory * 100) / CleanMemoryControl
				.getTotalMemory(mContext));
		if (num < 31) {
			mDonutProgress.setFinishedStrokeColor(Color.parseColor(COLOR_BLUE));
			mDonutProgress.setTextColor(Color.parseColor(COLOR_BLUE));
		} else if (num < 61) {
			mDonutProgress
					.setFinishedStrokeColor(Color.parseColor(COLOR_YELLOW));
			mDonutProgress.setTextColor(Color.parseColor(COLOR_YELLOW));
		} else {
			mDonutProgress.setFinishedStrokeColor(Color.parseColor(COLOR_RED));
			mDonutProgress.setTextColor(Color.parseColor(COLOR_RED));
		}
		mDonutProgress.setProgress(num);
	}

	private void checkTopActivityDelayed() {
		handler.sendEmptyMessageDelayed(WHAT_CHECK_ACTIVITY, 500);
	}
	
	/**
	 * Polls every 500 ms. Empty results are retried, the first real one becomes the baseline, and
	 * the dialog closes once a different activity comes to the front. Dismissal stops the loop by
	 * removing the pending message.
	 */
	private void checkTopActivity(){
		String strTopActivity = ChildCommonUtil.getTopActivity(mContext);
		if(StringUtil.isEmpty(strTopActivity))
		{
			checkTopActivityDelayed();
		}
		else
		{
			if(StringUtil.isEmpty(preTopActivity))
			{
				preTopActivity = strTopActivity;
				checkTopActivityDelayed();
			}
			else
			{
				if(!preTopActivity.equals(strTopActivity))
				{
					dismiss();
				}
				else
				{
					checkTopActivityDelayed();
				}
			}
		}
	}
	
	/**
	 * Removing every code stops the foreground polling and any unfinished animation after
	 * dismissal, so no step touches a closed dialog.
	 */
	private void clearHandlerMessage() {
		if (handler.hasMessages(WHAT_SHOW_BLUEBOOTH)) {
			handler.removeMessages(WHAT_SHOW_BLUEBOOTH);
		}
		if (handler.hasMessages(WHAT_SHOW_DATA_FLOW)) {
			handler.removeMessages(WHAT_SHOW_DATA_FLOW);
		}
		if (handler.hasMessages(WHAT_DROP_PROGRESS)) {
			handler.removeMessages(WHAT_DROP_PROGRESS);
		}
		if (handler.hasMessages(WHAT_RISE_PROGRESS)) {
			handler.removeMessages(WHAT_RISE_PROGRESS);
		}
		if (handler.hasMessages(WHAT_CHECK_ACTIVITY)) {
			handler.removeMessages(WHAT_CHECK_ACTIVITY);
		}
	}
	
	/**
	 * 注册广播
	 */
	private void registerBroadcast() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.pelmetia.txtw.clean.complete");
		mContext.registerReceiver(receiver, filter);
	}

	private void registerBrightnessContentObserver() {
		brightnessValue = new BrightnessObserver();
		brightnessMode = new BrightnessObserver();

		Uri brightnessValueUri = Settings.System
				.getUriFor(Settings.System.SCREEN_BRIGHTNESS);
		Uri brightnessModeUri = Settings.System
				.getUriFor(Settings.System.SCREEN_BRIGHTNESS_MODE);

		mContext.getContentResolver().registerContentObserver(
				brightnessValueUri, false, brightnessValue);
		mContext.getContentResolver().registerContentObserver(brightnessModeUri,
				false, brightnessMode);
	}

	private void registerRotationObserver() {
		rotationValue = new RotationObserver();
		Uri brightnessValueUri = Settings.System
				.getUriFor(Settings.System.ACCELEROMETER_ROTATION);
		mContext.getContentResolver().registerContentObserver(
				brightnessValueUri, false, rotationValue);
	}

	/**
	 * 注销广播
	 */
	private void unregisterBroadcast() {
		// Must be paired with the registration made in the constructor; unregistering a receiver
		// that is not registered throws.
		mContext.unregisterReceiver(receiver);
	}

	public void unRegisterBrightnessContentObserver() {
		if (brightnessValue != null)
			mContext.getContentResolver().unregisterContentObserver(
					brightnessValue);
		if (brightnessMode != null)
			mContext.getContentResolver().unregisterContentObserver(
					brightnessMode);
	}

	private void unregisterRotationObserver() {
		if (rotationValue != null) {
			mContext.getContentResolver().unregisterContentObserver(
					rotationValue);
		}
	}

	private class BrightnessObserver extends ContentObserver {

		public BrightnessObserver() {
			// Callbacks run on the looper of the thread that creates the observer.
			super(new Handler());
		}

		@Override
		public void onChange(boolean selfChange) {
			getBrightness();
		}
	}

	private class RotationObserver extends ContentObserver {

		public RotationObserver() {
			// Shares the dialog's handler, so rotation changes are delivered on the same thread as
			// the animation.
			super(handler);
		}

		@Override
		public void onChange(boolean selfChange) {
			super.onChange(selfChange);
			switchRotationUI();
		}
	}

	private void getBrightness() {
		try {
			CleanDialogControl.getScreenBrightnessValue(mContext);
			CleanDialogControl.isAutoBrightnessMode(mContext);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void switchRotationUI() {
		CleanDialogControl.getAccelerometerRotation(mContext);
	}

	/**
	 * Flips auto-rotation from its current state and then re-reads it.
	 */
	private void switchRotation() {
		boolean rotationState = CleanDialogControl.getAccelerometerRotation(mContext);
		if (rotationState) {
			CleanDialogControl.setAccelerometerRotation(mContext, ROTATION_CLOSE);
		} else {
			CleanDialogControl.setAccelerometerRotation(mContext, ROTATION_OPEN);
		}
		switchRotationUI();
	}

}
