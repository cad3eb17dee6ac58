package com.melsarel.learn.resources.lib;

import android.content.Context;
import android.view.LayoutInflater;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

/**
 * 阅读页面：在网页控件中显示书本的一页（本地文件或服务器上的网页）
 */
public class BookReaderWebView extends LinearLayout {

	private WebView mWebContent;

	/**
	 * @param url the page: a file: URL inside an unpacked book, or the server's address of it
	 */
	public BookReaderWebView(Context context, String url) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.book_reader_html, this, true);
		mWebContent = (WebView) findViewById(R.id.web_content_html);
		// Links inside the book open in this view, not in a browser.
		mWebContent.setWebViewClient(new WebViewClient());
		// A downloaded book's pages are files (apps targeting API 30 or later must allow that).
		mWebContent.getSettings().setAllowFileAccess(true);
		mWebContent.loadUrl(url);
	}
}
