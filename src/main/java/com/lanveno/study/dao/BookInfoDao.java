/*
 * Gives access to the BookInfoEntity table through the inherited query, add, update and delete
 * calls. Most methods catch any exception, print it and return null, 0 or an empty list, so
 * callers see a failure only as missing data. Id and grade selections are built by string
 * concatenation, while the zip path and name lookups bind their value as a ? argument.
 */
package com.lanveno.study.dao;

import android.content.Context;

import com.lanveno.study.entity.BookInfoEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * BookInfo数据访问对象
 */
public class BookInfoDao extends AbstractDataBaseDao<BookInfoEntity> {
	/**
	 * The table name equals the entity's simple class name, BookInfoEntity.
	 */
	private static final String tableName = BookInfoEntity.class.getSimpleName();
	
	public BookInfoDao(Context context) {
		super(tableName, context);
	}
	
	/**根据书籍id获取相应的书籍，id为-1时获取全部书籍
	 * @param bookId
	 * @return
	 */
	public List<BookInfoEntity> getBookInfoList(int bookId) {
		
		List<BookInfoEntity> bookInfoList = null;
		try {
			// An id of -1 selects every row, and any other id filters on bookId.
			if (bookId == -1) {
				bookInfoList = query(null, null, null, null, null, null, null);
			} else {
				bookInfoList = query(null, "bookId=" + bookId, null, null, null,
						null, null);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bookInfoList;
	}
	
	/**根据书籍id获取相应的书籍
	 * @param bookId
	 * @return
	 */
	public BookInfoEntity getBookById(int bookId) {
		BookInfoEntity bookInfo = null;
		try {
			// An id of -1 skips the query and returns null. When several rows match, the first one
			// is returned.
			if (bookId != -1) {
				List<BookInfoEntity> bookInfoList = query(null, "bookId="+bookId, null, null, null,
						null, null);
				if (bookInfoList != null && bookInfoList.size() > 0) {
					bookInfo = bookInfoList.get(0);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bookInfo;
	}
	
	/**获取指定年级中已下载的书籍
	 * @param gradeId
	 * @return
	 */
	public List<BookInfoEntity> getBookByGrade(int gradeId) {
		List<BookInfoEntity> list = new ArrayList<BookInfoEntity>();
		try {
			List<BookInfoEntity> bookInfoList = query(null, "gradeId="+gradeId, null, null, null, null, null);
			// If the query returns null, the loop throws, the catch swallows the exception and an
			// empty list comes back.
			for (BookInfoEntity book : bookInfoList) {
				// Both state 1 and state 5 count as downloaded, here and in
				// getBookInfoDownloadedList.
				if (book.getDownloadState() == 1 || book.getDownloadState() == 5) {
					list.add(book);// 在下载完成的书籍列表中添加该书籍
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**筛选全部的书籍
	 * @return
	 */
	public List<BookInfoEntity> getBookInfoList() {
		
		List<BookInfoEntity> bookInfoList = null;
		try {
			bookInfoList = query(null, null, null, null, null, null, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bookInfoList;
	}
	
	/**筛选已下载的书籍
	 * @return
	 */
	public List<BookInfoEntity> getBookInfoDownloadedList() {
		
		List<BookInfoEntity> list = new ArrayList<BookInfoEntity>();
		try {
			List<BookInfoEntity> bookInfoList = query(null, null, null, null, null, null, null);
			for (BookInfoEntity book : bookInfoList) {
				if (book.getDownloadState() == 1 || book.getDownloadState() == 5) {
					list.add(book);// 在下载完成的书籍列表中添加该书籍
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/** 增加书籍信息
	 * 
	 * @param bookInfoEntity
	 * @return
	 */
	public int addBookInfoEntity(BookInfoEntity bookInfoEntity) {
		int result = 0;
		try {
			// The value from add is narrowed to int, and 0 is also returned when add throws.
			result = (int) add(bookInfoEntity);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 删除书籍信息实体
	 * 
	 * @param bookInfoEntity
	 * @return
	 */
	public int deleteBookInfoEntity(BookInfoEntity bookInfoEntity) {
		int result = 0;
		try {
			// 转义单引号，避免书名破坏SQL语句
			String bookName = String.valueOf(bookInfoEntity.getBookName()).replace("'", "''");
			result = delete("bookName='"+bookName+"'");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/** 根据zipPath获取对应的书的信息
	 * 
	 * @param zipPath
	 * @return
	 */
	public BookInfoEntity getByZipPath(String zipPath) {
		// Unlike most methods here, this method does not catch exceptions from query, so they
		// reach the caller.
		List<BookInfoEntity> bookinfos = query(null, "zipPath=?",
				new String[] { zipPath }, null, null, null, null);
		if (bookinfos != null && !bookinfos.isEmpty()) {
			return bookinfos.get(0);
		}
		return null;
	}
	
   /**
    * 更新数据库
    * @param bookInfo
    * @param bookId
    */
	public void updata(BookInfoEntity bookInfo ,int bookId) {
		try {
			// Every row whose bookId matches is overwritten from bookInfo. Failures are only
			// printed, and no result is returned.
			super.update(bookInfo,"bookId="+bookId);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/** 根据bName获取对应的书的信息
	 * 
	 * @param bName
	 * @return
	 */
	public BookInfoEntity getByBookName(String bName) {
		List<BookInfoEntity> bookinfos = query(null, "BOOKNAME=?",
				new String[] { bName }, null, null, null, null);
		if (bookinfos != null && !bookinfos.isEmpty()) {
			return bookinfos.get(0);
		}
		return null;
	}
}
