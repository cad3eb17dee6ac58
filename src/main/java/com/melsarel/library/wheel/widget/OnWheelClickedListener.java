package com.melsarel.library.wheel.widget;

/**
 * 被单击时的WhellView项的监听器接口
 */
public interface OnWheelClickedListener {
    /**
     * 在whellView的项目被单击时的回调方法
     */
    void onItemClicked(WheelView wheel, int itemIndex);
}
