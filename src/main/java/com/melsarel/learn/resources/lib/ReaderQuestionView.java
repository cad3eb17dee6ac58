/*
 * Hosts a sequence of after-class questions and shows one at a time, with previous/next
 * navigation, a position counter and a toggleable answer-and-explanation panel.
 * setQuestionEntities stores the list and shows the question at questionIndex. Every navigation
 * step changes the index, swaps in a child view chosen by question type and then calls
 * refreshBottom to update button colours, the counter and the answer text. Child views for each
 * type are inflated once and reused, and the single-choice child calls back into answeredQuestion
 * to enable the show-answer button.
 */
package com.melsarel.learn.resources.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.melsarel.base.utils.StringUtil;
import com.melsarel.learn.resources.lib.entity.QuestionEntity;

import java.util.ArrayList;

/**
 * 答题页面，用于显示课后题所有信息
 */
public class ReaderQuestionView extends RelativeLayout {
	
	private Context context;
	private LayoutInflater mLayoutInflater;
	private TextView mTvShowAnswer;
	private TextView mTvPreQuestion;
	private TextView mTvNextQuestion;
	private TextView mTvQuestionIndex;
	private LinearLayout mLLayoutQuestionContent;
	private ScrollView mSvAnswerDesc;
	private TextView mTvAnswer;
	private TextView mTvDesc;
	private ArrayList<QuestionEntity> mQuestionEntities;
	private String mDirPath;
	/**
	 * Zero-based position in mQuestionEntities. It starts at 0 and stays within 0..size-1 because
	 * the navigation methods check bounds before moving.
	 */
	private int questionIndex;
	//单选题
	private QuestionSingleChoiceView mQuestionSingleChoiceView;
	//判断题
	private QuestionJudgeView mQuestionJudgeView;
	//问答题
	private QuestionQAndAView mQuestionQAndAView;
	//填空题
	private QuestionFillBlankView mQuestionFillBlankView;

	public ReaderQuestionView(Context context) {
		super(context);
	}
	
	public ReaderQuestionView(Context context, AttributeSet attrs) {
	    super(context, attrs);  
	}  
	  
	public ReaderQuestionView(Context context, AttributeSet attrs, int defStyle) {  
	    super(context, attrs, defStyle);  
	}
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		setView();
		setListener();
	}
	
	public void setQuestionEntities(ArrayList<QuestionEntity> mQuestionEntities, String dirPath) {
		this.mQuestionEntities = mQuestionEntities;
		this.mDirPath = dirPath;
		// Shows the entry at the current questionIndex, which is not reset here, so a fresh view
		// starts at the first question.
		showFirstQuestion();
	}
	
	private void setView() {
		context = getContext();
		mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mTvShowAnswer = (TextView) findViewById(R.id.tv_show_answer);
		mTvPreQuestion = (TextView) findViewById(R.id.tv_pre_question);
		mTvNextQuestion = (TextView) findViewById(R.id.tv_next_question);
		mTvQuestionIndex = (TextView) findViewById(R.id.tv_question_index);
		mLLayoutQuestionContent = (LinearLayout) findViewById(R.id.llayout_question_content);
		mSvAnswerDesc = (ScrollView) findViewById(R.id.sv_answer_desc);
		mTvAnswer = (TextView) findViewById(R.id.tv_answer);
		mTvDesc = (TextView) findViewById(R.id.tv_desc);
	}
	
	private void setListener() {
		mTvShowAnswer.setOnClickListener(onClickListener);
		mTvPreQuestion.setOnClickListener(onClickListener);
		mTvNextQuestion.setOnClickListener(onClickListener);
	}
	
	private OnClickListener onClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.tv_show_answer) {
				// The panel toggles on each tap, and it is hidden again whenever another question
				// is shown.
				if (mSvAnswerDesc.getVisibility() == View.GONE) {
					mSvAnswerDesc.setVisibility(View.VISIBLE);
				} else {
					mSvAnswerDesc.setVisibility(View.GONE);
				}
			} else if (v.getId() == R.id.tv_pre_question) {
				showPreQuestion();
			} else if (v.getId() == R.id.tv_next_question) {
				showNextQuestion();
			}
		}
	};
	
	//显示第一道题（打开课后题页面时）
	private void showFirstQuestion() {
		if (mQuestionEntities != null && !mQuestionEntities.isEmpty()) {
			QuestionEntity questionEntity = mQuestionEntities.get(questionIndex);
			showQuestionView(questionEntity);
			refreshBottom();
		}
	}
	
	//显示上一道题
	private void showPreQuestion() {
		// Moves back only from index 1 or higher; at index 0 the tap does nothing.
		if (mQuestionEntities != null && !mQuestionEntities.isEmpty()
				&& questionIndex > 0 && mQuestionEntities.size() > questionIndex) {
			--questionIndex;
			QuestionEntity questionEntity = mQuestionEntities.get(questionIndex);
			showQuestionView(questionEntity);
			refreshBottom();
		}
	}
	
	//显示下一道题
	private void showNextQuestion() {
		// Moves forward only while another entry follows. For example, with 3 questions and index
		// 2, 3 - 1 > 2 is false and nothing changes.
		if (mQuestionEntities != null && !mQuestionEntities.isEmpty()
				&& questionIndex >= 0 && mQuestionEntities.size() - 1 > questionIndex) {
			++questionIndex;
			QuestionEntity questionEntity = mQuestionEntities.get(questionIndex);
			showQuestionView(questionEntity);
			refreshBottom();
		}
	}
	
	//对底部按钮进行设置
	private void refreshBottom() {
		if (mQuestionEntities != null && !mQuestionEntities.isEmpty()) {
			// The navigation buttons are only recoloured, never disabled; the navigation methods
			// themselves ignore taps at either end.
			if (questionIndex == 0) {
				mTvPreQuestion.setTextColor(context.getResources().getColor(R.color.reader_bottom_disable));
			} else {
				mTvPreQuestion.setTextColor(context.getResources().getColor(R.color.reader_bottom_enable));
			}
			if (questionIndex == mQuestionEntities.size() - 1) {
				mTvNextQuestion.setTextColor(context.getResources().getColor(R.color.reader_bottom_disable));
			} else {
				mTvNextQuestion.setTextColor(context.getResources().getColor(R.color.reader_bottom_enable));
			}
			// The counter is one-based; for example, index 0 of 5 shows 1/5.
			mTvQuestionIndex.setText(questionIndex + 1 + "/" + mQuestionEntities.size());
	
			QuestionEntity questionEntity = mQuestionEntities.get(questionIndex);
			// The show-answer button is usable only once the question has a stored before-answer.
			if (StringUtil.isEmpty(questionEntity.getBeforeAnswer())) {
				mTvShowAnswer.setTextColor(context.getResources().getColor(R.color.reader_bottom_disable));
				mTvShowAnswer.setEnabled(false);
			} else {
				mTvShowAnswer.setTextColor(context.getResources().getColor(R.color.reader_bottom_enable));
				mTvShowAnswer.setEnabled(true);
			}
			// The answer and explanation are filled in for the current question even while the
			// panel is hidden.
			mTvAnswer.setText(questionEntity.getAnswer());
			mTvDesc.setText(questionEntity.getDescription());
		}
	}

	//根据题型显示不同的布局（1单选，3判断，6问答，5填空）
	private void showQuestionView(QuestionEntity questionEntity) {
		// The previous child must be removed first, because a cached child view would otherwise
		// still have this layout as its parent when it is added again.
		mLLayoutQuestionContent.removeAllViews();
		mSvAnswerDesc.setVisibility(View.GONE);
		View view = null;
		// Any type other than the four handled leaves the content area empty.
		switch (questionEntity.getType()) {
		case 1:
			view = getSingleChoiceView(questionEntity);
			break;
		case 3:
			view = getJudgeView(questionEntity);
			break;
		case 6:
			view = getQAndAView(questionEntity);
			break;
		case 5:
			view = getFillBlankView(questionEntity);
			break;
		default:
			break;
		}
		if (view != null) {
			mLLayoutQuestionContent.addView(view);
		}
	}
	
	//填空题页面
	private View getFillBlankView(QuestionEntity questionEntity) {
		// Each getter inflates its child once, with no parent, and rebinds it to the new entity on
		// every call.
		if (mQuestionFillBlankView == null) {
			mQuestionFillBlankView = (QuestionFillBlankView) mLayoutInflater.inflate(R.layout.question_fill_blank, null);
		}
		mQuestionFillBlankView.setQuestionEntity(questionEntity, mDirPath);
		return mQuestionFillBlankView;
	}

	//判断题页面
	private View getJudgeView(QuestionEntity questionEntity) {
		if (mQuestionJudgeView == null) {
			mQuestionJudgeView = (QuestionJudgeView) mLayoutInflater.inflate(R.layout.question_judge, null);
		}
		mQuestionJudgeView.setQuestionEntity(questionEntity, mDirPath);
		return mQuestionJudgeView;
	}

	//问答题页面
	private View getQAndAView(QuestionEntity questionEntity) {
		if (mQuestionQAndAView == null) {
			mQuestionQAndAView = (QuestionQAndAView) mLayoutInflater.inflate(R.layout.question_q_and_a, null);
		}
		mQuestionQAndAView.setQuestionEntity(questionEntity, mDirPath);
		return mQuestionQAndAView;
	}

	//单选题页面
	private View getSingleChoiceView(QuestionEntity questionEntity) {
		if (mQuestionSingleChoiceView == null) {
			mQuestionSingleChoiceView = (QuestionSingleChoiceView) mLayoutInflater.inflate(R.layout.question_single_choice, null);
			// Only the single-choice child gets this back-reference, which it uses to report
			// answers.
			mQuestionSingleChoiceView.setReaderQuestionView(this);
		}
		mQuestionSingleChoiceView.setQuestionEntity(questionEntity, mDirPath);
		return mQuestionSingleChoiceView;
	}
	
	//点击答题时，保存答案到mQuestionEntities
	public void answeredQuestion(QuestionEntity questionEntity) {
		// Finds the matching list entry by comparing question content and copies the given
		// entity's answer into that entry's before-answer. Only the first match is updated.
		for (QuestionEntity questionEntity2 : mQuestionEntities) {
			if (questionEntity2.getContent().equals(questionEntity.getContent())) {
				questionEntity2.setBeforeAnswer(questionEntity.getAnswer());
				break;
			}
		}
		//启用显示答案按钮
		mTvShowAnswer.setTextColor(context.getResources().getColor(R.color.reader_bottom_enable));
		mTvShowAnswer.setEnabled(true);
	}

}
