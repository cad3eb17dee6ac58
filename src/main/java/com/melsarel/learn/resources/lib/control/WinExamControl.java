/*
 * Loads the subjects of one study type from SubjectDao through AsyncTaskEmulate and hands them to
 * WinExamActivity, passing the type along so results for each type reach the matching list.
 */
package com.melsarel.learn.resources.lib.control;

import com.melsarel.base.utils.thread.async.AsyncTaskEmulate;
import com.melsarel.learn.resources.lib.WinExamActivity;
import com.melsarel.learn.resources.lib.dao.SubjectDao;
import com.melsarel.learn.resources.lib.entity.SubjectEntity;

import java.util.ArrayList;
import java.util.Map;

public class WinExamControl {
    public WinExamActivity mWinExamActivity;
    
    public WinExamControl(WinExamActivity activity) {
        mWinExamActivity = activity;
    }
    
    public void loadWinExamSubject(final int type) {
        AsyncTaskEmulate.startAsyncTask(new AsyncTaskEmulate.PrepareCall<Void>() {
            @Override
            public Void call() {
                return null;
            }
        }, new AsyncTaskEmulate.BackgroundCall<ArrayList<SubjectEntity>>() {
            @Override
            public ArrayList<SubjectEntity> call(AsyncTaskEmulate.IProgressListener listener) {
                return getWinExamSubject(type);
            }
        }, new AsyncTaskEmulate.PostCall<ArrayList<SubjectEntity>>() {
            @Override
            public void handle(ArrayList<SubjectEntity> result) {
                // The type goes to both calls, storing then redrawing only the list for that type.
                mWinExamActivity.setSubjectListData(result, type);
                mWinExamActivity.refreshSubjectList(type);
            }
        }, null);
    }
    
    /**
     * Unwraps the "entity" of each DAO map into a plain list; a null DAO result gives an empty
     * list, not null. Being public, it can also be called directly, then running on the caller's
     * thread.
     */
    public ArrayList<SubjectEntity> getWinExamSubject(int studyType) {
        SubjectDao subjectDao = new SubjectDao(mWinExamActivity);
        ArrayList<Map<String, Object>> mSubjectListData = subjectDao.getSubjectEntities(mWinExamActivity, studyType);
        ArrayList<SubjectEntity> list = new ArrayList<SubjectEntity>();
        if (mSubjectListData != null) {
            for (Map<String, Object> map : mSubjectListData) {
                list.add((SubjectEntity)map.get("entity"));
            }            
        }
        return list;
    }
}
