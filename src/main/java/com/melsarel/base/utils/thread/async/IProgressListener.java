/*
 * Callback receiving progress values, matching the listener nested in AsyncTaskEmulate.
 */
package com.melsarel.base.utils.thread.async;

public interface IProgressListener{
    void onProgressChanged(int progress);
}
