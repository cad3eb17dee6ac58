package com.pelmetia.txtw.launcher.entity;

import java.io.Serializable;

/**
 * 天气可选的一个城市
 */
public class CityEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private String cityName;

	public String getCityName() {
		return cityName;
	}
}
