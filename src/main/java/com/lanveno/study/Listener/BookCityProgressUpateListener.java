/*
 * Sets a progress bar to the reported percentage only while the bar's tag equals the tag given at
 * construction. It returns true when it updated the bar, and false when the bar is null or its tag
 * differs.
 */
package com.lanveno.study.Listener;

import android.widget.ProgressBar;

import com.melsarel.base.utils.download.interfaces.ProgressUpateListener;

/**
 * 功能描述：
 * ProgressUpateListener的实现类,更新自定义下载的进度条
 */

public class BookCityProgressUpateListener implements ProgressUpateListener {

    private ProgressBar mPBar;
    private String mTag;

    public BookCityProgressUpateListener(ProgressBar pBar, String tag){
        mPBar = pBar;
        mTag = tag;
    }

    @Override
    public boolean onProgressUpdate(int percentage, long speed) {
        if (mPBar != null){
            // If the bar's tag is changed to something else, later updates for this download stop
            // reaching it.
            if(mTag.equals(mPBar.getTag())){
                mPBar.setProgress(percentage);
                return true;
            }
            else{
                return false;
            }
        }
        return false;
    }
}
