/*
 * Decides where the app starts. On first run it shows a guide image for 1.5 seconds, marks the
 * guide as used, then routes; on later runs it routes at once. Routing sends a logged-in user who
 * still needs activation to ActivateActivity. It lets the Edurrt or Youshi login control take over
 * when one claims the intent. Otherwise it starts background services and opens either the desktop
 * or the QR code login screen. The delayed handler message is the only path from the guide image
 * to routing, so onDestroy removes it.
 */
package com.melsarel.child.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.pelmetia.txtw.service.WebTimeControlService;
import com.melsarel.base.utils.StartActivityUtil;
import com.melsarel.child.R;
import com.melsarel.child.control.EdurrtLoginControl;
import com.melsarel.child.control.LowVersionUpgradeControl;
import com.melsarel.child.control.YoushiLoginControl;
import com.melsarel.child.util.ChildCommonUtil;
import com.melsarel.child.util.ChildConstantSharedPreference;
import com.melsarel.child.view.onekeycleanup.RocketService;
import com.melsarel.library.BaseCompatActivity;
import com.melsarel.library.util.CustomMachineUtil;
import com.melsarel.library.util.LibConstantSharedPreference;

public class LauncherGuidePage
  extends BaseCompatActivity
{
  private static final int GUIDE_USED = 1;
  private final int DEFAULT_SHOW_TIME = 1500;
  private final int HANDLER_WHAT_NEXT = 1;
  private final String SHOW_CHANNEL = "1";
  private ImageView imChannel;
  /**
   * Any message triggers routing, but only HANDLER_WHAT_NEXT is ever sent. The guide flag is saved
   * first so the next launch skips the image.
   */
  private Handler mHandler = new Handler()
  {
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        ChildConstantSharedPreference.setGuideIsUsed(LauncherGuidePage.this, GUIDE_USED);
        gotoLauncher();
    }
  };
  
  private void gotoLauncher()
  {
    // Reset on every launch before any branch, including the early returns below.
    ChildConstantSharedPreference.setIsSinglePackage( this , false );
    
    if( ChildConstantSharedPreference.getUserIsLogin( this ) && LibConstantSharedPreference.getUserNeedActivate( this ) ){
    	// 已登录但需要激活
        Intent intent = new Intent( this , ActivateActivity.class );
        startActivity( intent );
        finish();
        return;
    }else if( new EdurrtLoginControl().isEdurrt( this , getIntent() ) ){
    	return;
    }else if( new YoushiLoginControl().isYoushi( this , getIntent() ) ){
		return;
	}
    
    ChildCommonUtil.startTxtwService( this, WebTimeControlService.class );
	
	// 启动一键清理小火箭服务
	RocketService.startRocketService( this );
    // Ordinary custom machines, low-version upgrades and logged-in users go straight to the
    // desktop. Everyone else is sent to the QR code login.
    if( CustomMachineUtil.isOrdinaryCustomMachine( this )
    		|| new LowVersionUpgradeControl().isLowVersionUpgrade( this )
    		|| ChildConstantSharedPreference.getUserIsLogin( this )){
    	ChildCommonUtil.childGoToDesk( this );
		finish();
    }else{
    	StartActivityUtil.startActivity( this , ChildQrCodeLoginActivity.class );
		finish();
    }
  }
  
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // Once the guide has been shown, routing happens immediately and no layout is inflated.
    if (ChildConstantSharedPreference.getGuideIsUsed(this) == GUIDE_USED)
    {
      gotoLauncher();
      return;
    }
    setContentView(R.layout.launcher_guide_page);
    this.imChannel = ((ImageView)findViewById(R.id.iv_channel));
    setTransparentStatusBar();
    this.mHandler.sendEmptyMessageDelayed(HANDLER_WHAT_NEXT, DEFAULT_SHOW_TIME);
    
    String channel = getString(R.string.str_show_channel);
    
    // The channel logo replaces the default image only when the string resource equals "1". The
    // delayed message is already queued in either case.
    if ( channel.equals(SHOW_CHANNEL))
    {
      this.imChannel.setImageResource(R.drawable.ic_logo_channel);
      return;
    }
    
  }
  
  protected void onDestroy()
  {
    super.onDestroy();
    this.mHandler.removeMessages(HANDLER_WHAT_NEXT);
  }
}
