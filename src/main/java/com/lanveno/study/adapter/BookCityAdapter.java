package com.lanveno.study.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanveno.study.Listener.BookCityCompleteListener;
import com.lanveno.study.Listener.BookCityProgressUpateListener;
import com.lanveno.study.R;
import com.lanveno.study.dao.BookInfoDao;
import com.lanveno.study.entity.BookInfoEntity;
import com.lanveno.study.utils.StudySystemInfo;
import com.melsarel.base.utils.NetWorkUtil;
import com.melsarel.base.utils.component.ToastUtil;
import com.melsarel.base.utils.download.DownloadEntity;
import com.melsarel.base.utils.download.DownloadFileUtil;
import com.melsarel.base.utils.download.DownloadTask;
import com.melsarel.base.utils.download.DownloadTaskManager;
import com.melsarel.library.view.PageListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 书城、书籍搜索的书籍列表：每行书名和下载按钮；下载中显示进度，已下载的按钮打开书籍
 * （交给列表的点击监听）。下载前书籍以下载中（2）存入数据库，结果由 BookCityCompleteListener 写回。
 */
public class BookCityAdapter extends BaseAdapter {

	public List<BookInfoEntity> entities = new ArrayList<BookInfoEntity>();

	private Context mContext;
	private PageListView mListView;

	public BookCityAdapter(Context context, PageListView listView) {
		mContext = context;
		mListView = listView;
	}

	@Override
	public int getCount() {
		return entities.size();
	}

	@Override
	public Object getItem(int position) {
		return entities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.item_book_city, null);
		}
		final View row = convertView;
		final BookInfoEntity book = entities.get(position);
		TextView name = (TextView) row.findViewById(R.id.tv_book_city_name);
		Button download = (Button) row.findViewById(R.id.bt_book_city_download);
		ProgressBar progressBar = (ProgressBar) row.findViewById(R.id.pb_book_city);
		name.setText(book.getBookName());

		String url = book.getResHost() + book.getZipPath();
		progressBar.setTag(url);
		DownloadTask task = DownloadTaskManager.getInstance(mContext).getDownloadTask(url);
		int state = StudySystemInfo.mBookState.get(book.getBookId());
		if (task != null) {
			progressBar.setVisibility(View.VISIBLE);
			progressBar.setProgress(task.getDownloadEntity().getPercentage());
			task.addDownloadTaskProgressUpdateListener(new BookCityProgressUpateListener(progressBar, url));
			download.setText(R.string.is_downloading);
		} else {
			progressBar.setVisibility(View.GONE);
			download.setText(state == StudySystemInfo.DOWNLOAD_DONE || state == StudySystemInfo.UNCOMPRESS_DONE
					? R.string.open : R.string.download);
		}
		download.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onDownloadClick(row, position, book);
			}
		});
		return row;
	}

	private void onDownloadClick(View row, int position, BookInfoEntity book) {
		String url = book.getResHost() + book.getZipPath();
		int state = StudySystemInfo.mBookState.get(book.getBookId());
		if (state == StudySystemInfo.DOWNLOAD_DONE || state == StudySystemInfo.UNCOMPRESS_DONE) {
			mListView.performItemClick(row, position, position);
		} else if (DownloadTaskManager.getInstance(mContext).getDownloadTask(url) != null) {
			ToastUtil.ToastLengthShort(mContext, mContext.getString(R.string.is_downloading));
		} else if (!NetWorkUtil.isNetworkAvailable(mContext)) {
			ToastUtil.ToastLengthLong(mContext, mContext.getString(R.string.no_network_prompt));
		} else {
			BookInfoDao dao = new BookInfoDao(mContext);
			book.setDownloadState(StudySystemInfo.DOWNLOAD_DOING);
			if (dao.getBookById(book.getBookId()) == null) {
				dao.addBookInfoEntity(book);
			} else {
				dao.updata(book, book.getBookId());
			}
			StudySystemInfo.mBookState.put(book.getBookId(), StudySystemInfo.DOWNLOAD_DOING);
			DownloadEntity entity = new DownloadEntity();
			entity.setUrl(url);
			entity.setDisplayName(book.getBookName());
			// 存到下载缓存目录：书籍搜索和我的教育资源在那里找书的压缩包
			entity.setSaveDirPath(DownloadFileUtil.getFileCacheDir(mContext).getPath());
			DownloadTaskManager.getInstance(mContext).startDownloadEntitys(entity,
					new BookCityCompleteListener(mContext, book.getZipPath(), this));
			ToastUtil.ToastLengthShort(mContext, mContext.getString(R.string.download_start));
			notifyDataSetChanged();
		}
	}
}
