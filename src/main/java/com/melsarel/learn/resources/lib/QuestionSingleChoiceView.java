/*
 * Builds a single-choice question screen by inflating one radio button per choice into a radio
 * group each time a question is bound. Each button carries its ChoiceQuestionEntity as tag and its
 * list index as id. Checking or unchecking a button reports the question to the owning
 * ReaderQuestionView and swaps the right-side icon to mark a right, wrong or cleared choice. For
 * that reason setReaderQuestionView must be called before the user can tap.
 */
package com.melsarel.learn.resources.lib;

import android.content.Context;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.melsarel.learn.resources.lib.entity.ChoiceQuestionEntity;
import com.melsarel.learn.resources.lib.entity.QuestionEntity;
import com.melsarel.learn.resources.lib.util.BookUtil;

import java.util.ArrayList;

/**
 * 单选题页面
 */
public class QuestionSingleChoiceView extends LinearLayout {
	
	private LayoutInflater mLayoutInflater;
	private Context context;
	private TextView mTvQuestion;
	private RadioGroup mRgAnswer;
	private String mDirPath;
	private QuestionEntity mQuestionEntity;
	private ReaderQuestionView mReaderQuestionView;
	
	public void setReaderQuestionView(ReaderQuestionView mReaderQuestionView) {
		this.mReaderQuestionView = mReaderQuestionView;
	}

	public QuestionSingleChoiceView(Context context) {
		super(context);
	}
	
	public QuestionSingleChoiceView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		initView();
		context = getContext();
		// The inflater is fetched here, after inflation, and initQuestion needs it to create the
		// choice buttons.
		mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	private void initView() {
		mTvQuestion = (TextView) findViewById(R.id.tv_question);
		mRgAnswer = (RadioGroup) findViewById(R.id.rg_answer);
	}
	
	public void setQuestionEntity(QuestionEntity questionEntity, String dirPath) {
		this.mQuestionEntity = questionEntity;
		this.mDirPath = dirPath;
		initQuestion();
	}
	
	private void initQuestion() {
		SpannableString spanStr = new SpannableString(mQuestionEntity.getContent());
		mTvQuestion.setText(BookUtil.getImageSpan(getContext(), spanStr, mQuestionEntity.getContent(), mDirPath));
		// Buttons from a previous question are removed so that a reused view shows only the
		// current choices.
		mRgAnswer.removeAllViews();
		mRgAnswer.clearCheck();
		ArrayList<ChoiceQuestionEntity> choiceQuestionEntities = mQuestionEntity.getChoiceQuestionEntities();
		for (int i = 0; i < choiceQuestionEntities.size(); i++) {
			ChoiceQuestionEntity choiceQuestionEntity = choiceQuestionEntities.get(i);
			
			RadioButton chooseQuestionItem = (RadioButton) mLayoutInflater.inflate(R.layout.choose_question_item, null);
			// Using the index as id gives the RadioGroup distinct ids to track the checked button;
			// for example, the third choice gets id 2.
			chooseQuestionItem.setId(i);
			chooseQuestionItem.setText(choiceQuestionEntity.getContent());
			chooseQuestionItem.setTag(choiceQuestionEntity);
			// A choice equal to the stored before-answer is pre-marked with the right icon.
			// getItem must be non-null here.
			if (choiceQuestionEntity.getItem().equals(mQuestionEntity.getBeforeAnswer())) {
				chooseQuestionItem.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.choice_question_right, 0);
			}
			chooseQuestionItem.setOnCheckedChangeListener(onCheckedChangeListener);
			
			mRgAnswer.addView(chooseQuestionItem);
		}
	}

	private CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
		
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			ChoiceQuestionEntity choiceQuestionEntity = (ChoiceQuestionEntity) buttonView.getTag();
			// Runs on every state change, including the uncheck of the previously selected button
			// when another one is picked.
			mReaderQuestionView.answeredQuestion(mQuestionEntity);
			if (isChecked) {
				// The icon compares the tapped choice's item with the question's correct answer,
				// not with the stored before-answer.
				if (mQuestionEntity.getAnswer().equals(choiceQuestionEntity.getItem())) {
					buttonView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.choice_question_right, 0);
				} else {
					buttonView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.choice_question_error, 0);
				}
			} else {
				buttonView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.choice_question_empty, 0);
			}
		}
	};

}
