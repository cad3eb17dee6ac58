/*
 * Extends a FamilyNumberEntity contact so that a screen list can expand it into child contacts
 * held in expandEntities, with its own type field marking the level.
 */
package com.melsarel.child.entity;

import com.melsarel.library.entity.FamilyNumberEntity;

import java.util.ArrayList;

/**
 * <p>
 * 可以展示扩展数据的手机联系人实体
 * </p>
 * 
 */
public class ScreenContactExpandEntity extends FamilyNumberEntity {
	private int type; // 0为第一层 1为第二层 2为第二层的一般成员
	private ArrayList<FamilyNumberEntity> expandEntities;

	public ScreenContactExpandEntity() {
		super();
	}
	
	/**
	 * Copies each listed attribute from the given contact. Because setType is overridden here, the
	 * source's type goes into this class's own field and not the superclass's. expandEntities
	 * stays null until setExpandEntities is called.
	 */
	public ScreenContactExpandEntity(FamilyNumberEntity entity) {
		super();
		setBeginTime(entity.getBeginTime());
		setChecked(entity.isChecked());
		setEnable(entity.getEnable());
		setEndTime(entity.getEndTime());
		setId(entity.getId());
		setName(entity.getName());
		setNumber(entity.getNumber());
		setType(entity.getType());
		setWeek(entity.getWeek());
	}

	/**
	 * Because this overrides the superclass accessor, a caller holding the object as a
	 * FamilyNumberEntity also reads the field declared here.
	 */
	@Override
	public int getType() {
		return type;
	}

	@Override
	public void setType(int type) {
		this.type = type;
	}

	public ArrayList<FamilyNumberEntity> getExpandEntities() {
		return expandEntities;
	}

	public void setExpandEntities(
			ArrayList<FamilyNumberEntity> expandEntities) {
		this.expandEntities = expandEntities;
	}

}
