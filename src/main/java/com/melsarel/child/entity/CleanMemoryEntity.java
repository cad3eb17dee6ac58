package com.melsarel.child.entity;

import java.io.Serializable;

/**
 * Holder for two long memory amounts. Units are not set by this class.
 */
public class CleanMemoryEntity implements Serializable{
	
	private long usedMemory;
	
	private long cleanMemory;
	
	public long getUsedMemory() {
		return usedMemory;
	}
	public void setUsedMemory(long usedMemory) {
		this.usedMemory = usedMemory;
	}
	public long getCleanMemory() {
		return cleanMemory;
	}
	public void setCleanMemory(long cleanMemory) {
		this.cleanMemory = cleanMemory;
	} 
	

}
