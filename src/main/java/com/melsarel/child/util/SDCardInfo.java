package com.melsarel.child.util;

/**
 * SD卡相关信息
 */
public class SDCardInfo {
	/** 总容量 */
	public long total;
	/** 剩余容量 */
	public long free;
}
