/*
 * Drives the search-history screen: delete mode, select-all, deletion, search and opening a
 * question's detail page. The view supplies the list and shows buttons and messages, and IQBiz
 * does the data work. The presenter acts as the adapter's Callback, so checkbox changes update the
 * select-all button. Delete mode goes action02 to enter, action02 again to confirm a selection,
 * then sure or cancel, both of which leave delete mode and rerun search.
 */
package com.lanveno.scan.question.presenter;

import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import com.lanveno.scan.question.Callback;
import com.lanveno.scan.question.IQuestionHistory;
import com.lanveno.scan.question.model.IQBiz;
import com.lanveno.scan.question.model.QBiz;
import com.lanveno.scan.question.model.QuestionEntity;
import com.lanveno.scan.question.model.QuestionHistoryAdapter;
import com.lanveno.scan.view.BaseTitleActivity;

import java.util.List;
import java.util.Map;

public class QuestionHistoryPresenter implements Callback {
    private IQuestionHistory iQuestionHistory;
    IQBiz iqBiz;
    BaseTitleActivity mActivity;
    /**
     * Set from the activity's application context at the start of each method that needs it; the
     * constructor leaves it null.
     */
    Context mContext;
    public QuestionHistoryPresenter(IQuestionHistory iQuestionHistory,BaseTitleActivity activity) {
        this.iQuestionHistory = iQuestionHistory;
        iqBiz = new QBiz();
        mActivity = activity;
    }


    public void action1() {
        ListView listView = iQuestionHistory.getListView();
        // The button is chosen from the selection as it stands before allChooseAction runs.
        if(iqBiz.isAllChosed(listView)) {
            iQuestionHistory.showAllChoseButton();
        }else {
            iQuestionHistory.showNoAllChoseButton();
        }
        iqBiz.allChooseAction(listView);
    }

    @Override
    public void onCheckChanged() {
        // Called by the adapter after each checkbox change, keeping the select-all button in step
        // with the selection.
        ListView listView = iQuestionHistory.getListView();
        if(iqBiz.isAllChosed(listView)) {
            iQuestionHistory.showAllChoseButton();
        }else {
            iQuestionHistory.showNoAllChoseButton();
        }
    }

    public void action02() {
        ListView listView = iQuestionHistory.getListView();
        // First press: swaps the action buttons and registers this presenter as the adapter's
        // callback before checkboxes appear. It then redraws the rows with checkboxes.
        if(!iQuestionHistory.isDeleteFlag()) {
            mActivity.showActionLeft();
            mActivity.hideActionRight();
            QuestionHistoryAdapter mAdapter = (QuestionHistoryAdapter)listView.getAdapter();
            if(mAdapter.isEmpty()) {
                iQuestionHistory.showCannotDelete();
            }else {
                iQuestionHistory.showCanDelete();
            }

            mAdapter.setCall(this);
            mAdapter.setCheckBoxOn(true);
            mAdapter.notifyDataSetChanged();
            iQuestionHistory.setDeleteFlag(true);
        }else {
            // Second press: with nothing chosen, delete mode stays on; otherwise the warning is
            // shown and the flag cleared.
            if (iqBiz.isAllNoChosed(listView)) {
                iQuestionHistory.showAllNoChecked();
            }else {
                iQuestionHistory.showDeleteWarning();
                iQuestionHistory.setDeleteFlag(false);
            }
        }
    }

    public void delete() {
        mContext = mActivity.getApplicationContext();
        ListView listView = iQuestionHistory.getListView();
        iqBiz.delete(listView,mContext,this);
        // The delete-button state follows the row count left after the biz call: zero rows gives
        // the cannot-delete state.
        if(listView.getCount() == 0) {
            iQuestionHistory.showCannotDelete();
        }else {
            iQuestionHistory.showCanDelete();
        }
    }

    public void search() {
        mContext = mActivity.getApplicationContext();
        int course = iQuestionHistory.getCourse();
        String body = iQuestionHistory.getBody();
        ListView listView = iQuestionHistory.getListView();
        boolean deleteFlag = iQuestionHistory.isDeleteFlag();
        iqBiz.search(course,mContext,body,listView,deleteFlag,this);

        if(listView.getCount() == 0) {
            iQuestionHistory.showCannotDelete();
        }else {
            iQuestionHistory.showCanDelete();
        }
    }

    public List<Map<String,Object>> getData() {
        mContext = mActivity.getApplicationContext();
        return iqBiz.getData(mContext);
    }

    public List<QuestionEntity> getHistoryData() {
        mContext = mActivity.getApplicationContext();
        return iqBiz.getHistoryData(mContext);
    }

    /**
     * Opens the row the list shows at position, searched or not.
     */
    public void gotoDetail(int position) {
        mContext = mActivity.getApplicationContext();
        // getItem applies the adapter's reverse mapping, so position is the on-screen row; the
        // cast needs the adapter to return QuestionEntity items.
        String url = ((QuestionEntity) iQuestionHistory.getListView().getAdapter().getItem(position)).getBodyUrl();
        if(!url.isEmpty()) {
            System.out.println("detail: " + url);
            Intent mIntent =  iQuestionHistory.getGotoDetailIntent();
            mIntent.putExtra("body", url);
            mActivity.startActivity(mIntent);
        }else {
            iQuestionHistory.showNoData();
        }
    }

    public void sure() {
        // Deletes first, then restores the normal action buttons and reruns search so the list
        // shows what remains.
        delete();
        mActivity.showActionRight();
        mActivity.hideActionLeft();
        search();
    }

    public void cancel() {
        mActivity.showActionRight();
        mActivity.hideActionLeft();
        QuestionHistoryAdapter mAdapter = iQuestionHistory.getAdapter();
        mAdapter.setCheckBoxOn(false);
        ListView listView = iQuestionHistory.getListView();
        // Setting the adapter again makes the list request every row, and getView then hides each
        // checkbox.
        listView.setAdapter(mAdapter);
        search();
    }
}
