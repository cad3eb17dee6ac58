/*
 * Builds a single-button alert dialog from a Config, with a content view 90% of the screen wide
 * and the message rendered from HTML. The title and button text replace the layout's defaults only
 * when they are non-empty. The button runs the Config listener if one is set, and otherwise
 * dismisses the dialog. An optional "do not remind" row holds a checkbox that isNotRemind reads.
 */
package com.melsarel.library.util;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsarel.base.utils.ScreenUtil;
import com.melsarel.base.utils.StringUtil;
import com.melsarel.library.R;

public class DialogAlert extends Dialog{
	
	private LinearLayout llyNotRemind;

	public DialogAlert(Context context, Config config) {
		super(context, R.style.transparentDialogTheme);
		
		initViews(context, config);
	}
	
	private void initViews(Context context,Config config){
		
		LayoutInflater mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = mLayoutInflater.inflate(R.layout.dialog_alert, null);
        // Divides before multiplying, so a 1085-pixel screen gives 108 * 9 = 972.
        int width = ScreenUtil.getScreenWidth(getContext()) / 10 * 9;
        setContentView(view, new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT));
        // Tapping outside does not close the dialog, though the back key is not blocked here.
        setCanceledOnTouchOutside(false);
        
        TextView tvTitle = (TextView) view.findViewById(R.id.txt_dialog_alert_title);
        TextView tvMessage = (TextView) view.findViewById(R.id.txt_dialog_alert_message);
        Button btn = (Button) view.findViewById(R.id.btn_dialog_alert);
        cbNotRemind = (CheckBox) view.findViewById(R.id.cb_not_remind);
        llyNotRemind = (LinearLayout) view.findViewById(R.id.lly_not_remind);
        // The row is only ever made visible here, so when the flag is false its visibility is
        // whatever the layout declares.
        if(config.isShowNotRemind()){
        	llyNotRemind.setVisibility(View.VISIBLE);
        }
        if(!StringUtil.isEmpty(config.getTitle())){
        	tvTitle.setText(config.getTitle());
        }
        tvMessage.setText(Html.fromHtml(config.getMessage()));
        if(!StringUtil.isEmpty(config.getBtnText())){
        	btn.setText(config.getBtnText());
        }
        // -1, which is opaque white as an ARGB int, is the default and keeps the layout's color.
        if(config.getBtnTextColor() != -1){
			btn.setTextColor(config.getBtnTextColor());
		}
		if(config.getListener() != null){
			btn.setOnClickListener(config.getListener());
		}else{
			btn.setOnClickListener(listener);
		}
	}
	
	/**
	 * Field initializers run after the Dialog constructor but before the constructor body calls
	 * initViews, so this listener is already set when it is attached.
	 */
	private View.OnClickListener listener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			dismiss();
		}
	};

	/**
	 * A plain mutable holder; a fresh Config has no title, message or listener, has the not-remind
	 * row off, and has btnTextColor set to -1.
	 */
	public static class Config{
		private String title;
		private String message;
		private String btnText;
		private View.OnClickListener listener;
		int btnTextColor = -1;
        private boolean showNotRemind;

        public boolean isShowNotRemind() {
            return showNotRemind;
        }

        public void setShowNotRemind(boolean showNotRemind) {
            this.showNotRemind = showNotRemind;
        }

        public String getTitle() {
			return title;
		}
		public void setTitle(String title) {
			this.title = title;
		}
		public String getMessage() {
			return message;
		}
		public void setMessage(String message) {
			this.message = message;
		}
		public String getBtnText() {
			return btnText;
		}
		public void setBtnText(String btnText) {
			this.btnText = btnText;
		}
		public void setBtnTextColor(int color){
			btnTextColor = color;
		}
		public int getBtnTextColor(){
			return btnTextColor;
		}
		public View.OnClickListener getListener() {
			return listener;
		}
		public void setListener(View.OnClickListener listener) {
			this.listener = listener;
		}
		
		
	}

	private CheckBox cbNotRemind;
	
	public boolean isNotRemind(){
		return cbNotRemind.isChecked();
	}
	
}
