/*
 * Orders applications ascending by sortKey, using that value's natural compareTo ordering.
 */
package com.pelmetia.txtw.launcher.comparator;

import com.melsarel.library.entity.ApplicationInfo;

import java.util.Comparator;

public class LetterASC implements Comparator<ApplicationInfo> {
	@Override
	public int compare(ApplicationInfo lhs, ApplicationInfo rhs) {
		return lhs.sortKey.compareTo(rhs.sortKey);
	}
}
