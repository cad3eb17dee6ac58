package com.melsarel.library.activity;

import android.content.Intent;
import android.os.Bundle;

import com.melsarel.base.utils.StartActivityUtil;
import com.melsarel.library.BaseCompatActivity;
import com.melsarel.library.R;
import com.melsarel.library.control.PhoneNumberFoundControl;
import com.melsarel.library.util.PhoneInfoUtil;

/**
 * 注册前查找本机号码（按 SIM 卡的 IMSI 向服务端查询，查不到时发短信再查）：找到后快速注册，
 * 没有 SIM 卡或找不到时引导注册。
 */
public class PhoneNumberFoundActivity extends BaseCompatActivity {

	private PhoneNumberFoundControl mPhoneNumberFoundControl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.phone_number_found);
		initToolbar();
		setTopTitle(R.string.str_registered);
		mPhoneNumberFoundControl = new PhoneNumberFoundControl(this);
		getImsiInMainThread();
	}

	/** 读取 IMSI 并查询号码 */
	public void getImsiInMainThread() {
		try {
			mPhoneNumberFoundControl.isExistSim(PhoneInfoUtil.getImsi(this));
		} catch (PhoneInfoUtil.IvalidImsiException e) {
			toRegisterTip();
		}
	}

	/** 找到本机号码：快速注册 */
	public void setPhoneNumber(String phoneNumber) {
		Intent intent = new Intent(this, RegisterQuickActivity.class);
		intent.putExtra(RegisterQuickActivity.NUMBER, phoneNumber);
		startActivity(intent);
		finish();
	}

	/** 找不到本机号码：引导注册 */
	public void toRegisterTip() {
		StartActivityUtil.startActivity(this, RegisterNoPhoneNumTipActivity.class);
		finish();
	}
}
