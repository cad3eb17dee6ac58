/*
 * View contract for the question history screen. It exposes the list, its adapter, the search text
 * and course, and the delete-mode flag. It also offers show methods for empty, delete and
 * select-all states, a popup, and an intent for a detail screen.
 */
package com.lanveno.scan.question;

import android.content.Intent;
import android.widget.ListView;

import com.lanveno.scan.question.model.QuestionHistoryAdapter;

public interface IQuestionHistory {

    public QuestionHistoryAdapter getAdapter();

    public void showCannotDelete();

    public void showCanDelete();

    public void showNoData();

    public void showDeleteWarning();

    public void showAllNoChecked();

    public void showAllChoseButton();

    public void showNoAllChoseButton();

    public boolean isDeleteFlag();

    public void setDeleteFlag(boolean deleteFlag);

    public void showPopupWindow();

    public Intent getGotoDetailIntent();

    public String getBody();

    public int getCourse();

    public ListView getListView();
}
