/*
 * Backs a list of downloadable books in which each row shows the name, the size and one of three
 * controls: a download button, a progress bar or an open button. getView fills a recycled
 * ViewHolder, and showRightView picks the control. A local zip file that exists selects the open
 * button; a DownloadTaskManager task for Host plus the download path selects the progress bar.
 * Clicks start a download after saving the book through BookDao, stop a running download, or open
 * the reader. When a download finishes, the completion listener writes the zip path to the
 * database and to this adapter's list, then calls notifyDataSetChanged so the rows re-render.
 */
package com.melsarel.learn.resources.lib.adapter;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melsarel.app.market.lib.util.DownloadUtil;
import com.melsarel.base.utils.FileUtil;
import com.melsarel.base.utils.StringUtil;
import com.melsarel.base.utils.component.ToastUtil;
import com.melsarel.base.utils.download.DownloadEntity;
import com.melsarel.base.utils.download.DownloadFileState;
import com.melsarel.base.utils.download.DownloadTask;
import com.melsarel.base.utils.download.DownloadTaskManager;
import com.melsarel.base.utils.download.interfaces.CompleteListener;
import com.melsarel.base.utils.download.interfaces.ProgressUpateListener;
import com.melsarel.learn.resources.lib.BookReaderActivity;
import com.melsarel.learn.resources.lib.BookstoreActivity;
import com.melsarel.learn.resources.lib.R;
import com.melsarel.learn.resources.lib.dao.BookDao;
import com.melsarel.learn.resources.lib.entity.BookEntity;
import com.melsarel.learn.resources.lib.info.BookInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BookstoreAdapter extends BaseAdapter{

	/**
	 * Rows in display order; the download path serves as the key in updateBookEntity and when
	 * listener callbacks check which row a recycled holder shows.
	 */
	private List<BookEntity> bookEntities = new ArrayList<BookEntity>();
		
	/** Context */
	private Context mContext;

	/** LayoutInflater */
	private LayoutInflater mLayoutInflater;

	/**
	 * 构造函数
	 * 
	 * @param context
	 */
	public BookstoreAdapter(Context context) {
		this.mContext = context;
		this.mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}
	
	/**
	 *  添加bookEntities
	 * @param bookEntities
	 */
	public void addBookEntities(List<BookEntity> bookEntities){
		// Appends rather than replaces, so call clear first to reload; nothing is refreshed until
		// notifyDataSetChanged is called.
		this.bookEntities.addAll(bookEntities);
	}
	
	/**
	 * 清空数据
	 */
	public void clear(){
		this.bookEntities.clear();
	}
	
	/**
	 * 单独更新bookEntities中的某一项数据
	 * @param book
	 *
	 */
	public void updateBookEntity(BookEntity book){
		// Replaces only the first entry whose download path equals the given book's; if none
		// matches, the list is left unchanged.
		for (int i = 0; i < bookEntities.size(); i++) {
			BookEntity bookEntity = bookEntities.get(i);
			if(book.getDownloadPath().equals(bookEntity.getDownloadPath())){
				bookEntities.set(i, book);
				break;
			}
		}
	}

	@Override
	public int getCount() {
		return bookEntities.size();
	}

	@Override
	public Object getItem(int position) {
		return bookEntities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			// The parent is passed without attaching so the row's layout params are resolved
			// against it; the holder is cached in the tag for reuse when the view is recycled.
			convertView = mLayoutInflater.inflate(R.layout.bookstore_listitem, parent, false);
			viewHolder.tvBookName = (TextView) convertView.findViewById(R.id.tv_bookname);
			viewHolder.tvBookSize = (TextView) convertView.findViewById(R.id.tv_booksize);
			viewHolder.btnDownload = (TextView) convertView.findViewById(R.id.tv_download);
			viewHolder.btnOpen = (TextView) convertView.findViewById(R.id.tv_open);
			viewHolder.pbDownload = (ProgressBar) convertView.findViewById(R.id.pb_download);
			viewHolder.rlyDownload = (RelativeLayout) convertView.findViewById(R.id.rly_download);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		BookEntity bookEntity  = this.bookEntities.get(position);
		viewHolder.tvBookName.setText(bookEntity.getName());
		viewHolder.tvBookSize.setText(getBookSize(bookEntity.getSize()));
		// The holder remembers the bound book so click handlers and download listeners can tell
		// which book a recycled row currently shows.
		viewHolder.bookEntity = bookEntity;
		
		showRightView(viewHolder, bookEntity.getDownloadPath());
				
		return convertView;
	}
	
	/**
	 * 根据书籍的下载状态，显示不同
	 * @param viewHolder
	 * @param path 
	 */
	private void showRightView(ViewHolder viewHolder, String path){
		// Each control carries the holder in its tag so the one shared onClickListener can reach
		// the row's book.
		viewHolder.btnDownload.setTag(viewHolder);
		viewHolder.btnDownload.setOnClickListener(onClickListener);
		viewHolder.pbDownload.setTag(viewHolder);
		viewHolder.pbDownload.setOnClickListener(onClickListener);
		viewHolder.btnOpen.setTag(viewHolder);
		viewHolder.btnOpen.setOnClickListener(onClickListener);
		// An existing zip on disk takes priority over any download state, so a finished book shows
		// Open even if a task is still registered for it.
		if (!StringUtil.isEmpty(viewHolder.bookEntity.getLocalZipPath()) && new File(viewHolder.bookEntity.getLocalZipPath()).exists()) {
			showBtnOpen(viewHolder);
		} else {
			// Tasks are looked up by the full URL, Host plus download path, which is the same URL
			// that download() builds.
			DownloadTask downloadTask = DownloadTaskManager.getInstance(mContext).getDownloadTask(BookstoreActivity.Host + viewHolder.bookEntity.getDownloadPath());
			if(downloadTask == null){
				showBtnDownload(viewHolder);
			}else{
				// 进度条点击时需要取出URL来停止下载
				viewHolder.pbDownload.setTag(BookstoreActivity.Host + viewHolder.bookEntity.getDownloadPath());
				// Listeners are attached only when the holder switches to a different task;
				// rebinding the same row to the same task would otherwise stack duplicate
				// listeners on it.
				if (viewHolder.boundTask != downloadTask) {
					downloadTask.addDownloadTaskProgressUpdateListener(getProgressUpateListener(viewHolder));
					downloadTask.addDownloadTaskCompleteListener(getCompleteListener(viewHolder, viewHolder.bookEntity.getDownloadPath()));
					viewHolder.boundTask = downloadTask;
				}
				showPbDownload(viewHolder);
			}
		}
	}
	
	private View.OnClickListener onClickListener = new View.OnClickListener(){
		
		@Override
		public void onClick(View view){
			// The three controls share this listener, so dispatch is by view id.
			if(view.getId() == R.id.tv_download){	
				ViewHolder viewHolder = (ViewHolder) view.getTag();
				download(viewHolder);
			} else if (view.getId() == R.id.tv_open) {
				ViewHolder viewHolder = (ViewHolder) view.getTag();
				open(view.getContext(), viewHolder.bookEntity);
			} else if (view.getId() == R.id.pb_download) {
				// For the progress bar the tag is the URL string set in showRightView or
				// download(), not a ViewHolder.
				String url = view.getTag().toString();// 取出URL
				DownloadTask downloadTask = DownloadTaskManager.getInstance(mContext).getDownloadTask(url);
				if(downloadTask != null){
					DownloadEntity downloadEntity  = downloadTask.getDownloadEntity();
					if(downloadEntity != null ){
						int taskId = downloadEntity.getId();
						// 注意:不管是启动下载还是停止下载，都要调用DownloadTaskManager相应的方法
						DownloadTaskManager.getInstance(mContext).stopDownload(url);
						DownloadUtil.stopTaskNotify(mContext, taskId);
					}
				}
			}
		}
		
	};
	
	/**
	 * 打开下载好的教材
	 * @param context
	 * @param bookEntity
	 * 
	 */
	private void open(Context context, BookEntity bookEntity){
		if(bookEntity != null){
			BookDao bookDao = new BookDao(context);
			// The book is reloaded by service id so the local paths reflect what was last saved,
			// not the row's copy.
			BookEntity book = bookDao.getBookEntityByServiceId(bookEntity.getServiceId());
			// The reader is refused, with a toast, only when both the unpacked path and the zip
			// path are empty; otherwise the reloaded record is passed as the "bookEntity" extra.
			if (StringUtil.isEmpty(book.getLocalPath()) && StringUtil.isEmpty(book.getLocalZipPath())) {
				ToastUtil.ToastLengthShort(context,context.getString(R.string.str_data_isempty_local));
			} else {
				Intent intent = new Intent(context, BookReaderActivity.class);
				intent.putExtra("bookEntity", book);
				context.startActivity(intent);
			}
		}
	}

	/**
	 * 下载书籍
	 * @param viewHolder
	 * 
	 */
	private void download(ViewHolder viewHolder) {
			// The row switches to the progress bar before the task starts so the click shows at
			// once.
			showPbDownload(viewHolder);
			// Same URL form that showRightView uses to find the task again after the row is
			// re-rendered.
			String url = BookstoreActivity.Host + viewHolder.bookEntity.getDownloadPath();
			// 首先实例化一个下载实体类
			DownloadEntity downloadEntity = new DownloadEntity();
			// 设置相关的属性用于下载
			downloadEntity.setUrl(url);
			downloadEntity.setDisplayName(viewHolder.bookEntity.getName());
			// 初始化下载完成的监听器
			CompleteListener completeListener = getCompleteListener(viewHolder, viewHolder.bookEntity.getDownloadPath());
			// 保存书籍记录到数据库
			BookDao bookDao = new BookDao(mContext);
			viewHolder.bookEntity.setHost(BookstoreActivity.Host);
			
			// Type 1 is refined by name: it stays 1 when the name contains MODEL_EXAM_TYPE[0] and
			// otherwise becomes 2, while other types are kept. The completion listener applies the
			// same rule again.
			if (viewHolder.bookEntity.getType() == 1) {
				if (viewHolder.bookEntity.getName().indexOf(BookInfo.MODEL_EXAM_TYPE[0]) > -1) {
					viewHolder.bookEntity.setType(1);
				} else {
					viewHolder.bookEntity.setType(2);
				}
			}
			
			// The record is saved before the download starts so the completion listener can find
			// it by download path through getBookEntityByUrl.
			bookDao.saveOfUpdate(viewHolder.bookEntity);
			// 通过DownloadTaskManager启动下载任务
			DownloadTask downloadTask = DownloadTaskManager.getInstance(mContext).startDownloadEntitys(downloadEntity, completeListener);
			
			// 设置该下载任务对应对应的URL,待以后UI更新用
			viewHolder.pbDownload.setTag(url);
			// 设置Notification效果
			downloadTask.addDownloadTaskProgressUpdateListener(DownloadUtil.getSimpleProgressListener(downloadEntity, viewHolder.pbDownload, mContext, null, DownloadUtil.getPendingItent(mContext)));
	}

	
	/**
	 * 获取完成下载的监听器
	 * @param viewHolder
	 * @param url
	 * 
	 */
	private CompleteListener getCompleteListener(final ViewHolder viewHolder, final String url) {
		// url is the bare download path without Host; comparing it with the holder's current book
		// shows whether the recycled row still belongs to this download.
		CompleteListener completeListener = new CompleteListener() {
			@Override
			public void onPostExecute(DownloadFileState state) {
				// 未下载成功
				if (state.state != 2) {
					// The state's message is shown, and the row falls back to the download button
					// only if it still shows this book.
					Toast.makeText(viewHolder.pbDownload.getContext(), state.message, 500).show();
					if (url.equals(viewHolder.bookEntity.getDownloadPath())) {
						showBtnDownload(viewHolder);
					}
				} else { // 下载成功
					String extensionName = FileUtil.getExtensionName(state.savePath);
					if(state.state != 2) {
						Drawable logo = DownloadUtil.getFileLogo(mContext, extensionName , state.savePath);
						Bitmap lrgBmp = null;
						if (logo != null) {
							BitmapDrawable bmpDraw = (BitmapDrawable) logo;
							lrgBmp = bmpDraw.getBitmap();
						}
						NotificationManager notifyMgr = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
						notifyMgr.notify(DownloadUtil.getNotifyId(state.id), DownloadUtil.getFinishNotify(mContext, state.dataEntity, lrgBmp));
					}
					
					// The finished entity's URL includes Host, so the bare path is prefixed before
					// the comparison.
					String urls = BookstoreActivity.Host + url;
					if (state.dataEntity.getUrl().equals(urls) && url.equals(viewHolder.bookEntity.getDownloadPath())) {
						showBtnOpen(viewHolder);
					}
					
					BookDao bookDao = new BookDao(viewHolder.btnDownload.getContext());
					// The record saved in download() is looked up by the bare path. The zip path
					// is set on it and pushed into the in-memory list so the next getView finds
					// the file.
					BookEntity bookEntity = bookDao.getBookEntityByUrl(url);
					if(bookEntity != null) {
						bookEntity.setLocalZipPath(state.savePath);
						updateBookEntity(bookEntity);
						
						if (bookEntity.getType() == 1) {
							if (bookEntity.getName().indexOf(BookInfo.MODEL_EXAM_TYPE[0]) > -1) {
								bookEntity.setType(1);
							} else {
								bookEntity.setType(2);
							}
						}
						bookDao.saveOfUpdate(bookEntity);
					}
					// Runs even when no record was found; re-rendering lets showRightView see the
					// zip file and show Open.
					notifyDataSetChanged();
				}
			}
		};
		return completeListener;
	}
	
	/**
	 * 显示下载按钮
	 * @param viewHolder
	 * 
	 */
	private void showBtnDownload(ViewHolder viewHolder){
		viewHolder.btnDownload.setVisibility(View.VISIBLE);
		viewHolder.btnOpen.setVisibility(View.GONE);
		viewHolder.pbDownload.setVisibility(View.GONE);
		viewHolder.rlyDownload.setVisibility(View.GONE);
	}
	
	/**
	 * 显示整个Progress
	 * @param viewHolder
	 * 
	 */
	private void showPbDownload(ViewHolder viewHolder){
		viewHolder.btnDownload.setVisibility(View.GONE);
		viewHolder.btnOpen.setVisibility(View.GONE);
		viewHolder.pbDownload.setVisibility(View.VISIBLE);
		viewHolder.rlyDownload.setVisibility(View.VISIBLE);
	}
	
	/**
	 * 显示打开按钮
	 * @param viewHolder
	 * 
	 */
	private void showBtnOpen(ViewHolder viewHolder){
		viewHolder.btnDownload.setVisibility(View.GONE);
		viewHolder.btnOpen.setVisibility(View.VISIBLE);
		viewHolder.pbDownload.setVisibility(View.GONE);
		viewHolder.rlyDownload.setVisibility(View.GONE);
	}
	
	/**
	 * 获取更新进度条的监听器
	 * @param viewHolder
	 * 
	 */
	private ProgressUpateListener getProgressUpateListener(final ViewHolder viewHolder) {
		// Captured when the listener is created so later callbacks can detect that the holder has
		// been rebound to another book.
		final String path = viewHolder.bookEntity.getDownloadPath();
		/**
		 * 获取自定义下载进度监听器
		 */
		ProgressUpateListener progressUpateListener = new ProgressUpateListener() {
			@Override
			public boolean onProgressUpdate(int percentage, long bytePerSecond) {
				// 更新下载进度条UI
				if (path.equals(viewHolder.bookEntity.getDownloadPath())) {
					viewHolder.pbDownload.setProgress(percentage);
				}
				return true;
			}
		};
		return progressUpateListener;
	}
	
	
	/**
	 * Per-row cache of child views, plus the bound book and the DownloadTask whose listeners
	 * showRightView last attached.
	 */
	class ViewHolder {
		TextView tvBookName;
		TextView tvBookSize;
		TextView btnDownload;
		TextView btnOpen;
		ProgressBar pbDownload;
		RelativeLayout rlyDownload;

		BookEntity bookEntity;
		DownloadTask boundTask;
	}
	
	/**
	 * 获取书籍的下载大小
	 * @param size
	 * 
	 */
	private String getBookSize(int size) {
		float vSize = 0;
		String sorce = "";
		// Values below 1024 are printed as they are with a KB suffix, for example 1000 gives
		// "1000KB".
		if (size < 1024) { // 表示大小是KB
			sorce = size + "KB";
		} else {
			// Integer arithmetic keeps one decimal by truncation: 1536*10/1024 = 15, then 15/10 =
			// 1.5 gives "1.5MB"; 2000 gives 19, so "1.9MB".
			float tempSize = size * 10 / 1024;
			vSize = tempSize / 10;
			sorce = vSize + "MB";

		}
		return sorce;
	}

}
