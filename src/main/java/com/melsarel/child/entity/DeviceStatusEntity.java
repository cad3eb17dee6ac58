package com.melsarel.child.entity;

import com.melsarel.child.control.DeviceStatusControl;

import java.util.Map;

/**
 * Bundles a completion callback, an upload flag and a status map. The setter stores the given map
 * itself, not a copy.
 */
public class DeviceStatusEntity {
	
	private DeviceStatusControl.ReportDeviceStatusComplete complete;
	
	private boolean uploadComplete;
	
	private Map<String,Integer> status;

	public DeviceStatusControl.ReportDeviceStatusComplete getComplete() {
		return complete;
	}

	public void setComplete(DeviceStatusControl.ReportDeviceStatusComplete complete) {
		this.complete = complete;
	}

	public boolean isUploadComplete() {
		return uploadComplete;
	}

	public void setUploadComplete(boolean uploadComplete) {
		this.uploadComplete = uploadComplete;
	}

	public Map<String, Integer> getStatus() {
		return status;
	}

	public void setStatus(Map<String, Integer> status) {
		this.status = status;
	}

}
