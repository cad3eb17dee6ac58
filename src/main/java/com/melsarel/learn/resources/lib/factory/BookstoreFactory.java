/*
 * Queries the /study/booklist service for one page of books filtered by keyword, grade, subject,
 * level and mode, and returns the map built by BookstoreJsonParse. When the response's ret is 0,
 * each listed book gets a subject id looked up from its name and a type derived from the requested
 * mode. It is then swapped for the locally stored copy if BookDao already holds a book with the
 * same service id. A non-zero state returns the parser's exception message map, and a thrown
 * exception returns null.
 */
package com.melsarel.learn.resources.lib.factory;

import android.content.Context;

import com.melsarel.base.utils.httputil.RetObj;
import com.melsarel.learn.resources.lib.dao.BookDao;
import com.melsarel.learn.resources.lib.entity.BookEntity;
import com.melsarel.learn.resources.lib.entity.SubjectEntity;
import com.melsarel.learn.resources.lib.info.BookInfo;
import com.melsarel.learn.resources.lib.json.parse.BookstoreJsonParse;
import com.melsarel.learn.resources.lib.util.BookUtil;
import com.melsarel.library.util.LibCommonUtil;
import com.melsarel.library.util.service.data.LibAbstractServiceDataSynch;

import java.util.List;
import java.util.Map;

/**
 * 
 * @Description: 书城
 * 
 */

public class BookstoreFactory extends LibAbstractServiceDataSynch {

	
	/**
	 * 关键字
	 */
	private static final String KEYWORD = "keyword";
	

	/**
	 * 书本模式
	 */
	private static final String TYPE = "type";
	
	/**
	 * 级别
	 */
	private static final String LEVEL = "level";
	
	/**
	 * 书本的年级
	 */
	private static final String GRADE = "grade";

	/**
	 * 书本的科目
	 */
	private static final String SUBJECT = "subject";
	
	/**
	 * 分页 - 每页的总数量
	 */
	private static final String PAGE_SIZE = "page_size";
	
	/**
	 * 分页 - 当前页签
	 */
	private static final String PAGE_INDEX = "page_index";
	
	private BookstoreJsonParse mBookstoreJsonParse = new BookstoreJsonParse();
	
	/**
	 * 通过过滤的字段内容 获得过滤的书本信息 
	 * @param context 上下文
	 * @param pageIndex 当前页
	 * @param pageSize 每页数量
	 * @param keyword 关键词内容
	 * @param grade 年级信息
	 * @param subjectEntity 学科实体
	 * @param level 书本级别
	 * @param type 书本模式，对应 BookInfo.MODEL_CHINESE
	 * @return mapData
	 */
	public Map<String, Object> getBookEntities(Context context, int pageIndex, int pageSize, String keyword, String grade, SubjectEntity subjectEntity, String level, String type) {
		Map mapData;
		Map<String, Object> map = LibCommonUtil.getHttpMapParameter(context);
		
		// Null filters are sent as empty strings, so every filter key is present in the request.
		map.put(KEYWORD, nullToEmpty(keyword));
		map.put(GRADE, nullToEmpty(grade));
		map.put(PAGE_INDEX, pageIndex);
		map.put(PAGE_SIZE, pageSize);
		map.put(TYPE, nullToEmpty(type));
		map.put(LEVEL, nullToEmpty(level));

		// Without a subject the filter is empty; otherwise the subject's simplified-Chinese name
		// is sent, not its id or display name.
		if (subjectEntity == null) {
			map.put(SUBJECT, nullToEmpty(""));
		} else {
			map.put(SUBJECT, nullToEmpty(subjectEntity.getChinese()));
		}
		
		try {
			// A non-zero state goes to exceptionMessage, and state 0 goes to the list parser.
			RetObj retObj = (RetObj) super.downloadServiceDataByFunction(context, "/study/booklist", map, 1);
			if (retObj.getState() == 0) {
				mapData = mBookstoreJsonParse.bookListJsonParse(retObj);

				// The parser copies the response's ret into the map; only ret 0 is post-processed,
				// and other values are returned as parsed.
				if (mapData != null && mapData.get("ret") != null
						&& Integer.valueOf(mapData.get("ret").toString()).intValue() == 0) {

					Object obj = mapData.get(BookstoreJsonParse.LIST);
					List<BookEntity> bookEntityList = null;
					if (obj != null) {
						bookEntityList = (List<BookEntity>) obj;
					}

					// 如果从后台获取的书本列表不为空的时候
					if (bookEntityList != null) {
						BookDao bookDao = new BookDao(context);
						for (int j = 0; j < bookEntityList.size(); j++) {
							BookEntity bookEntity = bookEntityList.get(j);
							// The subject id is looked up by book name through BookUtil, because
							// the parser reads no subject from the response.
							bookEntity.setSubjectId(BookUtil.getInstance(context).getSubjectIdByBookName(bookEntity.getName()));

							// A mode equal to MODEL_CHINESE[0] gives type 0
							// (BOOK_TYPE_SYNC_TUTORIALS) and MODEL_CHINESE[1] gives type 1; any
							// other mode leaves the type as parsed.
							if (BookInfo.MODEL_CHINESE[0].equals(type)) {
								bookEntity.setType(BookInfo.BOOK_TYPE_SYNC_TUTORIALS);
							} else if (BookInfo.MODEL_CHINESE[1].equals(type)) {
								bookEntity.setType(BookInfo.BOOK_TYPE_EXAM_JUNIOR_COLLEGE);
							}

							// A stored book with the same service id replaces the fresh entry at
							// the same index, so the stored copy is returned instead of the server
							// fields, the computed subject id and the type.
							BookEntity bookEntityDB = bookDao.getBookEntityByServiceId(bookEntity.getServiceId());
							if (bookEntityDB != null) {
								bookEntityList.set(j, bookEntityDB);
							}
						}

                        // Writes the list back under LIST; it is the same list object the parser
                        // stored there.
                        mapData.put(BookstoreJsonParse.LIST, bookEntityList);
					}
				}
			} else {
                mapData = mBookstoreJsonParse.exceptionMessage(retObj);
			}
		} catch (Exception e) {
			// Any exception discards the partially built map, and the method returns null.
			mapData = null;
			e.printStackTrace();
		}
		return mapData;
	}
	
	private String nullToEmpty(String obj) {
		return obj == null ? "" : obj;
	}
}
