/*
 * Fetches one-key commands from the server, turns each into a numeric mode and stores it through
 * TimeStrategy with the command's send time. unlock maps to 4, connect to 5, disconnect to 2. lock
 * maps to 1 only when no manual unlock time is stored or that time is earlier than the send time.
 * Unknown commands and unparsable send times are skipped. The result is true whenever the server
 * returns ret 0, even with an empty list, and false otherwise.
 */
package com.melsarel.child.control;

import android.content.Context;

import com.melsarel.base.utils.DateTimeUtil;
import com.melsarel.base.utils.StringUtil;
import com.melsarel.child.entity.OnekeyEntity;
import com.melsarel.child.factory.OnekeyFactory;
import com.melsarel.child.strategy.TimeStrategy;
import com.melsarel.child.util.ChildConstantSharedPreference;

import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

public class OnekeyControl {
	private String cmdTypeUnlock = "unlock";
	private String cmdTypeLock = "lock";
	private String cmdTypeConnect = "connect";
	private String cmdTypeDisconnect = "disconnect";

	public boolean syncServiceOnekeyInfo(Context context) {
		boolean result = false;
		
		Map<String, Object> onekeyMap = new OnekeyFactory().getOneKey(context);
		if (onekeyMap != null
				&& onekeyMap.get("ret") != null
				&& Integer.parseInt(onekeyMap.get("ret").toString()) == 0) {
			ArrayList<OnekeyEntity> list = (ArrayList<OnekeyEntity>) onekeyMap.get("list");
			if (list != null && !list.isEmpty()) {
				for(OnekeyEntity entity : list) {
					int mode = -1;
					// Parsed once and used both for the comparison against the manual unlock time
					// and as the stored time.
					Date nowDate = DateTimeUtil.stringConvertDateTime(entity.getSendTime());
					if (cmdTypeUnlock.equals(entity.getCmd())) {
						mode = 4;
					} else if (cmdTypeLock.equals(entity.getCmd())){
						String manuallyUnlock = ChildConstantSharedPreference.getManuallyUnlockDatetime(context);
						// 只有手动解锁时间早于锁定命令时间时才执行锁定（没有手动解锁时执行）
						if (StringUtil.isEmpty(manuallyUnlock)) {
							mode = 1;
						} else {
							Date manuallyUnlockDate = DateTimeUtil.stringConvertDateTime(manuallyUnlock);
							// Example: manual unlock at 10:00 and lock sent at 09:00 gives before
							// false, so mode stays -1 and the lock is ignored; a lock sent at
							// 11:00 sets mode 1. An unparsable manual time also skips the lock.
							if (manuallyUnlockDate != null && nowDate != null && manuallyUnlockDate.before(nowDate)) {
								mode = 1;
							}
						}
					} else if (cmdTypeConnect.equals(entity.getCmd())) {
						mode = 5;
					} else if (cmdTypeDisconnect.equals(entity.getCmd())) {
						mode = 2;
					}
					
					// Entries are applied in list order, each with its own send time.
					if (mode > -1 && nowDate != null) {
						TimeStrategy.getInstance().setLocalSp(context, mode, nowDate);
					}
				}
				// True even when some entries were skipped.
				result = true;
			} else {
				result = true;
				return result;
			}
		}
		return result;
	}
}
