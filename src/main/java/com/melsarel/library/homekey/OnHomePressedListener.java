package com.melsarel.library.homekey;

/**home按钮监听接口
 *
 */
public interface OnHomePressedListener {
    /**
     * Home button monitoring short press
     */
    public void onHomePressed();
    /**
     * Home button monitoring long press
     */
    public void onHomeLongPressed();
}
