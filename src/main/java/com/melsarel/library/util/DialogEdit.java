package com.melsarel.library.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.melsarel.library.R;

/**
 * 输入框对话框：标题、带原内容的输入框，左按钮交给调用方处理，右按钮关闭对话框
 */
public class DialogEdit extends Dialog {

	/**
	 * 对话框的标题、原内容、输入提示及左按钮的点击处理
	 */
	public static class DialogEditConfig {
		private String title;
		private String content;
		private String hint;
		private View.OnClickListener onClickListener;

		public DialogEditConfig(String title, String content, String hint, View.OnClickListener onClickListener) {
			this.title = title;
			this.content = content;
			this.hint = hint;
			this.onClickListener = onClickListener;
		}
	}

	private DialogEditConfig mConfig;
	private EditText mEditText;

	public DialogEdit(Context context, DialogEditConfig config) {
		super(context);
		mConfig = config;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_edit);
		((TextView) findViewById(R.id.txt_dialog_edit_title)).setText(mConfig.title);
		mEditText = (EditText) findViewById(R.id.edit_dialog_edit);
		mEditText.setText(mConfig.content);
		mEditText.setHint(mConfig.hint);
		if (mConfig.content != null) {
			mEditText.setSelection(mConfig.content.length());
		}
		((Button) findViewById(R.id.btn_dialog_edit_left)).setOnClickListener(mConfig.onClickListener);
		((Button) findViewById(R.id.btn_dialog_edit_right)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	/**
	 * 输入框中当前的内容（去掉首尾空白）
	 */
	public String getNewInputText() {
		return mEditText == null ? mConfig.content : mEditText.getText().toString().trim();
	}
}
