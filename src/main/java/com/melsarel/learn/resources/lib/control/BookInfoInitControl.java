/*
 * Fills the subject, level and grade tables from data parsed by BookXMLParse, and does so only
 * while a shared-preference flag is unset. init checks the flag. If the flag is set, init calls
 * the callback at once; otherwise it starts asyncInitData. asyncInitData shows a non-cancelable
 * progress dialog, runs initBookBaseData in a background task, then dismisses the dialog and calls
 * the callback. initBookBaseData checks the flag again under a lock, so overlapping runs import
 * only once, and it sets the flag after the three imports.
 */
package com.melsarel.learn.resources.lib.control;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.melsarel.base.utils.component.DialogUtil;
import com.melsarel.base.utils.thread.async.AsyncTaskEmulate;
import com.melsarel.learn.resources.lib.R;
import com.melsarel.learn.resources.lib.dao.BookLevelDao;
import com.melsarel.learn.resources.lib.dao.GradeDao;
import com.melsarel.learn.resources.lib.dao.SubjectDao;
import com.melsarel.learn.resources.lib.entity.BookLevelEntity;
import com.melsarel.learn.resources.lib.entity.GradeEntity;
import com.melsarel.learn.resources.lib.entity.SubjectEntity;
import com.melsarel.learn.resources.lib.util.LearnConstantSharedPreference;
import com.melsarel.learn.resources.lib.xml.BookXMLParse;

import java.util.ArrayList;
import java.util.Map;

public class BookInfoInitControl {

	private final static String TAG = BookInfoInitControl.class.getSimpleName();
	
	/**
	 * Held so the completion handler can dismiss the dialog that asyncInitData showed.
	 */
	private ProgressDialog mProgressDialog;
	
	/**
	 * 初始化完成回调
	 *
	 */
	public interface BookInfoComplete{
		
		/**
		 * 执行完成之后回调
		 */
		public void onComplete();
	}
	
	/**
	 * 书籍、年级等级基本信息初始化
	 * @param activity 上下文
	 * @param bookComplete 初始化完成回调
	 */
	public void init(Activity activity, BookInfoComplete bookComplete){
		// When the flag is set, the callback runs right away on the caller's thread; otherwise it
		// runs only after the background import ends.
		boolean bookInit = LearnConstantSharedPreference.getBookInit(activity);
		
		if(!bookInit){
			asyncInitData(activity, bookComplete);
		}else{
			// 初始化完成的回调
			if(null != bookComplete){
				bookComplete.onComplete();
			}
		}
	}
	
	/**
	 * 导入学习模块科目信息数据，存入数据库
	 */
	private void initSyncTutorial(Context context){
		ArrayList<SubjectEntity> subjectEntities = BookXMLParse.getInitSubjectEntities(context);
		SubjectDao subjectDao = new SubjectDao(context);
		
		// Clearing first makes the import replace existing rows instead of adding to them. An
		// exception is only printed, so the table may be left empty or partly filled.
		try{
			subjectDao.clear();
			subjectDao.addAll(subjectEntities);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * 导入学习模块年级信息数据，存入数据库
	 */
	private void initGrade(Context context){
		 ArrayList<GradeEntity> gradeEntities = BookXMLParse.getInitGradeEntity(context);
		 GradeDao gradeDao = new GradeDao(context);
		 
		 try{
			 gradeDao.clear();
			 gradeDao.addAll(gradeEntities);
		 }catch(Exception e){
			 e.printStackTrace();
		 }
	}
	
	/**
	 * 初始化书籍级别数据，存入数据库
	 */
	private void initLevel(Context context){
		ArrayList<BookLevelEntity> bookLevelEntities = BookXMLParse.getInitLevelEntities(context);
		BookLevelDao bookLevelDao = new BookLevelDao(context);
		
		// Exceptions are caught here as in the other imports, so initBookBaseData still goes on to
		// the grades and sets the flag even when one import fails.
		try {
			bookLevelDao.clear();
			bookLevelDao.addAll(bookLevelEntities);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 异步加载初始化数据
	 * @param activity
	 * @param bookComplete
	 */
	public void asyncInitData(final Activity activity, 
			final BookInfoComplete bookComplete){
		// The user cannot cancel this dialog, so it stays up until the completion handler
		// dismisses it.
		mProgressDialog = DialogUtil.getProgressDialogCancelIsFalse(activity,
				activity.getString(R.string.str_data_init));
		mProgressDialog.show();
		
		AsyncTaskEmulate.startAsyncTask(new AsyncTaskEmulate.PrepareCall<Void>() {
			
			@Override
			public Void call() {
				return null;
			}
		}, new AsyncTaskEmulate.BackgroundCall<Map<String,Object>>() {
			
			@Override
			public Map<String, Object> call(AsyncTaskEmulate.IProgressListener iProgressListener) {
				// 基本信息初始化
				initBookBaseData(activity);
				// The result is unused; the completion handler only needs to know that the work
				// has ended.
				return null;
			}
		}, new AsyncTaskEmulate.PostCall<Map<String,Object>>() {
			
			@Override
			public void handle(Map<String, Object> result) {
				DialogUtil.dismissProgressDialog(activity, mProgressDialog);
				
				// 初始化完成的回调
				if(null != bookComplete){
					bookComplete.onComplete();
				}
			}
		}, null);
	}
	
	/**
	 * 初始化书籍基本信息据
	 */
	private void initBookBaseData(Activity activity){
		// Locks on TAG, a static field that is the same object for every instance, so imports from
		// different controller instances run one at a time.
		synchronized (TAG) {
			boolean bookInit = LearnConstantSharedPreference.getBookInit(activity);
			// 仅初始化一次
			if(!bookInit){
				// 初始化科目、级别和年级
				initSyncTutorial(activity);
				initLevel(activity);
				initGrade(activity);
				// The flag is set only after all three import steps have run. If the process stops
				// earlier, the next init call imports again.
				LearnConstantSharedPreference.setBookInit(activity, true);
			}
		}
	}
}
