/*
 * Orders applications by datetime with larger values first: lhs 100 and rhs 250 give 150, hence 1,
 * so 250 sorts before 100.
 */
package com.pelmetia.txtw.launcher.comparator;

import com.melsarel.library.entity.ApplicationInfo;

import java.util.Comparator;

public class DateTimeASC implements Comparator<ApplicationInfo> {
	@Override
	public int compare(ApplicationInfo lhs, ApplicationInfo rhs) {
		long result = rhs.datetime - lhs.datetime;
		if (result == 0) {
			return 0;
		}else if (result > 0) {
			return 1;
		}else if (result < 0) {
			return -1;
		}
		
		return 0;
	}
}
