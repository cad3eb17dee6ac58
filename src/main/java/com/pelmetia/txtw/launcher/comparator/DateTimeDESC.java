/*
 * Orders applications by datetime with smaller values first; the long difference is reduced to its
 * sign because compare returns int, so 250 against 100 gives 1.
 */
package com.pelmetia.txtw.launcher.comparator;

import com.melsarel.library.entity.ApplicationInfo;

import java.util.Comparator;

public class DateTimeDESC implements Comparator<ApplicationInfo> {
	@Override
	public int compare(ApplicationInfo lhs, ApplicationInfo rhs) {
		long result = lhs.datetime - rhs.datetime;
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
