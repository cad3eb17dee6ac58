/*
 * Layout for a fill-in-the-blank question with a title and a question body. It must be inflated
 * from XML with tv_title and tv_question, since onFinishInflate binds them, and only then can
 * setQuestionEntity be called. The body text is passed with the directory path through
 * BookUtil.getImageSpan, and that result is what is displayed.
 */
package com.melsarel.learn.resources.lib;

import android.content.Context;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsarel.learn.resources.lib.entity.QuestionEntity;
import com.melsarel.learn.resources.lib.util.BookUtil;

public class QuestionFillBlankView extends LinearLayout {

	private QuestionEntity mQuestionEntity;
	
	private TextView mTvTitle;
	private TextView mTvQuestion;
	
	/**
	 * Directory handed to BookUtil.getImageSpan together with the question content.
	 */
	private String mDirPath;
	
	public QuestionFillBlankView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public QuestionFillBlankView(Context context) {
		super(context);
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		initView();
	}
	
	private void initView() {
		mTvTitle = (TextView) findViewById(R.id.tv_title);
		mTvQuestion = (TextView) findViewById(R.id.tv_question);
	}
	
	// 初始化试题数据
	public void setQuestionEntity(QuestionEntity questionEntity, String dirPath) {
		mQuestionEntity = questionEntity;
		mDirPath = dirPath;
		
		initQuestion();
	}

	private void initQuestion() {
		mTvTitle.setText(mQuestionEntity.getName());
		
		// The same content string is passed both as the span and as raw text, along with the
		// directory, and the returned text replaces the question body.
		SpannableString spanStr = new SpannableString(mQuestionEntity.getContent());
		mTvQuestion.setText(BookUtil.getImageSpan(getContext(), spanStr, mQuestionEntity.getContent(), mDirPath));
	}
	
}
