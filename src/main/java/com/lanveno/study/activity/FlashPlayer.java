/*
 * Plays a Flash book full-screen in a WebView. onCreate binds the views, enables JavaScript, file
 * access and plugins, and reads the "path" intent extra. It then loads that path only if the Flash
 * player package is installed; otherwise it shows a prompt string. A WebViewClient watches the
 * order in which resources load and finishes the activity on two fixed three-resource patterns.
 * Both the back key and onDestroy detach and destroy the WebView.
 */
package com.lanveno.study.activity;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.lanveno.study.R;
import com.melsarel.base.utils.component.ToastUtil;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

/**
 * Flash播放
 *
 */
public class FlashPlayer extends Activity {

    private WebView mWebView;
    /**
     * Holds the intent extra "path", which is passed to loadUrl as-is. It is not checked for null
     * or format.
     */
    private String mFlashFileName;
    private FrameLayout mFlashLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This has to run before setContentView. The fullscreen flags are applied after the layout
        // is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_flash_player);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);//设置无标题、全屏显示
        // setView has to run first, because setValues and playFlash both use mWebView.
        setView();
        setValues();
        playFlash();
    }

    /**
     * 设置View
     */
    private void setView() {
        mFlashLayout = (FrameLayout) findViewById(R.id.rl_flash);
        mWebView = (WebView) findViewById(R.id.flash_webView);
    }

    /**
     * 设置值
     */
    private void setValues() {
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
        mWebView.getSettings().setDefaultTextEncodingName("GBK");
        String path = getIntent().getStringExtra("path");
        mFlashFileName = path;
    }

    /**
     * 播放Flash绘本
     */
    private void playFlash() {
        try {
            // Blocks the calling (UI) thread for 500 ms before the player check. An interrupt only
            // prints the trace, and the code carries on.
            Thread.sleep(500);
        } catch (InterruptedException e1) {
            e1.printStackTrace();
        }
        if (checkinstallornotadobeflashapk()) {
            mWebView.loadUrl(mFlashFileName);
            mWebView.setWebViewClient(new WebViewClient() {
                // Keeps at most the last three resource URLs reported, oldest first.
                Queue<String> queue = new LinkedList<String>();

                public void onLoadResource(WebView webView, String str) {
                    // ls is a snapshot taken before the current URL is added, so the test looks at
                    // the three loads before this one. For example, after loads of x/main, x/title
                    // and x/flashquit, the activity finishes on the next resource load, not on
                    // x/flashquit itself.
                    ArrayList<String> ls = new ArrayList<String>(queue);
                    if (queue.size() >= 3) {
                        queue.poll();
                        queue.offer(str);
                    } else {
                        queue.offer(str);
                    }
                    if (ls.size() == 3) {
                        String str1 = ls.get(0);
                        String str2 = ls.get(1);
                        String str3 = ls.get(2);
                        // 根据最近加载的三个资源判断是否退出播放
                        if (str1.contains("main") && str2.contains("title") && str3.contains("flashquit")) {
                            FlashPlayer.this.finish();
                        }
                        // The second exit pattern is a title load followed by two flashquit loads
                        // in a row.
                        if (str1.contains("title") && str2.contains("flashquit") && str3.contains("flashquit")) {
                            FlashPlayer.this.finish();
                        }
                    }
                    super.onLoadResource(webView, str);
                }
            });
        } else {
            ToastUtil.ToastLengthShort(this, getString(R.string.prompt_no_player));
        }
    }

    /**
     * 判断是否安装Flash插件
     *
     * @return 已安装返回true
     */
    private boolean checkinstallornotadobeflashapk() {
        // Scans every installed package in turn and returns true on the first exact name match, or
        // false if none matches.
        List<PackageInfo> pinfo = getPackageManager().getInstalledPackages(PackageManager.GET_SERVICES);
        for (PackageInfo pi : pinfo) {
            if ("com.adobe.flashplayer".equals(pi.packageName)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        if (mWebView != null) {
            // Removes the WebView from its parent before destroying it. onDestroy repeats the same
            // steps.
            mFlashLayout.removeView(mWebView);
            mWebView.removeAllViews();
            mWebView.destroy();
        }
        finish();
        System.gc();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mWebView != null) {
            mFlashLayout.removeView(mWebView);
            mWebView.removeAllViews();
            mWebView.destroy();
        }
        finish();
        System.gc();
    }

}
