package com.melsarel.base.utils.database;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.melsarel.base.utils.BitmapUtils;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 数据库操作基类
 * <p>
 * Stores the model class T (the type argument the subclass gives) in the table tableName of the
 * database its DBConfig names. Each instance field holding a number, boolean, String, byte[],
 * Bitmap, Drawable or Intent is a column named as the field (SQLite reads names in any case); a
 * Bitmap or Drawable is kept as PNG (read back as a BitmapDrawable), an Intent as its URI.
 * The @PrimaryKey field, or else an integer field named id, is the key; an integer key left 0 is
 * given by the database when the row is added.
 * <p>
 * A where clause is passed to SQLite as written, with the caller's arguments bound to its "?".
 * A table is created, or given the columns it lacks, when its database opens (the config's models)
 * and when a DAO first uses it.
 */
public class DataBaseDao<T extends AbstractBaseModel, ID> {

	/** One helper per database file, shared by all DAOs of that file. */
	private static final Map<String, Helper> HELPERS = new HashMap<String, Helper>();

	/** Database path + "/" + table of each table already matched to its model. */
	private static final Set<String> CHECKED_TABLES = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());

	private final String tableName;

	private final Context context;

	private final DBConfig config;

	private final Class<T> modelClass;

	public DataBaseDao(String tableName, Context context, DBConfig config) {
		this.tableName = tableName;
		Context appContext = context.getApplicationContext();
		this.context = appContext != null ? appContext : context;
		this.config = config;
		this.modelClass = findModelClass();
	}

	/**
	 * 查询
	 * @return the rows as models, an empty list when none match
	 */
	public List<T> query(String[] columns, String selection, String[] selectionArgs, String groupBy,
			String having, String orderBy, String limit) {
		Cursor cursor = getDatabase().query(tableName, columns, selection, selectionArgs, groupBy, having,
				orderBy, limit);
		try {
			List<T> list = new ArrayList<T>();
			Column[] byIndex = new Column[cursor.getColumnCount()];
			Map<String, Column> byName = columnsByName(modelClass);
			for (int i = 0; i < byIndex.length; i++) {
				byIndex[i] = byName.get(cursor.getColumnName(i).toLowerCase(Locale.US));
			}
			while (cursor.moveToNext()) {
				T model = newModel();
				for (int i = 0; i < byIndex.length; i++) {
					if (byIndex[i] != null) {
						byIndex[i].read(cursor, i, model);
					}
				}
				list.add(model);
			}
			return list;
		} finally {
			cursor.close();
		}
	}

	/**
	 * The same query as query(...), declared to throw, for callers that handle its failure.
	 */
	public List<T> query2(String[] columns, String selection, String[] selectionArgs, String groupBy,
			String having, String orderBy, String limit) throws Exception {
		return query(columns, selection, selectionArgs, groupBy, having, orderBy, limit);
	}

	/**
	 * 执行查询语句
	 * @return one map per row, from each result column's name (or alias) to its value
	 */
	public List<Map<String, Object>> query(String sql, String[] selectionArgs) {
		Cursor cursor = getDatabase().rawQuery(sql, selectionArgs);
		try {
			List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
			while (cursor.moveToNext()) {
				Map<String, Object> row = new LinkedHashMap<String, Object>();
				for (int i = 0; i < cursor.getColumnCount(); i++) {
					row.put(cursor.getColumnName(i), cellValue(cursor, i));
				}
				list.add(row);
			}
			return list;
		} finally {
			cursor.close();
		}
	}

	/**
	 * 添加一条数据
	 * @return the new row's id; an integer key left 0 is set to it in the model
	 */
	public long add(T model) {
		long rowId = getDatabase().insertOrThrow(tableName, null, toValues(model, true));
		Column key = primaryKey(modelClass);
		if (key != null && key.generated && key.isUnset(model)) {
			key.setId(model, rowId);
		}
		return rowId;
	}

	/**
	 * 批量添加, all or none
	 * @return the number of rows added
	 */
	public int addAll(List<T> models) {
		SQLiteDatabase db = getDatabase();
		int count = 0;
		db.beginTransaction();
		try {
			for (T model : models) {
				add(model);
				count++;
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
		return count;
	}

	/**
	 * 更新: writes every column of the model but its key into the rows where matches
	 * @return the number of rows changed
	 */
	public int update(T model, String where) {
		return getDatabase().update(tableName, toValues(model, false), where, null);
	}

	/**
	 * 更新: writes the map's values under its keys (column names) into the rows where matches
	 */
	public int update(Map<String, Object> values, String where) {
		ContentValues contentValues = new ContentValues();
		for (Map.Entry<String, Object> entry : values.entrySet()) {
			putValue(contentValues, quote(entry.getKey()), entry.getValue());
		}
		return getDatabase().update(tableName, contentValues, where, null);
	}

	/**
	 * 删除
	 * @param whereArgs the values bound to the clause's "?", in order
	 * @return the number of rows deleted
	 */
	public int delete(String where, String... whereArgs) {
		return getDatabase().delete(tableName, where, whereArgs.length == 0 ? null : whereArgs);
	}

	/**
	 * 批量删除: deletes by each where clause in turn, a null clause deleting every row, all or none
	 * @return the number of rows deleted
	 */
	public int deleteAll(List<String> wheres) {
		SQLiteDatabase db = getDatabase();
		int count = 0;
		db.beginTransaction();
		try {
			for (String where : wheres) {
				count += db.delete(tableName, where, null);
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
		return count;
	}

	/**
	 * 清空表
	 */
	public int clear() {
		return getDatabase().delete(tableName, null, null);
	}

	/**
	 * 统计条数
	 * @param where a clause starting with "where", or empty for all rows
	 */
	public int getCount(String where) {
		Cursor cursor = getDatabase().rawQuery("SELECT COUNT(*) FROM " + tableName + " "
				+ (where == null ? "" : where), null);
		try {
			return cursor.moveToFirst() ? cursor.getInt(0) : 0;
		} finally {
			cursor.close();
		}
	}

	/**
	 * 执行SQL语句
	 * @return the number of rows an UPDATE or DELETE changed
	 */
	public int sqlCmd(String sql) {
		SQLiteStatement statement = getDatabase().compileStatement(sql);
		try {
			return statement.executeUpdateDelete();
		} finally {
			statement.close();
		}
	}

	/**
	 * 查询图片: decodes the blob in the first column of the first row
	 * @return the image, or null when there is no row or no image
	 */
	public Bitmap rawQueryBitmap(String sql, String[] selectionArgs) {
		Cursor cursor = getDatabase().rawQuery(sql, selectionArgs);
		try {
			if (cursor.moveToFirst() && !cursor.isNull(0)) {
				byte[] bytes = cursor.getBlob(0);
				return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
			}
			return null;
		} finally {
			cursor.close();
		}
	}

	private SQLiteDatabase getDatabase() {
		String path = context.getDatabasePath(config.name).getPath();
		Helper helper;
		synchronized (HELPERS) {
			helper = HELPERS.get(path);
			if (helper == null) {
				helper = new Helper(context, config);
				HELPERS.put(path, helper);
			}
		}
		SQLiteDatabase db = helper.getWritableDatabase();
		// A table already checked takes no lock: a thread inside a transaction (addAll) must not wait
		// for one that waits for the database while it checks another table.
		String key = path + "/" + tableName;
		if (!CHECKED_TABLES.contains(key)) {
			synchronized (CHECKED_TABLES) {
				if (!CHECKED_TABLES.contains(key)) {
					createOrAlterTable(db, tableName, modelClass);
					CHECKED_TABLES.add(key);
				}
			}
		}
		return db;
	}

	@SuppressWarnings("unchecked")
	private Class<T> findModelClass() {
		for (Class<?> c = getClass(); c != DataBaseDao.class; c = c.getSuperclass()) {
			Type type = c.getGenericSuperclass();
			if (type instanceof ParameterizedType) {
				Type argument = ((ParameterizedType) type).getActualTypeArguments()[0];
				if (argument instanceof Class && AbstractBaseModel.class.isAssignableFrom((Class<?>) argument)) {
					return (Class<T>) argument;
				}
			}
		}
		throw new IllegalStateException(getClass().getName() + " names no model class for " + tableName);
	}

	private T newModel() {
		try {
			Constructor<T> constructor = modelClass.getDeclaredConstructor();
			constructor.setAccessible(true);
			return constructor.newInstance();
		} catch (Exception e) {
			throw new IllegalStateException("Cannot create " + modelClass.getName(), e);
		}
	}

	/**
	 * The model's columns; an update leaves the key out, an insert only a key still to be given.
	 */
	private ContentValues toValues(T model, boolean forInsert) {
		ContentValues values = new ContentValues();
		for (Column column : columnsOf(modelClass)) {
			if (column.primaryKey && (!forInsert || (column.generated && column.isUnset(model)))) {
				continue;
			}
			putValue(values, quote(column.name), column.get(model));
		}
		return values;
	}

	private static void putValue(ContentValues values, String key, Object value) {
		if (value == null) {
			values.putNull(key);
		} else if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
			values.put(key, ((Number) value).intValue());
		} else if (value instanceof Long) {
			values.put(key, (Long) value);
		} else if (value instanceof Boolean) {
			values.put(key, (Boolean) value ? 1 : 0);
		} else if (value instanceof Float || value instanceof Double) {
			values.put(key, ((Number) value).doubleValue());
		} else if (value instanceof byte[]) {
			values.put(key, (byte[]) value);
		} else if (value instanceof Bitmap || value instanceof Drawable) {
			Bitmap bitmap = value instanceof Bitmap ? (Bitmap) value : BitmapUtils.drawable2Bitmap((Drawable) value);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			values.put(key, out.toByteArray());
		} else if (value instanceof Intent) {
			values.put(key, ((Intent) value).toUri(0));
		} else {
			values.put(key, value.toString());
		}
	}

	private static Object cellValue(Cursor cursor, int i) {
		switch (cursor.getType(i)) {
		case Cursor.FIELD_TYPE_INTEGER:
			return cursor.getLong(i);
		case Cursor.FIELD_TYPE_FLOAT:
			return cursor.getDouble(i);
		case Cursor.FIELD_TYPE_STRING:
			return cursor.getString(i);
		case Cursor.FIELD_TYPE_BLOB:
			return cursor.getBlob(i);
		default:
			return null;
		}
	}

	private static String quote(String name) {
		return "\"" + name + "\"";
	}

	/**
	 * Creates the table of the model, or adds the columns an older table lacks.
	 */
	static void createOrAlterTable(SQLiteDatabase db, String table, Class<?> model) {
		Set<String> existing = new HashSet<String>();
		Cursor cursor = db.rawQuery("PRAGMA table_info(" + quote(table) + ")", null);
		try {
			while (cursor.moveToNext()) {
				existing.add(cursor.getString(cursor.getColumnIndexOrThrow("name")).toLowerCase(Locale.US));
			}
		} finally {
			cursor.close();
		}
		List<Column> columns = columnsOf(model);
		if (existing.isEmpty()) {
			StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(table)).append(" (");
			for (int i = 0; i < columns.size(); i++) {
				Column column = columns.get(i);
				sql.append(i == 0 ? "" : ", ").append(quote(column.name)).append(' ').append(column.sqlType);
				if (column.primaryKey) {
					sql.append(column.generated ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
				}
			}
			db.execSQL(sql.append(')').toString());
		} else {
			for (Column column : columns) {
				if (!existing.contains(column.name.toLowerCase(Locale.US))) {
					db.execSQL("ALTER TABLE " + quote(table) + " ADD COLUMN " + quote(column.name) + " " + column.sqlType);
				}
			}
		}
	}

	private static final Map<Class<?>, List<Column>> COLUMNS = new HashMap<Class<?>, List<Column>>();

	static List<Column> columnsOf(Class<?> model) {
		synchronized (COLUMNS) {
			List<Column> columns = COLUMNS.get(model);
			if (columns == null) {
				columns = new ArrayList<Column>();
				Field idField = null;
				boolean annotated = false;
				for (Class<?> c = model; c != AbstractBaseModel.class && c != Object.class; c = c.getSuperclass()) {
					for (Field field : c.getDeclaredFields()) {
						int modifiers = field.getModifiers();
						String sqlType = sqlType(field.getType());
						if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
								|| sqlType == null) {
							continue;
						}
						field.setAccessible(true);
						boolean key = field.isAnnotationPresent(PrimaryKey.class);
						annotated |= key;
						if ("id".equalsIgnoreCase(field.getName()) && "INTEGER".equals(sqlType)) {
							idField = field;
						}
						columns.add(new Column(field, sqlType, key));
					}
				}
				if (!annotated && idField != null) {
					for (int i = 0; i < columns.size(); i++) {
						if (columns.get(i).field == idField) {
							columns.set(i, new Column(idField, "INTEGER", true));
						}
					}
				}
				COLUMNS.put(model, columns);
			}
			return columns;
		}
	}

	private static Map<String, Column> columnsByName(Class<?> model) {
		Map<String, Column> byName = new HashMap<String, Column>();
		for (Column column : columnsOf(model)) {
			byName.put(column.name.toLowerCase(Locale.US), column);
		}
		return byName;
	}

	private static Column primaryKey(Class<?> model) {
		for (Column column : columnsOf(model)) {
			if (column.primaryKey) {
				return column;
			}
		}
		return null;
	}

	private static String sqlType(Class<?> type) {
		if (type == int.class || type == Integer.class || type == long.class || type == Long.class
				|| type == short.class || type == Short.class || type == byte.class || type == Byte.class
				|| type == boolean.class || type == Boolean.class) {
			return "INTEGER";
		}
		if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
			return "REAL";
		}
		if (type == String.class || type == Intent.class) {
			return "TEXT";
		}
		if (type == byte[].class || type == Bitmap.class || type == Drawable.class) {
			return "BLOB";
		}
		return null;
	}

	/**
	 * One stored field of a model.
	 */
	static class Column {
		final Field field;
		final String name;
		final String sqlType;
		final boolean primaryKey;
		/** An integer key: the database gives it when a row is added with it unset. */
		final boolean generated;

		Column(Field field, String sqlType, boolean primaryKey) {
			this.field = field;
			this.name = field.getName();
			this.sqlType = sqlType;
			this.primaryKey = primaryKey;
			Class<?> type = field.getType();
			this.generated = primaryKey && (type == int.class || type == Integer.class || type == long.class
					|| type == Long.class);
		}

		Object get(Object model) {
			try {
				return field.get(model);
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}

		boolean isUnset(Object model) {
			Object value = get(model);
			return value == null || ((Number) value).longValue() == 0;
		}

		void setId(Object model, long id) {
			try {
				Class<?> type = field.getType();
				field.set(model, type == int.class || type == Integer.class ? (Object) (int) id : (Object) id);
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}

		void read(Cursor cursor, int i, Object model) {
			Class<?> type = field.getType();
			try {
				if (cursor.isNull(i)) {
					if (!type.isPrimitive()) {
						field.set(model, null);
					}
				} else if (type == int.class || type == Integer.class) {
					field.set(model, cursor.getInt(i));
				} else if (type == long.class || type == Long.class) {
					field.set(model, cursor.getLong(i));
				} else if (type == short.class || type == Short.class) {
					field.set(model, cursor.getShort(i));
				} else if (type == byte.class || type == Byte.class) {
					field.set(model, (byte) cursor.getInt(i));
				} else if (type == boolean.class || type == Boolean.class) {
					field.set(model, cursor.getInt(i) != 0);
				} else if (type == float.class || type == Float.class) {
					field.set(model, cursor.getFloat(i));
				} else if (type == double.class || type == Double.class) {
					field.set(model, cursor.getDouble(i));
				} else if (type == String.class) {
					field.set(model, cursor.getString(i));
				} else if (type == byte[].class) {
					field.set(model, cursor.getBlob(i));
				} else if (type == Intent.class) {
					field.set(model, Intent.parseUri(cursor.getString(i), 0));
				} else if (type == Drawable.class) {
					byte[] bytes = cursor.getBlob(i);
					field.set(model, new BitmapDrawable(null, BitmapFactory.decodeByteArray(bytes, 0, bytes.length)));
				} else {
					byte[] bytes = cursor.getBlob(i);
					field.set(model, BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
				}
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			} catch (URISyntaxException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	/**
	 * Opens a database file; creates the tables of its config's models, and on a version change
	 * adds what they lack. Rows are kept either way.
	 */
	private static class Helper extends SQLiteOpenHelper {

		private final DBConfig config;

		Helper(Context context, DBConfig config) {
			super(context, config.name, null, config.version);
			this.config = config;
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			for (Class<? extends AbstractBaseModel> model : config.models) {
				createOrAlterTable(db, model.getSimpleName(), model);
			}
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			onCreate(db);
		}

		@Override
		public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			onCreate(db);
		}
	}
}
