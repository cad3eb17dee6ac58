/*
 * Displays a notification's title in the custom title bar and its HTML body in a WebView, both
 * read from intent extras. The screen closes when the back image is tapped.
 */
package com.melsarel.child.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.melsarel.child.ChildBaseActivity;
import com.melsarel.child.R;

/**
 * 通知详细界面
 */
public class NotifyDetailActivity extends ChildBaseActivity{


	private ImageView ivBack;
	WebView webView;
	/**
	 * Extra keys under which callers put the title and the HTML content.
	 */
	public static String title = "title";
	public static String content = "content";


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The custom title feature must be requested before setContentView, and the title layout
		// is set after it. The title TextView and back image looked up later come from that
		// layout.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.notify_detail);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title_bar_main);

		setView();
		setValue();
		setListener();
	}

	private void setView(){
		webView=(WebView)findViewById(R.id.webview);
		WebSettings ws= webView.getSettings();
		ws.setJavaScriptEnabled(true);
		ws.setDefaultTextEncodingName("utf-8");

		ivBack = (ImageView)findViewById(R.id.img_title_bar_main_back);
	}

	private void setValue(){

		Intent intent = getIntent();
		// Without an intent there is nothing to show, so the screen closes.
		if(null != intent ){
			String s =  intent.getStringExtra(title);
			TextView tv = (TextView)findViewById(R.id.txt_title_bar_main_title);
			tv.setText(s);

			s = intent.getStringExtra(content);

			// The content extra is loaded as UTF-8 HTML, matching the default encoding set in
			// setView.
			webView.loadDataWithBaseURL(null, s, "text/html", "utf-8", null);
		} else {

			finish();
		}
	}

	/**
	 * 功能：为控件增加监听器
	 */
	private void setListener(){

		ivBack.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

}
