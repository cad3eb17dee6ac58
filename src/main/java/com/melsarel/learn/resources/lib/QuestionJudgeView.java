/*
 * Shows a true/false question and records the user's choice into the bound QuestionEntity as the
 * string "true" or "false". After inflation the view looks up its widgets. setQuestionEntity then
 * renders the question text with image spans from the given directory and restores the radio
 * selection from the entity's before-answer. The radio group listener is the only path that writes
 * the answer back, and it does nothing until an entity has been bound.
 */
package com.melsarel.learn.resources.lib;

import android.content.Context;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.melsarel.learn.resources.lib.entity.QuestionEntity;
import com.melsarel.learn.resources.lib.util.BookUtil;

/**
 * 判断题页面
 */
public class QuestionJudgeView extends LinearLayout {

	private static final String TRUE = "true";
	private static final String FALSE = "false";
	private TextView mTvQuestion;
	private RadioGroup mRgJudge;
	private RadioButton mRbJudgeRight;
	private RadioButton mRbJudgeError;
	private String mDirPath;
	private QuestionEntity mQuestionEntity;
	/**
	 * Maps the checked radio id to the stored string. A cleared group (checkedId -1) matches
	 * neither branch and leaves the entity unchanged.
	 */
	private RadioGroup.OnCheckedChangeListener onCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			if (R.id.rb_judge_right == checkedId) {
				if (mQuestionEntity != null) {
					mQuestionEntity.setBeforeAnswer(TRUE);
				}
			} else if (R.id.rb_judge_error == checkedId) {
				if (mQuestionEntity != null) {
					mQuestionEntity.setBeforeAnswer(FALSE);
				}
			}
		}
	};
	
	public QuestionJudgeView(Context context) {
		super(context);
	}

	public QuestionJudgeView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		setView();
		// At inflation no entity is bound yet, so this call changes nothing; the real restore
		// happens in initQuestion.
		setValue();
		setListener();
	}
	
	private void setView() {
		mTvQuestion = (TextView) findViewById(R.id.tv_question);
		mRgJudge = (RadioGroup) findViewById(R.id.rg_judge);
		mRbJudgeRight = (RadioButton) findViewById(R.id.rb_judge_right);
		mRbJudgeError = (RadioButton) findViewById(R.id.rb_judge_error);
	}
	
	private void setValue() {
		if (mQuestionEntity != null) {
			if (TRUE.equals(mQuestionEntity.getBeforeAnswer())) {
				mRbJudgeRight.setChecked(true);
			} else if (FALSE.equals(mQuestionEntity.getBeforeAnswer())) {
				mRbJudgeError.setChecked(true);
			} else {
				// Detaching the listener and attaching it again around clearCheck keeps the reset
				// for an unanswered question from reaching the listener.
				mRgJudge.setOnCheckedChangeListener(null);
				mRgJudge.clearCheck();
				mRgJudge.setOnCheckedChangeListener(onCheckedChangeListener);
			}
		}
	}

	private void setListener() {
		mRgJudge.setOnCheckedChangeListener(onCheckedChangeListener);
	}
	
	public void setQuestionEntity(QuestionEntity questionEntity, String dirPath) {
		this.mQuestionEntity = questionEntity;
		this.mDirPath = dirPath;
		initQuestion();
	}
	
	private void initQuestion() {
		SpannableString spanStr = new SpannableString(mQuestionEntity.getContent());
		SpannableString ss = BookUtil.getImageSpan(getContext(), spanStr, mQuestionEntity.getContent(), mDirPath);
		mTvQuestion.setText(ss);
		setValue();
	}
}
