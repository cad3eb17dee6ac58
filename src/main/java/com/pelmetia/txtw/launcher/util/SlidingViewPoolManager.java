/*
 * A lazily created, process-wide executor that runs submitted Runnables on a fixed pool of two
 * threads; further tasks wait in the pool's queue.
 */
package com.pelmetia.txtw.launcher.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SlidingViewPoolManager {

    private static SlidingViewPoolManager mThreadPoolManager;
    
    private ExecutorService mThreadPool;

    private SlidingViewPoolManager() {
        mThreadPool = Executors.newFixedThreadPool(2);
    }
    
    /**
     * Synchronized so that concurrent first calls create only one instance and one pool.
     */
    public synchronized static SlidingViewPoolManager getInstance() {
        if (mThreadPoolManager == null) {
            mThreadPoolManager = new SlidingViewPoolManager();
        }
        return mThreadPoolManager;
    }

    public void execute(Runnable runnable) {
        mThreadPool.execute(runnable);
    }
}
