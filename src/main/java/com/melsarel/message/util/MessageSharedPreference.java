/*
 * Stores settings for the message module through SharedPreferenceUtil under fixed keys: a message
 * count, a message code count, a student name and a school id. Each getter supplies its own
 * default when nothing is stored: 0 for both counts, an empty string for the name and -1 for the
 * school id.
 */
package com.melsarel.message.util;

import android.content.Context;

import com.melsarel.base.utils.SharedPreferenceUtil;

public class MessageSharedPreference {
    private final static String STUDENT_NAME = "student_name";
    private final static String SCHOOL_ID = "school_id";
    private final static String MESSAGE_COUNT = "messageCount";
    private final static String MESSAGE_CODE_COUNT = "messagecodecount";

    public static int getMessageCount(Context mContext){
    	return SharedPreferenceUtil.getInt(mContext, MESSAGE_COUNT, 0);
    }
    public static void setMessageCount(Context context, int messagecount){
    	SharedPreferenceUtil.setIntValue(context, MESSAGE_COUNT, messagecount);
    }
    public static void setMessageCodeCount(Context context, int messagecount){
    	SharedPreferenceUtil.setIntValue(context, MESSAGE_CODE_COUNT, messagecount);
    }
    public static int getMessageCodeCount(Context mContext){
    	return SharedPreferenceUtil.getInt(mContext, MESSAGE_CODE_COUNT, 0);
    }
    
    public static void setStudentName(Context context, String nickName){
    	SharedPreferenceUtil.setStringValue(context, STUDENT_NAME, nickName);
    }
    public static String getStudentName(Context context){
    	return SharedPreferenceUtil.getString(context, STUDENT_NAME, "");
    }
    public static void setSchoolId(Context context, int schoolId){
    	SharedPreferenceUtil.setIntValue(context, SCHOOL_ID, schoolId);
    }
    /**
     * A return value of -1 means no school id has been saved yet, since a stored id is returned as
     * it is.
     */
    public static int getSchoolId(Context context){
    	return SharedPreferenceUtil.getInt(context, SCHOOL_ID, -1);
    }
}
