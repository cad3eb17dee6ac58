/*
 * Plain data holder, extending AbstractBaseModel, for an id, a zip path and an int state.
 */
package com.lanveno.study.entity;

import com.melsarel.base.utils.database.AbstractBaseModel;

public class ExperimentInfoEntity  extends AbstractBaseModel{
	private int id;
	private String zipPath;
	private int state;

	/**
	 * The no-argument constructor leaves id and state at 0 and zipPath null until the setters run.
	 */
	public ExperimentInfoEntity(){
	}
	public ExperimentInfoEntity(int id, String zipPath, int state){
		this.id = id;
		this.zipPath = zipPath;
		this.state = state;
	}
	public int getId() {
		return id;
	}

	public String getZipPath() {
		return zipPath;
	}
	public void setZipPath(String zipPath) {
		this.zipPath = zipPath;
	}

	public int getState() {
		return state;
	}
	
	public void setId(int id) {
		this.id = id;
	}
	public void setState(int state) {
		this.state = state;
	}
}
