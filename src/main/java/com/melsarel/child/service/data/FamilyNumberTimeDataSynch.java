/*
 * Replaces the locally stored parent phone time periods with the server's copy. One shared,
 * eagerly created instance fetches the periods for the given last-sync time. On any failure it
 * returns the server map unchanged, which may be null. On ret 0 it marks success, clears the
 * table, and saves only entries whose enable flag is 1.
 */
package com.melsarel.child.service.data;

import android.content.Context;

import com.melsarel.child.dao.FamilyNumberTimePeriodDao;
import com.melsarel.child.entity.FamilyNumberTimePeriodEntity;
import com.melsarel.child.factory.FamilyNumberTimePeriodFactory;
import com.melsarel.library.util.service.data.LibAbstractServiceDataSynch;

import java.util.ArrayList;
import java.util.Map;

/**
 * 家长电话时间段同步
 */
public class FamilyNumberTimeDataSynch extends LibAbstractServiceDataSynch{
	
	private static FamilyNumberTimeDataSynch mFamilyNumberTimeDataSynch = new FamilyNumberTimeDataSynch();
	/** 同步状态key(key:success) */
	public static final String SYNCH_SUCCESS = "success";
	
	private FamilyNumberTimeDataSynch(){
		
	}
	
	/**
	 * 获取家长电话时间段同步对象
	 * 
	 * @return
	 */
	public static FamilyNumberTimeDataSynch getInstance(){
		return mFamilyNumberTimeDataSynch;
	}

	/**
	 * 同步家长电话时间段
	 * 
	 * @param context 上下文
	 * @param strCurrentDataTime 最后同步时间
	 * @return Map<String, Object> 返回同步状态
	 */
	public Map<String, Object> synchFamilyNumberTime(Context context, String strCurrentDataTime){
		/** 获取网络返回的家长电话时间段数据 */
		FamilyNumberTimePeriodFactory factory= new FamilyNumberTimePeriodFactory();
		// A null map, a missing ret, or a ret other than 0 all count as failure; a non-numeric ret
		// throws from parseInt.
		Map<String, Object> resultMap = factory.getFamilyNumberTimePeriod(context, strCurrentDataTime);
		/** 获取网络数据失败 */
		if (resultMap == null || 
				resultMap.get("ret") == null || 
				Integer.parseInt(resultMap.get("ret").toString()) != 0) {
			return resultMap;
		}
		
		/** 获取网络数据成功 */
		/** 标记同步成功 */
		resultMap.put(SYNCH_SUCCESS, true);
		FamilyNumberTimePeriodDao familyTimePeriodDao = new FamilyNumberTimePeriodDao(context);
		// The table is cleared before the list is checked, so a successful reply with no list or
		// an empty list leaves no periods stored.
		familyTimePeriodDao.clear();
		/** 循环获取未被删除的记录 */
		Object object = resultMap.get("list");
		if(object==null)
			return resultMap;
		ArrayList<FamilyNumberTimePeriodEntity> entityList = (ArrayList<FamilyNumberTimePeriodEntity>)object;
		if(entityList==null || entityList.isEmpty())
			return resultMap;
		
		for (FamilyNumberTimePeriodEntity entity : entityList) {
			if(entity.getEnable()==1){
				// Each insert is caught on its own, so one failing entry is skipped and the
				// remaining entries are still saved.
				try{
					familyTimePeriodDao.add(entity);
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		}
		return resultMap;
	}

}
