/*
 * Starts or resumes an application download keyed by its URL, using the download table as the
 * record of earlier attempts. Both public entry points call download. It looks up any saved entry
 * for the URL and then chooses among a fresh download, a restart after a finished file has
 * vanished, and reuse of the existing entry. Reuse either installs the finished file or restarts
 * the saved entry, but only when the caller did not ask for the download manager screen. With that
 * flag set, the method only opens the screen and shows a toast.
 */
package com.melsarel.child.util;

import android.content.Context;

import com.melsarel.app.market.lib.util.DownloadUtil;
import com.melsarel.base.dao.DownloadDao;
import com.melsarel.base.utils.component.ToastUtil;
import com.melsarel.base.utils.download.DownloadEntity;
import com.melsarel.base.utils.download.DownloadTaskManager;
import com.melsarel.child.R;
import com.melsarel.library.util.LibCommonUtil;

import java.io.File;

public class DownloadAppManage
{
    /**
     * 软件下载，并跳转到下载管理
     */
    public static void downloadApp(Context context, String url, String displayName, String packageName, String className)
    {
        // Same as the six-argument form with startActivity true, so this entry point always opens
        // the download manager screen.
        download(context, url, displayName, packageName, className, true);
    }
    
    /**
     * 软件下载
     * 
     * @param context
     * @param startActivity 是否跳转到下载管理
     */
    public static void downloadApp(Context context, String url, String displayName, String packageName, String className, boolean startActivity)
    {
        download(context, url, displayName, packageName, className, startActivity);
    }

    /**
     * 下载软件
     * 
     * @param context
     * @param packageName
     */
    private static void download(Context context, String url, String displayName, String packageName, String className, boolean startActivity)
    {
        // Set only when an existing entry is reused; it decides later whether downloadWakeUp runs.
        boolean isTaskExist = false;
        DownloadDao dao = new DownloadDao(context);
        // The URL is the lookup key, so two calls with the same URL but different package names
        // reach the same record.
        DownloadEntity entity = dao.getDownloadEntityByUrl(url);

        if (entity == null)
        {
            // 没有下载数据则新下载
            downloadStart(context, getNewDownloadEntity(url, displayName, packageName));
        }
        else
        {
            // Only a finished entry whose file is gone is discarded. Entries in any other status,
            // and finished ones whose file is present, are reused.
            if (checkReDownload(entity))
            {
                // 已下载状态[删除apk重新下载]
                new DownloadDao(context).deleteDownloadEntityById(entity.getId());
                // The old record is removed before the replacement is queued under the same URL.
                downloadStart(context, getNewDownloadEntity(url, displayName, packageName));
            }
            else
            {
                isTaskExist = true;
            }
        }
        // With startActivity true, an existing entry is neither resumed nor installed; only the
        // screen and the toast follow.
        if (startActivity)
        {
            // 跳转到下载管理
            ChildCommonUtil.startActivity(context, "com.pelmetia.txtw.launcher.view.DownloadManagerActivity");
            ToastUtil.ToastLengthShort(context, context.getString(R.string.str_add_to_download_manager));
        }
        else
        {
            if (isTaskExist)
            {
                // entity is non-null here, because isTaskExist is set only in the branch where the
                // lookup found a record.
                downloadWakeUp(context, entity);
            }
            else
            {
                ToastUtil.ToastLengthShort(context, context.getString(R.string.str_download_ing));
            }
        }
    }

    /**
     * 初始化下载安装实体类
     * 
     * @param url
     * @param displayName
     * @param packageName
     * @return
     */
    private static DownloadEntity getNewDownloadEntity(String url, String displayName, String packageName)
    {
        DownloadEntity downloadEntity = new DownloadEntity();
        downloadEntity.setUrl(url);
        // Example: package a.b gives the file name a.b.apk, so downloads of the same package share
        // one file name.
        downloadEntity.setSaveFileName(packageName + ".apk");// 保存文件名
        downloadEntity.setIsMemory(0);
        downloadEntity.setDisplayName(displayName);
        downloadEntity.setPackageName(packageName);
        downloadEntity.setAutoChooseFilePath(1);
        return downloadEntity;
    }

    /**
     * 开启下载
     * 
     * @param downloadEntity
     */
    private static void downloadStart(Context context, DownloadEntity downloadEntity)
    {
        DownloadTaskManager.getInstance(context).startDownloadEntitys(downloadEntity,
                DownloadUtil.getDownloadFileCompleteListener(context));
    }

    /**
     * 安装已有未安装的文件，文件不存在则继续下载
     * 
     * @param context
     * @param entity
     */
    private static void downloadWakeUp(Context context, DownloadEntity entity)
    {
        // Rebuilds the path from the saved directory and file name; for a finished download this
        // is the APK handed to the installer.
        File file = new File(entity.getSaveDirPath(), entity.getSaveFileName());
        if (file.exists())
        {
            LibCommonUtil.installApplicationByApkFile(context, file.getAbsolutePath());
        }
        else
        {
            ToastUtil.ToastLengthShort(context, context.getString(R.string.str_download_ing));
            // Passes the same saved entry back in, so the task keeps its existing record instead
            // of getting a new one.
            downloadStart(context, entity);
        }
    }

    /**
     * 检测是否重新下载
     * 
     * @param downloadEntity
     * @return
     */
    private static boolean checkReDownload(DownloadEntity downloadEntity)
    {
        // Status 2 is treated as finished; any other status returns false without checking the
        // file.
        boolean reDownload = false;
        // 状态 2 为已下载
        if (downloadEntity.getStatus() == 2)
        {
            File file = new File(downloadEntity.getSaveDirPath(), downloadEntity.getSaveFileName());
            if (file == null || !file.exists())
            {
                // 已下载文件不存在
                reDownload = true;
            }
        }
        return reDownload;
    }
}
