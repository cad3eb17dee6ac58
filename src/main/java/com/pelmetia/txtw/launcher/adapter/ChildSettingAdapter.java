package com.pelmetia.txtw.launcher.adapter;

import android.app.Activity;
import android.content.Intent;
import android.database.DataSetObserver;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.pelmetia.txtw.launcher.control.LauncherSettingControl;
import com.pelmetia.txtw.launcher.util.CommonUtil;
import com.pelmetia.txtw.launcher.view.DisableAppListActivity;
import com.pelmetia.txtw.launcher.view.ProgramManagerActivity;
import com.pelmetia.txtw_lib.activity.ChildPersonalSettingActivity;
import com.pelmetia.txtw_lib.activity.ChildSystemSettingDataActivity;
import com.pelmetia.txtw_lib.activity.ChildWirelessNetworkSettingActivity;
import com.melsarel.base.utils.StartActivityUtil;
import com.melsarel.child.control.SystemAlarmControl;
import com.melsarel.child.service.data.ServiceDataSynchHelper;
import com.melsarel.child.util.AppSafeCheckUtil;
import com.melsarel.child.util.ChildCommonUtil;
import com.melsarel.child.util.ChildConstantSharedPreference;
import com.melsarel.library.activity.LibFeedbackActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置页的列表：每行的样式和开关与 LauncherSettingAdapter 相同，点击按行的 flag 打开对应的设置
 */
public class ChildSettingAdapter extends RecyclerView.Adapter<ChildSettingAdapter.SettingViewHolder> {

	/** 铃声选择的请求码，ChildPersonalSettingActivity 的 onActivityResult 按它保存铃声 */
	public static final int REQUEST_CODE_ACTION_RINGTONE_PICKER = 1;

	private Activity mActivity;
	private ArrayList<LauncherSettingControl.SettingsItem> mData = new ArrayList<LauncherSettingControl.SettingsItem>();
	private LauncherSettingAdapter mRowAdapter;

	public ChildSettingAdapter(Activity activity) {
		mActivity = activity;
		setData(mData);
	}

	public void setData(List<LauncherSettingControl.SettingsItem> list) {
		mData = new ArrayList<LauncherSettingControl.SettingsItem>(list);
		mRowAdapter = new LauncherSettingAdapter(mActivity, mData);
		// 开关切换后行的状态变化，刷新列表
		mRowAdapter.registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				notifyDataSetChanged();
			}
		});
		notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		return mData.size();
	}

	@Override
	public SettingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		FrameLayout frame = new FrameLayout(parent.getContext());
		frame.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		return new SettingViewHolder(frame);
	}

	@Override
	public void onBindViewHolder(SettingViewHolder holder, int position) {
		View row = mRowAdapter.getView(position, holder.row, holder.frame);
		if (row != holder.row) {
			holder.frame.removeAllViews();
			holder.frame.addView(row);
			holder.row = row;
		}
		final LauncherSettingControl.SettingsItem item = mData.get(position);
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onItemClick(item.flag);
			}
		});
	}

	/**
	 * 按 flag 打开设置：系统设置界面打开前先标记为由本应用打开
	 */
	private void onItemClick(int flag) {
		switch (flag) {
		case LauncherSettingControl.MOBILE_NETWORK_SETTING:
			gotoSysSetting();
			CommonUtil.startActivityForNetworkSetting(mActivity);
			break;
		case LauncherSettingControl.WLAN_SETTING:
			gotoSysSetting();
			CommonUtil.startActivityForWifiSetting(mActivity);
			break;
		case LauncherSettingControl.BLUETOOTH_SETTING:
			gotoSysSetting();
			ChildConstantSharedPreference.setSmsSendAMouth(mActivity.getApplicationContext(), 3);
			CommonUtil.startActivityForBluetoothSetting(mActivity);
			break;
		case LauncherSettingControl.DATA_SYNC:
			ServiceDataSynchHelper.executeServiceDateSynch(mActivity, true);
			break;
		case LauncherSettingControl.SOUND_SETTING:
			gotoSysSetting();
			CommonUtil.startActivityForSoundSetting(mActivity);
			break;
		case LauncherSettingControl.RINGTONE_SETTING:
			gotoSysSetting();
			CommonUtil.startActivityForRingtoneSetting(mActivity, REQUEST_CODE_ACTION_RINGTONE_PICKER);
			break;
		case LauncherSettingControl.ALARM_CLOCK_SETTING:
			gotoSysSetting();
			SystemAlarmControl.startActivityForAlarmClockSetting(mActivity);
			break;
		case LauncherSettingControl.AUTO_ADJUST_BRIGHTNESS:
			new LauncherSettingControl().getAutoAdjustBrightnessSettingDialog(mActivity).show();
			break;
		case LauncherSettingControl.LANGUAGE_KEYBOARD:
			gotoSysSetting();
			CommonUtil.startActivityForLanguageAndKeyboardSetting(mActivity);
			break;
		case LauncherSettingControl.SCREEN_PASSWORD_LOCK:
			gotoSysSetting();
			CommonUtil.startActivityForScreenPwdLock(mActivity);
			break;
		case LauncherSettingControl.PROGRAM_MANAGE:
			StartActivityUtil.startActivity(mActivity, ProgramManagerActivity.class);
			break;
		case LauncherSettingControl.CALL_SETTING:
			gotoSysSetting();
			CommonUtil.startActivityForCallSetting(mActivity);
			break;
		case LauncherSettingControl.ABOUT_PHONE:
			CommonUtil.startActivityForAboutSoft(mActivity);
			break;
		case LauncherSettingControl.POS_AND_SAFE:
		case LauncherSettingControl.SAFE:
			gotoSysSetting();
			CommonUtil.startActivityForSecuritySettings(mActivity);
			break;
		case LauncherSettingControl.POSTION:
			gotoSysSetting();
			CommonUtil.startActivityForLocationSettings(mActivity);
			break;
		case LauncherSettingControl.WRIELESS:
			gotoSysSetting();
			CommonUtil.startActivityForAriplaneModeSettings(mActivity);
			break;
		case LauncherSettingControl.DIAPLAY:
			gotoSysSetting();
			CommonUtil.startActivityForDisplaySettings(mActivity);
			break;
		case LauncherSettingControl.STORAGE:
			gotoSysSetting();
			CommonUtil.startActivityForStorageSettings(mActivity);
			break;
		case LauncherSettingControl.APPLICATION:
			gotoSysSetting();
			CommonUtil.startActivityForApplicationSettings(mActivity);
			break;
		case LauncherSettingControl.DATETIME:
			gotoSysSetting();
			CommonUtil.startActivityForDateSettings(mActivity);
			break;
		case LauncherSettingControl.DEVELOPER:
			gotoSysSetting();
			CommonUtil.startActivityForDevelopmentSettings(mActivity);
			break;
		case LauncherSettingControl.ADDITIONAL:
			gotoSysSetting();
			CommonUtil.startActivityForSetAssist(mActivity);
			break;
		case LauncherSettingControl.ABOUT_PHONE_CUSTOM:
			gotoSysSetting();
			CommonUtil.startActivityForAboutPhone(mActivity);
			break;
		case LauncherSettingControl.LimitApplication:
			StartActivityUtil.startActivity(mActivity, DisableAppListActivity.class);
			break;
		case LauncherSettingControl.MAIN_WRIELESS:
			StartActivityUtil.startActivity(mActivity, ChildWirelessNetworkSettingActivity.class);
			break;
		case LauncherSettingControl.MAIN_PERSIONAL:
			StartActivityUtil.startActivity(mActivity, ChildPersonalSettingActivity.class);
			break;
		case LauncherSettingControl.MAIN_SYSTEM:
			StartActivityUtil.startActivity(mActivity, ChildSystemSettingDataActivity.class);
			break;
		case LauncherSettingControl.MAIN_FEEDBACK:
			Intent intent = new Intent(mActivity, LibFeedbackActivity.class);
			intent.putExtra(LibFeedbackActivity.USER_NAME, ChildCommonUtil.getLoginUserName(mActivity));
			StartActivityUtil.startActivity(mActivity, intent);
			break;
		default:
			break;
		}
	}

	private void gotoSysSetting() {
		AppSafeCheckUtil.setSysSettingFromFlag(mActivity.getApplicationContext(), true);
	}

	static class SettingViewHolder extends RecyclerView.ViewHolder {
		final FrameLayout frame;
		View row;

		SettingViewHolder(FrameLayout frame) {
			super(frame);
			this.frame = frame;
		}
	}
}
