/*
 * Shows an upgrade prompt as a title-less dialog-style activity for a VersionEntity passed in the
 * intent. setValue reads the entity, any saved download progress and the network type to build the
 * message; the left button hands the entity to the static callback and the right one only closes.
 */
package com.melsarel.library.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.melsarel.base.utils.NetWorkUtil;
import com.melsarel.base.utils.ScreenUtil;
import com.melsarel.base.utils.download.DownloadEntity;
import com.melsarel.base.utils.download.DownloadFileUtil;
import com.melsarel.library.BaseActivity;
import com.melsarel.library.R;
import com.melsarel.library.entity.VersionEntity;
import com.melsarel.library.util.CustomToastUtil;
import com.melsarel.library.version.upgrade.VersionUpgradeUtil;

public class VersionUpgradeActivity extends BaseActivity {
	public static final String INTENT_KEY_VERSION_ENTITY = "versionEntity";
	
	/**
	 * Static callback set from outside; it outlives any instance, and when it is null the confirm
	 * button just closes the screen.
	 */
	public static StartVersionUpgradeInterface mStartVersionUpgradeInterface;
	
	private TextView mTvTitle;
	private TextView mTvMessage;
	private Button mBtnRight;
	private Button mBtnLeft;
	private VersionEntity entity;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, since a window feature cannot be requested once content
		// has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_version_upgrade);
		setView();
		setValue();
		setListener();
	}
	
	private void setView() {
		mTvTitle = (TextView) findViewById(R.id.txt_dialog_confirm_title);
		mTvMessage = (TextView) findViewById(R.id.txt_dialog_confirm_message);
		mBtnRight = (Button) findViewById(R.id.btn_dialog_confirm_right);
		mBtnLeft = (Button) findViewById(R.id.btn_dialog_confirm_left);
	}
	
	private void setValue() {
		// Without the entity extra the screen toasts a failure and finishes; onCreate still goes
		// on to call setListener.
		if(!getIntent().hasExtra(INTENT_KEY_VERSION_ENTITY)){
			CustomToastUtil.toastInfo(VersionUpgradeActivity.this, getString(R.string.str_operate_fail));
			finish();
			return;
		}

		entity = (VersionEntity)getIntent().getSerializableExtra(INTENT_KEY_VERSION_ENTITY);

		int downloadPercentage = 0;
		// A saved download record for this version supplies its progress percentage; with none,
		// the message is built with 0.
		DownloadEntity download = VersionUpgradeUtil.getDownloadEntityFromDb(this, entity);
		if(download != null){
			downloadPercentage = DownloadFileUtil.getProgressPercentage(download);
		}

		// 网络类型 1 为 WiFi
		boolean isWifi = NetWorkUtil.getNetType(this) == 1 ? true : false;

		mTvTitle.setText(getString(R.string.str_upgrade_confirm_title));
		mBtnLeft.setText(getString(R.string.str_submit));
		mBtnRight.setText(getString(R.string.str_upgrade_btn_next));
		mTvMessage.setText(VersionUpgradeUtil.getUpgradeMessage(this, entity, isWifi, downloadPercentage));
		
		// Splits the screen width minus 22 pixels between the two buttons; a 1080-pixel screen
		// gives (1080 - 22) / 2 = 529 each.
		int buttonWidth = (ScreenUtil.getScreenWidth(this) - 20 - 2) / 2;
		mBtnLeft.setWidth(buttonWidth);
		mBtnRight.setWidth(buttonWidth);
	}
	
	private void setListener(){
		mBtnLeft.setOnClickListener(listener);
		mBtnRight.setOnClickListener(listener);
	}
	
	private View.OnClickListener listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if(v.getId() == R.id.btn_dialog_confirm_left){
				//执行外部upgrade逻辑
				if(mStartVersionUpgradeInterface != null){
					mStartVersionUpgradeInterface.onStart(entity);
				}
				finish();
			}else if(v.getId() == R.id.btn_dialog_confirm_right){
				finish();
			}
		}
	};
	
	public interface StartVersionUpgradeInterface{
		public void onStart(VersionEntity entity);
	}
}
