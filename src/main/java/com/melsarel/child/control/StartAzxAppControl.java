/*
 * Opens one of three reader apps or downloads it. Each start method checks whether its package is
 * installed. If it is, the method launches that package's main activity. If not, it passes the
 * download URL and title from string resources to DownloadAppManage.
 */
package com.melsarel.child.control;

import android.content.Context;

import com.melsarel.base.utils.StartActivityUtil;
import com.melsarel.base.utils.application.ApplicationManageUtil;
import com.melsarel.child.R;
import com.melsarel.child.util.DownloadAppManage;

/**
 * 开始下载还是打开卓信该
 *
 */
public class StartAzxAppControl {

    /**
     * These package names serve both for the install check and as the download target, so a change
     * here affects both paths.
     */
    public static final String CLASSICAL_APPRECIATION = "com.azx.classic.azxreader";//古典欣赏
    public static final String CHINESE_CLASSICS = "com.azx.literature.azxreader";//中国国学经典
    public static final String TEACHER_FORUM = "com.azx.teacher.azxreader";//教师论坛

    /**
     * Used only for launching; each activity name must belong to the package it is launched with.
     */
    private final String MAIN_CLASSICAL_APPRECIATION = "com.azx.classic.azxreader.activity.MainActivity";
    private final String MAIN_CHINESE_CLASSICS = "com.azx.literature.azxreader.activity.MainActivity";
    private final String MAIN_TEACHER_FORUM = "com.azx.teacher.azxreader.activity.MainActivity";

    public void startClassicalAppreciation(Context context){
        if(!ApplicationManageUtil.checkIsIntalledByPkgName(context,CLASSICAL_APPRECIATION)){
            // All three methods pass null and true as the last two arguments of
            // DownloadAppManage.downloadApp.
            DownloadAppManage.downloadApp(context,
                    context.getString(R.string.str_classical_appreciation_apk_url),
                    context.getString(R.string.str_classical_appreciation),CLASSICAL_APPRECIATION,null,true);
        }else{
            StartActivityUtil.startActivity(context,CLASSICAL_APPRECIATION,MAIN_CLASSICAL_APPRECIATION);
        }
    }

    public void startChineseClassics(Context context){
        if(!ApplicationManageUtil.checkIsIntalledByPkgName(context,CHINESE_CLASSICS)){
            DownloadAppManage.downloadApp(context,
                    context.getString(R.string.str_chinese_classics_apk_url),
                    context.getString(R.string.str_chinese_classics),CHINESE_CLASSICS,null,true);
        }else{
            StartActivityUtil.startActivity(context,CHINESE_CLASSICS,MAIN_CHINESE_CLASSICS);
        }
    }

    public void startTeacherForum(Context context){
        if(!ApplicationManageUtil.checkIsIntalledByPkgName(context,TEACHER_FORUM)){
            DownloadAppManage.downloadApp(context,
                    context.getString(R.string.str_teacher_forum_apk_url),
                    context.getString(R.string.str_teacher_forum),TEACHER_FORUM,null,true);
        }else{
            StartActivityUtil.startActivity(context,TEACHER_FORUM,MAIN_TEACHER_FORUM);
        }
    }

}
