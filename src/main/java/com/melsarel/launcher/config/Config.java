/*
 * Holds mutable static settings: desktop row and column counts, integer codes for widget kinds
 * (two kinds share the value 2), and one boolean flag.
 */
package com.melsarel.launcher.config;

public class Config {
	// 桌面一行显示几个widget
	public static int WeatherRows = 1;
	// 配置一页显示的列数
	public static int ConfigDeskTopColumns = 3;

	// 工具类
	public static int WidgetToolScreen = 1;
	// 天气类
	public static int WidgetWeatherScreen = 2;
	// 清理宝
	public static int WidgetClean = 2;
	// 应用宝库
	public static int WidgetCommend = 4;
	// 推送短信
	public static int WidgetPushSms = 3;

	// 专门给电信，移动吧图标固定到deockbar
	public static boolean IsSCDX = false;
}
