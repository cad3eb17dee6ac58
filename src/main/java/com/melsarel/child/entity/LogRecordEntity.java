package com.melsarel.child.entity;

import java.util.Calendar;
import java.util.Date;

public class LogRecordEntity {
	
	private Date datetime;
	
	private String packageName;
	
	private String activityName;
	
	private int tag;
	
	public static final int TAG_UNDEFINE = 0;
	
	public static final int TAG_CREATE = 1;
	
	public static final int TAG_RESTART = 2;
	
	public static final int TAG_RESUME = 3;
	
	public static final int TAG_PAUSE = 4;
	
	public static final int TAG_DESTROY = 5;
	
	private static final String CREATE = "am_create_activity";
	
	private static final String RESTART = "am_restart_activity";
	
	private static final String RESUME = "am_resume_activity";
	
	private static final String PAUSE = "am_pause_activity";
	
	private static final String DESTROY = "am_destory_activity";

	
	/**
	 * The leading "MM-DD HH:MM:SS.mmm" timestamp is 18 characters long.
	 */
	private static final int TIME_STRING_LENGTH = 18;
	
	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getActivityName() {
		return activityName;
	}

	public void setActivityName(String activityName) {
		this.activityName = activityName;
	}

	public int getTag() {
		return tag;
	}

	public void setTag(int tag) {
		this.tag = tag;
	}

	public Date getDatetime() {
		return datetime;
	}

	public void setDatetime(Date datetime) {
		this.datetime = datetime;
	}

	/**
	 * A line shorter than 18 characters, or with no "am_" or "(" after the timestamp, throws from
	 * substring. Non-numeric digits in the timestamp throw from parseInt.
	 */
	public LogRecordEntity(String log){
		System.out.println(log);
        String timeStr = log.substring(0, TIME_STRING_LENGTH);
        
        Calendar calendar = Calendar.getInstance();
        
        // For example "03-15 14:07:09.123" gives March 15, 14:07:09.123. The year is not in the
        // line, so the current year is used.
        int month = Integer.parseInt(timeStr.substring(0, 2));
        int day = Integer.parseInt(timeStr.substring(3, 5));
        int hour = Integer.parseInt(timeStr.substring(6, 8));
        int minute = Integer.parseInt(timeStr.substring(9, 11));
        int second = Integer.parseInt(timeStr.substring(12, 14));
        int milisecond = Integer.parseInt(timeStr.substring(15, 18));
        
        // Calendar.MONTH counts from 0, so March (03) is stored as 2.
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, second);
        calendar.set(Calendar.MILLISECOND, milisecond);
        
        this.datetime = calendar.getTime();

        // The action runs from the first "am_" after the timestamp up to the next '(', trimmed.
        int actionStart = log.indexOf("am_", TIME_STRING_LENGTH);
        int indexOfBracket = log.indexOf('(', actionStart );
        String actionStr = log.substring(actionStart, indexOfBracket).trim();

        if(CREATE.equals(actionStr));
        
        // An unrecognised action leaves tag at its default 0, TAG_UNDEFINE.
        if(CREATE.equals(actionStr)){
        	this.tag = TAG_CREATE;
        }else if(DESTROY.equals(actionStr)){
        	this.tag = TAG_DESTROY;
        }else if(PAUSE.equals(actionStr)){
        	this.tag = TAG_PAUSE;
        }else if(RESTART.equals(actionStr)){
        	this.tag = TAG_RESTART;
        }else if(RESUME.equals(actionStr)){
        	this.tag = TAG_RESUME;
        }
        
        // The component is taken around the first '/' after the bracket. For "[0,41,a.b/.Main]"
        // the package is "a.b" and the activity is ".Main".
        int slashIndex = log.indexOf('/',indexOfBracket);
        
        int commaBeforePackage = log.lastIndexOf(',', slashIndex);
        this.packageName = log.substring(commaBeforePackage + 1, slashIndex);
        
        int activityEnd = log.indexOf(',', slashIndex);
        // The activity name ends at the next ',' or, if there is none, at ']'.
        if(activityEnd == -1){
        	activityEnd = log.indexOf(']', slashIndex);
        }
        this.activityName = log.substring(slashIndex + 1, activityEnd);
        
	}

	@Override
	public String toString(){
		StringBuilder sb = new StringBuilder();
		
        sb.append(this.datetime.toLocaleString()).append("  ");
        sb.append(this.packageName).append("/").append(this.activityName).append("  ");
        switch(this.tag){
		case TAG_CREATE:
			sb.append(CREATE);
			break;
		case TAG_DESTROY:
			sb.append(DESTROY);
			break;
		case TAG_PAUSE:
			sb.append(PAUSE);
			break;
		case TAG_RESTART:
			sb.append(RESTART);
			break;
		case TAG_RESUME:
			sb.append(RESUME);
			break;
		case TAG_UNDEFINE:
			sb.append("undefine");
			break;
        }
        
        return sb.toString();
	}
}
