/*
 * View contract for a file-download screen: it gives ResultPresenter the URL, context and progress
 * bar, and receives progress, speed and the final message.
 */
package com.lanveno.scan.code;

import android.content.Context;
import android.widget.ProgressBar;

public interface IFileFragment {
    // 下载完成显示下载出来的消息
    public void showDownloadMessage(String message);
    // 设置下载进度
    public void setProgress(int progress);
    String getUrl();  //得到当前应用的url
    ProgressBar getProgressBar();  //得到当前的progressbar


    Context getmContext();
    //正在下载
    void showProgressBar();

    void setSpeed(String speed);//设置下载速度

}
