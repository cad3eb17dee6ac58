/*
 * Shows a one-time welcome screen with the product logo, hotline, OEM name and company, fades it
 * in, and then moves on to the child desktop. A stored first-start flag decides whether the screen
 * appears at all. Later launches go straight to the desktop and close.
 */
package com.melsarel.child.activity;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.melsarel.base.utils.component.ToastUtil;
import com.melsarel.child.ChildBaseActivity;
import com.melsarel.child.R;
import com.melsarel.child.control.DeviceStatusControl;
import com.melsarel.child.util.ChildCommonUtil;
import com.melsarel.child.util.ChildConstantSharedPreference;
import com.melsarel.library.util.OemConstantSharedPreference;

/**
 * @Description: 桌面向导
 */
public class DeskGuideActivity extends ChildBaseActivity {
	//显示热线
	private TextView tvHotLine;
	//显示类型
	private TextView tvType;
	//显示公司
	private TextView tvCompany;
	//显示公司 电信
	private TextView tvComDianxin;
	//显示logo
	private ImageView imgLogo;
	private View view;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		view = View.inflate(this, R.layout.desk_guide, null);
		setContentView(view);
		if(ChildConstantSharedPreference.getFristStartDeskGuide(this)){
			//判断是不是第一次启动
			ChildConstantSharedPreference.setFristStartDeskGuide(this, false);
			setView();
			//上报引导界面状态
			DeviceStatusControl.addReportStatusTask(getApplicationContext(), 0, "DeskGuideActivity", true);
		}else{
			ChildCommonUtil.childGoToDesk(this);
			finish();
		}
	}
	
	private void setView(){
		imgLogo = (ImageView) findViewById(R.id.image_logo);
		tvType = (TextView) findViewById(R.id.tv_type);
		tvHotLine = (TextView) findViewById(R.id.tv_hotline);
		tvCompany = (TextView) findViewById(R.id.tv_company);
		tvComDianxin = (TextView) findViewById(R.id.tv_company_dianxin);
		tvHotLine.setText(getString(R.string.str_service_hotline, getString(R.string.str_hotline_default)));
		imgLogo.setImageDrawable(getResources().getDrawable(R.drawable.app_logo_child));
		tvType.setText(OemConstantSharedPreference.getOemName(this));
		tvCompany.setText(OemConstantSharedPreference.getCompany(this));
		// Only OEM type index 2 shows the extra company line; every other value hides it.
		if(ChildConstantSharedPreference.getOemTypeIndex(this) == 2){
			tvComDianxin.setVisibility(View.VISIBLE);
		}else{
			tvComDianxin.setVisibility(View.GONE);
		}
		ToastUtil.ToastLengthLong(this, getString(R.string.str_thanks_for_use_our_produce));
		// Fades the whole layout from 30% to full opacity over 5000 ms. The animation's end
		// callback, not a timer, is what leaves this screen for the desktop.
		AlphaAnimation aa = new AlphaAnimation(0.3f,1.0f);  
		aa.setDuration(5*1000);
		view.startAnimation(aa);
		aa.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation arg0) {
				ChildCommonUtil.childGoToDesk(DeskGuideActivity.this);
				DeskGuideActivity.this.finish();
			}
		});
	}

}
