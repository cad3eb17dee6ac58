/*
 * Sends a captured question image for recognition and shows the answer. showView checks the
 * network, then uploads on a new background thread and parses the reply with Gson into
 * ResponseData. All view updates are posted with runOnUiThread. A usable reply shows its first
 * question's body URL in a web view and is saved with addToDb; other outcomes show no-answer or
 * search-fail messages.
 */
package com.lanveno.scan.question.presenter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.lanveno.scan.question.IQuestionResult;
import com.lanveno.scan.question.model.IQBiz;
import com.lanveno.scan.question.model.QBiz;
import com.lanveno.scan.question.model.ResponseData;
import com.melsarel.base.utils.FileUtil;

import java.io.File;

public class QuestionResultPresenter {
    private IQuestionResult iQuestionResult;
    IQBiz iqBiz;
    Context mContext;
    Activity mActivity;
    ResponseData res;
    public QuestionResultPresenter(IQuestionResult iQuestionResult,Activity mActivity) {
        this.iQuestionResult = iQuestionResult;
        iqBiz = new QBiz();
        this.mActivity = mActivity;

    }


    public void showView() {
        iQuestionResult.showProgressDialog();
        mContext = mActivity.getApplicationContext();
        // Without a network only the no-network message is posted; no upload is attempted.
        if(!iqBiz.hasNetWork(mContext)) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    iQuestionResult.showNoNetwork();
                }
            });
        }else {
            final File file = iQuestionResult.getFile();
            // A null or missing file ends the call here with nothing further done.
            if(file != null && file.exists()) {
                   new Thread(new Runnable() {
                       @Override
                       public void run() {
                           Log.e("before", "res");
                           // res is shared with the UI runnables below and reset so a result from
                           // an earlier call is not reused.
                           res = null;
                           String ret = iqBiz.uploadFile(mContext, iQuestionResult.getUrl(), file, "YOUR_UPLOAD_TOKEN");
                           // A null or empty reply skips parsing, leaving res null so the final
                           // branch shows a search failure.
                           if (ret != null && !ret.isEmpty()) {
                               Log.e("ret", ret);
                               FileUtil.FileLogUtil.writeLogtoSdcard("QuestionResultPresenter", "ret " + ret, true);
                               try {
                                   Gson gson = new Gson();
                                   res = gson.fromJson(ret, ResponseData.class);
                               } catch (Exception e) {
                                   e.printStackTrace();
                                   mActivity.runOnUiThread(new Runnable() {
                                       @Override
                                       public void run() {
                                           iQuestionResult.showSearchFail();
                                       }
                                   });
                               }
                           }
                           // Success needs code "0" and a non-null message. A non-empty questions
                           // array then shows the first question's body URL; an empty or missing
                           // one shows the no-answer message.
                           if (res != null && "0".equals(res.getCode()) && res.getMessage() != null) {
                               Log.e("test", "1");
                               if(res.getContent() != null && res.getContent().getQuestions() != null && res.getContent().getQuestions().length != 0) {
                                   Log.d("url",res.getContent().getQuestions()[0].getBodyUrl());
                                   Log.e("course",String.valueOf(res.getContent().getQuestions()[0].getCourse()));
                                   // The runnable reads the field res when it runs on the UI
                                   // thread, not a copy taken here.
                                   mActivity.runOnUiThread(new Runnable() {
                                       @Override
                                       public void run() {
                                           Log.d("url",res.getContent().getQuestions()[0].getBodyUrl());
                                           iQuestionResult.showWebView(res.getContent().getQuestions()[0].getBodyUrl());
                                       }
                                   });
                                   // addToDb runs on this worker thread right after the post, so
                                   // it may finish before or after the web view is shown.
                                   iqBiz.addToDb(mContext, res, file);
                               }else {
                                   mActivity.runOnUiThread(new Runnable() {
                                       @Override
                                       public void run() {
                                           iQuestionResult.showNoAnswer();
                                       }
                                   });
                               }

                           } else {
                               mActivity.runOnUiThread(new Runnable() {
                                   @Override
                                   public void run() {
                                       iQuestionResult.showSearchFail();
                                   }
                               });
                           }
                       }
                   }).start();
            }
        }
    }
    public void setNetwork() {
        // Delegates to the business object's network setting with the hosting activity.
        iqBiz.setNetWork(mActivity);
    }

}
