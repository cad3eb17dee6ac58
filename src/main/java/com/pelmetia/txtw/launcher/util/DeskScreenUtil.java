/*
 * Applies a one-time desktop layout change for tall screens, guarded by the firstDeskScreen
 * preference.
 */
package com.pelmetia.txtw.launcher.util;

import android.content.Context;

import com.lanveno.lssw.child.AlmostNexusSettingsHelper;
import com.lanveno.lssw.child.LauncherModel;
import com.melsarel.base.utils.ScreenUtil;

public class DeskScreenUtil {

	public static DeskScreenUtil mDeskScreenUtil = null;

	public static DeskScreenUtil getInstance() {

		// Returns the static field when it is set; otherwise a new object is made on each call and
		// is not stored in the field.
		if (mDeskScreenUtil != null) {

			return mDeskScreenUtil;
		} else {

			return new DeskScreenUtil();
		}
	}

	public void setRowsPortrait(Context mContext) {

		if (LauncherConstantSharedPreference.getFirstDeskScreen(mContext)) {

			int height = ScreenUtil.getScreenHeight(mContext);
			System.out.println("height----" + height);

			// At a height of 960 or more, portrait rows become 4 and desktop rows 2, and spanY is
			// rewritten for rows matching the where clause.
			if (height >= 960) {
				AlmostNexusSettingsHelper.setRowsPortrait(mContext, 4);
				AlmostNexusSettingsHelper.setDesktopRows(mContext, 2);
				String where = "itemType=1006";
				LauncherModel.updateDatabaseFieldValue(mContext,
						"spanY", SystemInfo.WidgetSpanY5
								+ "", where);
			}
			// The flag is cleared whatever the height, so later calls skip this block while it
			// stays false.
			LauncherConstantSharedPreference.setFirstDeskScreen(mContext, false);
		}
	}

	public boolean isHeight960Screen(Context mContext) {
		int height = ScreenUtil.getScreenHeight(mContext);
		return height >= 960;
	}

}
