package com.melsarel.child.entity;

/**
 * 子类可以通过实现此接口返回主键
 */
public interface PrimaryEntity {
	
	/**
	 * Implementations return their key as a String, whatever the underlying key type.
	 */
	String getPrimaryKey();

}
