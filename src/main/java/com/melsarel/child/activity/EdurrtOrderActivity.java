/*
 * Shows the order screen with an order button and an optional experience button, and hands both
 * actions to an EdurrtOrderControl created in setValue. The caller must pass an order token and a
 * serial number in the intent, and the activity exposes both through public getters. It closes
 * itself when either value is empty. The control's broadcast receiver is registered during
 * onCreate and unregistered in onDestroy. Pressing back exits the whole application instead of
 * returning to a previous screen.
 */
package com.melsarel.child.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.melsarel.base.utils.StringUtil;
import com.melsarel.child.ChildApplication;
import com.melsarel.child.R;
import com.melsarel.child.control.EdurrtOrderControl;
import com.melsarel.child.util.ChildConstantSharedPreference;
import com.melsarel.library.BaseActivity;

/**
 * @category 开通界面（开通安心手机&&安心手机体验版本）。<br/>
 * 
 */
public class EdurrtOrderActivity extends BaseActivity
{
    
    /**
     * Intent extra keys that a caller must use. The token and serial number are required, and
     * showExperience defaults to false when absent.
     */
    public static final String KEY_ORDER_TOKEN = "orderToken";
    public static final String KEY_SERIAL_NUMBER = "serialNumber";
    public static final String KEY_SHOW_EXPERIENCE = "showExperience";
    
    /** 套餐类型：未知错误资费状态 **/
    public static final int FARE_TYPE_INVALID = -1;
    /** 套餐类型：体验安心手机普通版 **/
    public static final int FARE_TYPE_EXPERIENCE_NORMAL = 0;
    /** 套餐类型：体验安心手机高级版 **/
    public static final int FARE_TYPE_EXPERIENCE_STRONG = 1;
    /** 套餐类型：开通安心手机普通版 **/
    public static final int FARE_TYPE_NORMAL = 2;
    /** 套餐类型：开通安心手机高级版 **/
    public static final int FARE_TYPE_STRONG = 3;
    
    /** 开通按钮 **/
    private Button mBtnOrder;
    /** 体验按钮 **/
    private Button mBtnExperience;
    
    /** 是否显示体验按钮 **/
    private boolean showExperience;

    private String strOrderToken;
    private String strSerialNumber;
    
    private EdurrtOrderControl mEdurrtOrderControl;
    
    public String getStrSerialNumber() {
		return strSerialNumber;
	}

	public String getStrOrderToken() {
		return strOrderToken;
	}

	@Override
    protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.yxt_gz_order );
        setView();
        setValue();
        setListener();
    }
    
    private void setView(){
    	mBtnOrder = (Button)findViewById( R.id.btn_order );
        mBtnExperience = (Button)findViewById( R.id.btn_experience );
    }
    
    private void setValue(){
    	// The control is created and its receiver registered before the extras are checked. So
    	// even when finish() is called below, onDestroy still finds a non-null control to
    	// unregister.
    	mEdurrtOrderControl = new EdurrtOrderControl( this );
    	mEdurrtOrderControl.registerOrderBoradcastReceiver( this );

    	showExperience = getIntent().getBooleanExtra( KEY_SHOW_EXPERIENCE , false );
        strOrderToken = getIntent().getStringExtra( KEY_ORDER_TOKEN );
        strSerialNumber = getIntent().getStringExtra( KEY_SERIAL_NUMBER );
        
    	// A missing or empty token or serial number ends the screen at once. The experience
    	// button's visibility is changed only when both values are present. finish() does not stop
    	// onCreate, so setListener still runs afterward.
    	if( StringUtil.isEmpty( strOrderToken ) ){
            finish();
        }else if( StringUtil.isEmpty( strSerialNumber ) ){
            finish();
        }else if( !showExperience ){
       	 mBtnExperience.setVisibility( View.GONE );
       }
    }
    
    private void setListener(){
    	 mBtnOrder.setOnClickListener( listener );
         mBtnExperience.setOnClickListener( listener );
    }
    
    @Override
    protected void onDestroy()
    {
    	// Balances the registration made in setValue. This relies on setValue having run, which
    	// onCreate always does.
    	mEdurrtOrderControl.unregisterOrderBoradcastReceiver( this );
        super.onDestroy();
    }
    
    @Override
    public boolean onKeyDown( int keyCode, KeyEvent event )
    {
        boolean flag = true;
        // Back is consumed, so the method returns true and the application is shut down through
        // ChildApplication. Every other key falls through to the default handling.
        if( keyCode == KeyEvent.KEYCODE_BACK ){
        	ChildApplication.getInstance().exit();
        }
        else
        {
            flag = super.onKeyDown( keyCode, event );
        }
        return flag;
    }
    
    private View.OnClickListener listener = new View.OnClickListener()
    {
        @Override
        public void onClick( View v )
        {
            if( v.getId() == R.id.btn_order ){
            	mEdurrtOrderControl.order();
            }else if( v.getId() == R.id.btn_experience ){
            	// 开通安心手机体验版
            	ChildConstantSharedPreference.setOrderYxtGz( EdurrtOrderActivity.this , ChildConstantSharedPreference.getChildUserName( EdurrtOrderActivity.this ) , 0 );
            	// The experience path first stores 0 as the order flag for the current child user
            	// name. It then asks the control to change that same user's fare to
            	// FARE_TYPE_EXPERIENCE_NORMAL, which is 0.
            	mEdurrtOrderControl.updateFare( ChildConstantSharedPreference.getChildUserName( EdurrtOrderActivity.this ) , FARE_TYPE_EXPERIENCE_NORMAL );
            }
        }
    };
}
