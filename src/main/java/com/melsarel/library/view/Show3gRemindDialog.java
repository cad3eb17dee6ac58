/*
 * Warns the user before the app goes on when the network type is 2 and they have not opted out of
 * the reminder. Confirming saves the "don't remind" checkbox and sends the CHECK_BIND_ACTION
 * broadcast; cancelling exits the whole application. In every other case the broadcast is sent at
 * once without a dialog.
 */
package com.melsarel.library.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.melsarel.base.utils.NetWorkUtil;
import com.melsarel.library.LibApplication;
import com.melsarel.library.R;
import com.melsarel.library.util.LibConstantSharedPreference;
import com.melsarel.library.view.dialog.MaterialDialog;

/**
 * 3g网络提醒弹出框
 */
public class Show3gRemindDialog {
	
	/**
	 * Receivers must register for this action to continue after the check.
	 */
	public static final String CHECK_BIND_ACTION = "com.txtws.action.checkbind";
	private CheckBox cbRemind3G;
	
	public void show3GNetDialog(final Context context){
		
		// 网络类型 2 为 3G
		if(!LibConstantSharedPreference.getLoginReminded(context) 
				&& NetWorkUtil.getNetType(context) == 2){
			
			show3GNetConfirmDialog(context);
		}
		else{
			sendBroadcast(context);
		}
	}
	
	private void show3GNetConfirmDialog(final Context context){
		
		MaterialDialog builder = new MaterialDialog.Builder(context)
				.title(R.string.str_tip)
				.positiveTxt(R.string.str_submit)
				.negativeTxt(R.string.str_cancel)
				.customView(R.layout.dialog_3g_remind)
				.setOnBtnClickListener(new MaterialDialog.BtnClickCallback() {
					@Override
					public void onPositive(MaterialDialog dialog) {
						super.onPositive(dialog);
						// cbRemind3G is assigned before show(), so it is set by the time a button
						// is tapped. A checked box makes later calls skip the dialog.
						LibConstantSharedPreference.setLoginReminded(context, cbRemind3G.isChecked());
						sendBroadcast(context);
					}

					@Override
					public void onNegative(MaterialDialog dialog) {
						super.onNegative(dialog);
						LibApplication.getInstance().exit();
					}
				}).build();
		
		View customView = builder.getCustomView();
		TextView content = (TextView) customView.findViewById(R.id.txt_dialog_confirm_message);
		
		// The type label string is inserted into the network warning format string.
		content.setText(context.getString(R.string.str_3g_network_tip, context.getString(R.string.str_green_type)));
		cbRemind3G = (CheckBox) customView.findViewById(R.id.cb_3g_not_remind);
		// The dialog is only reached when the saved choice is false, so the box starts unchecked.
		cbRemind3G.setChecked(LibConstantSharedPreference.getLoginReminded(context));
		
		builder.show();
		
	}
	
	private void sendBroadcast(Context context){
		Intent intent = new Intent();
		intent.setAction(CHECK_BIND_ACTION);
		context.sendBroadcast(intent);
	}
}
