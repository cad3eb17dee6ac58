/*
 * Holds a pair of long values, total and free, set by callers.
 */
package com.melsarel.clean.utils;

public class SDCardInfo {
	public long total;
	public long free;
}
