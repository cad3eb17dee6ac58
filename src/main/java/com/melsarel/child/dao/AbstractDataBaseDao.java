/*
 * Shared base for the child app's table DAOs. Every subclass uses one static database
 * configuration built from a fixed name, a version and the list of entity classes registered in
 * the static block. Subclasses pass only their table name, and DataBaseDao runs the queries with
 * the shared config. clearDB empties the tables by creating one DAO of each kind and calling clear
 * on it.
 */
package com.melsarel.child.dao;

import android.content.Context;

import com.melsarel.base.utils.database.AbstractBaseModel;
import com.melsarel.base.utils.database.DBConfig;
import com.melsarel.base.utils.database.DataBaseDao;
import com.melsarel.base.utils.download.DownloadEntity;
import com.melsarel.child.entity.AnnouncementEntity;
import com.melsarel.child.entity.AppRunStatisticsEntity;
import com.melsarel.child.entity.AttachmentEntity;
import com.melsarel.child.entity.ChildUserInfoEntity;
import com.melsarel.child.entity.FamilyNumberTimePeriodEntity;
import com.melsarel.child.entity.HolidayEntity;
import com.melsarel.child.entity.LeaveEntity;
import com.melsarel.child.entity.LocationAmapEntity;
import com.melsarel.child.entity.LocationAmapFenceEntity;
import com.melsarel.child.entity.LocationEntity;
import com.melsarel.child.entity.MarketBlackEntity;
import com.melsarel.child.entity.ParentSetEntity;
import com.melsarel.child.entity.SchoolSoftBlackEntity;
import com.melsarel.child.entity.SchoolSoftWhiteEntity;
import com.melsarel.child.entity.SchoolWebsiteBlackEntity;
import com.melsarel.child.entity.SchoolWebsiteWhiteEntity;
import com.melsarel.child.entity.ScreenLockAppEntity;
import com.melsarel.child.entity.ScreenLockShowAppEntity;
import com.melsarel.child.entity.ThemeEntity;
import com.melsarel.child.entity.TimeFamilyEntity;
import com.melsarel.child.entity.TimeSchoolEntity;
import com.melsarel.child.entity.WebBlackLocalEntity;
import com.melsarel.child.entity.WebKeywordsLocalEntity;
import com.melsarel.child.entity.WebUrlTypeEntity;
import com.melsarel.child.entity.WebWhiteLocalEntity;
import com.melsarel.child.entity.WebsiteStatisticsEntity;
import com.melsarel.library.entity.ApplicationInfo;
import com.melsarel.library.entity.FamilyNumberEntity;

import java.io.Serializable;
import java.util.ArrayList;

public class AbstractDataBaseDao<T extends AbstractBaseModel> extends DataBaseDao<T, Serializable> {

	/**
	 * Static initializers run in textual order. So config is built while this list is still empty,
	 * and the static block adds the entity classes afterwards.
	 */
	static ArrayList<Class<? extends AbstractBaseModel>> mBeanList = new ArrayList<Class<? extends AbstractBaseModel>>();
	
	private static final String DB_NAME = "txtw.db";
	
	private static final int DB_VERSION = 7;
	
	//创建数据库配置
	static DBConfig config = new DBConfig(DB_NAME, DB_VERSION, mBeanList);
	
	static {
		// A new entity class is registered with the shared configuration by adding it here.
		mBeanList.add(AnnouncementEntity.class);
		mBeanList.add(AttachmentEntity.class);
		mBeanList.add(ChildUserInfoEntity.class);
		mBeanList.add(ApplicationInfo.class);
		mBeanList.add(FamilyNumberEntity.class);
		mBeanList.add(FamilyNumberTimePeriodEntity.class);
		mBeanList.add(HolidayEntity.class);
		mBeanList.add(LeaveEntity.class);
		mBeanList.add(LocationEntity.class);
		mBeanList.add(ParentSetEntity.class);
		mBeanList.add(ThemeEntity.class);
		mBeanList.add(TimeFamilyEntity.class);
		mBeanList.add(TimeSchoolEntity.class);
		mBeanList.add(DownloadEntity.class);//软件下载实体类
		mBeanList.add(WebBlackLocalEntity.class);
		mBeanList.add(WebKeywordsLocalEntity.class);
		mBeanList.add(WebUrlTypeEntity.class);
		mBeanList.add(WebWhiteLocalEntity.class);
		mBeanList.add(MarketBlackEntity.class);
		mBeanList.add(AppRunStatisticsEntity.class);
		mBeanList.add(LocationAmapEntity.class);
		mBeanList.add(LocationAmapFenceEntity.class);
		mBeanList.add(SchoolSoftBlackEntity.class);
		mBeanList.add(SchoolSoftWhiteEntity.class);
		mBeanList.add(SchoolWebsiteBlackEntity.class);
		mBeanList.add(SchoolWebsiteWhiteEntity.class);
		mBeanList.add(ScreenLockAppEntity.class);
		mBeanList.add(ScreenLockShowAppEntity.class);
		mBeanList.add(WebsiteStatisticsEntity.class);
	}
	
	/**
	 * Returns the live static list, not a copy, so a caller that changes it changes the shared
	 * registration.
	 */
	public static ArrayList<Class<? extends AbstractBaseModel>> getmBeanList() {
		return mBeanList;
	}

	public static String getDbName() {
		return DB_NAME;
	}
	
	/**
	 * 数据库初始化
	 * @param tableName
	 * @param context
	 */
	public AbstractDataBaseDao(String tableName, Context context) {
		// All subclasses share the single static config; only the table name differs per DAO.
		super(tableName, context, config);
	}
	
	/**
	 * 清空表
	 * @param context
	 */
	public static void clearDB(Context context) {
		// Each DAO is built and cleared in turn, so a table whose DAO is not listed here keeps its
		// rows.
		new AnnouncementDao(context).clear();
		new AppRunStatisticsDao(context).clear();
		new AttachmentDao(context).clear();
		new ChildUserInfoDao(context).clear();
		new FamilyNumberDao(context).clear();
		new FamilyNumberTimePeriodDao(context).clear();
		new HolidayDao(context).clear();
		new LeaveDao(context).clear();
		new LocationAmapDao(context).clear();
		new LocationAmapFenceDao(context).clear();
		new LocationEntityDao(context).clear();
		new MarketBlackDao(context).clear();
		new ParentSetDao(context).clear();
		new SchoolSoftBlackDao(context).clear();
		new SchoolSoftWhiteDao(context).clear();
		new SchoolWebsiteBlackDao(context).clear();
		new SchoolWebsiteWhiteDao(context).clear();
		new ScreenLockAppManageDao(context).clear();
		new ScreenLockShowAppDao(context).clear();
		new SoftwareManageDao(context).clear();
		new ThemeDao(context).clear();
		new TimeFamilyDao(context).clear();
		new TimeSchoolDao(context).clear();
		new WebBlackLocalDao(context).clear();
		new WebKeywordsLocalDao(context).clear();
		new WebsiteStatisticsDao(context).clear();
		new WebUrlTypeDao(context).clear();
		new WebWhiteLocalDao(context).clear();
	}
}
