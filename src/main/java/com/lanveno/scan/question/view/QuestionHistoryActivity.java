package com.lanveno.scan.question.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.lanveno.scan.R;
import com.lanveno.scan.question.IQuestionHistory;
import com.lanveno.scan.question.model.QuestionHistoryAdapter;
import com.lanveno.scan.question.presenter.QuestionHistoryPresenter;
import com.lanveno.scan.util.PopupWindowUtil;
import com.lanveno.scan.view.BaseTitleActivity;
import com.melsarel.base.utils.component.ToastUtil;

/**
 * The searched questions, newest first, filtered by the text typed in the search field and by
 * the course picked from the classify button. The delete button first turns on the row
 * checkboxes (select-all then shows on the left), a second tap asks to delete the chosen rows.
 * A row opens its page in QuestionDetailActivity.
 */
public class QuestionHistoryActivity extends BaseTitleActivity implements IQuestionHistory, View.OnClickListener {

    private EditText mEtSearch;
    private ListView mListView;
    private QuestionHistoryPresenter mPresenter;
    private boolean mDeleteFlag;
    /** -1 for all courses, else the course number (0 Chinese … 8 history, 9 unknown). */
    private int mCourse = -1;

    @Override
    public void loadLayout() {
        setContentView(R.layout.activity_question_history);
    }

    @Override
    public void setView() {
        mEtSearch = (EditText) findViewById(R.id.et_search);
        mListView = (ListView) findViewById(R.id.listview);
        mPresenter = new QuestionHistoryPresenter(this, this);
    }

    @Override
    public void setValue() {
        initToolbar();
        setTopTitle(R.string.question_history_text1);
        setLeftBtn(R.drawable.back, null);
        setActionLeft(R.drawable.choose_all_no, this);
        hideActionLeft();
        setActionMid(R.drawable.delete, this);
        setActionRight(R.drawable.classify, this);
        mPresenter.search();
    }

    @Override
    public void setListener() {
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mPresenter.search();
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mPresenter.gotoDetail(position);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_action01) {
            mPresenter.action1();
        } else if (v.getId() == R.id.img_action02) {
            mPresenter.action02();
        } else if (v.getId() == R.id.img_action03) {
            showPopupWindow();
        }
    }

    /**
     * In delete mode the back arrow leaves delete mode; otherwise it closes the screen.
     */
    @Override
    protected void onBack() {
        if (mDeleteFlag) {
            mDeleteFlag = false;
            mPresenter.cancel();
        } else {
            finish();
        }
    }

    @Override
    public QuestionHistoryAdapter getAdapter() {
        return (QuestionHistoryAdapter) mListView.getAdapter();
    }

    @Override
    public void showCannotDelete() {
        setActionMid(R.drawable.delete_dis, null);
        setActionMidUnclickable();
    }

    @Override
    public void showCanDelete() {
        setActionMid(R.drawable.delete, null);
        setActionMidClickable();
    }

    @Override
    public void showNoData() {
        ToastUtil.ToastLengthShort(this, getString(R.string.question_history_no_data));
    }

    @Override
    public void showDeleteWarning() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.question_history_text3)
                .setPositiveButton(R.string.str_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mPresenter.sure();
                    }
                })
                .setNegativeButton(R.string.str_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mPresenter.cancel();
                    }
                })
                .setCancelable(false)
                .show();
    }

    @Override
    public void showAllNoChecked() {
        ToastUtil.ToastLengthShort(this, getString(R.string.question_history_text4));
    }

    @Override
    public void showAllChoseButton() {
        setActionLeft(R.drawable.choose_all_yes, null);
    }

    @Override
    public void showNoAllChoseButton() {
        setActionLeft(R.drawable.choose_all_no, null);
    }

    @Override
    public boolean isDeleteFlag() {
        return mDeleteFlag;
    }

    @Override
    public void setDeleteFlag(boolean deleteFlag) {
        mDeleteFlag = deleteFlag;
    }

    /**
     * The courses of the presenter's list under the classify button; a pick filters the list.
     */
    @Override
    public void showPopupWindow() {
        ListView courses = new ListView(this);
        courses.setAdapter(new SimpleAdapter(this, mPresenter.getData(), android.R.layout.simple_list_item_1,
                new String[]{"text"}, new int[]{android.R.id.text1}));
        courses.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // the first entry is all courses; the rest are courses 0, 1, … in order
                mCourse = position - 1;
                PopupWindowUtil.getmPopupWindow().dismiss();
                mPresenter.search();
            }
        });
        PopupWindowUtil.init(courses);
        PopupWindowUtil.setProperty();
        PopupWindowUtil.getmPopupWindow().showAsDropDown(getActionRight());
    }

    @Override
    public Intent getGotoDetailIntent() {
        return new Intent(this, QuestionDetailActivity.class);
    }

    @Override
    public String getBody() {
        return mEtSearch.getText().toString();
    }

    @Override
    public int getCourse() {
        return mCourse;
    }

    @Override
    public ListView getListView() {
        return mListView;
    }
}
