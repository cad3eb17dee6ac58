package com.melsarel.library.wheel.widget;

/**
 * 调整接口车轮窗口小部件.
 */
public interface WheelAdapter {
    /**
     * 获取项目的数量
     */
    int getItemsCount();
    
    /**
     * 指定位置返回项目
     */
    String getItem(int index);
    
    /**
     * Returns maximum item length. It is used to determine the width of wheel. If -1 is returned there will be used
     * the default wheel width.
     */
    int getMaximumLength();
}
