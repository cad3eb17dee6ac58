/*
 * Plain data holder for an id, a zip path and a zip size.
 */
package com.lanveno.study.entity;

public class ExperimentResourceEntity {
	private int id;
	private String zipPath;
	/**
	 * Boxed Long, so unlike id it may be null, for example after the no-argument constructor.
	 */
	private Long zipSize;
	
	public ExperimentResourceEntity(){
		
	}
	public ExperimentResourceEntity(int id, String zipPath, Long zipSize) {
		super();
		this.id = id;
		this.zipPath = zipPath;
		this.zipSize = zipSize;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getZipPath() {
		return zipPath;
	}
	public void setZipPath(String zipPath) {
		this.zipPath = zipPath;
	}
	public Long getZipSize() {
		return zipSize;
	}
	public void setZipSize(Long zipSize) {
		this.zipSize = zipSize;
	}
	
	
}
