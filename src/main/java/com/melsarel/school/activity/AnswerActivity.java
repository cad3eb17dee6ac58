/*
 * Shows one quiz question with a grid of answer choices, lets the user submit a selection, and
 * shows whether it was right. onCreate binds the views, asks AnswerControl for the question and
 * wires the clicks. getQuestionComplete takes the fetched question and submitAnswerComplete takes
 * the submit result. A pushed "getQuestion" message fetches the question again, but only while the
 * activity is visible. Two pieces of state are shared across these paths: the current title and
 * page decide when the grid is rebuilt, and isSubmited blocks a second submit.
 */
package com.melsarel.school.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsarel.base.utils.component.ToastUtil;
import com.melsarel.library.BaseActivity;
import com.melsarel.library.data.listener.PushReceiverListener;
import com.melsarel.school.R;
import com.melsarel.school.adapter.AnswerAdapter;
import com.melsarel.school.control.AnswerControl;
import com.melsarel.school.entity.AnswerEntity;
import com.melsarel.school.view.AnswerGridView;

import java.util.List;
import java.util.Map;

public class AnswerActivity extends BaseActivity implements PushReceiverListener.PushReceiverDataListener {
	public static final String MESSAGE_TYPE_GET_QUESTION = "getQuestion";
	
	private LinearLayout llyBack;
	private LinearLayout llyRefresh;
	
	private TextView tvPage;
	private AnswerGridView gvAnswer;
	private Button btnSubmit;
	private TextView tvResult;
	private TextView tvChooseTitle;
	
	private AnswerControl answerControl;
	private AnswerAdapter mAdapter;
	/**
	 * True once the current question counts as answered. The submit handler sets it, as does a
	 * question whose status is 1. A failed submit clears it again.
	 */
	private boolean isSubmited;
	private WidgetOnCickListener listener;
	
	/**
	 * Together with currentPage, this identifies the question now on screen. Both are reset to
	 * empty while answering is closed, so the same question is rebuilt when answering reopens.
	 */
	private String currentTitle = "";
	private String currentPage = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.answer_main);
		
		setView();
		setValue();
		setListener();
		
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		
		// Registered here and removed in onStop, so pushed messages refresh the question only
		// while the activity is visible.
		PushReceiverListener.addListener(this);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		
		PushReceiverListener.removeListener(this);
	}
	
	private void setView() {
		llyBack = (LinearLayout) findViewById(R.id.lly_back);
		llyRefresh = (LinearLayout) findViewById(R.id.lly_refresh);
		tvPage = (TextView) findViewById(R.id.tv_page);
		gvAnswer = (AnswerGridView) findViewById(R.id.gv_answer_container);
		btnSubmit = (Button) findViewById(R.id.btn_submit);
		tvResult = (TextView) findViewById(R.id.tv_answer_result);
		tvChooseTitle = (TextView) findViewById(R.id.tv_choose_the_answer);
	}
	
	private void setValue() {
		answerControl = new AnswerControl();
		answerControl.getQuestionInfo(this);
	}
	
	private void setListener() {
		listener = new WidgetOnCickListener();
		llyBack.setOnClickListener(listener);
		llyRefresh.setOnClickListener(listener);
		btnSubmit.setOnClickListener(listener);
	}
	
	public void getQuestionComplete(AnswerEntity answerEntity) {
		// When the control reports answering as closed, the choices and the submit button are
		// hidden, whatever entity arrived.
		if (!answerControl.getAnswerState()) {
			tvPage.setText(R.string.str_nswer_title_closing);
			tvChooseTitle.setVisibility(View.GONE);
			gvAnswer.setVisibility(View.GONE);
			btnSubmit.setVisibility(View.GONE);
			currentTitle = "";
			currentPage = "";
		} else {
			tvChooseTitle.setVisibility(View.VISIBLE);
			gvAnswer.setVisibility(View.VISIBLE);
			btnSubmit.setVisibility(View.VISIBLE);
			// A refresh that returns the same title and page skips this block. That keeps the
			// user's picks and any shown result. A new question hides the old result, builds a
			// fresh adapter and clears its selection.
			if (!currentTitle.concat(currentPage).equals(answerEntity.title.concat(answerEntity.page))) {
				currentTitle = answerEntity.title;
				currentPage = answerEntity.page;
				tvResult.setVisibility(View.GONE);
				
				String selectType;
				// Type 2 is labelled as multiple choice. The same type value is passed to the
				// adapter, which uses it as the choose type.
				if (answerEntity.type == 2) {
					selectType = getString(R.string.str_choose_mul);
				} else {
					selectType = getString(R.string.str_choose_single);
				}
				
				tvPage.setText(getString(R.string.str_answer_titletips) + currentTitle + "，"
						+ getString(R.string.str_answer_page) + currentPage + "(" + selectType +")");
				setAdapter(answerEntity);
				mAdapter.getChooseList().clear();
				mAdapter.notifyDataSetChanged();
				
				// Status 1 marks the question as already answered, so tapping submit only shows
				// the "submitted" toast.
				if (answerEntity.status == 1) {
					isSubmited = true;
				} else {
					isSubmited = false;
				}
			}
		}
	}
	
	private void setAdapter(AnswerEntity answerEntity) {
		mAdapter = new AnswerAdapter(AnswerActivity.this, answerEntity.answers);
		gvAnswer.setAdapter(mAdapter);
		mAdapter.setChooseType(answerEntity.type);
	}
	
	private class WidgetOnCickListener implements View.OnClickListener {
		
		@Override
		public void onClick(View v) {
			if (v == llyBack) {
				finish();
			} else if (v == llyRefresh) {
				answerControl.getQuestionInfo(AnswerActivity.this);
			} else if (v == btnSubmit) {
				if (isSubmited) {
					ToastUtil.ToastLengthLong(AnswerActivity.this, getString(R.string.str_answer_submited));
				} else {
					if (!answerControl.getAnswerState()) {
						ToastUtil.ToastLengthLong(AnswerActivity.this, getString(R.string.str_nswer_title_closing));
					} else {
						// The adapter's selection list is read at tap time, so it holds whatever
						// the user has picked in the grid so far.
						List<String> choosen = mAdapter.getChooseList();
						
						if (choosen.size() == 0) {
							ToastUtil.ToastLengthLong(AnswerActivity.this, getString(R.string.str_choose_the_answer));
						} else {
							tvResult.setVisibility(View.VISIBLE);
							tvResult.setText(R.string.str_answer_submiting);
							answerControl.setChoosen(choosen);
							// This is set before the request returns so that repeated taps cannot
							// send the answer twice. submitAnswerComplete clears it if the server
							// reports an error.
							isSubmited = true;
							answerControl.submitAnswer(AnswerActivity.this);
						}
					}
				}
			}
		}
		
	}
	
	public void submitAnswerComplete(Map<String, Object> result) {
		// A "ret" of 0 means the submit was accepted. In that case "result" 1 means correct, and
		// "answer" is appended in both cases. Any other "ret" shows "msg" and allows another
		// submit.
		if (Integer.valueOf(result.get("ret").toString()) == 0) {
			if (Integer.valueOf(result.get("result").toString()) == 1) {
				tvResult.setText(getString(R.string.str_answer_result_right) + result.get("answer").toString());
			} else {
				tvResult.setText(getString(R.string.str_answer_result_wrong) + result.get("answer").toString());
			}
		} else {
			tvResult.setText(result.get("msg").toString());
			isSubmited = false;
		}
	}
	
	/**
	 * Joins the answers with commas and adds no trailing comma. For example, ["A","C"] gives "A,C"
	 * and an empty list gives "".
	 */
	public String getAnswerString(List<String> answers) {
		String result = "";
		int size = answers.size();
		for (int i = 0; i < size; i++) {
			if (i == size - 1) {
				result += answers.get(i);
			} else {
				result += answers.get(i) + ",";
			}
		}
		
		return result;
	}

	@Override
	public void onReceived(String messageType) {
		if (MESSAGE_TYPE_GET_QUESTION.equals(messageType)) {
			answerControl.getQuestionInfo(AnswerActivity.this);
		}
	}
}
