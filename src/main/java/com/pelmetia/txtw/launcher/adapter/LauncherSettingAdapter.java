/*
 * Builds the settings list. Rows with flag 0 (mobile data), 1 (Wi-Fi) and 24 (the RocketService
 * cleanup) can show an on/off switch, and the other rows show a right arrow. The switch's look
 * follows item.status and is cached in the button's tag, so a row whose state is unchanged is not
 * restyled. A switch tap makes the matching system or service change in the click listener. Some
 * branches also update item.status and refresh the list.
 */
package com.pelmetia.txtw.launcher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelmetia.txtw.launcher.control.LauncherSettingControl.SettingsItem;
import com.lanveno.lssw.child.R;
import com.melsarel.base.utils.NetWorkUtil;
import com.melsarel.base.utils.OsVersionUtil;
import com.melsarel.base.utils.ScreenUtil;
import com.melsarel.base.utils.component.ToastUtil;
import com.melsarel.child.util.ChildCommonUtil;
import com.melsarel.child.util.ChildConstantSharedPreference;
import com.melsarel.child.util.ChildLwMachineUtil;
import com.melsarel.child.view.onekeycleanup.RocketService;
import com.melsarel.library.util.CustomMachineUtil;
import com.melsarel.library.util.PhoneInfoUtil;

import java.util.ArrayList;

public class LauncherSettingAdapter extends BaseAdapter {

	private ArrayList<SettingsItem> settingData;
	private LayoutInflater inflater;
	private Context mContext;

	public LauncherSettingAdapter(Context context, ArrayList<SettingsItem> settingData) {
		this.settingData = settingData;
		this.mContext = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return settingData.size();
	}

	@Override
	public Object getItem(int position) {
		return settingData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		final SettingsItem item = settingData.get(position);
		ViewHold hold;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.launcher_setting_network_item, null);
			hold = new ViewHold();
			convertView.setTag(hold);
			hold.ivArrowRight = (ImageView) convertView.findViewById(R.id.iv_arrow_right);
			hold.btnSwitch = (Button) convertView.findViewById(R.id.btn_switch);
			hold.ivIcon = (ImageView) convertView.findViewById(com.lanveno.scan.R.id.iv_icon);
			hold.tvTitle = (TextView) convertView.findViewById(com.melsarel.message.R.id.tv_title);

		} else {
			hold = (ViewHold) convertView.getTag();
		}

		// Flag 0 gets a switch only on a custom machine or when OsVersionUtil.isAndroid5Top() is
		// false; otherwise it takes the arrow style.
		boolean mobileDataSwitch = false;
		
		if (item.flag == 0) {
			mobileDataSwitch = true;
		}
		if(mobileDataSwitch){
			if(!CustomMachineUtil.isCustomMachine(mContext) && OsVersionUtil.isAndroid5Top()) {
				mobileDataSwitch = false;
			}
		}
		
		if (mobileDataSwitch || 1 == item.flag || 24 == item.flag) {
			setNetworkItemViewValue(item, hold);
		} else {
			// Arrow rows hide the switch explicitly because the recycled view may come from a
			// switch row.
			hold.btnSwitch.setVisibility(View.GONE);
			hold.ivArrowRight.setVisibility(View.VISIBLE);
		}

		hold.ivIcon.setBackgroundDrawable(item.icon);
		hold.tvTitle.setText(item.title);

		return convertView;
	}

	/**
	 * 设置开关项的显示与点击处理
	 */
	private void setNetworkItemViewValue(final SettingsItem item, final ViewHold hold) {
		hold.ivArrowRight.setVisibility(View.GONE);
		hold.btnSwitch.setVisibility(View.VISIBLE);

		if (item.status) {
			// Tag 1 marks a button already styled as on, so text, padding and background are reset
			// only when the state changes. For example, tag 0 with status true restyles the button
			// and sets tag 1.
			if (!(hold.btnSwitch.getTag() != null && hold.btnSwitch.getTag().equals(1))) {
				hold.btnSwitch.setText(R.string.str_opened);
				// The on style pads the right side by 30 dip and the off style pads the left side,
				// shifting the label to one side or the other.
				hold.btnSwitch.setPadding(0, 0, ScreenUtil.getSizeOfDip(mContext, 30), 0);
				hold.btnSwitch
						.setBackgroundResource(com.melsarel.child.R.drawable.cb_3g_data_on);
				hold.btnSwitch.setTag(1);
			}
		} else {
			if (!(hold.btnSwitch.getTag() != null && hold.btnSwitch.getTag().equals(0))) {
				hold.btnSwitch.setText(R.string.str_closed);
				hold.btnSwitch.setPadding(ScreenUtil.getSizeOfDip(mContext, 30), 0, 0, 0);
				hold.btnSwitch
						.setBackgroundResource(com.melsarel.child.R.drawable.cb_3g_data_off);
				hold.btnSwitch.setTag(0);
			}
		}

		// A new listener is set on every bind so that it captures the item at the current
		// position.
		hold.btnSwitch.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (item.flag == 0) {
					// Without a SIM, item.status is left as it is and a toast is shown instead.
					Boolean sainSimState = PhoneInfoUtil.getSimState(mContext);
					if(sainSimState){
						item.status = !item.status;
						// If switchMobileData reports failure, the flip is undone, so item.status
						// keeps its old value and the refresh shows that.
						if (!ChildLwMachineUtil.switchMobileData(mContext, item.status)) {
							item.status = item.status ? false : true;
						}

						notifyDataSetChanged();
					}else{
						ToastUtil.ToastLengthLong(mContext, mContext.getString(com.lanveno.scan.R.string.str_sim_not_exist));
					}

				} else if (item.flag == 1) {
					// Only the Wi-Fi state is requested here. This branch neither changes
					// item.status nor refreshes the list.
					if (item.status) {
						NetWorkUtil.setWifiNetState(mContext, false);
					} else {
						NetWorkUtil.setWifiNetState(mContext, true);
					}
				} else if (24 == item.flag) {
					// The preference is written together with stopping or starting RocketService,
					// so the stored flag matches the action taken.
					if (item.status) {
						item.status = false;
						ChildConstantSharedPreference.setOneKeyCleanUp(mContext,false);
						ChildCommonUtil.stopTxtwService(mContext, RocketService.class);
					} else {
						item.status = true;
						ChildConstantSharedPreference.setOneKeyCleanUp(mContext,true);
						RocketService.startRocketService(mContext);
					}
					notifyDataSetChanged();
				}

			}
		});
	}

	class ViewHold {
		public ImageView ivArrowRight;
		public Button btnSwitch;
		public ImageView ivIcon;
		public TextView tvTitle;
	}
}
