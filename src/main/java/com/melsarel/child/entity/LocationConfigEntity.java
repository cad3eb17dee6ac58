package com.melsarel.child.entity;

import com.google.gson.annotations.SerializedName;

public class LocationConfigEntity {
	
	/**
	 * Gson reads and writes these JSON key names, so renaming the Java fields does not change the
	 * JSON.
	 */
	@SerializedName("location_switch")
	private int locationSwitch;//开关
	
	@SerializedName("location_type")
	private int locationType;//类型
	
	/**
	 * The JSON key is "location_spacing" even though the field is named locationSpacingTime.
	 */
	@SerializedName("location_spacing")
	private int locationSpacingTime;//定位间隔时间
	
	public int getLocationSwitch() {
		return locationSwitch;
	}
	public void setLocationSwitch(int locationSwitch) {
		this.locationSwitch = locationSwitch;
	}
	
	@Override
	public String toString(){
		return "定位开关:"+locationSwitch+" 定位类型:"+locationType+" 定位间隔时间:"+locationSpacingTime;
	}
	public int getLocationType() {
		return locationType;
	}
	public void setLocationType(int locationType) {
		this.locationType = locationType;
	}
	public int getLocationSpacingTime() {
		return locationSpacingTime;
	}
	public void setLocationSpacingTime(int locationSpacing) {
		this.locationSpacingTime = locationSpacing;
	}
	/**
	 * Builds a new instance field by field instead of calling super.clone(), so Cloneable is not
	 * needed. Any new field must be copied here too.
	 */
	@Override
	public Object clone(){
		LocationConfigEntity configEntity = new LocationConfigEntity();
		configEntity.setLocationSpacingTime(locationSpacingTime);
		configEntity.setLocationSwitch(locationSwitch);
		configEntity.setLocationType(locationType);
		return configEntity;
	}
}
