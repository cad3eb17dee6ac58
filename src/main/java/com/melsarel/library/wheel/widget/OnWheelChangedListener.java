package com.melsarel.library.wheel.widget;

/**
 * 当前轮变化监听器，通知WhellView改变的轮子
 */
public interface OnWheelChangedListener {
	/**
	 * 回叫相应的滚轮改变触发WhellView
	 * @param oldValue 旧值
	 * @param newValue 新值
	 */
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
