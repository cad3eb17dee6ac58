/*
 * Refreshes the local table of family-number time rules from the factory result, keeping only
 * enabled rules.
 */
package com.melsarel.child.control;

import android.content.Context;

import com.melsarel.child.dao.FamilyNumberTimePeriodDao;
import com.melsarel.child.entity.FamilyNumberTimePeriodEntity;
import com.melsarel.child.factory.FamilyNumberTimePeriodFactory;

import java.util.ArrayList;
import java.util.Map;

public class FamilyNumberTimePeriodControl {

	public static final int DISABLE = 0;
	public static final int ENABLE = 1;
	
	public void updateFamilyNumberTimePeriod(Context context) {
		FamilyNumberTimePeriodFactory familyNumberTimePeriodFactory = new FamilyNumberTimePeriodFactory();
		Map<String, Object> map = familyNumberTimePeriodFactory.getFamilyNumberTimePeriod(context, null);
		// Any result other than ret 0 leaves the stored rules untouched.
		if (map != null && map.get("ret") != null && Integer.parseInt(map.get("ret").toString()) == 0) {
			FamilyNumberTimePeriodDao familyNumberTimePeriodDao = new FamilyNumberTimePeriodDao(context);
			// The table is cleared before the new list is read. A success with no list or an empty
			// list therefore leaves no rules, which isFamilyNumber treats as allowing every family
			// number at any time.
			familyNumberTimePeriodDao.clear();
			Object obj = map.get("list");
			if (obj != null) {
				@SuppressWarnings("unchecked")
				ArrayList<FamilyNumberTimePeriodEntity> list = (ArrayList<FamilyNumberTimePeriodEntity>) obj;
				if(list != null && !list.isEmpty()) {
					for (FamilyNumberTimePeriodEntity familyNumberTimePeriodEntity : list) {
						if (familyNumberTimePeriodEntity.getEnable() == ENABLE) {
							try {
								// A failed insert is printed and skipped, so the remaining rules
								// are still stored.
								familyNumberTimePeriodDao.add(familyNumberTimePeriodEntity);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				}
			}
		}
	}
}
