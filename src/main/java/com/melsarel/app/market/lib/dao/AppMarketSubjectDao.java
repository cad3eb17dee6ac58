/*
 * Reads and replaces the whole AppMarketSubjectEntity table, whose name is the entity's simple
 * class name, through the base DAO's query, clear and addAll.
 */
package com.melsarel.app.market.lib.dao;

import android.content.Context;

import com.melsarel.app.market.lib.entity.AppMarketSubjectEntity;

import java.util.ArrayList;
import java.util.List;

public class AppMarketSubjectDao extends AbstractDataBaseDao<AppMarketSubjectEntity> {

	private static final String tableName = AppMarketSubjectEntity.class
			.getSimpleName();

	public AppMarketSubjectDao(Context context) {
		super(tableName, context);
	}

	public List<AppMarketSubjectEntity> getAllApp() {
		List<AppMarketSubjectEntity> list;
		try {
			// All-null arguments ask for every row with no filter or ordering. Any exception
			// yields an empty list instead of propagating.
			list = this.query(null, null, null, null, null, null, null);
		} catch (Exception e) {
			e.printStackTrace();
			list = new ArrayList<AppMarketSubjectEntity>();
		}

		return list;
	}

	public int refreshAllApp( List<AppMarketSubjectEntity> list ) {
		int count = 0;
		try {
			// Old rows are cleared before the insert so they are not kept beside the new ones.
			// Returns the addAll count, or 0 when either step throws.
			super.clear( );
			count = super.addAll(list);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return count;
	}

}
