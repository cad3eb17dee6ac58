package com.melsarel.child.service.data;

import android.content.Context;

/**
 * 软件管理流量相关
 */
public interface ModuleAccessInterface {
    /**
     * 检测模块是否被控制
     * @param context
     * @return
     */
    public boolean moduleIsControl(Context context);
}
