/*
 * Drives a book reader screen. It picks a reader for the book's local zipped or unzipped copy, or
 * for the online preview when no local path is set but a preview path is. Content then loads in
 * three chained background steps: outline list, then the chosen outline's units, then the chosen
 * unit's content view. Each step pushes its list and selection back into the BookReaderActivity.
 * Bookmarks are stored per book id; choosing one from the dialog re-enters the chain at the unit
 * step. unzipBook extracts a zipped book beside its archive and then restarts the chain.
 */
package com.melsarel.learn.resources.lib.control;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.AdapterView;

import com.melsarel.base.utils.StringUtil;
import com.melsarel.base.utils.ZipUtil;
import com.melsarel.base.utils.component.DialogUtil;
import com.melsarel.base.utils.component.ToastUtil;
import com.melsarel.base.utils.thread.async.AsyncTaskEmulate;
import com.melsarel.learn.resources.lib.BookReaderActivity;
import com.melsarel.learn.resources.lib.R;
import com.melsarel.learn.resources.lib.adapter.BookmarkDialogAdapter;
import com.melsarel.learn.resources.lib.dao.BookDao;
import com.melsarel.learn.resources.lib.dao.BookmarkDao;
import com.melsarel.learn.resources.lib.entity.BookEntity;
import com.melsarel.learn.resources.lib.entity.BookmarkEntity;
import com.melsarel.learn.resources.lib.entity.OutlineEntity;
import com.melsarel.learn.resources.lib.entity.UnitEntity;
import com.melsarel.learn.resources.lib.reader.ReaderInterface;
import com.melsarel.learn.resources.lib.reader.ReaderLocal;
import com.melsarel.learn.resources.lib.reader.ReaderOnline;
import com.melsarel.learn.resources.lib.views.BookListDialog;
import com.melsarel.library.util.LibCommonUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BookReaderControl {

	/**
	 * Content type passed to the reader when an outline with a path is shown without a unit.
	 */
	public static final String CONTEXT_TYPE_HTML = "html";
	public static final String CONTEXT_TYPE_QUESTION = "question";
		
	/** 试题继续图片根文件夹 */
	public static final String MAP_KEY_QUESTION_DIR = "questionDir";
	/** 试题实体 */
	public static final String MAP_KEY_QUESTION_ENTITY = "questionEntities";
	/**　文件实际加载路径 */
	public static final String MAP_KEY_LOAD_FILE_PATH = "loadFilePath";
	
	/**
	 * Key of the unzip result map, written in the background step and read in the completion step.
	 */
	private String KEY_UNZIP_SUCCESS = "unzipSuccess";
	
	private BookReaderActivity mBookReaderActivity;
	private BookEntity mBookEntity;
	
	/**
	 * Stays null when the book has neither a local path nor a preview path; every loader step
	 * calls into it.
	 */
	private ReaderInterface mReaderInterface;
	
	private ProgressDialog mProgressDialog;
	
	private BookListDialog mBookmarkListDialog;
	
	private BookmarkDialogAdapter mBookmarkDialogAdapter;
	
	public BookReaderControl(BookReaderActivity bookReaderActivity, BookEntity bookEntity){
		this.mBookReaderActivity = bookReaderActivity;
		this.mBookEntity = bookEntity;
		
		// The local reader is chosen when either local path is set. The preview path is consulted
		// only when both local paths are empty.
		if(StringUtil.isEmpty(mBookEntity.getLocalZipPath()) && StringUtil.isEmpty(mBookEntity.getLocalPath())){
			if(!StringUtil.isEmpty(mBookEntity.getPreviewPath())){
				mReaderInterface = new ReaderOnline(mBookEntity, mBookReaderActivity);
			}
		}else{
			mReaderInterface = new ReaderLocal(mBookEntity);
		}
	}
	
	/**
	 * Repeats the constructor's choice so a reader picked after unzipBook sets the local path uses
	 * the extracted copy; loadBookOutlineList calls it on every load.
	 */
	public void getInterface(){
		if(StringUtil.isEmpty(mBookEntity.getLocalZipPath()) && StringUtil.isEmpty(mBookEntity.getLocalPath())){
			if(!StringUtil.isEmpty(mBookEntity.getPreviewPath())){
				mReaderInterface = new ReaderOnline(mBookEntity, mBookReaderActivity);
			}
		}else{
			mReaderInterface = new ReaderLocal(mBookEntity);
		}
	}
	
	/**
	 * 加载书籍目录
	 * @param preOutlineName 左侧目录选中项的目录名
	 * @param preUnitName 左侧目录选中项的单元名
	 */
	public void loadBookOutlineList(final String preOutlineName, final String preUnitName){
		
		AsyncTaskEmulate.startAsyncTask(new AsyncTaskEmulate.PrepareCall<Void>() {
			
			@Override
			public Void call() {
				return null;
			}
		}, new AsyncTaskEmulate.BackgroundCall<ArrayList<OutlineEntity>>() {
			
			@Override
			public ArrayList<OutlineEntity> call(AsyncTaskEmulate.IProgressListener iProgressListener) {
				getInterface();
				// Runs in the background step right after getInterface, so the reader matches the
				// book's current paths.
				return mReaderInterface.getOutlineEntities();
			}
		}, new AsyncTaskEmulate.PostCall<ArrayList<OutlineEntity>>() {
			
			@Override
			public void handle(ArrayList<OutlineEntity> result) {
				OutlineEntity outlineEntity = null;
				if(null != result && !result.isEmpty()){
					// 无任何历史记录，获取第一项目录展示
					if(StringUtil.isEmpty(preOutlineName)){
						outlineEntity = result.get(0);
						if(StringUtil.isEmpty(outlineEntity.getPath()) &&
								null != outlineEntity.getChildOutlines() &&
								!outlineEntity.getChildOutlines().isEmpty()){
							outlineEntity = outlineEntity.getChildOutlines().get(0);
						}
						loadBookUnitList(outlineEntity, preUnitName);
					}else{
						// 存在历史记录
						// 右侧单元加载
						outlineEntity = getPreOutlineEntity(result, preOutlineName);
						loadBookUnitList(outlineEntity, preUnitName);
					}
				}
				// These calls run even for a null or empty result, in which case the selected
				// outline is set to null.
				mBookReaderActivity.setSelectedOutline(outlineEntity);
				mBookReaderActivity.setOutlineListData(result);
				mBookReaderActivity.refreshOutlineList();
			}
		}, null);
	}
	
	/**
	 * 获取指定名称的目录实体
	 * @param outlineEntities 目录实体列表
	 * @param preOutlineName 指定名称
	 * @return 指定目录实体
	 */
	private OutlineEntity getPreOutlineEntity(ArrayList<OutlineEntity> outlineEntities,
													String preOutlineName){
		// Searches only two levels, the top outlines and their direct children, and returns the
		// first name match in list order.
		if(null != outlineEntities){
			for(OutlineEntity outlineEntity : outlineEntities){
				// 查找到该目录
				if(preOutlineName.equals(outlineEntity.getName())){
					return outlineEntity;
				}
				
				// 查找是否在子目录
				ArrayList<OutlineEntity> childOutlineEntities = outlineEntity.getChildOutlines();
				if(null == childOutlineEntities){
					continue;
				}
				for(OutlineEntity childOutlineEntity : childOutlineEntities){
					// 查找到该目录的子目录
					if(preOutlineName.equals(childOutlineEntity.getName())){
						return childOutlineEntity;
					}
				}
			}
		}
		
		return null;
	}
	
	/**
	 * 加载单元列表
	 * @param outlineEntity 目录实体
	 * @param preUnitName 左侧目录选中项的单元名
	 */
	public void loadBookUnitList(final OutlineEntity outlineEntity, final String preUnitName){
		// 异步加载单元
		AsyncTaskEmulate.startAsyncTask(new AsyncTaskEmulate.PrepareCall<Void>() {

			@Override
			public Void call() {
				return null;
			}
		}, new AsyncTaskEmulate.BackgroundCall<ArrayList<UnitEntity>>() {
			
			@Override
			public ArrayList<UnitEntity> call(AsyncTaskEmulate.IProgressListener iProgressListener) {
				// A null outline yields a null unit list, and the completion handler passes a null
				// unit on to loadBookContent.
				if(null == outlineEntity){
					return null;
				}

				return mReaderInterface.getUnitEntities(outlineEntity);
			}

		}, new AsyncTaskEmulate.PostCall<ArrayList<UnitEntity>>() {
			
			@Override
			public void handle(ArrayList<UnitEntity> result) {
				UnitEntity unitEntity = null;
				if(null != result && !result.isEmpty()){
					if(StringUtil.isEmpty(preUnitName)){
						unitEntity = result.get(0);
					}else{
						unitEntity = getPreUnitEntity(result, preUnitName);
					}
				}
				// Content loading is chained here even when no unit was picked; loadBookContent
				// then falls back to the outline's own page.
				loadBookContent(outlineEntity, unitEntity);
				mBookReaderActivity.setUnitListData(result);
				mBookReaderActivity.setSelectedUnitEntity(unitEntity);
				mBookReaderActivity.refreshUnitList();
			}
		},null);
	}
	
	private UnitEntity getPreUnitEntity(ArrayList<UnitEntity> unitEntitie , String preUnitName){
		// 书签可能没有单元名，单元列表也可能尚未加载
		if(null == unitEntitie || null == preUnitName){
			return null;
		}
		for(UnitEntity unitEntity : unitEntitie){
			// 查找到该目录
			if(preUnitName.equals(unitEntity.getName())){
				return unitEntity;
			}
		}
		
		return null;
	}
	
	/**
	 * 加载单元数据
	 * @param outlineEntity
	 * @param unitEntity
	 */
	public void loadBookContent(final OutlineEntity outlineEntity, final UnitEntity unitEntity){
		// 异步加载内容
		AsyncTaskEmulate.startAsyncTask(new AsyncTaskEmulate.PrepareCall<Void>() {
			
			@Override
			public Void call() {
				return null;
			}
		}, new AsyncTaskEmulate.BackgroundCall<Map<String,Object>>() {
			
			@Override
			public Map<String, Object> call(AsyncTaskEmulate.IProgressListener iProgressListener) {

				return mReaderInterface.getContent(mBookReaderActivity, outlineEntity, unitEntity);
			}
		}, new AsyncTaskEmulate.PostCall<Map<String,Object>>() {
			
			@Override
			public void handle(Map<String, Object> result) {
				if(null != result){
					String contextType = null;
					
					// With no unit, an outline that has a path is shown as HTML; otherwise
					// contextType stays null and is passed on as is. With a unit, the unit's own
					// type decides.
					if (null==unitEntity){
						if (!StringUtil.isEmpty(outlineEntity.getPath())) 
							contextType=CONTEXT_TYPE_HTML;	
					}else{
						contextType=unitEntity.getType();
					}			
					
					mBookReaderActivity.setBookReaderContent(
							mReaderInterface.getReaderContentView(mBookReaderActivity, 
									contextType, result));
				}
			}
		}, null);
	}
	
	/**
	 * 添加书签
	 * @param outlineEntity
	 * @param unitEntity
	 */
	public void addBookmark(OutlineEntity outlineEntity, UnitEntity unitEntity){
		
		// A bookmark needs a book and an outline; the unit name is optional and stays unset when
		// unitEntity is null.
		if(null == mBookEntity || null == outlineEntity){
			return;
		}
		
		BookmarkDao bookmarkDao = new BookmarkDao(mBookReaderActivity);
		BookmarkEntity bookmarkEntity = new BookmarkEntity();
		bookmarkEntity.setBookId(mBookEntity.getId());
		if(null != unitEntity){
			bookmarkEntity.setUnit(unitEntity.getName());
		}
		bookmarkEntity.setOutline(outlineEntity.getName());
		Date now = LibCommonUtil.getServiceTimeOfLocal(mBookReaderActivity);
		// The time is stored as the Date's millisecond value written as a string.
		bookmarkEntity.setAddDatetime(String.valueOf(now.getTime()));
		
		try{
			bookmarkDao.addBookmarkEntity(bookmarkEntity);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * 显示书签列表
	 */
	public void showBookmarkDialog(){
		BookmarkDao bookmarkDao = new BookmarkDao(mBookReaderActivity);
		List<BookmarkEntity> bookmarkEntities =  
				bookmarkDao.getBookmarkEntitiesByBookId(mBookEntity.getId());
		
		// The adapter and the dialog are created once and reused; each call only swaps in the
		// latest bookmark list.
		if(null != bookmarkEntities){
			if(null == mBookmarkDialogAdapter){
				mBookmarkDialogAdapter = new BookmarkDialogAdapter(mBookReaderActivity);
			}
			mBookmarkDialogAdapter.setBookmarkEntities(bookmarkEntities);
			
			if(null == mBookmarkListDialog){
				mBookmarkListDialog = new BookListDialog(mBookReaderActivity, 
						mBookReaderActivity.getString(R.string.str_bookmark),
						mBookmarkDialogAdapter);
			}
			
			// 设置点击未加载内容时，加载该内容
			mBookmarkListDialog.setOnItemClickListener(onBookmarkDialogItemClick);
			
			mBookmarkListDialog.show();
		}
	}
	
	private AdapterView.OnItemClickListener onBookmarkDialogItemClick = new AdapterView.OnItemClickListener() {
		
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			
			BookmarkEntity bookmarkEntity = (BookmarkEntity) parent.getItemAtPosition(position);
			
			ArrayList<OutlineEntity> outlineEntities = mBookReaderActivity.getOutlineEntities();
			// Saved names are resolved against the lists the activity already holds. The unit
			// lookup misses when the bookmark's unit is not among the units currently loaded, for
			// example when it belongs to another outline.
			OutlineEntity outlineEntity = getPreOutlineEntity(outlineEntities, bookmarkEntity.getOutline());
			
			ArrayList<UnitEntity> unitEntities = mBookReaderActivity.getUnitEntities();
			UnitEntity unitEntity = getPreUnitEntity(unitEntities, bookmarkEntity.getUnit());
			
			if(null == outlineEntity){
				mBookmarkListDialog.dismiss();
			}else{
				mBookReaderActivity.setSelectedOutline(outlineEntity);
				mBookReaderActivity.setSelectedUnitEntity(unitEntity);
				
				// 刷新左侧目录
				if(null == unitEntity){
					loadBookUnitList(outlineEntity, bookmarkEntity.getUnit());
				}else{
					loadBookUnitList(outlineEntity, unitEntity.getName());
					
					// 加载该目录的内容
					loadBookContent(outlineEntity, unitEntity);
				}
				mBookmarkListDialog.dismiss();
			}
		}
	};
	
	/**
	 * 解压当前电子书
	 * @param preOutline 
	 * @param preUnit
	 */
	public void unzipBook(final String preOutline, final String preUnit){
		
		// Only zipped books can be extracted; without a zip path the method returns before any
		// dialog is shown.
		if(null == mBookEntity || StringUtil.isEmpty(mBookEntity.getLocalZipPath())){
			return;
		}
		
		mProgressDialog = DialogUtil.getProgressDialogCancelIsFalse(mBookReaderActivity, 
				mBookReaderActivity.getString(R.string.str_unzip_ing));
		mProgressDialog.show();
		
		AsyncTaskEmulate.startAsyncTask(new AsyncTaskEmulate.PrepareCall<Void>() {
			
			@Override
			public Void call() {
				return null;
			}
		}, new AsyncTaskEmulate.BackgroundCall<Map<String,Object>>() {
			
			@Override
			public Map<String, Object> call(AsyncTaskEmulate.IProgressListener iProgressListener) {
				Map<String, Object> map = new HashMap<String, Object>();
				try {
					BookDao mBookDao = new BookDao(mBookReaderActivity);
					String bookZipPath = mBookEntity.getLocalZipPath();
					// Extracts into a folder named after the book next to the archive; for
					// example, /a/b/x.zip with book name Math gives /a/b/Math.
					String bookPath = new File(new File(bookZipPath).getParent(), 
							mBookEntity.getName()).getPath();
					ZipUtil.getInstance().unzip(bookZipPath, bookPath);
					// The local path is set and saved only after unzip returns without an
					// exception, so getInterface then picks the local reader.
					mBookEntity.setLocalPath(bookPath);
					mBookDao.saveOfUpdate(mBookEntity);
					map.put(KEY_UNZIP_SUCCESS, true);
				} catch (Exception e) {
					e.printStackTrace();
					map.put(KEY_UNZIP_SUCCESS, false);
				}
				return map;
			}
		}, new AsyncTaskEmulate.PostCall<Map<String,Object>>() {
			
			@Override
			public void handle(Map<String, Object> result) {
				// Once the activity is finishing, neither the dialog dismissal nor the toast runs
				// here; onActityDestroy dismisses the dialog instead.
				if(null == mBookReaderActivity || mBookReaderActivity.isFinishing()){
					return;
				}
				DialogUtil.dismissProgressDialog(mBookReaderActivity, mProgressDialog);
				boolean success = false;
				if(result.containsKey(KEY_UNZIP_SUCCESS)){
					success = (Boolean) result.get(KEY_UNZIP_SUCCESS);
					if(success){
						mBookReaderActivity.loadBookOutlineList(preOutline, preUnit);
					}
				}
				
				// Covers both a recorded failure and a result without the key.
				if(!success){
					ToastUtil.ToastLengthShort(mBookReaderActivity, 
							mBookReaderActivity.getString(R.string.str_unzip_fail));
				}
			}
		}, null);
	}
	
	public void onActityDestroy(){
		// Dismisses any unzip dialog still showing when the activity is destroyed.
		DialogUtil.dismissProgressDialog(mBookReaderActivity, mProgressDialog);
	}
	
}
