/*
 * Displays an open-answer question. Once inflated it finds its two text views, and each
 * setQuestionEntity call renders the question content with image spans resolved against the
 * directory path. It also shows the entity's previously stored answer underneath, and nothing here
 * edits the entity.
 */
package com.melsarel.learn.resources.lib;

import android.content.Context;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsarel.learn.resources.lib.entity.QuestionEntity;
import com.melsarel.learn.resources.lib.util.BookUtil;

/**
 * 问答题页面
 */
public class QuestionQAndAView extends LinearLayout {

	private TextView mTvQuestion;
	private TextView mTvPreAnswer;
	private String mDirPath;
	private QuestionEntity mQuestionEntity;

	public QuestionQAndAView(Context context) {
		super(context);
	}

	public QuestionQAndAView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		setView();
	}
	
	private void setView() {
		mTvQuestion = (TextView) findViewById(R.id.tv_question);
		mTvPreAnswer = (TextView) findViewById(R.id.tv_before_answer);
	}
	
	public void setQuestionEntity(QuestionEntity questionEntity, String dirPath) {
		this.mQuestionEntity = questionEntity;
		this.mDirPath = dirPath;
		initQuestion();
	}
	
	/**
	 * Requires setQuestionEntity to have supplied a non-null entity and onFinishInflate to have
	 * run, since both text views are used directly.
	 */
	private void initQuestion() {
		SpannableString spanStr = new SpannableString(mQuestionEntity.getContent());
		mTvQuestion.setText(BookUtil.getImageSpan(getContext(), spanStr, mQuestionEntity.getContent(), mDirPath));
		mTvPreAnswer.setText(mQuestionEntity.getBeforeAnswer());
	}
}
