package com.melsarel.child.util;

/**
 * Holds a numeric size together with its unit suffix.
 */
public class StorageSize {
	public float value;
	public String suffix;
}
