/*
 * Holds an ordered, application-wide list of live activities, with the most recently added one
 * last. BaseActivity adds and removes entries. getInstance returns the instance stored in
 * onCreate. exit, removeActivity(String) and finishAllWithout finish activities from the list in
 * bulk. onCreate also registers the download tip with DownloadTaskUtil.
 */
package com.melsarel.library;

import android.app.Activity;
import android.app.Application;

import com.melsarel.base.utils.download.DownloadTaskUtil;
import com.melsarel.library.util.LibDownloadUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LibApplication extends Application{

    private static final int ACTIVITY_SIZE = 10;

    private static LibApplication sLibApplication;

    private List<Activity> mActivityList;

    @Override
    public void onCreate() {
        super.onCreate();
        mActivityList = new ArrayList<Activity>(ACTIVITY_SIZE);
        sLibApplication = this;
        DownloadTaskUtil.setDownloadTipInterface(LibDownloadUtil.downloadTip);
    }

    /**
     * If called before onCreate, this builds a separate LibApplication by constructor. That
     * instance has no list until addActivity creates one, and onCreate later replaces it with the
     * system instance.
     */
    public static LibApplication getInstance() {
        if (sLibApplication == null) {
            sLibApplication = new LibApplication();
        }
        return sLibApplication;
    }

    public void addActivity(Activity activity) {
        if(mActivityList == null) {
            mActivityList = new ArrayList<Activity>();
        }
        // Re-adding moves the activity to the end so getLastActivity sees it; for example, adding
        // A to [A, B] gives [B, A].
        if (mActivityList.contains(activity)) {
            mActivityList.remove(activity);
            mActivityList.add(activity);
        } else {
            mActivityList.add(activity);
        }
    }

    /**
     * Each activity is finished and removed through the iterator. Any exception, including a null
     * list, ends the process with System.exit(0).
     */
    public void exit() {
        try {
            Iterator<Activity> iterator = mActivityList.iterator();
            while (iterator.hasNext()) {
                Activity a = iterator.next();
                a.finish();
                iterator.remove();
            }
        } catch (Exception e) {
            System.exit(0);
        }
    }

    /**
     * Returns null for a null or empty list; otherwise it returns the last added entry.
     */
    public Activity getLastActivity() {
        List<Activity> list = getActivityAlive();
        return list != null && !list.isEmpty() ? list.get(list.size() - 1)
                : null;
    }

    /**
     * Returns the live list itself, so changes by callers alter the registry.
     */
    public List<Activity> getActivityAlive() {
        return mActivityList;
    }

    public void removeActivity(Activity activity) {
        if (mActivityList != null && mActivityList.contains(activity)) {
            mActivityList.remove(activity);
        }
    }

    /**
     * Matches by substring of the fully qualified class name and handles only the first match. For
     * example, "Main" could match MainActivity before MainSettingsActivity. The break right after
     * list.remove stops the iterator from being used after a direct change.
     */
    public void removeActivity (String name) {
        if (mActivityList != null && mActivityList.size() > 0) {
            Iterator<Activity> iterator = mActivityList.iterator();
            Activity a;
            while (iterator.hasNext()) {
                a = iterator.next();
                if (a.getClass().getName().contains(name)) {
                    mActivityList.remove(a);
                    a.finish();
                    break;
                }
            }
        }
    }

    /**
     * Uses exact class name equality, and every instance of that class stays, duplicates included.
     * Matches are collected first, removed together, then finished, so the list is never changed
     * while being iterated.
     */
    public void finishAllWithout(String className) {
        if(mActivityList != null && mActivityList.size() > 0) {
            List<Activity> removeList = new ArrayList<Activity>();
            for(Activity a : mActivityList) {
                if(!a.getClass().getName().equals(className)) {
                    removeList.add(a);
                }
            }

            mActivityList.removeAll(removeList);
            for(Activity a : removeList) {
                a.finish();
            }
        }
    }
}
