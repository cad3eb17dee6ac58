/*
 * Reads and writes book rows in the learning database, with a few lookups that return the first
 * matching row by id, download URL or server id. getBookList builds one raw SQL query that joins
 * each book to its subject and counts its bookmarks, then turns every result row into a map
 * holding a rebuilt BookEntity, a localised subject name and the bookmark count. saveOfUpdate uses
 * getBookEntityByServiceId to choose between update and add, so the server id acts as the key for
 * saving.
 */
package com.melsarel.learn.resources.lib.dao;

import android.content.Context;
import android.content.res.Resources;

import com.melsarel.learn.resources.lib.entity.BookEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 书籍 DAO层 
 */
public class BookDao extends LearnAbstractDataBaseDao<BookEntity>{

	/**
	 * The table name is the entity's simple name, "BookEntity", which is also the name the raw SQL
	 * in getBookList uses.
	 */
	private static final String tableName = BookEntity.class.getSimpleName();
	/**
	 * These constants are used as column names in selection strings and as aliases in the raw SQL,
	 * so each result map from query is keyed by them.
	 */
	private static final String COLUMNNAME_ID = "id";
	private static final String COLUMNNAME_LOCAL_PATH = "localPath";// 本地路径
	private static final String COLUMNNAME_LOCAL_ZIP_PATH = "localZipPath";
	private static final String COLUMNNAME_NAME = "name";
	private static final String COLUMNNAME_READED = "readed";
	private static final String COLUMNNAME_SUBJECT_ID = "subjectId";
	private static final String COLUMNNAME_TYPE = "type";
	private static final String COLUMNNAME_SUBJECT = "type";
	private static final String COLUMNNAME_DOWNLOAD_PATH = "downloadPath";
	private static final String COLUMNNAME_HOST = "host";
	private static final String COLUMNNAME_SERVERID = "serviceId";
	private static final String COLUMNNAME_SIZE = "size"; //文件大小
	private static final String COLUMNNAME_BOOKMARK_COUNT = "bookmarkCount";
	public static final String ENTITY = "entity";
	public static final String SUBJECT = "subject";
	public static final String BOOKMARK_COUNT = "bookmarkCount";

	public BookDao(Context context){
		super(tableName, context);
	}

	/**
	 * 通过ID查询信息
	 * 
	 * @return 返回查询到的信息
	 */
	public BookEntity getBookEntityById(int bookId){
		BookEntity bookEntity = null;
		// The id is joined straight into the selection; only the first row is returned, and null
		// when nothing matches.
		List<BookEntity> bookEntities = query(null, COLUMNNAME_ID + "=" + bookId, null, null, null, null, null);
		if(bookEntities != null && bookEntities.isEmpty() == false){
			bookEntity = bookEntities.get(0);
		}
		return bookEntity;
	}

	/**
	 * 通过下载链接查询信息
	 * 
	 * @return 返回查询到的信息
	 */
	public BookEntity getBookEntityByUrl(String url){
		BookEntity bookEntity = null;
		// The URL is a bound argument; String.valueOf turns a null url into the text "null", so a
		// null url matches only a stored "null" path.
		List<BookEntity> bookEntities = query(null, COLUMNNAME_DOWNLOAD_PATH + " = ?",
				new String[] { String.valueOf(url) }, null, null, null, null);
		if(bookEntities != null && bookEntities.isEmpty() == false){
			bookEntity = bookEntities.get(0);
		}
		return bookEntity;
	}

	/**
	 * 获取对应科目的所有教材
	 * 
	 * @param type 教材类别
	 * @param subjectId 科目ID，-1 表示所有科目
	 */
	public ArrayList<Map<String, Object>> getBookList(Context context, int type, int subjectId){
		StringBuilder sb = new StringBuilder();
		sb.append("SELECT book.ID AS ").append(COLUMNNAME_ID);// 编号
		sb.append(", book.LOCALPATH as ").append(COLUMNNAME_LOCAL_PATH);
		sb.append(", book.LOCALZIPPATH as ").append(COLUMNNAME_LOCAL_ZIP_PATH);
		sb.append(", book.NAME as ").append(COLUMNNAME_NAME);// 名称
		sb.append(", book.READED as ").append(COLUMNNAME_READED);
		sb.append(", book.SUBJECTID as ").append(COLUMNNAME_SUBJECT_ID);
		sb.append(", book.TYPE as ").append(COLUMNNAME_TYPE);
		sb.append(", book.DOWNLOADPATH as ").append(COLUMNNAME_DOWNLOAD_PATH);
		sb.append(", book.HOST as ").append(COLUMNNAME_HOST);
		sb.append(", book.SERVICEID as ").append(COLUMNNAME_SERVERID);
		sb.append(", book.SIZE as ").append(COLUMNNAME_SIZE);
		sb.append(", subject.NAME as ").append(COLUMNNAME_SUBJECT);
		// This correlated subquery counts the bookmarks whose BOOKID equals this book's ID, giving
		// 0 for a book with none.
		sb.append(",( SELECT count(bookmark.ID) FROM BookmarkEntity AS bookmark WHERE bookmark.BOOKID == book.ID) AS ")
				.append(COLUMNNAME_BOOKMARK_COUNT);
		// The LEFT JOIN keeps books with no matching subject row; for those books the subject
		// columns come back null.
		sb.append(" FROM BookEntity AS book LEFT JOIN SubjectEntity AS subject ON subject.ID == book.SUBJECTID WHERE book.TYPE = ")
				.append(type);
		// For example, type 2 with subjectId -1 keeps every subject, while subjectId 5 appends "
		// AND book.SUBJECTID = 5".
		if(subjectId != -1){
			sb.append(" AND book.SUBJECTID = ").append(subjectId);
		}
		List<Map<String, Object>> list = query(sb.toString(), null);
		ArrayList<Map<String, Object>> bookList = new ArrayList<Map<String, Object>>();
		if(list != null){
			BookEntity bookEntity;
			Map<String, Object> map;
			Object object;
			Object subjectName;
			Resources resources = context.getResources();
			String packageName = context.getPackageName();
			// toString is called on each column except the subject alias, so a null in any of them
			// throws a NullPointerException while this loop runs.
			for (Map<String, Object> map2 : list) {
				map = new HashMap<String, Object>();
				bookEntity = new BookEntity();
				bookEntity.setId(Integer.valueOf(map2.get(COLUMNNAME_ID).toString()));
				bookEntity.setLocalPath(map2.get(COLUMNNAME_LOCAL_PATH).toString());
				bookEntity.setLocalZipPath(map2.get(COLUMNNAME_LOCAL_ZIP_PATH).toString());
				bookEntity.setName(map2.get(COLUMNNAME_NAME).toString());
				bookEntity.setReaded(Integer.valueOf(map2.get(COLUMNNAME_READED).toString()));
				bookEntity.setSubjectId(Integer.valueOf(map2.get(COLUMNNAME_SUBJECT_ID).toString()));
				// The type is taken from the parameter rather than from the row; the WHERE clause
				// ensures the two are equal.
				bookEntity.setType(type);
				bookEntity.setDownloadPath(map2.get(COLUMNNAME_DOWNLOAD_PATH).toString());
				bookEntity.setHost(map2.get(COLUMNNAME_HOST).toString());
				bookEntity.setServiceId(Integer.valueOf(map2.get(COLUMNNAME_SERVERID).toString()));
				bookEntity.setSize(Integer.valueOf(map2.get(COLUMNNAME_SIZE).toString()));
				map.put(BookDao.ENTITY, bookEntity);
				// If the subject alias has no value, the fixed resource name str_book_math is used
				// as the default.
				subjectName = "str_book_math";
				object = map2.get(COLUMNNAME_SUBJECT);
				if(object != null){
					subjectName = object.toString();
				}
				// getIdentifier returns 0 for an unknown name, and getString then throws
				// Resources.NotFoundException.
				map.put(BookDao.SUBJECT, resources.getString(resources.getIdentifier(subjectName.toString(), "string", packageName)));
				// The count is stored exactly as query returned it, with no conversion to Integer.
				map.put(BookDao.BOOKMARK_COUNT, map2.get(COLUMNNAME_BOOKMARK_COUNT));
				bookList.add(map);
			}
		}
		return bookList;
	}

	/**
	 * 删除信息
	 * 
	 * @return 返回删除的条目 （条目）
	 */
	public int deletekEntityById(int bookId){
		// The result stays -1 only when delete throws; otherwise it is whatever delete returns.
		int flag = -1;
		try{
			flag = delete(COLUMNNAME_ID + " = " + bookId);
		}
		catch (Exception e){
			e.printStackTrace();
		}
		return flag;
	}

	/**
	 * 通过服务器ID 查询本地数据
	 */
	public BookEntity getBookEntityByServiceId(int serviceId){

		BookEntity bookEntity = null;
		// The server id is passed as a bound string argument; only the first matching row is used.
		List<BookEntity> bookEntities = query(null, COLUMNNAME_SERVERID + " = ?",
				new String[] { serviceId + "" }, null, null, null, null);
		if(bookEntities != null && bookEntities.isEmpty() == false){
			bookEntity = bookEntities.get(0);
		}
		return bookEntity;
	}

	/**
	 * 判断数据是否存在，存在则更新，否则新增
	 * 
	 * @param bookEntity
	 */
	public synchronized int saveOfUpdate(BookEntity bookEntity){
		// The result stays 0 when the entity is null or when update or add throws.
		int result = 0;
		if(bookEntity != null){
			// Whether a row exists is decided by serviceId, not by the local id.
			BookEntity bookEntityDB = getBookEntityByServiceId(bookEntity.getServiceId());
			if(bookEntityDB != null){
				try{
					// Every row with this serviceId is overwritten with the given entity.
					result = update(bookEntity, COLUMNNAME_SERVERID + " = " + bookEntityDB.getServiceId());
				}
				catch (Exception e){
					e.printStackTrace();
				}
			}
			else{
				try{
					// The long returned by add is narrowed to int.
					result = (int) add(bookEntity);
				}
				catch (Exception e){
					e.printStackTrace();
				}
			}
		}
		return result;
	}

}
