/*
 * Pairs a float value with a suffix string, filled in by callers.
 */
package com.melsarel.clean.utils;

public class StorageSize {
	public String suffix;
	public float value;
}
