/*
 * Builds an about-phone screen that shows device, account and hardware details. onCreate first
 * binds every view in setView, then fills them in setValue, then attaches the click listener in
 * setListener; the later two read fields that setView assigns. Values come from an
 * AboutTelephoneControl instance, shared-preference helpers and the Build constants. The OEM type,
 * the desk-state value and the custom-machine check decide which rows stay visible. The
 * check-update button starts the version upgrade flow, and the back key closes the screen.
 */
package com.pelmetia.txtw.launcher.view;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmetia.txtw.launcher.control.AboutTelephoneControl;
import com.lanveno.lssw.child.R;
import com.melsarel.base.utils.StringUtil;
import com.melsarel.base.utils.application.ApplicationVersionUtils;
import com.melsarel.child.ChildFragmentActivity;
import com.melsarel.child.control.CleanMemoryControl;
import com.melsarel.child.util.ChildCommonUtil;
import com.melsarel.library.util.CustomMachineUtil;
import com.melsarel.library.util.LibConstantSharedPreference;
import com.melsarel.library.util.OemConstantSharedPreference;
import com.melsarel.library.util.PhoneInfoUtil;
import com.melsarel.library.version.upgrade.VersionUpgradeQuick;

/**
 * 关于手机—系统信息界面
 */
public class AboutTelephoneActivity extends ChildFragmentActivity {

	/**
	 * Each of these four rows has a divider field below, and the code hides a row and its divider
	 * together so no stray divider lines are left.
	 */
	private LinearLayout llyMachineEquipment;
	private LinearLayout llyVersionUpdate;
	private LinearLayout llyUserAccount;
	private LinearLayout llyParentTelephoneNumber;

	private TextView tvMachineEquipmentDivider;
	private TextView tvVersionUpdateDivider;
	private TextView tvUserAccountDivider;
	private TextView tvParentTelephoneNumberDivider;
	
	private TextView tvMachineEquipment;
	private TextView tvVersionCode;
	private TextView tvUserAccount;
	private TextView tvParentTelephone;
	
	private TextView tvModel;
	private TextView tvModelVersion;
	private TextView tvSystemVersion;
	private TextView tvCpu;
	private TextView tvMemory;
	private TextView tvStorageSpace;
	
	private Button btnCheckUpdate;

	private TextView appName;
	private ImageView appLogo;
	private ImageView imgTitle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before setView, since findViewById searches the content view and
		// would return null otherwise.
		setContentView(R.layout.about_telephone);
		
		//设置界面控件
		setView();

		//设置数据
		setValue();
		
		//设置监听
		setListener();
	}
	
	/**
	 * 设置界面控件
	 */
	private void setView(){
		initToolbar();
		setTransparentStatusBar();

		appLogo = (ImageView) findViewById(R.id.app_logo);
		// app_name, img_title and tv_version_code are looked up through com.melsarel.child.R,
		// while the other ids use the imported R, so the layout must contain views under both sets
		// of ids.
		appName = (TextView) findViewById(com.melsarel.child.R.id.app_name);
		imgTitle = (ImageView) findViewById(com.melsarel.child.R.id.img_title);
		
		llyMachineEquipment = (LinearLayout) findViewById(R.id.lly_machine_equipment);
		llyVersionUpdate = (LinearLayout) findViewById(R.id.lly_version_update);
		llyUserAccount = (LinearLayout) findViewById(R.id.lly_user_account);
		llyParentTelephoneNumber = (LinearLayout) findViewById(R.id.lly_parent_telephone_number);
		
		tvMachineEquipmentDivider = (TextView) findViewById(R.id.tv_machine_equipment_divider);
		tvVersionUpdateDivider = (TextView) findViewById(R.id.tv_version_update_divider);
		tvUserAccountDivider = (TextView) findViewById(R.id.tv_user_account_divider);
		tvParentTelephoneNumberDivider = (TextView) findViewById(R.id.tv_parent_telephone_number_divider);
		
		tvMachineEquipment = (TextView) findViewById(R.id.tv_machine_equipment);
		tvVersionCode = (TextView) findViewById(com.melsarel.child.R.id.tv_version_code);
		btnCheckUpdate = (Button) findViewById(R.id.btn_check_update);
		tvUserAccount = (TextView) findViewById(R.id.tv_user_account);
		tvParentTelephone = (TextView) findViewById(R.id.tv_parent_telephone);
		
		tvModel = (TextView) findViewById(R.id.tv_model);
		tvModelVersion = (TextView) findViewById(R.id.tv_model_version);
		tvSystemVersion = (TextView) findViewById(R.id.tv_system_version);
		tvCpu = (TextView) findViewById(R.id.tv_cpu);
		tvMemory = (TextView) findViewById(R.id.tv_memory);
		tvStorageSpace = (TextView) findViewById(R.id.tv_storage_space);
	}
	
	/**
	 * 设置数据
	 */
	private void setValue(){
		appLogo.setBackgroundDrawable(getResources().getDrawable(com.lanveno.scan.R.drawable.app_logo_child));
		appName.setText(OemConstantSharedPreference.getOemName(this));
		AboutTelephoneControl aboutTelephoneControl = new AboutTelephoneControl();
		// One control instance supplies the displayed device id, the parent phone, the CPU name
		// and the storage text.
		tvMachineEquipment.setText(aboutTelephoneControl.getDeviceId(this));
		tvVersionCode.setText(ApplicationVersionUtils.getVersionName(this));
		// This is the default account text; for the "FJYD" OEM type it is replaced by the nickname
		// only when that nickname is not empty.
		tvUserAccount.setText(ChildCommonUtil.getShowUserName(this));
		
		if("FJYD".equals(OemConstantSharedPreference.getOemType(this))){
			String nickName = LibConstantSharedPreference.getNickName(this);
			if(!StringUtil.isEmpty(nickName)){
				tvUserAccount.setText(nickName);
			}
			// For "FJYD" the parent phone row is hidden, but the text below is still set, so it
			// would show if the row were made visible again.
			tvParentTelephoneNumberDivider.setVisibility(View.GONE);
			llyParentTelephoneNumber.setVisibility(View.GONE);
		}
		
		
		tvParentTelephone.setText(aboutTelephoneControl.getParentTelephoneNumber(this));
		
		tvModel.setText(Build.MODEL);
		tvModelVersion.setText(Build.DISPLAY);
		tvSystemVersion.setText(Build.VERSION.RELEASE);
		tvCpu.setText(aboutTelephoneControl.getCpuName());
		
		// The total memory value is joined with a unit suffix, so 2048 becomes "2048MB", while the
		// storage text below is formatted entirely by the control.
		tvMemory.setText(CleanMemoryControl.getTotalMemory(this)+"MB");
		tvStorageSpace.setText(aboutTelephoneControl.showTotalMemorySize(this));

		this.setActBtn(null, "", null);
		// Custom machines get the about-software title and all other devices get the about-phone
		// title.
		if(CustomMachineUtil.isCustomMachine(this)){
			this.setTopTitle(R.string.str_about_soft);
		} else {
			this.setTopTitle(R.string.str_about_phone);
		}
		
		// When the desk state is 0 on a device that is not a custom machine, the device, update,
		// account and parent-phone rows and their dividers are hidden, leaving only the model and
		// system details; custom machines keep every row.
		if(OemConstantSharedPreference.getHaveDeskSate(this) == 0){
			//不存在透传，隐藏机器设备,版本更新、用户账号、家长手机号
			if (!CustomMachineUtil.isCustomMachine(this)) {
				llyMachineEquipment.setVisibility(View.GONE);
				llyVersionUpdate.setVisibility(View.GONE);
				llyUserAccount.setVisibility(View.GONE);
				llyParentTelephoneNumber.setVisibility(View.GONE);

				tvMachineEquipmentDivider.setVisibility(View.GONE);
				tvVersionUpdateDivider.setVisibility(View.GONE);
				tvUserAccountDivider.setVisibility(View.GONE);
				tvParentTelephoneNumberDivider.setVisibility(View.GONE);
			}
		}

		// For the "JSDX" OEM type, the text app name is swapped for the image title.
		if ("JSDX".equals(OemConstantSharedPreference.getOemType(this))) {//渠道
			appName.setVisibility(View.GONE);
			imgTitle.setVisibility(View.VISIBLE);
		}
		
	}
	
	/**
	 * 设置监听
	 */
	private void setListener(){
		WidgetOnClickListener widgetOnClickListener = new WidgetOnClickListener();
		btnCheckUpdate.setOnClickListener(widgetOnClickListener);
	}
	
	/**
	 * The listener checks the clicked view by identity against the button, so clicks from any
	 * other view do nothing.
	 */
	private class WidgetOnClickListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			if(v == btnCheckUpdate){//更新版本
				// The device id passed to the upgrade comes from PhoneInfoUtil, not from the
				// control's getDeviceId that supplies the displayed value.
				VersionUpgradeQuick.versionUpgradeChildFore(AboutTelephoneActivity.this, PhoneInfoUtil.getDeviceID(AboutTelephoneActivity.this));
			}
		}
	}
	
	/**
	 * 系统信息界面底部的键盘事件
	 */
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
		//如果按下底部的键盘返回键，直接关闭界面
        if (keyCode == KeyEvent.KEYCODE_BACK) {
        	// Returning true consumes the back key after finishing; other keys fall through to the
        	// default handling.
        	this.finish();
        	return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
