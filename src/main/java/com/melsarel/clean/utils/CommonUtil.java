package com.melsarel.clean.utils;

import com.melsarel.base.utils.ScreenUtil;

/**
 * 清理模块的通用方法：dp 转像素等，即 {@link ScreenUtil} 的方法
 */
public class CommonUtil extends ScreenUtil {
}
