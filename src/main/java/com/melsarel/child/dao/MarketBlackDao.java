/*
 * Keeps the app-market blacklist of package names. updateMarketBlackList replaces the whole table
 * by clearing it and then bulk-adding the new list. The two query methods read rows matching one
 * package name, or all rows.
 */
package com.melsarel.child.dao;

import android.content.Context;

import com.melsarel.child.entity.MarketBlackEntity;

import java.util.List;

public class MarketBlackDao extends AbstractDataBaseDao<MarketBlackEntity> {
	// 应用 黑名单列表数据表
	private static final String tableName = MarketBlackEntity.class.getSimpleName();
	
	/**
	 * Column name used to build the package-name selection in queryMarketBlackByPackageName.
	 */
	private final static String PackageNameField = "packageName";

	/**
	 * 构造函数
	 * 
	 * @param context
	 *            上下文
	 */
	public MarketBlackDao(Context context) {
		super(tableName, context);
	}

	/**
	 * 清空并重新添加应用商店黑名单列表
	 * 
	 * @param marketBlackEntityList
	 *            应用黑名单列表
	 */
	public void updateMarketBlackList(List<MarketBlackEntity> marketBlackEntityList) {
		try {
			// 清空应用黑名单表数据
			super.clear();
			// clear runs before addAll, and an exception from either step is only printed, so the
			// earlier rows are not restored afterward.
			int count = super.addAll(marketBlackEntityList);
			System.out.println("addCount----" + count);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 根据应用包名查找黑名单应用
	 * 
	 * @return 应用黑名单实体列表
	 */
	public List<MarketBlackEntity> queryMarketBlackByPackageName(String packageName) {
		// Single quotes are doubled so the name fits inside the quoted literal, and a null name
		// becomes the text "null".
		String where = MarketBlackDao.PackageNameField + " = '" + String.valueOf(packageName).replace("'", "''") + "'";
        
        return super.query(null, where, null, null, null, null, null);
	}
	
	/**
	 * 获取应用黑名单列表
	 * 
	 * @return 应用黑名单实体列表
	 */
	public List<MarketBlackEntity> queryMarketBlackList() {
        return super.query(null, null, null, null, null, null, null);
	}
}
