package com.melsarel.child.control;

/**
 * 上网拦截：规则同步的日志以此为标签
 */
public class WebInterceptControl {

	public static final String TAG = WebInterceptControl.class.getSimpleName();
}
