/*
 * Reads subjects and resolves their stored names, which are string resource names, to localised
 * text. getAllSubjectEntities returns the entities themselves. getSubjectEntities runs one raw SQL
 * query that also counts each subject's books of a given type, and returns one map per subject
 * holding the entity and that count.
 */
package com.melsarel.learn.resources.lib.dao;

import android.content.Context;

import com.melsarel.learn.resources.lib.entity.SubjectEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 科目 DAO层
 * 
 */
public class SubjectDao extends LearnAbstractDataBaseDao<SubjectEntity> {

	private static final String tableName = SubjectEntity.class.getSimpleName();
	/**
	 * These constants are both SQL aliases and the keys of each result-row map.
	 */
	private static final String COLUMNNAME_ID = "id";
	private static final String COLUMNNAME_HAVE = "have";
	private static final String COLUMNNAME_ALLOWREMOVE = "allowRemove";
	private static final String COLUMNNAME_COUNT = "count";
	private static final String COLUMNNAME_NAME = "name";
	/**
	 * COUNT holds the same text as COLUMNNAME_COUNT, which is the key getSubjectEntities writes,
	 * so callers can read the count through COUNT.
	 */
	public static final String COUNT = "count";
	public static final String ENTITY = "entity";

	public SubjectDao(Context context) {
		super(tableName, context);
	}

	/**
	 * 得到所有科目。
	 */
	public List<SubjectEntity> getAllSubjectEntities(Context context) {
		// The condition id > -1 selects every row with a non-negative id, in ascending id order.
		List<SubjectEntity> list = query(null, COLUMNNAME_ID + " > ?",
				new String[] { String.valueOf(-1) }, null, null,
				COLUMNNAME_ID + " asc", null);
		if (list != null) {
			for (SubjectEntity subjectEntity : list) {
				// An unknown resource name makes getIdentifier return 0, and getString then throws
				// Resources.NotFoundException.
				String subjectName = context.getResources().getString(
						context.getResources().getIdentifier(
								subjectEntity.getName(), "string",
								context.getPackageName()));
				subjectEntity.setName(subjectName);
			}
		}
		return list;
	}

	/**
	 * 得到所有科目及其在指定类别下的教材数量
	 */
	public ArrayList<Map<String, Object>> getSubjectEntities(Context context,
			int type) {
		StringBuilder sb = new StringBuilder();
		sb.append("SELECT subject.ID AS ").append(COLUMNNAME_ID);// id
		sb.append(", subject.NAME AS ").append(COLUMNNAME_NAME);// 科目名字
		sb.append(", subject.HAVE AS ").append(COLUMNNAME_HAVE);// 是否存在
		sb.append(", subject.ALLOWREMOVE as ").append(COLUMNNAME_ALLOWREMOVE);// 是否允许删除
		// This correlated subquery counts the books with the given TYPE whose SUBJECTID equals
		// this subject's ID. For example, with type 1 and a subject that has no type-1 books, the
		// count is 0, so every subject appears in the result.
		sb.append(", ( SELECT count(book.ID) FROM BookEntity AS book WHERE book.TYPE == ");
		sb.append(type).append(" AND book.SUBJECTID == subject.ID ) AS ")
				.append(COLUMNNAME_COUNT);
		// There is no WHERE clause, so every subject row is returned.
		sb.append(" FROM SubjectEntity AS subject ");

		List<Map<String, Object>> list = query(sb.toString(), null);
		ArrayList<Map<String, Object>> subjectList = new ArrayList<Map<String, Object>>();
		if (list != null) {
			Map<String, Object> map;
			SubjectEntity subjectEntity;
			for (Map<String, Object> map2 : list) {
				map = new HashMap<String, Object>();
				subjectEntity = new SubjectEntity();
				// toString is called on id, name, have and allowRemove, so a null in any of these
				// columns throws a NullPointerException.
				subjectEntity.setId(Integer.valueOf(map2.get(COLUMNNAME_ID)
						.toString()));
				// The stored name is resolved as a string resource name, as in
				// getAllSubjectEntities.
				subjectEntity.setName(context.getResources().getString(
						context.getResources().getIdentifier(
								map2.get(COLUMNNAME_NAME).toString(), "string",
								context.getPackageName())));
				subjectEntity
						.setHave(map2.get(COLUMNNAME_HAVE).toString());
				subjectEntity.setAllowRemove(Integer.valueOf(map2.get(
						COLUMNNAME_ALLOWREMOVE).toString()));
				// The count is stored exactly as query returned it, with no conversion to Integer.
				map.put(COLUMNNAME_COUNT, map2.get(COLUMNNAME_COUNT));
				map.put(ENTITY, subjectEntity);
				
				subjectList.add(map);
			}
		}
		return subjectList;
	}
}
