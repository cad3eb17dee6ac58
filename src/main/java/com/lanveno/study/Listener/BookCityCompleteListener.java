/*
 * Handles the end of a book download. It finds the book record by zip path and shows a toast
 * chosen by result.state. On state 2, with a saved file of at least 1024 bytes, it marks the book
 * as downloaded (1) in both the database and StudySystemInfo.mBookState. In every other outcome
 * where the record exists, it deletes the record and sets the book's mBookState entry to 0. Last,
 * it refreshes the adapter so the list redraws from the new state.
 */
package com.lanveno.study.Listener;

import android.content.Context;

import com.lanveno.study.R;
import com.lanveno.study.adapter.BookCityAdapter;
import com.lanveno.study.dao.BookInfoDao;
import com.lanveno.study.entity.BookInfoEntity;
import com.lanveno.study.utils.StudySystemInfo;
import com.melsarel.base.utils.component.ToastUtil;
import com.melsarel.base.utils.download.DownloadFileState;
import com.melsarel.base.utils.download.interfaces.CompleteListener;

import java.io.File;

/**
 * 功能描述：
 * CompleteListener接口实现类,处理下载状态
 */

public class BookCityCompleteListener implements CompleteListener {

    private Context mContext;
    private String mZipPath;
    private BookCityAdapter mAdapter;

    public BookCityCompleteListener(Context context, String zipPath, BookCityAdapter adapter){
        mContext = context;
        mZipPath = zipPath;
        mAdapter = adapter;
    }

    @Override
    public void onPostExecute(DownloadFileState result) {
        // stays -1 unless a valid file was saved
        int downloadState = -1;
        BookInfoDao bookInfoDao = new BookInfoDao(mContext);
        // The record is read before the switch. Both the success branch and the cleanup below then
        // act on the same entity, and when it is null neither touches the database.
        BookInfoEntity bookInfoEntity = bookInfoDao.getByZipPath(mZipPath);
        switch (result.state) {
            case 0:
                showTips(R.string.download_fail);
                break;
            case 2:
                if (bookInfoEntity != null) {
                    File file = new File(result.savePath);
                    // Example: an 800-byte file fails this check, shows error_file, leaves
                    // downloadState at -1, and the record is deleted below. A 1024-byte file
                    // passes.
                    if (file.exists() && file.length() >= 1024) {
                        downloadState = 0;
                        bookInfoEntity.setDownloadState(1);
                        bookInfoDao.updata(bookInfoEntity, bookInfoEntity.getBookId());

                        StudySystemInfo.mBookState.put(bookInfoEntity.getBookId(), 1);
                    } else {
                        showTips(R.string.error_file);
                    }
                }
                break;
            case 3:
                showTips(R.string.error_no_sdcard);
                break;
            case 4:
                showTips(R.string.action_settings);
                break;
            case 5:
                showTips(R.string.no_enough_free_space_on_sdcard);
                break;
            case 6:
                showTips(R.string.no_enough_free_space_on_memory);
                break;
            case 7:
                showTips(R.string.no_network);
                break;
            case 8:
                showTips(R.string.error_host);
                break;
            case 9:
                showTips(R.string.error_connect_timeout);
                break;
            case 11:
                showTips(R.string.error_stop_download);
                break;
            case 22:
                showTips(R.string.error_url);
                break;
            // Unlisted states such as 1 or 10 show no toast, but they still lead to the record
            // being deleted below.
            default:
                break;
        }
        // Also covers state 2 when the file check failed. Only the success path sets downloadState
        // to 0.
        if ((downloadState == -1) && (bookInfoEntity != null)) {
            bookInfoDao.deleteBookInfoEntity(bookInfoEntity);
            StudySystemInfo.mBookState.put(bookInfoEntity.getBookId(), 0);
        }
        if(mAdapter != null){
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Every message is a short toast built from a string resource.
     */
    private void showTips(int resId) {
        ToastUtil.ToastLengthShort(mContext, mContext.getString(resId));
    }
}
