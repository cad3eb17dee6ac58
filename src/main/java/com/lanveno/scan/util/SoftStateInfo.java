package com.lanveno.scan.util;

import java.util.Map;

/** 
 * 软件的状态信息
 */
public class SoftStateInfo {

    /**
     * 应用程序下载，安装状态信息
     */
    public static Map<String, Integer> appStateMap = null;
}
