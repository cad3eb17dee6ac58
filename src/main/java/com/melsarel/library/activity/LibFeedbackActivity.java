/*
 * Lets the user write feedback, shows a live character count, and offers three contact rows. The
 * QQ row copies a number, the group row opens an external app with a join link, and the dial row
 * places a call after a confirm dialog. The contact field is prefilled from the `USER_NAME` extra
 * when that value is a cellphone number. The toolbar action button submits through
 * `FeedBackControl`, which first validates the content and contact way and then uploads them.
 */
package com.melsarel.library.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsarel.base.utils.StartActivityUtil;
import com.melsarel.base.utils.StringUtil;
import com.melsarel.base.utils.application.ApplicationManageUtil;
import com.melsarel.library.BaseCompatActivity;
import com.melsarel.library.R;
import com.melsarel.library.control.FeedBackControl;
import com.melsarel.library.util.CustomToastUtil;
import com.melsarel.library.view.dialog.MaterialDialog;

public class LibFeedbackActivity extends BaseCompatActivity {
	
	/**
	 * Used only as the denominator of the counter text; nothing here stops input beyond it.
	 */
	private static final int MAX_NUMBER = 500;

	/**
	 * Intent extra key callers use to pass the user name that may prefill the contact field.
	 */
	public static final String USER_NAME = "user_name";
	
	private TextView tvContentNum;
	private EditText tvContent;
	private EditText tvContactWay;
	// QQ中的反馈号码，QQ群号码
	private TextView tvFeedbackQQ;
	private TextView tvFeedbackQQgroup;
	private TextView tvFeedbackDail;
	
	private LinearLayout rly_qq_group;
	private LinearLayout rly_qq;
	
	private LinearLayout rly_dail;
	
	private FeedBackControl feedBackControl;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.child_feedback);
		setView();
		setValue();
		setListener();
	}
	
	private void setView() {
		initToolbar();
		setTransparentStatusBar();
		tvContentNum = (TextView) findViewById(R.id.tv_content_num);
		tvContent = (EditText) findViewById(R.id.tv_content);
		tvContactWay = (EditText) findViewById(R.id.tv_content_way);
		tvFeedbackQQ = (TextView) findViewById(R.id.tv_feed_back_qq);
		tvFeedbackQQgroup = (TextView) findViewById(R.id.tv_feed_back_qq_group);
		rly_qq_group = (LinearLayout) findViewById(R.id.rly_qq_group);
		rly_qq = (LinearLayout) findViewById(R.id.rly_qq);
		rly_dail = (LinearLayout) findViewById(R.id.rly_dail);
		tvFeedbackDail = (TextView) findViewById(R.id.tv_feed_back_dail);
		
	}
	
	private void setValue() {
		setTopTitle(getString(R.string.str_feed_back));
		// The action button shows submit text and shares the click listener; the click handler
		// tells it apart by `getActBtnResId()`.
		setActBtn(null, getString(R.string.str_commit_feed_back), new WidgetOnClickListener());
		feedBackControl = new FeedBackControl();
		String userName = this.getIntent().getStringExtra(USER_NAME);
		// Prefills only a non-empty value that passes `StringUtil.isCellphone`; any other user
		// name leaves the field blank.
		if(!StringUtil.isEmpty(userName)){
			if(StringUtil.isCellphone(userName)){
				tvContactWay.setText(userName);
			}
		}
		// Draws the counter once before any typing, so the screen opens showing "0/500".
		setRightCount();
		
	}
	
	private void setListener() {
		WidgetOnClickListener listener = new WidgetOnClickListener();
		tvFeedbackQQ.setOnClickListener(listener);
		tvFeedbackQQgroup.setOnClickListener(listener);
		tvFeedbackDail.setOnClickListener(listener);
		tvContent.addTextChangedListener(mTextWatcher);
		rly_dail.setOnClickListener(listener);
		rly_qq.setOnClickListener(listener);
		rly_qq_group.setOnClickListener(listener);
	}
	
	//监听，反馈内容变化时刷新字数提示
	private TextWatcher mTextWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before,int count) {
			
		}
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,int after) {
		}
		@Override
		public void afterTextChanged(Editable s) {
			setRightCount();
		}
	};
	
	/**联系电话*/
	public void showDialDialog(final Context context) {
		new MaterialDialog.Builder(context)
				.title(R.string.str_confirm_call_hot_line)
				.content(getString(R.string.str_confirm_call_hot_line).concat(tvFeedbackDail.getText().toString()))
				.positiveTxt(R.string.str_submit)
				.negativeTxt(R.string.str_cancel)
				.autoDismiss(true)
				.setOnBtnClickListener(
						new MaterialDialog.BtnClickCallback() {
							@Override
							public void onPositive(MaterialDialog dialog) {
								super.onPositive(dialog);
								Uri uri = Uri.parse("tel:"+ tvFeedbackDail.getText().toString());
								// `ACTION_CALL` dials straight away rather than opening the
								// dialer, which on Android needs the `CALL_PHONE` permission.
								Intent intent = new Intent(Intent.ACTION_CALL, uri);
								context.startActivity(intent);
							}
						}).show();
	}
	
	/** 
	 * </li>计算输入框内的字符总长度</li> 
	 * @param c 
	 */  
	private long calculateLength(CharSequence c) {  
		// Every character adds 1 whichever branch it takes, so "ab中" gives 3; the rounding of a
		// whole-number double leaves it unchanged.
		double len = 0;  
		for (int i = 0; i < c.length(); i++) {  
			int charCode = c.charAt(i);  
			if (charCode > 0 && charCode < 127) {  
				len += 1;  
			} else {  
				len += 1;  
			}  
		}  
		return Math.round(len);  
	}


	/**
	 * <li>刷新输入框右上角的长度提示</li>
	 */
	private void setRightCount() {
		int color = getResources().getColor(R.color.global_theme_color);
		ForegroundColorSpan span = new ForegroundColorSpan(color);
		String countStr = String.valueOf(getInputCount());
		SpannableStringBuilder  ssb = new SpannableStringBuilder(countStr + '/' + MAX_NUMBER);
		// Only the digits before "/" get the theme colour; for "12/500", the span covers "12".
		ssb.setSpan(span, 0, countStr.length(),  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		tvContentNum.setText(ssb);
	} 

	/**
	 * <li>当前输入框的字符总数 </li>
	 * 
	 * @return
	 */
	private long getInputCount() {
		return calculateLength(tvContent.getText().toString());
	}
	
	private class WidgetOnClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			if(v.getId() == R.id.rly_qq || v.getId() == R.id.tv_feed_back_qq){
				ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE); 
				// Copies the trimmed QQ number to the clipboard, then confirms with a toast.
				cmb.setText(tvFeedbackQQ.getText().toString().trim());
				CustomToastUtil.toastSuccess(LibFeedbackActivity.this, getString(R.string.str_copy_successed));
				
			} else if(v.getId() == R.id.rly_qq_group || v.getId() == R.id.tv_feed_back_qq_group){
				getString(R.string.str_feedback_qq_group);
				String key = getString(R.string.str_child_qq_group_key); 
				// The app is launched only if its package is installed, with the string resource
				// key appended to the link; otherwise the user gets a toast.
				if(ApplicationManageUtil.checkIsIntalledByPkgName(LibFeedbackActivity.this, "com.tencent.mobileqq") ){
					Intent intent = new Intent(); 
					intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key)); 
					StartActivityUtil.startActivity(LibFeedbackActivity.this, intent);
				} else{
					CustomToastUtil.toastInfo(LibFeedbackActivity.this, getString(R.string.uninstall_qq));
				}
				
				
			} else if(v.getId()==R.id.rly_dail || v.getId()==R.id.tv_feed_back_dail){
				showDialDialog(LibFeedbackActivity.this);
			} else if (v.getId() == getActBtnResId()) {//提交按钮
				// Content is trimmed before validation, so all-whitespace input counts as empty;
				// the contact way is passed untrimmed.
				String content = tvContent.getText().toString().trim();
				String way = tvContactWay.getText().toString();
				
				// The upload runs only if `isOKToUpload` accepts both values, and the contact type
				// passed with it is derived from the same contact string.
				if(feedBackControl.isOKToUpload(content, way, LibFeedbackActivity.this)){
					feedBackControl.uploadFeedBackInfo(LibFeedbackActivity.this, content, way, feedBackControl.contentWayType(way));
				}
			}
		}
	}

}
