package com.lanveno.scan.question.view;

import android.webkit.WebView;

import com.lanveno.scan.R;
import com.lanveno.scan.view.BaseTitleActivity;

/**
 * The page of a question from the history: the address comes as the extra "body".
 */
public class QuestionDetailActivity extends BaseTitleActivity {

    private WebView mWebView;

    @Override
    public void loadLayout() {
        setContentView(R.layout.activity_question_detail);
    }

    @Override
    public void setView() {
        mWebView = (WebView) findViewById(R.id.webView);
    }

    @Override
    public void setValue() {
        initToolbar();
        setTopTitle(R.string.question_detail_text1);
        setLeftBtn(R.drawable.back, null);
        mWebView.loadUrl(getIntent().getStringExtra("body"));
    }

    @Override
    public void setListener() {
    }
}
