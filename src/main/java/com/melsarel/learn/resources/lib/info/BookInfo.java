/*
 * Collects the shared constants for books: type codes, the mode strings the book list service
 * accepts, reading-state flags, default cover drawables, question-type codes and subject removal
 * flags, all used as static fields.
 */
package com.melsarel.learn.resources.lib.info;

import com.melsarel.learn.resources.lib.R;

public class BookInfo {
    /**
     * 电子课本
     */
    public static final int BOOK_TYPE_SYNC_TUTORIALS = 0;
    /**
     * 中考课本
     */
    public static final int BOOK_TYPE_EXAM_JUNIOR = 1;
    /**
     * 高考课本
     */
    public static final int BOOK_TYPE_EXAM_COLLEGE = 2;
	
	/**
	 * BookstoreFactory compares the requested mode with index 0 and index 1 to set book type 0 or
	 * 1.
	 */
	public static final String[] MODEL_CHINESE = {"\u036c\ufffd\ufffd\ufffd\u0338\ufffd",
			"\u04ee\ufffd\ufffd\ufffd\u0438\u07ff\ufffd"};
	public static final String[] MODEL_EXAM_TYPE = {"\ufffd\u043f\ufffd", "\ufffd\u07ff\ufffd"};

    /**  电子课本 》 书本类型 */
	public static final int BOOK_TYPE_EXAM_JUNIOR_COLLEGE = 1; //中考课本
    
    /** 书本已经在阅读 */
	public static final int BOOK_READED = 1; 
    
    /** 书本未读过 */
	public static final int BOOK_UNREADED = 0;
    
    /** 默认书籍图片封面 */
	public final static int[] FRONT_COVER_ARRAY = {R.drawable.front_cover_cyan_blue,
			R.drawable.front_cover_red, R.drawable.front_cover_blue,
			R.drawable.front_cover_green, R.drawable.front_cover_purple};
	
	 /**  单选题 */ 
	public static final int QUESTION_TYPE_SINGLE_CHOISE = 1;

	/**  判断题 */  
	public static final int QUESTION_TYPE_JUDGE = 3;
	
	/**  填空题 */  
	public static final int QUESTION_TYPE_FILL_BLANK = 5;
	
	/**  问答题 */  
	public static final int QUESTION_TYPE_Q_AND_A = 6;
	
	/** 默认 表示科目不允许删除*/
	public static final int SUBJECT_DEFAULT_NOT_ALLOW_REMOVE = 1; 
	/** 默认 表示科目允许删除*/
	public static final int SUBJECT_DEFAULT_ALLOW_REMOVE = 0; 
}
