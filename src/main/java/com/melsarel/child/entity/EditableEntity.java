package com.melsarel.child.entity;

/**
 * @see PrimaryEntity
 *
 */
public interface EditableEntity extends PrimaryEntity{
	
	/**
	 * Adds a checked flag on top of the primary-key contract.
	 */
	void setCheck(boolean isCheck);
	
	boolean isCheck();

}
