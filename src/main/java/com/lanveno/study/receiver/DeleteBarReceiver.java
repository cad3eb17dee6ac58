/*
 * Broadcast receiver that drives a delete bar view passed in at construction. Every broadcast
 * makes the bar visible, and a true bin-state extra also swaps the bin image to the triggered
 * drawable. The bar-state extra is checked afterwards, so when it is true it resets the image to
 * the untriggered drawable and hides the bar, even if the bin flag was also true.
 */
package com.lanveno.study.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.lanveno.study.R;
import com.lanveno.study.utils.StudySystemInfo;

/**
 * 动态注册删除条的广播
 * 一个是显示文件垃圾箱控件
 * 另一个是添加文件或者文件夹到垃圾间后,改变垃圾箱图片
 * */
public class DeleteBarReceiver extends BroadcastReceiver {
	
	private View mDeleteBar;     //删除条
	private ImageView mIvRubbishBin;    //垃圾箱图片
	int binPicture = R.drawable.experiment_delete_trigger;
	public DeleteBarReceiver(View v) {
		mDeleteBar = v;
		// The bin image is looked up once here and must be a child of the given bar view.
		mIvRubbishBin = (ImageView)mDeleteBar.findViewById(R.id.iv_rubbish_bin);
	}

	/*显示删除条*/
	public void showDeleteBar() {
		mDeleteBar.setVisibility(View.VISIBLE);
	}
	
	/*删除条中颜色的改变*/
	public void changeBinPicture() {
		mIvRubbishBin.setImageResource(binPicture);
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		boolean rubbishBinState = intent.getBooleanExtra(StudySystemInfo.mBinState, false);
		boolean deleteBarState = intent.getBooleanExtra(StudySystemInfo.mBarState, false);
		if(rubbishBinState){
			showDeleteBar();
			changeBinPicture();
		}else{
			showDeleteBar();
		}
		
		if(deleteBarState){
			mIvRubbishBin.setImageResource(R.drawable.experiment_delete_untrigger);
			mDeleteBar.setVisibility(View.INVISIBLE);
		}
	}

}
