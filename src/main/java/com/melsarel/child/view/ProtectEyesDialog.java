/*
 * Shows a full-screen dialog that cannot be cancelled by the user, with a close button whose label
 * counts down and which closes itself when the count runs out. Callers share one instance from
 * getDialogInstance and start the count with openCountDown. The handler then re-posts itself every
 * second, changing mCurrentTime. After dismissing, it resets the count so the next countdown
 * starts from mTatalTime again.
 */
package com.melsarel.child.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.melsarel.child.R;

public class ProtectEyesDialog extends Dialog {
	
	private Window mWindow;
	private Button mCloseBtn;
	private final int mTatalTime = 4;
	private int mCurrentTime = 4;
	
	private static ProtectEyesDialog dialogInstance = null;
	
	public ProtectEyesDialog(Context context, int themeResId) {
		super(context, themeResId);
		
		// 设置Dialog内容
		setContentView(R.layout.dialog_protect_eyes);

		// 设置Dialog宽高
		mWindow = getWindow();
		WindowManager.LayoutParams params = mWindow.getAttributes();
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.height = WindowManager.LayoutParams.MATCH_PARENT;
		
		mWindow.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ERROR);
		
		setCancelable(false);

		// 初始化Dialog内容中的关闭按钮
		mCloseBtn = (Button) findViewById(R.id.btn_close);
		
		mCloseBtn.setClickable(false);
		
		mCloseBtn.setOnClickListener( new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
				
			}

		});
	}
	
    /**
     * The first caller's context builds the single shared dialog, and later calls return it
     * regardless of the context they pass.
     */
    public static ProtectEyesDialog getDialogInstance(Context context) {
        if (dialogInstance == null) {
        	dialogInstance = new ProtectEyesDialog(context, R.style.dialog_protect_eyes);
        }
        return dialogInstance;
    }
	
	// 开启倒计时
	public void openCountDown() {
		// 倒计时Handler开始计时
		Message msg = handler.obtainMessage(1);
		handler.sendMessageDelayed(msg, 0);
	}

	// 倒计时显示
	private Handler handler = new Handler() {

		public void handleMessage(Message msg) {

			switch (msg.what) {

			case 1:

				// Starting from 4, the first message shows 3 at once. Later ones show 2, 1 and 0 a
				// second apart, and the fifth reaches -1, dismisses the dialog and restores 4.
				mCurrentTime--;

				if (mCurrentTime > -1) {

					mCloseBtn.setText("我知道了(" + mCurrentTime + ")");

					Message message = handler.obtainMessage(1);

					handler.sendMessageDelayed(message, 1000);

				} else {

					dismiss();

					mCurrentTime = mTatalTime;

				}
				break;
			}

		}
	};

}
