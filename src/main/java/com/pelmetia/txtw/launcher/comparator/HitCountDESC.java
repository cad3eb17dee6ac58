/*
 * Orders applications by hitCount, highest first: lhs 7 and rhs 3 give 4, which maps to -1, so 7
 * sorts ahead.
 */
package com.pelmetia.txtw.launcher.comparator;

import com.melsarel.library.entity.ApplicationInfo;

import java.util.Comparator;

public class HitCountDESC implements Comparator<ApplicationInfo> {
	@Override
	public int compare(ApplicationInfo lhs, ApplicationInfo rhs) {
		int result = lhs.hitCount - rhs.hitCount;
		if (result == 0) {
			return 0;
		}else if (result > 0) {
			return -1;
		}else if (result < 0) {
			return 1;
		}
		
		return 0;
	}
}
