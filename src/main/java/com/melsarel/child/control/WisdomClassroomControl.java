package com.melsarel.child.control;

import android.content.Context;

import com.melsarel.child.R;
import com.melsarel.child.util.ChildSystemInfo;
import com.melsarel.library.util.LibCommonUtil;

/**
 * 智慧课堂：已安装时打开，否则下载安装（下载与 TouchReadingControl 相同）。
 */
public class WisdomClassroomControl extends TouchReadingControl {

	public static void startOrDownload(Context context) {
		if (!LibCommonUtil.checkInSilentInstall(context, ChildSystemInfo.wisdomPackageName)) {
			downloadAppByUrl(context, context.getString(R.string.str_wisdom_classroom_apk_url),
					context.getString(R.string.str_wisdom_teach), ChildSystemInfo.wisdomPackageName, null);
		}
	}
}
