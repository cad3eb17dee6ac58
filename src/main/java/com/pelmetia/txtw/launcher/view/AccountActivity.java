package com.pelmetia.txtw.launcher.view;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsarel.base.utils.StringUtil;
import com.melsarel.child.R;
import com.melsarel.child.util.ChildCommonUtil;
import com.melsarel.child.util.ChildConstantSharedPreference;
import com.melsarel.library.BaseCompatActivity;
import com.melsarel.library.util.LibCommonUtil;
import com.melsarel.library.util.LibConstantSharedPreference;
import com.melsarel.library.util.OemConstantSharedPreference;
import com.melsarel.library.util.PhoneInfoUtil;
import com.melsarel.library.version.upgrade.VersionUpgradeQuick;

/**
 * 账户信息管理页面
 */
public class AccountActivity extends BaseCompatActivity{
	
	public static final String FORMAT_STRING = "yyyyMMddHH";
	
	private Button btnCheckUpdate;//检查更新
	
	private LinearLayout llyParentPhone;//家长号码布局
	private LinearLayout llyCheckUpdate;//检查更新布局
	
	private TextView tvOemTitle;//标题名称
	private TextView tvDeviceNum;//设备号码
	private TextView tvVersion;//版本信息
	private TextView tvAccount;//账号名
	private TextView tvParentPhone;//家长号码
	private View lineParentPhone;//家长号码线条
	private LinearLayout llyCopyright;
	private TextView tvCopyright;
	private View lineCopyright;

	private ImageView imgTitle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.child_account_main);
		
		setView();
		setValue();
		setListener();
	}
	
	/**
	 * 设置视图
	 */
	private void setView(){
		initToolbar();

		tvOemTitle = (TextView) findViewById(R.id.tv_oem_title);
		// Ids here mix com.lanveno.scan.R, com.lanveno.lssw.child.R and the imported R, so the
		// layout must define views under all three.
		tvVersion = (TextView) findViewById(com.lanveno.scan.R.id.tv_version);
		tvAccount = (TextView) findViewById(com.lanveno.scan.R.id.tv_account);
		tvParentPhone = (TextView) findViewById(com.lanveno.lssw.child.R.id.tv_parent_phone);
		llyCheckUpdate = (LinearLayout) findViewById(com.lanveno.lssw.child.R.id.lly_check_update);
		btnCheckUpdate = (Button) findViewById(com.lanveno.scan.R.id.bt_check_update);
		tvDeviceNum = (TextView) findViewById(com.lanveno.lssw.child.R.id.tv_device_num);
		
		lineParentPhone = findViewById(com.lanveno.lssw.child.R.id.line_parent_phone_num);
		llyParentPhone = (LinearLayout) findViewById(com.lanveno.lssw.child.R.id.lly_parent_phone_num);

		imgTitle = (ImageView) findViewById(R.id.img_title);

		lineCopyright = findViewById(R.id.line_copyright);
		llyCopyright = (LinearLayout) findViewById(R.id.lly_copyright);
		tvCopyright = (TextView) findViewById(R.id.tv_copyright);
	
	}
	
	private void setValue() {
		setTopTitle(com.lanveno.lssw.child.R.string.str_account_info_manage);
		
		tvDeviceNum.setText(PhoneInfoUtil.getDeviceID(this));
		
		tvOemTitle.setText(OemConstantSharedPreference.getOemName(this));
		// The version is looked up for a fixed package name, not for whatever package is running
		// this activity.
		tvVersion.setText(LibCommonUtil.getVersionCode(this, "com.lanveno.lssw.child"));
		
		// The login user name is shown by default; for "FJYD" it is replaced by a non-empty
		// nickname, and the parent phone row and its line are hidden.
		tvAccount.setText(ChildCommonUtil.getLoginUserName(this));
		
		if("FJYD".equals(OemConstantSharedPreference.getOemType(this))){
			String nickName = LibConstantSharedPreference.getNickName(this);
			if(!StringUtil.isEmpty(nickName)){
				tvAccount.setText(nickName);
			}
			lineParentPhone.setVisibility(View.GONE);
			llyParentPhone.setVisibility(View.GONE);
		}
		
		// The bound phone is set even when the "FJYD" branch has hidden its row.
		tvParentPhone.setText(ChildConstantSharedPreference.getBindPhone(this));
		
		// For "JSDX" the text title is swapped for the image title.
		if ("JSDX".equals(OemConstantSharedPreference.getOemType(this))) {//渠道
			tvOemTitle.setVisibility(View.GONE);
			imgTitle.setVisibility(View.VISIBLE);
		}

		// The company text is always filled in, and only the visibility below decides whether it
		// shows; "AZX" shows it and every other type hides it.
		tvCopyright.setText(OemConstantSharedPreference.getCompany(this));
		if ("AZX".equals(OemConstantSharedPreference.getOemType(this))) {//渠道
			lineCopyright.setVisibility(View.VISIBLE);
			llyCopyright.setVisibility(View.VISIBLE);
			tvCopyright.setVisibility(View.VISIBLE);
		} else {
			lineCopyright.setVisibility(View.GONE);
			llyCopyright.setVisibility(View.GONE);
			tvCopyright.setVisibility(View.GONE);
		}
		
	}
	
	/**
	 * 设置监听
	 */
	private void setListener(){
		// The row and the button each get their own listener instance, and both map to the same
		// upgrade action.
		llyCheckUpdate.setOnClickListener(new WidgetOnClickListener());
		btnCheckUpdate.setOnClickListener(new WidgetOnClickListener());
	}
	
	/**
	 * 控件点击事件
	 * 
	 */
	private class WidgetOnClickListener implements View.OnClickListener{
		
		@Override
		public void onClick(View v) {
			if(v == llyCheckUpdate || v == btnCheckUpdate){//检查更新
				// The upgrade call receives the current device id, the same value shown in the
				// device number field.
				VersionUpgradeQuick.versionUpgradeChildFore(AccountActivity.this, PhoneInfoUtil.getDeviceID(AccountActivity.this));
			}
		}

	}
}
