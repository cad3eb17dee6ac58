package com.melsarel.child.dao;

import android.content.Context;

import com.melsarel.child.entity.TimeFamilyEntity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Data access for TimeFamilyEntity rows. The table name is the entity's simple class name, so
 * renaming the class changes which table is read.
 */
public class TimeFamilyDao extends AbstractDataBaseDao<TimeFamilyEntity>{
	
	private static final String tableName = TimeFamilyEntity.class.getSimpleName();

	public TimeFamilyDao(Context context) {
		super(tableName, context);
	}
	
	/**
	 * 根据当前时间获取是否有相应的家校时间
	 * @param date
	 * @throws Exception
	 */
	public List<TimeFamilyEntity> getTimeFamilyEntitiesByDate(Date date) throws Exception{
		// DAY_OF_WEEK minus 1 gives 0 for Sunday through 6 for Saturday. This is the scale
		// compared against WEEKDAY here.
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		int weekday = calendar.get(Calendar.DAY_OF_WEEK) - 1 ;
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		int minute = calendar.get(Calendar.MINUTE);
		
        StringBuilder where = new StringBuilder();
        
        // The start time is inclusive and the end time exclusive. At 08:00 a 07:00-08:00 slot does
        // not match, but an 08:00-09:00 slot does.
        String strTime = getHourMinute(hour, minute);
        
        where.append(" STARTTIME <= '" + strTime + "' AND ENDTIME > '" + strTime + "' ");
        where.append(" AND WEEKDAY = " + weekday);
        
		List<TimeFamilyEntity> list = query2(null, where.toString(), null, null, null, "STARTTIME ASC", null);
		
		return list;
	}
	
	public List<TimeFamilyEntity> getAllTimeFamilyEntities() throws Exception{
		List<TimeFamilyEntity> list = query2(null, null, null, null, null, "STARTTIME ASC", null);
		return list;
	}
	
	/**
	 * 判断时间段内是否有家校时间
	 * @param option
	 * @param start
	 * @param end
	 * @return
	 * @throws Exception
	 */
	public List<TimeFamilyEntity> getTimeFamilyEntitiesByDateBetween(int option, Date start, Date end) throws Exception{
		
		// Value 3 is always included with the caller's option, so option 1 gives IN(3,1). Only the
		// over-a-week and same-day branches use this list.
		String opts = "3," + option;
		
		Calendar calendarStart = Calendar.getInstance();
		calendarStart.setTime(start);
		int startDay = calendarStart.get(Calendar.DAY_OF_YEAR);
		int startWeekday = calendarStart.get(Calendar.DAY_OF_WEEK) - 1 ;
		int startHour = calendarStart.get(Calendar.HOUR_OF_DAY);
		int startMinute = calendarStart.get(Calendar.MINUTE);
		String startHourMinute = getHourMinute(startHour, startMinute);
		
		Calendar calendarEnd = Calendar.getInstance();
		calendarEnd.setTime(end);
		int endDay = calendarEnd.get(Calendar.DAY_OF_YEAR);
		// endWeekday uses 0 for Sunday through 6 for Saturday, like startWeekday.
		int endWeekday = calendarEnd.get(Calendar.DAY_OF_WEEK) - 1 ;
		int endHour = calendarEnd.get(Calendar.HOUR_OF_DAY);
		int endMinute = calendarEnd.get(Calendar.MINUTE);
		String endHourMinute = getHourMinute(endHour, endMinute);
		
		// Whole days since the epoch, in UTC: milliseconds divided by 86,400,000.
		int startLongTime = (int) (calendarStart.getTimeInMillis()/1000/60/60/24);
		int endLongTime = (int) (calendarEnd.getTimeInMillis()/1000/60/60/24);
		
		int dayCount = endLongTime - startLongTime;//获得两个时间间隔的天数差
		
		List<TimeFamilyEntity> list = null;
		// When the dates are more than seven days apart, every weekday is covered, so only OPTS
		// filters and start and end times are ignored.
		if(dayCount > 7){  //如果间隔天数大于7天
			list = query2(null, "OPTS IN(" + opts + ")", null, null, null, null, null);
		}else{
			// Only DAY_OF_YEAR is compared, not the year.
			if(startDay == endDay){//如果是同一天
		        StringBuilder where = new StringBuilder();
		        
		        where.append(" WEEKDAY = " + startWeekday);
		        where.append(" AND OPTS IN (" + opts + ")");
		        where.append(" AND (STARTTIME <= ? AND ENDTIME > ?)");
		        
		        System.out.println("getTimeFamilyEntitiesByDateBetween > " + where.toString());
				list = query2(null, where.toString(), new String[]{endHourMinute, startHourMinute}, null, null, null, null);
			}else if(startWeekday < endWeekday){
				/**
				 * 如果开始星期小于结束星期
				 */
		        StringBuilder where = new StringBuilder();
				List<TimeFamilyEntity> afterList = new ArrayList<TimeFamilyEntity>();
				 
		        where.append("WEEKDAY >= " + (startWeekday + 1));
		        where.append(" AND WEEKDAY <= " + (endWeekday - 1));
		        where.append(" AND OPTS = " + option);
				
				// Full days strictly between the two dates come first. Then come slots on the
				// start day after the start time, then slots on the end day before the end time.
				list = query2(null, where.toString(), null, null, null, null, null);
				afterList = getEntitiesAfterTime(option, start );
				list.addAll(afterList);
				afterList = getEntitiesBeforeTime(option, end );
				list.addAll(afterList);
			}else{
				/**
				 * 如果开始星期大于或等于结束星期
				 */
				
		        StringBuilder where = new StringBuilder();
		        
		        where.append("( WEEKDAY > " + startWeekday);
		        where.append(" OR WEEKDAY < " + endWeekday + ")");
		        where.append(" AND OPTS = " + option);
		     
				list = query2(null, where.toString(), null, null, null, null, null);
				list.addAll(getEntitiesAfterTime(option, start));
				list.addAll(getEntitiesBeforeTime(option, end ));
				
			}
		}
		return list;
	}
	
	/**
	 * 获取该日期（不限制年、月、日）之后的家校时段
	 * @param date
	 * @return
	 * @throws Exception
	 */
	private List<TimeFamilyEntity> getEntitiesAfterTime(int option, Date date) throws Exception{
		
		// A slot counts if it starts, or is still running, after this time. Year, month and day
		// are ignored; only weekday and time matter.
		String time = getHourMinute(date);
		// getWeekday returns 0 for Sunday through 6 for Saturday.
		int weekday = getWeekday(date);
		
        StringBuilder where = new StringBuilder();
        
        where.append(" WEEKDAY = " + weekday);
        where.append(" AND ( STARTTIME > '" + time + "' OR ENDTIME > '" + time + "' ) " + "AND OPTS = " + option);
        
		List<TimeFamilyEntity> list = query2(null, where.toString(), null, null, null, null, null);
		return list;
	}
	
	/**
	 * 获取该日期（不限制年、月、日）之前的家校时段
	 * @param date
	 * @return
	 * @throws Exception
	 */
	private List<TimeFamilyEntity> getEntitiesBeforeTime(int option, Date date) throws Exception{
		
		// A slot counts if it started, or ended, before this time on that weekday.
		String time = getHourMinute(date);
		int weekday = getWeekday(date);
		
        StringBuilder where = new StringBuilder();
        
        where.append(" WEEKDAY = " + weekday);
        where.append(" AND ( STARTTIME < '" + time + "' OR ENDTIME < '" + time + "' ) " + "AND OPTS = " + option);
        
		List<TimeFamilyEntity> list = query2(null, where.toString(), null, null, null, null, null);
		return list;
	}
	
	/**
	 * 取得下一个家校时段
	 * @param date
	 * @return
	 * @throws Exception
	 */
	public TimeFamilyEntity getNextTimePeriodFamilyEntity(Date date) throws Exception{
		TimeFamilyEntity timeFamilyEntity = null;
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		int minute = calendar.get(Calendar.MINUTE);
		String hourMinute = getHourMinute(calendar.get(Calendar.HOUR_OF_DAY), minute);
		int weekday = calendar.get(Calendar.DAY_OF_WEEK) - 1 ;
		
		//判断当天是否还有当前时间之后的记录
		List<TimeFamilyEntity> listCurrentDate = query2(null, "weekday = ? AND startTime > ? " , new String[]{String.valueOf(weekday), hourMinute}, null, null, "startTime asc", null);
		// Fallback order is: later today, then the nearest later weekday, then wrap to the
		// earliest weekday. Both fallback queries exclude today's weekday, so a slot earlier today
		// is never returned. The result is null when nothing matches.
		if(listCurrentDate == null || listCurrentDate.isEmpty()){//如果当天不存在下一个记录
			//先判断是否存在星期往后大的
			List<TimeFamilyEntity> listAfterWeekday = query2(null, "weekday > ? ", new String[]{String.valueOf(weekday)}, null, null, "weekday asc, startTime asc", null);
			if(listAfterWeekday == null || listAfterWeekday.isEmpty()){
				//再判断是否存在星期往前的
				List<TimeFamilyEntity> listBeforeWeekday = query2(null, "weekday < ? ", new String[]{String.valueOf(weekday)}, null, null, "weekday asc, startTime asc", null);
				if(listBeforeWeekday == null || listBeforeWeekday.isEmpty()){
					timeFamilyEntity = null;
				}else{
					timeFamilyEntity = listBeforeWeekday.get(0);
				}
			}else{
				timeFamilyEntity = listAfterWeekday.get(0);
			}
		}else{
			timeFamilyEntity = listCurrentDate.get(0);
		}
		
		return timeFamilyEntity;
		
	}
	
	/**
	 * 根据小时和分【HH:MM】返回字符串
	 * @param hour
	 * @param minute
	 * @return
	 */
	private String getHourMinute(int hour, int minute){
        // Returns zero-padded "HH:MM", e.g. (9,5) gives "09:05". Padding keeps string comparison
        // of STARTTIME and ENDTIME in time order; "9:05" would sort after "10:00".
        StringBuilder sb = new StringBuilder();
        if(hour < 10){
        	sb.append(0);
        }
        sb.append(hour);
        sb.append(":");
        if(minute < 10){
        	sb.append(0);
        }
        sb.append(minute);
        
        return sb.toString();
	}
	
	/**
	 * 根据date返回"HH:MM"格式的字符串
	 * @param date
	 * @return
	 */
	private String getHourMinute(Date date){
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		int minute = calendar.get(Calendar.MINUTE);
		
        return getHourMinute(hour, minute);
	}
	
	/**
	 * 根据date返回星期
	 * @param date
	 * @return
	 */
	private int getWeekday(Date date){
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		return calendar.get(Calendar.DAY_OF_WEEK) - 1;
	}

}
