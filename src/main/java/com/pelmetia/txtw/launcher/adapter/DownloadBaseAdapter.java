/*
 * Abstract base for download adapters, holding a counter shared by all instances that hands out
 * broadcast flags, plus the hook subclasses use to release their receivers.
 */
package com.pelmetia.txtw.launcher.adapter;

import android.widget.BaseAdapter;

/**
 * 描       述：  下载类的基类(里面有一些公共的代码)
 *************************/
public abstract class DownloadBaseAdapter extends BaseAdapter {

    private static int flag = 0;
    /**    
    * 获取每条广播的标志
    * @return  int    
    */
    public int getFlag() {
        // Flags are even: 2, 4 and so on; once past 100000 the counter restarts, so the next value
        // is 2 again.
        if(flag > 100000){
            flag = 0;
        }
        flag += 2;
        return flag;
    }
    
    public abstract void unregisterBroadCastReceiver();
}
