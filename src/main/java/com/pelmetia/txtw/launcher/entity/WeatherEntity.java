package com.pelmetia.txtw.launcher.entity;

import java.io.Serializable;

/**
 * 一个城市的天气，即 /api/weather/get 的回复（桌面的天气小部件显示它，小部件不在这份代码中）
 */
public class WeatherEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 城市 */
	private String city;
	/** 天气，如 晴 */
	private String weather;
	/** 气温，如 12~20℃ */
	private String temperature;
}
