/*
 * Carries out the question screens' work: network checks, upload, storing a search result in the
 * local QuestionDao table, history loading, search, deletion, list selection, picture saving and
 * the course list. The selection methods read check state by asking the list's
 * QuestionHistoryAdapter for a new row view per position, through getView(i, null, listView),
 * rather than by looking at rows on screen. delete and search both end by putting a new
 * QuestionHistoryAdapter, wired to the given Callback, on the ListView. The only field is the map
 * key used by getData.
 */
package com.lanveno.scan.question.model;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.lanveno.scan.R;
import com.lanveno.scan.question.Callback;
import com.lanveno.scan.question.model.dao.QuestionDao;
import com.melsarel.base.utils.FileUtil;
import com.melsarel.base.utils.download.DownloadFileUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QBiz implements IQBiz {
    /**
     * Map key for the course names built in getData.
     */
    String KEY_TEXT="text";

    @Override
    public String uploadFile(Context context, String url, File file, String serialNo) {
        UploadImageFactory uploadFactory = new UploadImageFactory();
        return uploadFactory.attachmentUpload(context, file, url, serialNo);
    }

    @Override
    public Boolean hasNetWork(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Boolean connect = false;
        // No active network counts as no connection; otherwise the answer is that network's
        // isAvailable flag.
        if (connectivityManager.getActiveNetworkInfo() != null) {
            connect = connectivityManager.getActiveNetworkInfo().isAvailable();
        }
        return connect;
    }

    @Override
    public void setNetWork(Activity activity) {
        Intent intent;
        // From API 11 on this opens the Wi-Fi settings action; older systems get the settings
        // app's WirelessSettings screen named directly.
        if (Build.VERSION.SDK_INT > 10) {
            intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        } else {
            intent = new Intent();
            ComponentName comp = new ComponentName("com.android.settings", "com.android.settings.WirelessSettings");
            intent.setComponent(comp);
            intent.setAction("android.intent.action.VIEW");
        }
        activity.startActivity(intent);
    }


    @Override
    public void addToDb(Context context, ResponseData res, File file) {
        ResponseData.Subject subject = res.getContent();
        // Only the first question of the response is stored. A null first entry stores nothing,
        // and an empty questions array throws here.
        ResponseData.Subject.Question question = subject.getQuestions()[0];
        if (question != null) {
            QuestionEntity questionEntity = new QuestionEntity();
            questionEntity.setId(question.getId());
            questionEntity.setImgUrl(subject.getImgUrl());
            questionEntity.setCreateTime(subject.getCreateTime());
            questionEntity.setBody(question.getBody());
            questionEntity.setBodyUrl(question.getBodyUrl());
            questionEntity.setBodyHtml(question.getBodyHtml());
            questionEntity.setCourse(question.getCourse());
            questionEntity.setLabels(question.getLabels());
            questionEntity.setAnswer(question.getAnswer());
            questionEntity.setAnalysis(question.getAnalysis());
            // Keeps the absolute path of the given file with the row, tying the stored question to
            // that local file.
            questionEntity.setFilePath(file.getAbsolutePath());


            QuestionDao dao = new QuestionDao(context);
            // A failed insert is printed and dropped, so the caller cannot tell it apart from
            // success.
            try {
                dao.add(questionEntity);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void allChooseAction(ListView listView) {
        // Works as a toggle: when every row is checked all are cleared, otherwise each unchecked
        // row is checked. With three rows of which two are checked, one call checks the third, and
        // a second call clears all three.
        boolean allChoseFlag = isAllChosed(listView); //if true ,change to no all chose.
        QuestionHistoryAdapter adapter = (QuestionHistoryAdapter) listView.getAdapter();
        for (int i = 0; i < listView.getCount(); i++) {
            // Passing null as the convertView makes the adapter build a new row, not the one on
            // screen, so notifyDataSetChanged at the end is what redraws the visible rows.
            View view = adapter.getView(i, null, listView);
            CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkbox);
            if (allChoseFlag) {
                checkBox.setChecked(false);
            } else {
                if (!checkBox.isChecked()) {
                    checkBox.setChecked(true);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * true :check box is all chosed .
     * false: no.
     */
    @Override
    public boolean isAllChosed(ListView listView) {
        QuestionHistoryAdapter adapter = (QuestionHistoryAdapter) listView.getAdapter();
        boolean allChoseFlag = true;
        // An empty list does not count as all chosen, while isAllNoChosed returns true for it.
        if (listView.getCount() == 0) {
            allChoseFlag = false;
        }
        for (int i = 0; i < listView.getCount(); i++) {
            View view = adapter.getView(i, null, listView);
            CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkbox);
            if (!checkBox.isChecked()) {
                allChoseFlag = false;
            }
        }
        return allChoseFlag;
    }

    @Override
    public boolean isAllNoChosed(ListView listView) {
        QuestionHistoryAdapter adapter = (QuestionHistoryAdapter) listView.getAdapter();
        boolean allNoChoseFlag = true;
        for (int i = 0; i < listView.getCount(); i++) {
            View view = adapter.getView(i, null, listView);
            CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkbox);
            if (checkBox.isChecked()) {
                allNoChoseFlag = false;
            }
        }
        return allNoChoseFlag;
    }

    @Override
    public void delete(ListView listView, Context mContext, Callback call) {
        QuestionDao dao = new QuestionDao(mContext);
        QuestionHistoryAdapter adapter = (QuestionHistoryAdapter) listView.getAdapter();
        // Each id in the adapter's delete list becomes its own where clause; for example, 17 gives
        // "id='17';". A failed delete is printed, and the loop goes on with the next id.
        if (adapter.getDeleteId() != null && !adapter.getDeleteId().isEmpty()) {
            for (int i = 0; i < adapter.getDeleteId().size(); i++) {
                try {
                    Log.e("size", "" + adapter.getDeleteId().size());
                    dao.delete("id='" + adapter.getDeleteId().get(i) + "';");
                    Log.e("i", "" + i);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Log.e("s", "n");
        }
        Log.e("s1", "1");
        // The list is rebuilt from the full history, not from any earlier search. The new adapter
        // is not switched to check-box mode, as search does for deleteFlag.
        adapter = new QuestionHistoryAdapter(mContext, getHistoryData(mContext));
        adapter.setCall(call);
        Log.e("s2", "2");
        listView.setAdapter(adapter);
        Log.e("s3", "3");
    }


    @Override
    public List<QuestionEntity> getHistoryData(Context mContext) {
        QuestionDao dao = new QuestionDao(mContext);
        // Stays null if the query throws, and that null is returned to the caller.
        List<QuestionEntity> list = null;
        try {
            // All seven arguments are null, the same call search makes for an empty body with
            // course -1.
            list = dao.query2(null, null, null, null, null, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    @Override
    public void search(int course, Context mContext, String body, ListView listView, boolean deleteFlag, Callback call) {
        // body must not be null, since it is escaped with replace below; an empty string means no
        // text filter.
        Log.e("body", body);
        QuestionDao dao = new QuestionDao(mContext);
        List<QuestionEntity> list = null;
        // quotes are doubled so the search text stays inside the SQL string literal
        String escapedBody = body.replace("'", "''");
        // Three where clauses are built from the escaped body. For course 2 and body it's they
        // read "course=2;", "course=2 and body like '%it''s%';" and "body like '%it''s%';".
        String selection = "course=" + course + ";";
        String selection2 = "course=" + course + " and body like '%" + escapedBody + "%';";
        String selection3 = "body like '%" + escapedBody + "%';";
        try {
            // Four cases pick the selection passed second. An empty body with course -1 passes
            // null. An empty body with a course passes the course clause. A body with course -1
            // passes the body clause, and a body with a course passes the combined one. The "=
            // null" assignments inside the calls only pass null and overwrite locals that are not
            // read again.
            if (body.isEmpty()) {
                if (course == -1) {
                    list = dao.query2(null, selection = null, null, null, selection3 = null, null, null);
                } else {
                    list = dao.query2(null, selection, null, null, selection3 = null, null, null);
                }
            } else {
                if (course == -1) {
                    list = dao.query2(null, selection3, null, null, selection2 = null, null, null);
                } else {
                    list = dao.query2(null, selection2, null, null, null, null, null);
                }
            }
            // A null list from query2 throws here and is caught below, and the adapter is then
            // built with null.
            FileUtil.FileLogUtil.writeLogtoSdcard("listsearch", list.isEmpty() + "----11111111111", true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The list view always gets a new adapter, even when the query failed and list is null.
        QuestionHistoryAdapter adapter = new QuestionHistoryAdapter(mContext, list);
        adapter.setCall(call);
        // In delete mode the new rows keep their check boxes shown.
        if (deleteFlag) {
            adapter.setCheckBoxOn(true);
        }
        listView.setAdapter(adapter);
    }

    @Override
    public void savePicture(Bitmap bmp, String fileName, Context mContext) {
        Log.d("bit", String.valueOf(bmp != null));
        // mkdir creates only the last directory level, and its result is not checked. A missing
        // parent makes the write below fail with FileNotFoundException, which is printed and
        // dropped.
        File appDir = DownloadFileUtil.getRootPath(mContext);
        String path = appDir.getAbsolutePath();
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        File file = new File(path, fileName);
        // An existing file of the same name is removed first, so a save replaces it.
        if (file.exists())
            file.delete();
        try {
            FileOutputStream out = new FileOutputStream(file);
            // Writes JPEG at quality 90. A null bitmap throws a NullPointerException here, which
            // neither catch handles, so it reaches the caller.
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public List<Map<String, Object>> getData(Context context) {
       // Builds eleven one-entry maps in fixed order: index 0 is R.string.all, then nine subjects,
       // and the last is R.string.unknown. Each entry needs its own HashMap; reusing one would put
       // the same object in every slot, all showing the last string.
       List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
        Map<String,Object> map = new HashMap<String,Object>();
        map.put(KEY_TEXT, context.getString(R.string.all));
        data.add(map);
        
         map = new HashMap<String,Object>();
         map.put(KEY_TEXT, context.getString(R.string.chinese));
        data.add(map);
        
        map = new HashMap<String,Object>();
        map.put(KEY_TEXT, context.getString(R.string.math));
        data.add(map);
        
        map = new HashMap<String,Object>();
        map.put(KEY_TEXT, context.getString(R.string.english));
        data.add(map);
        
        map = new HashMap<String,Object>();
        map.put(KEY_TEXT, context.getString(R.string.politics));
        data.add(map);
        
        map = new HashMap<String,Object>();
        map.put(KEY_TEXT, context.getString(R.string.physics));
        data.add(map);
        
        map = new HashMap<String,Object>();
        map.put(KEY_TEXT, context.getString(R.string.chemistry));
        data.add(map);
        
        map = new HashMap<String,Object>();
        map.put(KEY_TEXT, context.getString(R.string.biology));
        data.add(map);
        
        map = new HashMap<String,Object>();
        map.put(KEY_TEXT, context.getString(R.string.geography));
        data.add(map);
        
        map = new HashMap<String,Object>();
        map.put(KEY_TEXT, context.getString(R.string.history));
        data.add(map);
        
        map = new HashMap<String,Object>();
        map.put(KEY_TEXT, context.getString(R.string.unknown));
        data.add(map);
        return data;
    }

}
