/*
 * Downloads parent-side settings and stores them locally. synchParentSet calls
 * downloadParentSetData, which fetches the more-settings config and upload interval. It then calls
 * downloadMessageSet and downloadLocationAmap whatever that result was, and merges the location
 * switch, interval and mode into the entity. updateDatebase then replaces the stored settings with
 * the merged entity. An exception anywhere in this chain makes synchParentSet return null. The
 * instance is created lazily on the first getInstance call and keeps the context from that call.
 */
package com.melsarel.child.service.data;

import android.content.Context;

import com.melsarel.base.utils.httputil.RetStatus;
import com.melsarel.child.dao.ParentSetDao;
import com.melsarel.child.entity.LocationConfigEntity;
import com.melsarel.child.entity.ParentSetEntity;
import com.melsarel.child.entity.UserSetEntity;
import com.melsarel.child.factory.FamilyLocationFactory;
import com.melsarel.child.factory.LocationAmapFactory;
import com.melsarel.child.factory.MoreSetFactory;
import com.melsarel.child.factory.UserSetFactory;
import com.melsarel.child.util.ChildConstantSharedPreference;
import com.melsarel.library.util.service.data.LibAbstractServiceDataSynch;

import java.util.HashMap;
import java.util.Map;

/**
 * 家长端设置同步
 */
public class ParentSetDataSynch extends LibAbstractServiceDataSynch{

	/**同步状态key(key:success)*/
	public static final String SYNCH_SUCCESS = "success";
	public static final String AGE_GROUP = "ageGroup";
	/**
	 * 值为开启
	 */
	public static final int SWITCH_OPEN = 1;

	/**
	 * 值为关闭
	 */
	public static final int SWITCH_CLOSE = 0;
	
	private static ParentSetDataSynch mParentSetDataSynch;

	private Context mContext;
	private ParentSetDataSynch(Context context){
		mContext = context;
	}

	/***
	 * 获取ParentSetDataSynch实例
	 * @return
	 */
	public static ParentSetDataSynch getInstance(Context context){
		// Later calls ignore their context argument and reuse the one given first.
		if(mParentSetDataSynch == null){
			mParentSetDataSynch = new ParentSetDataSynch(context);
		}
		return mParentSetDataSynch;
	}

	@Override
	public void operateDatabase(Object object) {
		
	}

	/**
	 * 更新数据库
	 * @param parentSetEntity
	 * @return
	 */
	private Map<String, Object> updateDatebase(ParentSetEntity parentSetEntity){
		Map<String, Object> resultMap = new HashMap<String, Object>();
		
		// A null entity, which also results from a failed location config fetch, gives success
		// false and leaves the database untouched.
		if(parentSetEntity==null){
			resultMap.put(SYNCH_SUCCESS, false);
			return resultMap;
		}

		resultMap.put(SYNCH_SUCCESS, true);
		/*更新到数据库*/
		ParentSetDao parentSetDao = new ParentSetDao(mContext);
		parentSetDao.getParentSetEntity();
		// Clearing before the update means the stored settings are replaced rather than added to.
		parentSetDao.clear();
		parentSetDao.updateParentSetEntity(parentSetEntity);
		
		// Returning the age group lets callers react to it without reading the database.
		resultMap.put(AGE_GROUP, parentSetEntity.getAgeGroup());
		return resultMap;
	}
	
	/**
	 * 下载网络数据
	 * 
	 * @param context 上下文
	 * @return ParentSetEntity
	 */
	public ParentSetEntity downloadParentSetData(Context context) {
		ParentSetEntity parentSetEntity = null;
		MoreSetFactory userSettingsFactory = new MoreSetFactory();
		Map<String, Object> resultMap = userSettingsFactory.getMoreSetConfig(context);
		/** 获取网络数据 */
		if (Integer.valueOf(resultMap.get("ret").toString()) == 0){
			parentSetEntity = (ParentSetEntity)resultMap.get("moreSetConfig");
			
			/*家长端设置上传频率*/
	        if(resultMap.containsKey("data_sync")){
				// data_sync must hold an Integer here; the value is saved as the sync spacing.
				int dateSync = (Integer)resultMap.get("data_sync");
				ChildConstantSharedPreference.setSyncSpacing(context, dateSync);
	        }
		}
		
		// These two calls run even when the config fetch failed, so the reminder and map switches
		// can still be refreshed.
		downloadMessageSet(context);
		downloadLocationAmap(context);
		if(parentSetEntity != null){

			FamilyLocationFactory locationFactory = new FamilyLocationFactory();
			Map<String, Object> locationMap = locationFactory.getChildLocationConfig(context);
			// Matches only when ret is stored as Integer 0. On any other value the whole download
			// returns null, even though a config was fetched.
			if (locationMap.get("ret").equals(0)) {
				LocationConfigEntity locationConfigEntity = (LocationConfigEntity)locationMap.get("locationConfig");

				/** 定位开关 */
				parentSetEntity.setLocationSwitch(locationConfigEntity.getLocationSwitch());
				/** 定位间隔 */
				parentSetEntity.setLocationSpacing(locationConfigEntity.getLocationSpacingTime());
				/** 定位模式 */
				parentSetEntity.setLocationType(locationConfigEntity.getLocationType());
			}else {
				return null;
			}
		}
		

		return parentSetEntity;
	}
	
	/**
	 * 获取消息提醒设置并保存到本地配置
	 */
	public Map<String, Object> downloadMessageSet(Context context){
		
		UserSetFactory userSetFactory = new UserSetFactory();
		Map<String, Object> resultMap = userSetFactory.getUserSet(context, ChildConstantSharedPreference.getChildUserName(context));
		/** 获取网络数据成功 */
		if (RetStatus.isAccessServiceSucess(resultMap)) {
			UserSetEntity userSetEntity = (UserSetEntity) resultMap.get("entity");

			// Each flag below is stored as true only when its server value is exactly 1; any other
			// number stores false.
			if(userSetEntity != null){
			    /** 是否提醒(开关) */
			    ChildConstantSharedPreference.setRemindAlarmSwitch(context, userSetEntity.getAlarm() == 1);
			    /** 禁音锁定 */
			    ChildConstantSharedPreference.setLockMute(context, userSetEntity.getLockMute() == 1);
			    
			    // 软件控制开关更新
			    ChildConstantSharedPreference.setNewSoftEnable(context, userSetEntity.getSoftEnable() == 1);
			    // 时间段开关更新
			    ChildConstantSharedPreference.setTimePeriodEnable(context, userSetEntity.getTimeSwitch() == 1);
			}

		}
		
		return resultMap;
	}
	
	public void downloadLocationAmap(Context context){
	    LocationAmapFactory locationAmapFactory = new LocationAmapFactory();
        Map<String, Object> map = locationAmapFactory.getLocationAMapSwitch(context);
        if (RetStatus.isAccessServiceSucess(map)) {
            Object status = map.get("location_switch"); 
            if (status != null) {
                // Saved only when the reply holds location_switch: 1 stores true, and any other
                // number stores false.
                ChildConstantSharedPreference.setLocationAmapSwitch(context, (Integer)status == 1 ? true : false);
            }
        }
	}
	
	/**
	 * 同步家长端设置界面
	 * 
	 * @param context 上下文
	 * @return
	 */
	public synchronized Map<String, Object> synchParentSet(Context context) {
		Map<String, Object> resultMap = null;
		
		try {
			// downloadParentSetData may return null, which updateDatebase turns into success false
			// rather than an exception.
			resultMap = updateDatebase(downloadParentSetData(context));
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return resultMap;
	}
}
