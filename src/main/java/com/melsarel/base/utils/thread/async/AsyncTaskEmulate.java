/*
 * Wraps a platform AsyncTask around three callbacks: startAsyncTask runs the prepare call before
 * the background work, runs the background call with a progress listener, then dismisses the
 * optional dialog and passes the result to the post call. The task is started immediately and also
 * returned to the caller.
 */
package com.melsarel.base.utils.thread.async;

import android.app.ProgressDialog;
import android.os.AsyncTask;

public class AsyncTaskEmulate {

    public interface PrepareCall<V> {
        // prepare handler(UI Thread)
        V call();
    }

    public interface PostCall<V> {
        // post execute handler(UI Thread)
        void handle(V result);
    }

    public interface BackgroundCall<V> {
        // in background thread by UI thread
        V call(IProgressListener progressListener);
    }

    public interface IProgressListener{
        void onProgressChanged(int progress);
    }

    /**
     * prepareCall, backgroundCall and postCall are invoked without null checks, so each must be
     * non-null; only dialog may be null.
     */
    public static <Params, Progress, Result> AsyncTask<Params, Progress, Result> startAsyncTask(
            final PrepareCall<Void> prepareCall,
            final BackgroundCall<Result> backgroundCall,
            final PostCall<Result> postCall,
            final ProgressDialog dialog){
        AsyncTask<Params, Progress, Result> asyncTask = new AsyncTask<Params, Progress, Result>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                prepareCall.call();
            }

            @Override
            protected Result doInBackground(Params... params) {
                Result result = null;
                try {
                    // An exception from the background call is printed and swallowed, so postCall
                    // then receives null.
                    result = backgroundCall.call(new IProgressListener() {
                        @Override
                        public void onProgressChanged(int progress) {
                            // Each progress value goes straight to onProgressUpdate, which sets it
                            // on the dialog when one was given.
                            onProgressUpdate(progress);
                        }
                    });
                }catch (Exception e){
                    e.printStackTrace();
                }
                return result;
            }

            public void onProgressUpdate(Integer ... values){
                if (dialog != null) {
                    dialog.setProgress(values[0]);
                }
            }

            @Override
            protected void onPostExecute(Result result) {
                super.onPostExecute(result);
                if (dialog != null) {
                    dialog.dismiss();
                }
                postCall.handle(result);
            }
        };
        asyncTask.execute((Params[])null);
        return asyncTask;
    }
}
