/*
 * Guides the user to get the parent app. The screen shows a QR code of the parent download link
 * and can text that link by SMS to the stored child user name, used here as the recipient number.
 * setValue builds the QR bitmap and keeps it in mBitmap, and onDestroy recycles it. The send
 * button is disabled while an SMS is in flight. The SmsSendUtil callback re-enables it on success
 * or failure, and it stays enabled when sending cannot start. The title bar's right button is
 * relabelled skip and simply closes the screen.
 */
package com.melsarel.child.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.melsarel.base.utils.ScanQrCodeUtil;
import com.melsarel.base.utils.ScreenUtil;
import com.melsarel.base.utils.StringUtil;
import com.melsarel.base.utils.component.ToastUtil;
import com.melsarel.child.R;
import com.melsarel.child.util.ChildConstantSharedPreference;
import com.melsarel.library.BaseActivity;
import com.melsarel.library.util.OemConstantSharedPreference;
import com.melsarel.library.util.PhoneInfoUtil;
import com.melsarel.library.util.SmsSendUtil;

/**
 * @category 下载家长端引导页面
 */
public class ParentDownloadGuideActivity extends BaseActivity{

	private Button btnTitleBarMainRight;
	
    /**发送短信**/
    private Button btnSendSms;
    
    /**二维码图片**/
  	private ImageView ivScanQrCode;

  	/** 家长端下载地址**/
	private static final String parentDownloadUrl = "http://download.example/repo/apkfile/txtw_parent.apk";

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.parent_download_guide);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title_bar_main);

		setView();
		setValue();
		setListener();
	}


	private void setView(){
		btnSendSms = (Button)findViewById(R.id.btn_send_sms);
		ivScanQrCode = (ImageView)findViewById(R.id.img_code);
	}

	/**
	 *	功能：设置控件的数据.
	 */
	private void setValue(){
		TextView tvWelcome = (TextView) findViewById(R.id.txt_title_bar_main_title);
		tvWelcome.setText(R.string.str_parent_download);
		ImageView ivTitleLogo = (ImageView) findViewById(R.id.img_title_bar_main_back);
		// The back image is made invisible rather than gone, so it keeps its space and the title
		// stays in place.
		ivTitleLogo.setVisibility(View.INVISIBLE);

		btnTitleBarMainRight = (Button) findViewById(R.id.btn_title_bar_main_right);
		btnTitleBarMainRight.setText(R.string.str_skip);
		btnTitleBarMainRight.setVisibility(View.VISIBLE);
		
		// Integer division happens before multiplying. On a 1080 by 1920 screen, 1080/9*6 gives
		// 720, and 1920/9*2 gives 213*2 = 426.
		int QR_WIDTH = ScreenUtil.getScreenWidth(this)/9*6;
		int QR_HEIGHT = ScreenUtil.getScreenHeight(this)/9*2;
		
		// The image is set only when creation returns a bitmap. Otherwise the view keeps whatever
		// its layout defines.
		mBitmap = ScanQrCodeUtil.createImage(parentDownloadUrl, QR_WIDTH, QR_HEIGHT);
		if(mBitmap!=null){
			ivScanQrCode.setImageBitmap(mBitmap);
		}
		
	}
	
	/**
	 * 功能：为控件增加监听器
	 */
	private void setListener(){
		btnTitleBarMainRight.setOnClickListener(new WidgetOnClickListener());
		btnSendSms.setOnClickListener(new WidgetOnClickListener());
	}


	/** 创建二维码图片**/
	Bitmap mBitmap = null;

	
    @Override
    protected void onDestroy()
    {
    	// The isRecycled check ensures the QR bitmap is recycled at most once.
    	if (mBitmap != null && !mBitmap.isRecycled()) {
			mBitmap.recycle();
		}
        super.onDestroy();
    }
	

	private class WidgetOnClickListener implements View.OnClickListener{
		@Override
		public void onClick(View resouceId) {
			if(resouceId.getId()==R.id.btn_title_bar_main_right){
				finish();
			}else if(resouceId.getId()==R.id.btn_send_sms){
				// Sending needs both a SIM and a non-empty recipient. If either is missing, a
				// toast explains why and the button stays enabled.
				if(PhoneInfoUtil.isSimExist(ParentDownloadGuideActivity.this)){
					// The message text is filled from a string resource with the OEM name and the
					// download link.
					String strContent = getString(R.string.str_sms_content_download,
							OemConstantSharedPreference.getOemName(ParentDownloadGuideActivity.this), parentDownloadUrl);
					String parentPhoneNum = ChildConstantSharedPreference.getChildUserName(ParentDownloadGuideActivity.this);
					if (!StringUtil.isEmpty(parentPhoneNum)){
						ToastUtil.ToastLengthLong(ParentDownloadGuideActivity.this, ParentDownloadGuideActivity.this.getString(R.string.str_sms_sending));
						SmsSendUtil smsSendUtil=new SmsSendUtil();
						smsSendUtil.setSmsSendResultInterface(smsSendResultInterface);
						smsSendUtil.sendSms(ParentDownloadGuideActivity.this, parentPhoneNum, strContent);
						// Disabled until a result callback arrives, which prevents repeated sends
						// of the same message.
						btnSendSms.setEnabled(false);
					}else{
						ToastUtil.ToastLengthLong(ParentDownloadGuideActivity.this, getString(R.string.str_operate_fail));
						btnSendSms.setEnabled(true);
					}
				} else {
					ToastUtil.ToastLengthLong(ParentDownloadGuideActivity.this, getString(R.string.str_sim_not_exist));
					btnSendSms.setEnabled(true);
				}
			}
		}
	}

	/**
	 * Both outcomes only show a toast and re-enable the button. The phone number and content
	 * arguments are not used.
	 */
	private SmsSendUtil.SmsSendResultInterface smsSendResultInterface = new SmsSendUtil.SmsSendResultInterface() {

		@Override
		public void onSendSuccess(Context mContext, String phoneNum, String content) {
			ToastUtil.ToastLengthLong(ParentDownloadGuideActivity.this, ParentDownloadGuideActivity.this.getString(R.string.str_sms_send_sucuess));
			
			btnSendSms.setEnabled(true);
		}

		@Override
		public void onSendFailure(Context mContext, String phoneNum, String content) {
			ToastUtil.ToastLengthLong(ParentDownloadGuideActivity.this, ParentDownloadGuideActivity.this.getString(R.string.str_sms_send_fail));
			
			btnSendSms.setEnabled(true);
		}
		
	};
}
