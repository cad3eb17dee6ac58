/*
 * Shows a web page whose title and address come from the launching intent, with a progress wheel
 * that hides when loading finishes. onCreate finds the views, reads the extras and sets the title,
 * installs the client and touch listener, and only then loads the URL, so the finish callback is
 * in place before the first load.
 */
package com.melsarel.library.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melsarel.library.BaseCompatActivity;
import com.melsarel.library.R;
import com.melsarel.library.util.LibCommonUtil;
import com.melsarel.library.view.ProgressWheel;

/**
 *  用户协议
 */
public class UserAgreementActivity extends BaseCompatActivity {

    private WebView webView;
    private String title;
    private String url;

    private ProgressWheel mProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.open_user_agreement);

        setView();
        setValue();
        setListener();
        init();
    }

    @SuppressWarnings("deprecation")
    private void setValue(){
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        url = intent.getStringExtra("url");
        if(title != null){
            // Strips the 《 and 》 book-title brackets so only the bare name appears in the toolbar;
            // a missing title is passed on as null.
            title = title.replace("《", "").replace("》", "");
        }
        setTopTitle(title);

    }

    /**
     *  设置控件
     */
    private void setView() {
        initToolbar();
        setTransparentStatusBar();

        webView = (WebView) findViewById(R.id.webView);
        mProgress = (ProgressWheel) findViewById(R.id.progress);
    }


    /**
     *  设置监听器
     */
    private void setListener() {

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                // 加载完成隐藏进度条
                mProgress.setVisibility(View.GONE);
                super.onPageFinished(view, url);
            }
        });

        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean onTouch = false;
                // Events with two or more fingers are consumed and never reach the WebView, so
                // pinch gestures have no effect.
                if (event.getPointerCount() > 1) {
                    onTouch = true;
                } else {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            event.getX();
                            break;

                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                        case MotionEvent.ACTION_MOVE:
                            // Pinning x to 0 on move, up and cancel means the WebView sees no
                            // horizontal motion, leaving only vertical scrolling.
                            event.setLocation(0, event.getY());
                            break;
                    }
                }
                return onTouch;
            }
        });
    }

    private void init(){
        // The intent's url extra goes through LibCommonUtil.getUrl before loading; this local
        // variable shadows the field.
        String url = LibCommonUtil.getUrl(this.url);
        System.out.println("UserAgreementActivity:" + url);
        webView.loadUrl(url);
    }
}
