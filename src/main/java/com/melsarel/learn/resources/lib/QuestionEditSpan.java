/*
 * Clickable text span that opens EditTextActivity for a result, passing the span's index and
 * current text so the caller can tell which piece of text was edited. The result returns to the
 * given activity under the stored request code.
 */
package com.melsarel.learn.resources.lib;

import android.app.Activity;
import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

public class QuestionEditSpan extends ClickableSpan {
	private int mIndex;
	private String mContent;
	private Activity mActivity;
	private int mRequestCode;
	
	public QuestionEditSpan(Activity activity, int index, String content, int requestCode) {
		mActivity = activity;
		mIndex = index;
		mContent = content;
		mRequestCode = requestCode;
	}

	@Override
	public void onClick(View widget) {
		Intent intent = new Intent(mActivity, EditTextActivity.class);
		intent.putExtra(EditTextActivity.INTENT_NAME_OBJ, mIndex);
		intent.putExtra(EditTextActivity.INTENT_NAME_OLD_DATA, mContent);
		mActivity.startActivityForResult(intent, mRequestCode);
	}

}
