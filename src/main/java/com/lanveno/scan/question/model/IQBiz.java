/*
 * Business operations behind the question screens: upload, network check and settings, and saving
 * a search result locally. It also covers history loading, search and deletion, list selection,
 * picture saving and the course list.
 */
package com.lanveno.scan.question.model;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ListView;

import com.lanveno.scan.question.Callback;

import java.io.File;
import java.util.List;
import java.util.Map;

public interface IQBiz {

    /**
     * upload pictures to server
     *
     * @return the upload result
     */
    String uploadFile(Context context, String sn, File file, String token);

    Boolean hasNetWork(Context context);

    void setNetWork(Activity activity);

    void addToDb(Context context, ResponseData res, File file);

    void allChooseAction(ListView listView);

    boolean isAllChosed(ListView listView);

    boolean isAllNoChosed(ListView listView);

    void delete(ListView listView, Context mContext, Callback call);

    List<QuestionEntity> getHistoryData(Context mContext);

    /**
     * In QBiz a course of -1 drops the course filter and an empty body drops the text filter;
     * deleteFlag keeps check boxes shown.
     */
    void search(int course, Context mContext, String body, ListView listView, boolean deleteFlag, Callback call);

    void savePicture(Bitmap bitmap, String path, Context context);

    List<Map<String, Object>> getData(Context context);

}
