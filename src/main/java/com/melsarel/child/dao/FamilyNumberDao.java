/*
 * Manages family phone numbers stored with a number, a type and a beginTime/endTime window. The
 * read methods page through the table with a limit string, look up a number alone or with its
 * type, or test whether a clock time falls inside a number's window. The write methods insert,
 * delete or update rows by number and type. saveOrUpdateFamilyEntity first calls the entity form
 * of isFamilyNumber to choose between update and addFamilyEntity. Number matches either bind "?"
 * arguments or build quoted literals through escapeSql.
 */
package com.melsarel.child.dao;

import android.content.Context;

import com.melsarel.base.utils.database.PageUtil;
import com.melsarel.library.entity.FamilyNumberEntity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class FamilyNumberDao extends AbstractDataBaseDao<FamilyNumberEntity>{
	
	/**
	 * 表名
	 */
	private static String tableName = FamilyNumberEntity.class.getSimpleName();
	

	public FamilyNumberDao(Context context) {
		super(tableName, context);
	}
	
	/**
	 * 转义单引号，用于拼接SQL字符串
	 * @param value
	 * @return
	 */
	private static String escapeSql(String value){
		// Doubling each single quote lets the value sit inside a '...' SQL literal, for example
		// O'Neil becomes O''Neil. String.valueOf turns null into the text "null".
		return String.valueOf(value).replace("'", "''");
	}
	
	/**
	 * 分页获取家长号码列表
	 * @param currentPage
	 * @param pageSize
	 * @return
	 */
	public List<FamilyNumberEntity> getFamilyNumberList(int currentPage, int pageSize){
		List<FamilyNumberEntity> familyNumberEntities = null;
		try {
			//获取limit信息
	    	int[] pageInfo = PageUtil.getlimit(currentPage, pageSize);
	    	
	    	familyNumberEntities = this.query(
	    			null,
	    			null,
	    			null,
	    			null, //group by
	    			null, //having
	    			null, //order by 
	    			" "+ pageInfo[0] + "," + pageInfo[1]
	    	);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Stays null if the query throws.
		return familyNumberEntities;
	}
	
	/**
	 * 删除家长号码
	 * @param deleteList
	 */
	public void deleteFamilyEntitys(List<FamilyNumberEntity> deleteList){
		// Deletes by number alone, so every type stored under that number is removed. A failure on
		// one entity is printed and the loop goes on to the next.
		for(FamilyNumberEntity entity : deleteList){
			try {
				this.delete("number = '" + escapeSql(entity.getNumber()) + "'");
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		}
	}
	
	/**
	 * 删除家长号码
	 * @param familyNumberEntity
	 */
	public int deleteFamilyEntityByNumber(FamilyNumberEntity familyNumberEntity){
		int ret = 0;
		try {
			// Unlike deleteFamilyEntitys, this matches number and type together, so other types of
			// the same number survive. Returns 0 when the delete throws.
			ret = this.delete("number = '"+escapeSql(familyNumberEntity.getNumber()) + "' and type = "
					+ familyNumberEntity.getType());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}
	
	/**
	 * 添加家长号码
	 * @param familyNumberList
	 */
	public void addFamilyEntitys(ArrayList<FamilyNumberEntity> familyNumberList){
		try {
			this.addAll(familyNumberList);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 添加家长号码
	 * @param entity
	 */
	public int addFamilyEntity(FamilyNumberEntity entity){
		int ret = 0;
		try {
			// The long returned by add is narrowed to int; a failure leaves 0.
			ret = (int) this.add(entity);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}
	
	/**
	 * 判断是否为家长号码
	 * @param number
	 */
	public boolean isFamilyNumber(String number){
		boolean ret = false;
		// Matches the number under any type, bound as a "?" argument.
		List<FamilyNumberEntity> familyNumberEntities = this.query(null, "number = ?", new String[]{number}, null, null, null, null); 
		if(familyNumberEntities != null && !familyNumberEntities.isEmpty()){
			ret = true;
		}
		
		return ret;
		
	}
	
	/**
	 * 添加或更新家长号码
	 * @param familyNumberEntity
	 */
	public int saveOrUpdateFamilyEntity(FamilyNumberEntity familyNumberEntity){
		int ret = 0;
		// Existence is checked per number and type, so the same number with a new type is inserted
		// as a separate row rather than updated.
		if(this.isFamilyNumber(familyNumberEntity)){
			try {
				ret = this.update(familyNumberEntity," number ='"+escapeSql(familyNumberEntity.getNumber()) + "' and type = "
						+ familyNumberEntity.getType());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else{
			ret = this.addFamilyEntity(familyNumberEntity);
		}
		return ret;
	}
	
	/**
	 * 判断相同号码和类型的家长号码是否已存在
	 * @param familyNumberEntity
	 * @return
	 */
	public boolean isFamilyNumber(FamilyNumberEntity familyNumberEntity){
		boolean ret = false;
		List<FamilyNumberEntity> familyNumberEntities = this.query(null, "number = '"+escapeSql(familyNumberEntity.getNumber()) + "' and type = "
							+ familyNumberEntity.getType(), null, null, null, null, null);
		if(familyNumberEntities != null && !familyNumberEntities.isEmpty()){
			ret = true;
		}
		return ret;
	}

	
	/**
	 * 判断号码在指定时间是否处于家长号码的时间段内
	 * @param number
	 * @param time
	 * @return
	 * 
	 */
	public boolean isFamilyNumberAtSpecifiedTime(String number, Date time){
		// Only the hour and minute of the given Date are used; the day is ignored.
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(time);
		int hourOfDay = calendar.get(Calendar.HOUR_OF_DAY); 
		int minute = calendar.get(Calendar.MINUTE);
		
		String timeString = getStrHourMinute(hourOfDay, minute);
		
		boolean ret = false;
		// The window is begin-inclusive and end-exclusive. With beginTime "08:00" and endTime
		// "12:00", a time of 08:00 or 11:59 matches, but 12:00 does not. The comparison is
		// textual, so it orders correctly only against stored values in the same zero-padded HH:mm
		// form.
		List<FamilyNumberEntity> familyNumberEntities = this.query(null, "number = ? and beginTime <= ? and endTime > ?", new String[]{number, timeString, timeString}, null, null, null, null);
		if(familyNumberEntities != null && !familyNumberEntities.isEmpty()){
			ret = true;
		}
		return ret;
	}
	
	/**
	 * Zero-pads both parts to two digits, for example (7, 3) gives "07:03" and (14, 30) gives
	 * "14:30".
	 */
	private String getStrHourMinute(int hourOfDay, int minute){
		String mStr = String.valueOf(minute);
		String hStr = String.valueOf(hourOfDay);
		
		if(hourOfDay < 10){
			hStr = "0" + hStr;
		}
		if(minute < 10){
			mStr = "0" + minute;
		}
		
		return hStr + ":" + mStr;
	}
	
	/**
	 * 根据类型获取家长号码黑名单列表，分页获取
	 * @param type
	 * @param currentPage
	 * @param pageSize
	 * @return
	 */
	public List<FamilyNumberEntity> getFamilyNumberListByType(int type, int currentPage, int pageSize){
		List<FamilyNumberEntity> familyNumberEntities = null;
		try {
			//获取limit信息
	    	int[] pageInfo = PageUtil.getlimit(currentPage, pageSize);
	    	
	    	// Same paging as getFamilyNumberList, restricted to one type, with the type bound as a
	    	// string argument.
	    	familyNumberEntities = this.query(
	    			null,
	    			"type=?",
	    			new String[]{String.valueOf(type)},
	    			null, //group by
	    			null, //having
	    			null, //order by 
	    			" "+ pageInfo[0] + "," + pageInfo[1]
	    	);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return familyNumberEntities;
	}
	
	
	/**
	 * 根据号码获取家长号实体，有可能号码相同类型不同，则按照类型升序获取一条
	 * @param number
	 * @return
	 */
	public FamilyNumberEntity getFamilyNumberByNumber(String number){
		FamilyNumberEntity familyNumberEntity = null;
		try{
			// Ordering by "type asc" means that when a number is stored under several types, the
			// row with the lowest type is returned. The result is null when nothing matches or the
			// query throws.
			List<FamilyNumberEntity> familyNumberEntities = this.query(null,"number=?" , new String[]{number}, null, null, "type asc", null);
			if(familyNumberEntities != null && !familyNumberEntities.isEmpty()){
				familyNumberEntity = familyNumberEntities.get(0);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	
		return familyNumberEntity;
	}
}
