/*
 * Keeps the local leave, holiday, school-schedule and family-schedule tables in step with the
 * server, and resets one-key lock and network settings when the time window in force changes.
 * downloadTimePeriod fetches a result map from TimeStrategyFactory by type, and operateDatabase
 * routes it to the writer for that type. Each writer first records which strategy
 * TimePeriodControl picks for the current server-based time. It then replaces the table with the
 * downloaded list, picks again at the same instant, and clears one-key settings when
 * isClearOnekeyOfTimeStrategy sees a difference. The caller gets back a map holding SYNCH_SUCCESS
 * and, when a list was written, RESTART_STRATEGY.
 */
package com.melsarel.child.service.data;

import android.content.Context;

import com.melsarel.base.utils.FileUtil;
import com.melsarel.base.utils.StringUtil;
import com.melsarel.base.utils.httputil.RetStatus;
import com.melsarel.child.control.TimePeriodControl;
import com.melsarel.child.dao.HolidayDao;
import com.melsarel.child.dao.LeaveDao;
import com.melsarel.child.dao.TimeFamilyDao;
import com.melsarel.child.dao.TimeSchoolDao;
import com.melsarel.child.entity.ExecuteTimeStrategyEntity;
import com.melsarel.child.entity.HolidayEntity;
import com.melsarel.child.entity.LeaveEntity;
import com.melsarel.child.entity.TimeFamilyEntity;
import com.melsarel.child.entity.TimeSchoolEntity;
import com.melsarel.child.factory.TimeStrategyFactory;
import com.melsarel.child.strategy.TimeStrategy;
import com.melsarel.child.util.ChildConstantSharedPreference;
import com.melsarel.library.util.LibCommonUtil;
import com.melsarel.library.util.service.data.LibAbstractServiceDataSynch;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 时间相关的策略,比如学校版时间安排策略、请假、放假、家庭版时间安排等
 */
public class TimePeriodSynch extends LibAbstractServiceDataSynch {
	
	private static final String TAG = TimePeriodSynch.class.getSimpleName();

	/**
	 * Created eagerly when the class loads; with the private constructor this is the only
	 * instance, so the synchronized downloadTimePeriod runs one download at a time across all
	 * callers.
	 */
	private static TimePeriodSynch mTimePeriodSynch = new TimePeriodSynch();
	
	private TimePeriodSynch() {
		
	}
	
	/**
	 * Source of the raw server result maps; used only by downloadServiceDataByFunction.
	 */
	private TimeStrategyFactory mTimeStrategyFactory = new TimeStrategyFactory();

	/**
	 * Keys of the map handed back to callers. SYNCH_SUCCESS becomes true once the server reply
	 * passes RetStatus; RESTART_STRATEGY is set only when a list was present and the table was
	 * rewritten.
	 */
	public static final String SYNCH_SUCCESS = "success";
	public static final String RESTART_STRATEGY = "restartStrategy";
	
	public static TimePeriodSynch getInstance() {
		return mTimePeriodSynch;
	}

	
	/** 请假 */
	public static final int TIME_STRATEGY_TYPE_LEAVE = 3;
	/** 校园版 */
	public static final int TIME_STRATEGY_TYPE_SCHOOL = 2;
	/** 家庭版 */
	public static final int TIME_STRATEGY_TYPE_FAMILY = 1;
	/** 放假*/
	public static final int TIME_STRATEGY_TYPE_HOLIDAY = 4;
	
	/**
	 * 按时间策略类型把下载结果写入数据库
	 */
	public Map<String, Object> operateDatabase(Context context, Map<String, Object> returnMap, int timeType) throws Exception {
		// Routes by type constant. Any other value returns null without reading returnMap, and
		// downloadTimePeriod passes that null on to its caller.
		if (timeType == TIME_STRATEGY_TYPE_LEAVE) {
			return operateDatabaseOfLeave(context, returnMap);
		} else if (timeType == TIME_STRATEGY_TYPE_HOLIDAY) {
			return operateDatabaseOfHoliday(context, returnMap);
		} else if (timeType == TIME_STRATEGY_TYPE_SCHOOL) {
			return operateDatabaseOfSchool(context, returnMap);
		} else if (timeType == TIME_STRATEGY_TYPE_FAMILY) {
			return operateDatabaseOfFamily(context, returnMap);
		}
		return null;
	}
	
	/**
	 * Returns the server's last_update as text, or null when the key is missing or its text is
	 * empty, so callers store only a stamp that has content.
	 */
	private String getLastUpdateFromMap(Map<String, Object> returnMap) {
		Object object = returnMap.get("last_update");
		if (object != null) {
			String updateTime = object.toString();
			if (!StringUtil.isEmpty(updateTime)) {
				return updateTime;
			}
		}
		return null;
	}

	private Map<String, Object> operateDatabaseOfLeave(Context context, Map<String, Object> returnMap) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put(SYNCH_SUCCESS, false);//默认失败
		if (RetStatus.isAccessServiceSucess(returnMap)) {
			String updateTime = getLastUpdateFromMap(returnMap);
			// Success is marked before any database work. An exception inside the try is only
			// printed, so the map still says SYNCH_SUCCESS true, but RESTART_STRATEGY or the stamp
			// may be missing.
			map.put(SYNCH_SUCCESS, true);
			try {
				LeaveDao leaveDao = new LeaveDao(context);
				Date dateTime = LibCommonUtil.getServiceTimeOfLocal(context);
				// Snapshot taken before the table is cleared, since the old choice cannot be
				// computed once clear() has run. The same dateTime is reused below so that both
				// picks refer to one instant.
				ExecuteTimeStrategyEntity executeTimeStrategyEntityOld = new TimePeriodControl().getNeedExecuteStrategy(context, dateTime);
				
				// The table is emptied even when the reply carries no list, which leaves no leave
				// records stored locally.
				leaveDao.clear();
				
				Object obj = returnMap.get("list");
				if (obj != null && obj instanceof ArrayList) {
					ArrayList<LeaveEntity> lstStrategy = (ArrayList<LeaveEntity>) obj;
					int retInsert = leaveDao.addAll(lstStrategy);
					// A negative insert count skips the comparison, yet RESTART_STRATEGY is still
					// set below.
					if (retInsert >= 0) {
						ExecuteTimeStrategyEntity executeTimeStrategyEntity = new TimePeriodControl().getNeedExecuteStrategy(context, dateTime);
						if (isClearOnekeyOfTimeStrategy(executeTimeStrategyEntityOld, executeTimeStrategyEntity)) {
							// Passes 3, which clearOnekey treats as clearing network, screen lock
							// and manual unlock together.
							clearOnekey(context, TIME_STRATEGY_TYPE_LEAVE);
						}
					}
					map.put(RESTART_STRATEGY, true);
				}
				
				// The stamp is saved after the writes, and also when no list came back.
				if (!StringUtil.isEmpty(updateTime)) {
					ChildConstantSharedPreference.setLeaveLastGetTime(context, updateTime);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		return map;
	}
	
	private Map<String, Object> operateDatabaseOfHoliday(Context context, Map<String, Object> returnMap) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put(SYNCH_SUCCESS, false);//默认失败
		if (RetStatus.isAccessServiceSucess(returnMap)) {
			String updateTime = getLastUpdateFromMap(returnMap);
			
			try {
				map.put(SYNCH_SUCCESS, true);
				Date dateTime = LibCommonUtil.getServiceTimeOfLocal(context);
				ExecuteTimeStrategyEntity executeTimeStrategyEntityOld = new TimePeriodControl().getNeedExecuteStrategy(context, dateTime);
				
				HolidayDao holidayDao = new HolidayDao(context);
				holidayDao.clear();
				
				Object obj = returnMap.get("list");
				if (obj != null && obj instanceof ArrayList) {
					ArrayList<HolidayEntity> lstStrategy = (ArrayList<HolidayEntity>) obj;
					int retInsert = holidayDao.addAll(lstStrategy);
					//返回0 或 创建了多少条都行
					//返回负数代表异常
					if (retInsert >= 0) {
						ExecuteTimeStrategyEntity executeTimeStrategyEntity = new TimePeriodControl().getNeedExecuteStrategy(context, dateTime);
						if (isClearOnekeyOfTimeStrategy(executeTimeStrategyEntityOld, executeTimeStrategyEntity)) {
							// Also passes the leave constant 3, so any change in the chosen
							// strategy clears all three one-key settings.
							clearOnekey(context, TIME_STRATEGY_TYPE_LEAVE);
						}
					}
					map.put(RESTART_STRATEGY, true);
				}
				if (!StringUtil.isEmpty(updateTime)) {
					ChildConstantSharedPreference.setHolidayLastGetTime(context, updateTime);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		return map;
	}
	
	private Map<String, Object> operateDatabaseOfSchool(Context context, Map<String, Object> returnMap) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put(SYNCH_SUCCESS, false);//默认失败
		if (RetStatus.isAccessServiceSucess(returnMap)) {
			String updateTime = getLastUpdateFromMap(returnMap);
			map.put(SYNCH_SUCCESS, true);
			
			try {
				TimeSchoolDao timeSchoolDao = new TimeSchoolDao(context);
				Object obj = returnMap.get("list");
				// Unlike leave and holiday, the snapshot and the clear happen only when a list is
				// present, so a reply without one keeps the stored schedule.
				if (obj != null && obj instanceof ArrayList) {
					Date dateTime = LibCommonUtil.getServiceTimeOfLocal(context);
					ExecuteTimeStrategyEntity executeTimeStrategyEntityOld = new TimePeriodControl().getNeedExecuteStrategy(context, dateTime);
					
					timeSchoolDao.clear();
					ArrayList<TimeSchoolEntity> lstStrategy = (ArrayList<TimeSchoolEntity>) obj;
					int retInsert = timeSchoolDao.addAll(lstStrategy);
					//返回0 或 创建了多少条都行
					//返回负数代表异常
					if (retInsert >= 0) {
						ExecuteTimeStrategyEntity executeTimeStrategyEntity = new TimePeriodControl().getNeedExecuteStrategy(context, dateTime);
						if (isClearOnekeyOfTimeStrategy(executeTimeStrategyEntityOld, executeTimeStrategyEntity)) {
							// School changes clear by the mode stored in the old and new entries
							// rather than clearing everything.
							clearOnekeyOfTimeStrategy(context, executeTimeStrategyEntityOld, executeTimeStrategyEntity);
						}
					}
					
					map.put(RESTART_STRATEGY, true);
				}
				
				if (!StringUtil.isEmpty(updateTime)) {
					ChildConstantSharedPreference.setSchoolLastGetTime(context, updateTime);
				}
			} catch (Exception e) {
				e.printStackTrace();
				// Failures are also written to the on-device log file; the returned map is left as
				// it was.
				FileUtil.FileLogUtil.writeLogtoSdcard(TAG, "校园版时间操作出错", true);
			}
		}
		
		return map;
	}
	
	/**
	 * 家庭策略调整时间时做清空操作
	 */
	private Map<String, Object> operateDatabaseOfFamily(Context context, Map<String, Object> returnMap) throws Exception {
		// There is no try here. An exception from the time lookup, the strategy pick or the list
		// cast goes up to downloadTimePeriod, whose caller then gets an empty map.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put(SYNCH_SUCCESS, false);//默认失败
		if (RetStatus.isAccessServiceSucess(returnMap)) {
			//更新数据库
			map.put(SYNCH_SUCCESS, true);
			TimeFamilyDao timeFamilyDao = new TimeFamilyDao(context);
			
			Object obj = returnMap.get("list");
			// Only null is checked here, and no last_update stamp is stored for this type.
			if (obj != null) {
				ArrayList<TimeFamilyEntity> lstTimeFamilys = (ArrayList<TimeFamilyEntity>) obj;
				
				Date dateTime = LibCommonUtil.getServiceTimeOfLocal(context);
				ExecuteTimeStrategyEntity executeTimeStrategyEntityOld = new TimePeriodControl().getNeedExecuteStrategy(context, dateTime);
				
				timeFamilyDao.clear();
				
				int row = 0;
				// An insert failure is only printed and leaves row at 0. The comparison and
				// RESTART_STRATEGY then still follow, as they would for an empty list.
				try {
					row = timeFamilyDao.addAll(lstTimeFamilys);
				} catch (Exception e) {
					e.printStackTrace();
				}
				//返回0 或 创建了多少条都行
				//返回负数代表异常
				if (row >= 0) {
					ExecuteTimeStrategyEntity executeTimeStrategyEntity = new TimePeriodControl().getNeedExecuteStrategy(context, dateTime);
					if (isClearOnekeyOfTimeStrategy(executeTimeStrategyEntityOld, executeTimeStrategyEntity)) {
						clearOnekeyOfTimeStrategy(context, executeTimeStrategyEntityOld, executeTimeStrategyEntity);
					}
				}
				
				map.put(RESTART_STRATEGY, true);
			}
		}
		
		return map;
	}
	
	/**
	 * 清空 安排时间->时间段 内的 一键锁屏和设备功能
	 * 只考虑我们能控制的
	 */
	public static void clearOnekeyOfTimeStrategy(Context context, ExecuteTimeStrategyEntity executeTimeStrategyEntityOld, ExecuteTimeStrategyEntity executeTimeStrategyEntity) {
		// Clears for both the old and the new entry, so settings tied to the window being left and
		// to the window being entered are both reset. School entries supply getMode() and family
		// entries getOpts(); leave and holiday payloads match no branch and clear nothing here.
		if (executeTimeStrategyEntityOld != null || executeTimeStrategyEntity != null) {
			if (executeTimeStrategyEntityOld != null && executeTimeStrategyEntityOld.getObj() instanceof TimeSchoolEntity) {//校园版
				clearOnekey(context, ((TimeSchoolEntity) executeTimeStrategyEntityOld.getObj()).getMode());
			}
			if (executeTimeStrategyEntity != null && executeTimeStrategyEntity.getObj() instanceof TimeSchoolEntity) {//校园版
				clearOnekey(context, ((TimeSchoolEntity) executeTimeStrategyEntity.getObj()).getMode());
			}
			
			if (executeTimeStrategyEntityOld != null && executeTimeStrategyEntityOld.getObj() instanceof TimeFamilyEntity) {//家庭版
				clearOnekey(context, ((TimeFamilyEntity) executeTimeStrategyEntityOld.getObj()).getOpts());
			}
			if (executeTimeStrategyEntity != null && executeTimeStrategyEntity.getObj() instanceof TimeFamilyEntity) {//家庭版
				clearOnekey(context, ((TimeFamilyEntity) executeTimeStrategyEntity.getObj()).getOpts());
			}
		}
	}
	
	/**
	 * mode: 1 清空一键锁屏, 2 清空网络限制, 3 全部清空
	 */
	private static void clearOnekey(Context context, int mode) {
		// Any mode other than 1, 2 or 3 does nothing. The third branch compares against
		// TIME_STRATEGY_TYPE_LEAVE, whose value 3 is the clear-all mode.
		if (mode == 2) {
			TimeStrategy.getInstance().clearOneKeyNetwork(context);
		} else if (mode == 1) {
			TimeStrategy.getInstance().clearOneKeyScreen(context);
			TimeStrategy.getInstance().clearManuallyUnlock(context);//一键锁屏和手动解锁是一起的
		} else if (mode == TIME_STRATEGY_TYPE_LEAVE) {//假的全都清
			TimeStrategy.getInstance().clearOneKeyNetwork(context);
			TimeStrategy.getInstance().clearOneKeyScreen(context);
			TimeStrategy.getInstance().clearManuallyUnlock(context);
		}
	}
	
	private boolean isClearOnekeyOfTimeStrategy(ExecuteTimeStrategyEntity executeTimeStrategyEntityOld, ExecuteTimeStrategyEntity executeTimeStrategyEntity) {
		// Checks run in stages: whether a strategy exists before and after, then whether each has
		// a payload, then the payload type and its time window. The first difference found returns
		// true.
		if (executeTimeStrategyEntityOld == null && executeTimeStrategyEntity != null) {
			return true;
		}
		if (executeTimeStrategyEntityOld != null && executeTimeStrategyEntity == null) {
			return true;
		}
		if (executeTimeStrategyEntityOld == null && executeTimeStrategyEntity == null) {
			return false;
		}
		
		Object objOld = executeTimeStrategyEntityOld.getObj();
		Object objNew = executeTimeStrategyEntity.getObj();
		if (objOld == null && objNew != null) {
			return true;
		} else if (objOld != null && objNew == null) {
			return true;
		} else if (objOld == null && objNew == null) {
			return false;
		}
		
		// Leave and holiday compare their full begin and end datetimes. For example, an old and a
		// new leave with the same begin but a later end return true at the end check.
		if (objOld instanceof LeaveEntity) {
			if (!(objNew instanceof LeaveEntity)) {
				return true;
			}
			LeaveEntity leaveEntityOld = (LeaveEntity) objOld;
			LeaveEntity leaveEntityNew = (LeaveEntity) objNew;
			if (!leaveEntityOld.getBeginDatetime().equals(leaveEntityNew.getBeginDatetime())) {
				return true;
			}
			if (!leaveEntityOld.getEndDatetime().equals(leaveEntityNew.getEndDatetime())) {
				return true;
			}
		} else if (objOld instanceof HolidayEntity) {
			if (!(objNew instanceof HolidayEntity)) {
				return true;
			}
			HolidayEntity holidayEntityOld = (HolidayEntity) objOld;
			HolidayEntity holidayEntityNew = (HolidayEntity) objNew;
			if (!holidayEntityOld.getBeginDatetime().equals(holidayEntityNew.getBeginDatetime())) {
				return true;
			}
			if (!holidayEntityOld.getEndDatetime().equals(holidayEntityNew.getEndDatetime())) {
				return true;
			}
		} else if (objOld instanceof TimeSchoolEntity) {
			// An old school entry counts as changed against any other payload type. Between two
			// school entries only begin and end times count, so a changed mode with the same times
			// returns false.
			if (objNew instanceof LeaveEntity) {
				return true;
			} else if (objNew instanceof HolidayEntity) {
				return true;
			} else if (objNew instanceof TimeFamilyEntity) {
				return true;
			} else if (objNew instanceof TimeSchoolEntity) {
				TimeSchoolEntity timeSchoolEntityNew = (TimeSchoolEntity) objNew;
				TimeSchoolEntity timeSchoolEntityOld = (TimeSchoolEntity) objOld;
				if (!timeSchoolEntityNew.getBeginTime().equals(timeSchoolEntityOld.getBeginTime())) {
					return true;
				}
				if (!timeSchoolEntityNew.getEndTime().equals(timeSchoolEntityOld.getEndTime())) {
					return true;
				}
			}
		} else if (objOld instanceof TimeFamilyEntity) {//家庭版
			// With an old family entry, only a school entry or a changed family window returns
			// true; a new leave or holiday payload falls through to false.
			if (objNew instanceof TimeSchoolEntity) {
				return true;
			} else if (objNew instanceof TimeFamilyEntity) {
				TimeFamilyEntity timeFamilyEntityNew = (TimeFamilyEntity) objNew;
				TimeFamilyEntity timeFamilyEntityOld = (TimeFamilyEntity) objOld;
				if (!timeFamilyEntityNew.getStartTime().equals(timeFamilyEntityOld.getStartTime())) {
					return true;
				}
				if (!timeFamilyEntityNew.getEndTime().equals(timeFamilyEntityOld.getEndTime())) {
					return true;
				}
			}
		}
		
		return false;
	}
	
	/**
	 * 由接口调用,获取对应的数据源
	 */
	public Map<String, Object> downloadServiceDataByFunction(Context context, int timeType) {
		// Unknown types leave returnMap null. Leave, holiday and school requests pass null as the
		// second argument, while family takes only the context.
		Map<String, Object> returnMap = null;
		if (timeType == TIME_STRATEGY_TYPE_LEAVE) {
			returnMap = mTimeStrategyFactory.getLeaveTimeStrategy(context, null);
		} else if (timeType == TIME_STRATEGY_TYPE_HOLIDAY) {
			returnMap = mTimeStrategyFactory.getHolidayTimeStrategy(context, null);
		} else if (timeType == TIME_STRATEGY_TYPE_SCHOOL) {
			returnMap = mTimeStrategyFactory.getSchoolTimeStrategy(context, null);
		} else if (timeType == TIME_STRATEGY_TYPE_FAMILY) {
			returnMap = mTimeStrategyFactory.getFamilyTimeStrategy(context);
		}
		
		return returnMap;
	}
	
	public synchronized Map<String, Object> downloadTimePeriod(Context context, int timeType) {
		// Starts as an empty map, so an exception in fetching or writing still returns a non-null
		// map; only the unknown-type path yields null.
		Map<String, Object> returnMap = new HashMap<String, Object>();
		try {
			returnMap = operateDatabase(context, downloadServiceDataByFunction(context, timeType), timeType);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return returnMap;
	}

}
