/*
 * Buffers location records. save inserts a record, getFirstPage reads the ten oldest by
 * uploadLocateTime, and removeById and removeEntities delete rows by id. Failures come back as -1
 * or an empty list, not as exceptions.
 */
package com.melsarel.child.dao;

import android.content.Context;

import com.melsarel.child.entity.LocationAmapEntity;

import java.util.ArrayList;
import java.util.List;

public class LocationAmapDao extends AbstractDataBaseDao<LocationAmapEntity> {

	private static final String tableName = LocationAmapEntity.class.getSimpleName();

	public LocationAmapDao(Context context) {
		super(tableName, context);
	}

	public List<LocationAmapEntity> getFirstPage() {

		List<LocationAmapEntity> entities;
		try {
			// Sorting by uploadLocateTime ascending with limit " 0, 10 " returns at most ten rows,
			// oldest first. A thrown error becomes an empty list.
			entities = this.query(null, // columns
					null, // selection
					null, // selectionArgs
					null, // groupBy
					null, // having
					" uploadLocateTime asc ", // orderBy
					" 0, 10 ");

		} catch (Exception e) {
			entities = new ArrayList<LocationAmapEntity>();
		}
		return entities;
	}

	public int removeById(int id) {
		// -1 marks a failed delete, and the exception is discarded.
		int rows = -1;
		try {
			rows = this.delete("id = " + id);
		} catch (Exception ex) {

		}
		return rows;
	}

	public int removeEntities(List<LocationAmapEntity> entities) {
		int result = 0;
		for (LocationAmapEntity entity : entities) {
			// Failed deletes add -1 to the sum. For example, two successful single-row deletes and
			// one failure total 1 + 1 - 1 = 1.
			result += removeById(entity.getId());
		}
		return result;
	}

	public long save(LocationAmapEntity entity) {
		// Stays -1 when add throws.
		long id = -1;
		try {
			id = this.add(entity);
		} catch (Exception e) {
		}
		return id;
	}

}
