/*
 * Connects one of three view contracts to a Biz model. Each view constructor stores only one view,
 * so only the method for that view can run without hitting a null field. downloadFile removes any
 * earlier copy under the download root, starts a DownloadTaskManager task and sends progress to
 * the view's bar. savePicture converts the shown drawable to a bitmap and reports whether the file
 * was already saved. openUrl and initView pass straight through to the model.
 */
package com.lanveno.scan.code.presenter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ProgressBar;

import com.lanveno.scan.code.IFileFragment;
import com.lanveno.scan.code.IPictureFragmentView;
import com.lanveno.scan.code.IWebFragmentView;
import com.lanveno.scan.code.model.Biz;
import com.lanveno.scan.code.model.IBiz;
import com.lanveno.study.Listener.BookCityProgressUpateListener;
import com.melsarel.base.utils.download.DownloadEntity;
import com.melsarel.base.utils.download.DownloadFileState;
import com.melsarel.base.utils.download.DownloadFileUtil;
import com.melsarel.base.utils.download.DownloadTask;
import com.melsarel.base.utils.download.DownloadTaskManager;
import com.melsarel.base.utils.download.interfaces.CompleteListener;

import java.io.File;

public class ResultPresenter {

    private IWebFragmentView iWebFragmentView;
    private IPictureFragmentView iPictureFragmentView;
    private IFileFragment iFileFragment;
    private IBiz iBiz;
    private Context context;

    /**
     * No view is stored here, so only initView can be used with this constructor.
     */
    public ResultPresenter(Context mcontext) {
        context = mcontext;
        iBiz = new com.lanveno.scan.code.model.Biz();
    }

    public ResultPresenter(IWebFragmentView v) {
        iWebFragmentView = v;
        iBiz = new Biz();
    }

    public ResultPresenter(IPictureFragmentView v) {
        iPictureFragmentView = v;
        iBiz = new Biz();
    }

    public ResultPresenter(IFileFragment v) {
        iFileFragment = v;
        iBiz = new Biz();
    }

    /**
     * 实现下载功能
     */
    public void downloadFile() {
        //获取URL
        final String file_url = iFileFragment.getUrl();
        Log.i("ssssss", file_url);
        final ProgressBar mProgressBar = iFileFragment.getProgressBar();
        // The same URL is also given to the progress listener attached below.
        mProgressBar.setTag(file_url);
        DownloadEntity downloadEntity = new DownloadEntity();
        downloadEntity.setUrl(file_url);
        iFileFragment.showProgressBar();
        DownloadTaskManager managerTaskManager = DownloadTaskManager.getInstance(iFileFragment.getmContext());
        // 删除已存在的同名文件
        File file = new File(DownloadFileUtil.getRootPath(iFileFragment.getmContext()).getAbsolutePath(),file_url.substring(file_url.lastIndexOf("/") + 1));
        if (file != null && file.exists()){
            file.delete();
        }
        // The completion callback skips the message when the view's getmContext returns null.
        DownloadTask downloadTask = managerTaskManager.startDownloadEntitys(downloadEntity, new CompleteListener() {
            @Override
            public void onPostExecute(DownloadFileState downloadFileState) {
                if (iFileFragment.getmContext() != null) {
                    iFileFragment.showDownloadMessage(downloadFileState.message);
                }
            }
        });

        // The listener is attached after the task has started, and it reports to the tagged
        // progress bar.
        downloadTask.addDownloadTaskProgressUpdateListener(new BookCityProgressUpateListener(mProgressBar,file_url));
    }


    /**
     * 实现保存图片功能
     */
    public void savePicture() {
        //获取当前的filename
        String url = iPictureFragmentView.getUrl();
        Context context = iPictureFragmentView.getmContext();
        // Uses the same last-segment rule as downloadFile, so the saved picture is named after its
        // URL.
        String filename = url.substring(url.lastIndexOf("/") + 1);
        //获取当前的bitmap
        Bitmap currentBitmap = iBiz.drawableToBitmap(iPictureFragmentView.getDrawable());
        // A true result is shown as already downloaded, and false as a fresh save.
        boolean iscontained = iBiz.savePicture(currentBitmap, filename, context);

        if (iscontained) {
            //已经存在
            iPictureFragmentView.showAlreadyDownload();
        } else {
            iPictureFragmentView.showSaveSuccess();
        }
    }

    /**
     * 实行打开该url
     */
    public void openUrl() {
        //获取当前的url
        String url = iWebFragmentView.getUrl();
        Activity activity = iWebFragmentView.getMActivity();
        iBiz.openUrl(url, activity);
    }

    /**
     * 调用iBiz的defineMessage的方法对returnString进行判断
     *
     * @param string
     * @return
     */
    public int initView(String string) {
        // Returns the model's int unchanged; what each value means is decided by
        // Biz.defineMessage.
        int choice = iBiz.defineMessage(string);
        return choice;
    }
}
