/*
 * Base fragment that keeps the host activity from onCreate and tracks AsyncTasks so onDestroy can
 * cancel them. It marks its view ready once a subclass passes its root view to setView, which also
 * shows the status bar placeholder on KitKat and later. setMode and isBusy are empty defaults for
 * subclasses. OnActionCallback lets the host receive a mode and an init flag.
 */
package com.melsarel.library;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class BaseCompatFragment extends Fragment {

    public static final int ACTION_EDIT = 0;
    public static final int ACTION_KILLSELF = 1;
    public static final int ACTION_UPDATE = 2;

    public static final int MODE_NORMAL = 0;
    public static final int MODE_EDIT = 1;
    public static final int MODE_INITED = 2;
    public static final int MODE_REFRESH = 3;

    protected Activity mContext;
    protected OnActionCallback mOnActionCallback;

    private HashMap<Object, AsyncTask> mTasks;
    private boolean           mIsViewReady;

    protected View mViewStatus;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mContext is null until onCreate, so startNext(Class) only works after it.
        mContext = getActivity();
    }

    @Override
    public void onDestroy() {
        // Same cleanup as the activity base: cancel every stored task with interruption, then drop
        // the map.
        if(mTasks != null) {
            Iterator<Map.Entry<Object, AsyncTask>> iter = mTasks.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry<Object, AsyncTask> entry = iter.next();
                entry.getValue().cancel(true);
            }
            mTasks.clear();
            mTasks = null;
        }
        super.onDestroy();
    }

    public void putTask(Object key, AsyncTask task) {
        if (mTasks==null) {
            mTasks = new HashMap<Object, AsyncTask>();
        }
        mTasks.put(key, task);
    }

    public void setMode(int sign) {
    }

    public boolean isBusy() {
        return false;
    }

    public boolean isViewReady() {
        return mIsViewReady;
    }

    public void setOnActionListener(OnActionCallback callback) {
        this.mOnActionCallback = callback;
    }

    /**
     * This is the only place mIsViewReady becomes true, so subclasses must call it with their
     * inflated root.
     */
    protected void setView(View view) {
        setTransparentStatusBar(view);
        mIsViewReady = true;
    }

    /**
     * Searches only inside the given view; if no status_bar view is present, nothing changes.
     */
    protected void setTransparentStatusBar(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mViewStatus = view.findViewById(R.id.status_bar);
            if (mViewStatus != null) {
                mViewStatus.setVisibility(View.VISIBLE);
            }
        }
    }

    protected void startNext(Class<?> nextClass) {
        Intent intent = new Intent(mContext, nextClass);
        startActivity(intent);
    }

    protected void startNext(Intent intent) {
        startActivity(intent);
    }

    /**
     * Implemented by the host; the mode and isInit values are chosen by the subclass that calls
     * it.
     */
    public interface OnActionCallback {
        void onAction(int mode, boolean isInit);
    }

}
