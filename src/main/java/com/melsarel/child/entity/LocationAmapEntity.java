package com.melsarel.child.entity;

import com.melsarel.base.utils.database.AbstractBaseModel;
import com.melsarel.base.utils.database.PrimaryKey;

/**
 * 待上传的定位记录（LocationAmapDao）：按 uploadLocateTime 先后上传。
 */
public class LocationAmapEntity extends AbstractBaseModel {

	private static final long serialVersionUID = 1L;

	@PrimaryKey
	private int id;
	private double latitude;
	private double longitude;
	private String address;
	private String uploadLocateTime;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getUploadLocateTime() {
		return uploadLocateTime;
	}

	public void setUploadLocateTime(String uploadLocateTime) {
		this.uploadLocateTime = uploadLocateTime;
	}
}
