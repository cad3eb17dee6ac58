package com.melsarel.child.factory;

import android.content.Context;

import com.melsarel.base.utils.StringUtil;
import com.melsarel.base.utils.httputil.RetObj;
import com.melsarel.child.json.parse.TimeStrategyJsonParse;
import com.melsarel.child.util.ChildConstantSharedPreference;
import com.melsarel.child.util.ChildSystemInfo;
import com.melsarel.library.util.LibCommonUtil;
import com.melsarel.library.util.service.data.LibAbstractServiceDataSynch;

import java.util.Map;

/**
 * 时间段的下载：在校、家庭、请假、放假。lastUpdate 为上次同步时间，为空时取全部。
 */
public class TimeStrategyFactory extends LibAbstractServiceDataSynch {

	private TimeStrategyJsonParse mJsonParse = new TimeStrategyJsonParse();

	/** 在校时间段 */
	public Map<String, Object> getSchoolTimeStrategy(Context context, String lastUpdate) {
		RetObj retObj = download(context, ChildSystemInfo.URL_APPEND_GET_TIME_SCHOOL2, lastUpdate);
		return retObj.getState() == 0 ? mJsonParse.schoolTimePeriodJsonParse(retObj) : mJsonParse.exceptionMessage(retObj);
	}

	/** 家庭时间段；返回的开关（enabled）保存为家庭时间段开关 */
	public Map<String, Object> getFamilyTimeStrategy(Context context) {
		RetObj retObj = download(context, ChildSystemInfo.URL_APPEND_GET_TIME_FAMILY2, null);
		if (retObj.getState() != 0) {
			return mJsonParse.exceptionMessage(retObj);
		}
		Map<String, Object> map = mJsonParse.familyTimePeriodJsonParse2(retObj);
		if (map.get(TimeStrategyJsonParse.ENABLED) != null) {
			ChildConstantSharedPreference.setTimePeriodEnable(context, (Integer) map.get(TimeStrategyJsonParse.ENABLED) == 1);
		}
		return map;
	}

	/** 请假 */
	public Map<String, Object> getLeaveTimeStrategy(Context context, String lastUpdate) {
		RetObj retObj = download(context, ChildSystemInfo.URL_APPEND_TIME_LEAVE_GET, lastUpdate);
		return retObj.getState() == 0 ? mJsonParse.leaveTimeStrategyJsonParse(context, retObj) : mJsonParse.exceptionMessage(retObj);
	}

	/** 放假 */
	public Map<String, Object> getHolidayTimeStrategy(Context context, String lastUpdate) {
		RetObj retObj = download(context, ChildSystemInfo.URL_APPEND_TIME_HOLIDAY_GET, lastUpdate);
		return retObj.getState() == 0 ? mJsonParse.holidayTimeStrategyJsonParse(context, retObj) : mJsonParse.exceptionMessage(retObj);
	}

	private RetObj download(Context context, String path, String lastUpdate) {
		Map<String, Object> mapParameter = LibCommonUtil.getHttpMapParameter(context);
		if (!StringUtil.isEmpty(lastUpdate)) {
			mapParameter.put(TimeStrategyJsonParse.LAST_UPDATE, lastUpdate);
		}
		return (RetObj) super.downloadServiceDataByFunction(context, path, mapParameter, 1);
	}
}
